/*
 * Back button of the download-progress dialog: sets the UpdateChecker's cancelled flag, which ends
 * the download loop after its current chunk, then dismisses.
 */
package com.beltabex.whos.update;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelClickListener implements SweetAlertDialog.OnSweetClickListener {
    final ConfirmClickListener parent;
    CancelClickListener(ConfirmClickListener confirmListener) {
        parent = confirmListener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog){
        parent.parent.cancelled = true;
        sweetAlertDialog.dismissWithAnimation();
    }

}

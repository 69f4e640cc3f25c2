/*
 * Confirm button of the update prompt: starts the background download, then turns the same dialog
 * into a progress dialog whose back button cancels through CancelClickListener.
 */
package com.beltabex.whos.update;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.R;

class ConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {
    final UpdateChecker parent;

    ConfirmClickListener(UpdateChecker updater) {
        parent = updater;
    }
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog){
        parent.startDownload();
        // The content text is cleared so UpdateHandler can fill it with the download percentage.
        sweetAlertDialog
                .setTitleText(parent.context.getString(R.string.update_download))
                .setContentText("")
                .setCancelText(parent.context.getString(R.string.update_back))
                .showCancelButton(true)
                .setCancelClickListener(new CancelClickListener(this))
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

    }
}

/*
 * Routes a choice from the picture dialog to the activity: item 0 opens the gallery and item 1
 * opens the camera.
 */
package com.solletix.beltabex.activity;

import android.content.DialogInterface;

class AlterInfoDialogListener implements DialogInterface.OnClickListener {
    final AlterMyInfoActivity activity;

    AlterInfoDialogListener(AlterMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other value, such as a negative button constant, starts nothing, but the dialog is
        // still dismissed below.
        switch (which) {
            case 0:
                activity.openGallery();
                break;
            case 1:
                activity.openCamera();
                break;
        }
        // 关闭dialog
        dialog.dismiss();
    }
}

/*
 * Runs on the UpdateChecker's thread: message 1 shows the download percentage in the dialog,
 * message 2 starts installing the finished file, and other codes are ignored.
 */
package com.beltabex.whos.update;

import android.os.Handler;
import android.os.Message;

import com.solletix.beltabex.R;

class UpdateHandler extends Handler {

    final UpdateChecker updater;
    UpdateHandler(UpdateChecker updateChecker) {
        updater = updateChecker;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                updater.dialog.setContentText(updater.context.getString(R.string.update_progress) + updater.progress + "%");
                break;
            case 2:
                updater.installApk();
                break;
        }

    }
}

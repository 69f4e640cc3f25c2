/*
 * Handles the positive button of the password dialog built by TeacherListFragment: it reads the
 * EditText given at construction and, on a match, starts LiveActivity with type 2.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.solletix.beltabex.activity.LiveActivity;

class PasswordDialogListener implements DialogInterface.OnClickListener {
    final TeacherListFragment fragment;
    final EditText passwordInput;

    PasswordDialogListener(TeacherListFragment f, EditText pass) {
        this.fragment = f;
        this.passwordInput = pass;
    }

    // Opens the second live channel only when the entered password matches
    public void onClick(DialogInterface dialog, int which) {
        String password = this.passwordInput.getText().toString();
        // The comparison is exact and case-sensitive; a wrong entry lets the dialog close without
        // any message.
        if (password.equals("LIVE_PASSWORD_PLACEHOLDER")) {
            Intent intent = new Intent(
                    this.fragment.getActivity(),
                    LiveActivity.class);
            intent.putExtra("type", 2);
            this.fragment.startActivity(intent);
        }
    }
}

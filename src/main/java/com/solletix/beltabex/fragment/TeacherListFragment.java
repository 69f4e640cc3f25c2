/*
 * Shows a grid of teacher entries from teacherNames; the title action opens the full live list,
 * and item taps go to TeacherItemClickListener. showInputDialog is the password prompt for the
 * second entry, and its positive button hands the typed text to PasswordDialogListener.
 */
package com.solletix.beltabex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.beltabex.whos.grid.GridItemAdapter;
import com.solletix.beltabex.R;

public class TeacherListFragment extends Fragment implements View.OnClickListener {
    /**
     * Order matters: TeacherItemClickListener treats indexes 0 and 1 as live channels 1 and 2 and
     * the last two as entries without a live session.
     */
    public String[] teacherNames = new String[]{"李明老师(频道1)",
            "李明老师(频道2)", "敬请期待", "敬请期待"};
    private TextView actionView;

    final void showInputDialog() {

        // The same EditText goes to the dialog and to its listener, so the listener reads what the
        // user typed.
        final EditText passwordInput = new EditText(getActivity());

        passwordInput.setFocusable(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null negative listener means cancel only dismisses the dialog.
        builder.setTitle(getString(R.string.password))
                .setView(passwordInput)
                .setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new PasswordDialogListener(this,
                passwordInput));
        builder.show();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tearcher_list,
                container, false);
        GridView listView = (GridView) view.findViewById(R.id.grid);
        actionView = (TextView) view.findViewById(R.id.title_action);
        actionView.setOnClickListener(new LiveMoreClickListener(this));
        listView.setAdapter(new GridItemAdapter(getActivity().getBaseContext(),
                teacherNames));
        listView.setOnItemClickListener(new TeacherItemClickListener(this));
        return view;
    }
}

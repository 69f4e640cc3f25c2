/*
 * Builds an UpdateChecker on a fresh activity with only a version entry in its info map and runs
 * checkForUpdate. Version 2 must show the update dialog with the update title, and version 1 must
 * show no dialog at all. The checker's dialog and context fields are read directly.
 */
package com.beltabex.whos.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private UpdateChecker check(String version) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> info = new HashMap<>();
        info.put("version", version);
        UpdateChecker checker = new UpdateChecker(activity, info);
        checker.checkForUpdate();
        return checker;
    }

    @Test
    public void newerVersionShowsThePrompt() {
        // The two tests expect 2 to count as newer than the running app and 1 as the same.
        UpdateChecker checker = check("2");
        assertTrue(checker.dialog.isShowing());
        assertEquals(ShadowDialog.getLatestDialog(), checker.dialog);
        // The title view's id comes from the dialog library's own resources, not the app's.
        assertEquals(checker.context.getString(R.string.update_title),
                ((android.widget.TextView) checker.dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
    }

    @Test
    public void sameVersionShowsNothing() {
        UpdateChecker checker = check("1");
        assertNull(checker.dialog);
        // Checks that no dialog was shown anywhere in the test, not only that none is stored on
        // the checker.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

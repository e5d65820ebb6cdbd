/*
 * Robolectric test of the back key on the home screen. With the side menu open, back closes the
 * menu and opens no dialog. With the menu closed, back asks for confirmation, and confirming
 * finishes the activity, clears the static download manager and broadcasts activity_finish.
 */
package com.welrarex.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** HOME-10: back closes an open side menu first; then back and 确定 leave the app. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /**
     * Sends the back key straight to onKeyDown, the way a key press would reach the activity.
     */
    private static boolean back(HomepageSxln home) {
        return home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void leavesTheAppAfterConfirming() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        // Creating the download manager first gives the exit something to clear, so the null check
        // below tests the exit itself.
        DownloadService.getDownloadManager(home);
        home.findViewById(R.id.show_lesson_left).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        back(home);
        assertFalse(home.getSm().isMenuShowing());
        // Getting the same dialog object as before the key press means the first back opened no
        // new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == before);

        back(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Views.text(dialog.getWindow().getDecorView(), R.id.custom_dialog_message).equals("确定要退出?"));
        dialog.findViewById(R.id.custom_dialog_negative).performClick();
        assertTrue(home.isFinishing());
        assertNull(DownloadService.DOWNLOAD_MANAGER);
        boolean told = false;
        // Checks every broadcast the application sent for the activity_finish action; a single
        // match is enough.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "activity_finish".equals(sent.getAction());
        }
        assertTrue(told);
    }
}

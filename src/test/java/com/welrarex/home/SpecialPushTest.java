/*
 * Hosts the special-push list fragment in a bare activity while the base URL points where no
 * connection can be made. It checks that the failed load hides the loading dialog and shows the
 * network-error toast.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.application.App;
import com.welrarex.fragment.SpecialPushFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The special pushes list. */
@RunWith(RobolectricTestRunner.class)
public class SpecialPushTest {

    @Test
    public void aFailedLoadClosesTheDialogAndSaysSo() throws Exception {
        App.getInstance().setBASE_URL("http://127.0.0.1:1"); // no connection
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment's view at once, so the dialog its load shows is the
        // latest dialog on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SpecialPushFragment()).commitNow();
        final Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> !loading.isShowing());
        assertEquals("网络错误，请重试", Views.toast());
    }
}

/*
 * Checks that WebActivity, opened with the user-privacy page code, shows its title and loads the
 * agreement page from the backend. It then fetches that URL over HTTP itself, because
 * Robolectric's WebView only records the URL it was asked to load.
 */
package com.welrarex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.application.App;
import com.welrarex.common.PageType;
import com.welrarex.sxln.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTheUserAgreementServedByTheBackend() throws Exception {
        TestBackend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("pagetype", PageType.USER_PRIVACY.getCode());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.show_lesson_title)).getText().toString());
        // The shadow only records the argument given to loadUrl; no request is made by it.
        String url = shadowOf((WebView) activity.findViewById(R.id.wb)).getLastLoadedUrl();
        assertEquals(App.getInstance().getBASE_URL() + "/agreement.html", url);
        // A direct request proves the backend answers 200 with a body containing the title; the \A
        // delimiter makes Scanner return the whole stream as one token.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
    }
}

/*
 * Reads the clickable spans in the terms dialog text and clicks them in text order. For each one
 * it checks that WebActivity opens with the expected title and loads the matching page under the
 * current base URL.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.activity.WebActivity;
import com.welrarex.application.App;
import com.welrarex.sxln.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** AUTH-2: the links in the terms dialog open the agreement and the privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    @Test
    public void termsLinksOpenBothPages() throws Exception {
        TestBackend.openLogin();
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_privacy_content);
        Spanned text = (Spanned) content.getText();
        // Exactly two links are expected, and any other count fails before either is clicked.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Sorting by start offset makes links[0] the link that comes first in the text, whatever
        // order getSpans returned.
        Arrays.sort(links, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));

        links[0].onClick(content);
        // The page is the activity started by the click, created so that its title and web view
        // can be checked.
        WebActivity page = UserScreens.open(WebActivity.class);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.show_lesson_title)).getText().toString());
        assertEquals(App.getInstance().getBASE_URL() + "/agreement.html",
                shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl());

        links[1].onClick(content);
        page = UserScreens.open(WebActivity.class);
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.show_lesson_title)).getText().toString());
        assertEquals(App.getInstance().getBASE_URL() + "/privacy.html",
                shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl());
    }
}

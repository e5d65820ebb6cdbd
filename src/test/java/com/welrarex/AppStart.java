/*
 * Boots the app from its launcher entry and prints each screen's visible text instead of asserting
 * anything. start brings up TestBackend and builds the activity that the launch intent names. It
 * then advances the main looper so the splash hands over, builds the next activity from the intent
 * the splash recorded, and prints it plus any dialog still showing. show labels a screen, and
 * print walks its view tree depth first.
 */
package com.welrarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the program in its host (not a test of it): the stand-in backend comes up, Robolectric
 * starts the launcher activity that the manifest names, the splash hands over to the login screen
 * after its count-down, and each screen's text is printed. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        System.out.println("stand-in backend up at " + App.getInstance().getBASE_URL());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives create, start and resume, so the views exist before printing; asSubclass
        // throws if the named class is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(splash.getClass().getSimpleName(), splash.getWindow().getDecorView());
        // Robolectric's paused main looper runs delayed tasks only when its clock moves; eight
        // seconds lets the splash's count-down finish and start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // Robolectric records started intents instead of launching them, so the next screen is
        // built here by hand from that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        show(login.getClass().getSimpleName(), login.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(login.getClass().getSimpleName() + " (dialog)", dialog.getWindow().getDecorView());
        }
    }

    private static void show(String screen, View root) {
        System.out.println("== " + screen + " ==");
        print(root);
    }

    private static void print(View view) {
        // Checked before recursing, so a hidden container hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets, so an empty field with hint X shows
            // as [X]; other empty TextViews print nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

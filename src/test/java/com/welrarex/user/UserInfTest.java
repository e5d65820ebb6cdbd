/*
 * Opens 个人信息 by tapping the avatar in 个人中心. It then either walks the avatar change end to end or
 * checks the three binding labels. The avatar test answers the pick intent with a media-store
 * image uri and the crop intent with a 300x300 red bitmap, then waits for the upload toast. It
 * checks that both stored avatar URLs agree, then polls a newly built 个人中心 until its avatar turns
 * red.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.User_center;
import com.welrarex.sxln.R;
import com.welrarex.util.Util;
import com.welrarex.zhongqing.UserInfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** USER-4, USER-5: 个人信息 (from the avatar in 个人中心): change the avatar; see the binding state. */
@RunWith(RobolectricTestRunner.class)
public class UserInfTest {

    /**
     * userCenter signs in and opens 个人中心; tapping the avatar there must start UserInfActivity,
     * which UserScreens.open then builds.
     */
    private static UserInfActivity open() throws Exception {
        UserScreens.userCenter().findViewById(R.id.user_center_User_Head_Portraits).performClick();
        return UserScreens.open(UserInfActivity.class);
    }

    @Test
    public void pickedAndCroppedAvatarIsUploaded() throws Exception {
        UserInfActivity inf = open();
        inf.findViewById(R.id.user_inf_changeUserHeadPortrait_RelativeLayout).performClick();
        // The tap above leaves its popup in the static Util.mPopupWindow, and btn_photo inside
        // that popup starts the gallery pick.
        Util.mPopupWindow.getContentView().findViewById(R.id.btn_photo).performClick();

        Intent pick = shadowOf(inf).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the result to the activity's onActivityResult under the request
        // code the pick intent was started with, which makes the activity start the crop step
        // next.
        shadowOf(inf).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        Intent crop = shadowOf(inf).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The cropped bitmap goes back in the "data" extra. Filling it red lets the avatar be
        // recognised later by a single pixel.
        shadowOf(inf).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        TestBackend.await(() -> "上传成功！".equals(Views.toast()));
        String url = UserScreens.prefs().getString("USER_FACE_IMG", "");
        assertTrue(url, url.matches("http://.*/img/head_5_\\d+\\.png"));
        assertEquals(url, UserScreens.prefs().getString("user_face", null));
        // A new User_center is built so the avatar is loaded from the stored preferences, not
        // carried over from the screen used to get here.
        ImageView face = (ImageView) Robolectric.buildActivity(User_center.class).setup().get()
                .findViewById(R.id.user_center_User_Head_Portraits);
        TestBackend.await(() -> { // 个人中心 shows the new avatar (Picasso hands it over after 200 ms)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Pixel (5,5) lies inside the red 300x300 bitmap, so red there shows the new avatar is
            // the one displayed.
            return ((BitmapDrawable) face.getDrawable()).getBitmap().getPixel(5, 5) == Color.RED;
        });
    }

    @Test
    public void showsEveryAccountUnbound() throws Exception {
        UserInfActivity inf = open();
        // All three account labels, for QQ, WeChat and Sina, must read 未绑定.
        for (int id : new int[]{R.id.user_inf_qqbundle, R.id.user_inf_wxbundle, R.id.user_inf_sinabundle}) {
            assertEquals("未绑定", ((TextView) inf.findViewById(id)).getText().toString());
        }
    }
}

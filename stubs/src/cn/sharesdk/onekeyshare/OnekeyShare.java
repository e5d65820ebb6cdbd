/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry serves: a plain
 * share panel with the members the app calls. show() opens a dialog titled with the share title
 * that lists the platforms; picking one closes it (nothing is sent anywhere).
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class OnekeyShare {
    private static final String[] PLATFORMS = {"微信好友", "微信朋友圈", "QQ", "新浪微博"};
    private String title, titleUrl, text, url, comment, site, siteUrl;
    private boolean silent, sso = true, dialogMode;

    public void disableSSOWhenAuthorize() {
        sso = false;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setDialogMode() {
        dialogMode = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Opens the platform list; the chosen platform closes the panel. */
    public Dialog show(Context context) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(PLATFORMS, null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }
}

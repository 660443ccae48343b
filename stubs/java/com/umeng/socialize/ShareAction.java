/*
 * Stand-in for the Umeng social share SDK's ShareAction: the share service is not rebuilt;
 * the text and link are handed to the platform's app with an ACTION_SEND intent; the image is
 * not sent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String targetUrl, text, title;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(platform.getPackageName())
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text + " " + targetUrl);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            callback.onError(platform, new ActivityNotFoundException("no app for " + platform));
        } else {
            activity.startActivity(intent);
            // onResult fires once the platform's app opens, before anything is shared, and
            // onCancel is never called, unlike Umeng, which reports the outcome after the share
            // finishes or is cancelled.
            callback.onResult(platform);
        }
    }
}

/*
 * Shares a link through the Facebook share dialog and reports the result to a single ShareCall
 * listener. onCreate must run before fbShare, because it creates the dialog and its
 * CallbackManager. The host activity must also pass its onActivityResult calls here so the SDK can
 * deliver the share result. A successful share passes the post id; a cancel, an error or a request
 * that cannot be shown goes to onFail.
 */
package com.prilevio.plat.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * 社交分享 链接
 */
public class SocialShareHelper {
    Activity activity;
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    public SocialShareHelper(Activity context) {
        activity = context;
    }


    public void onCreate() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        if (shareCall != null) {
                            shareCall.onSuccess(result.getPostId());
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (shareCall != null) {
                            // A cancel is reported as a failure with the text onCancel, so callers
                            // cannot tell it from an error except by that message.
                            shareCall.onFail("onCancel");
                        }
                    }

                    @Override
                    public void onError(FacebookException e) {
                        if (shareCall != null) {
                            shareCall.onFail(e.getMessage());
                        }
                    }
                });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing if onCreate has not run.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the listener from the most recent fbShare call. The dialog callbacks read it when the
     * result arrives, so calling fbShare again changes where a pending result is sent.
     */
    private ShareCall shareCall;

    public void fbShare(String token, ShareCall call) {
        shareCall = call;
        if (!TextUtils.isEmpty(token)) {
            // Fails with "cannot share" when the token is empty, when onCreate has not run, or
            // when the SDK cannot show link content.
            if (shareDialog != null && ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent shareContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(token)).build();
                shareDialog.show(shareContent);
                return;
            }
        }
        if (shareCall != null) {
            shareCall.onFail("cannot share");
        }
    }

    public interface ShareCall {
        void onSuccess(String id);

        void onFail(String msg);
    }

}

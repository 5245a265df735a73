/*
 * Share-for-gift screen. It shows the current float item's name as the title, along with the share
 * gift name and link, and shares the link through SocialShareHelper's fbShare. As the helper's
 * callback, this activity requests the share reward as type 46 when a share succeeds. On a success
 * code it shows the reward serial in a dialog whose button 2 copies the serial to the clipboard,
 * and share failures are toasted.
 */
package com.prilevio.plat.support.gif;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.bean.MemberShareInfo;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.GifGetShareRewardRequest;
import com.prilevio.plat.http.response.GetGiftRewardResponse;
import com.prilevio.plat.http.task.HttpRequestCallback;
import com.prilevio.plat.support.person.bean.GetGiftRewardResult;
import com.prilevio.plat.utils.SocialShareHelper;
import com.prilevio.plat.utils.ToastUtils;
import com.prilevio.plat.utils.ViewUtils;

public class PlatGifActivity extends Activity implements SocialShareHelper.ShareCall {
    private SocialShareHelper shareHelper;
    private MemberShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.findLayoutIdByName(this, "efun_pd_gif"));
        // Share info is read once here and reused by the share button and the reward request, so
        // it must exist before the screen opens.
        shareInfo = PlatDataManager.getInstanse().getUserData().getShareInfo();
        ((TextView) findViewById(ResUtil.findViewIdByName(this, "title_text"))).setText(
                PlatDataManager.getInstanse().getCurrentFloatItemBean().getItemName());
        ((TextView) findViewById(ResUtil.findViewIdByName(this, "gif_share_gift_name"))).setText(shareInfo.getShareGiftName());
        ((TextView) findViewById(ResUtil.findViewIdByName(this, "gif_share_link"))).setText(shareInfo.getShareLinks());
        shareHelper = new SocialShareHelper(this);
        // The helper is created and its onCreate is called before any click can start a share.
        shareHelper.onCreate();
        findViewById(ResUtil.findViewIdByName(this, "gif_share_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.fbShare(shareInfo.getShareLinks(), PlatGifActivity.this);
            }
        });
        findViewById(ResUtil.findViewIdByName(this, "title_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the helper without filtering by request code.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String id) {
        // The reward request passes the literal scope "all" with the share's gift code.
        GifGetShareRewardRequest request = new GifGetShareRewardRequest(this, "all", shareInfo.getShareGiftCode());
        request.setReqType(46);
        new RequestProxy(this).setRequestBean(request).execute(new HttpRequestCallback() {
            @Override
            public void cmdCallBack(ResponseProxy response) {
                // final so the dialog listener can copy the serial later.
                final GetGiftRewardResult reward = ((GetGiftRewardResponse) response.getBaseResponseBean()).getData();
                // A reply with no reward data is ignored with no message.
                if (reward == null) {
                    return;
                }
                // The server message is toasted for both success and failure codes.
                ToastUtils.toast(PlatGifActivity.this, reward.getMessage());
                if (Http.Result.RESULT_1000.equals(reward.getCode())) {
                    ViewUtils.createGetGiftRewardToast(PlatGifActivity.this, reward.getSerial(), new ViewUtils.OnDialogSelect() {
                        @Override
                        public void onSelect(int whichButton) {
                            // Only button 2 copies the serial; other choices do nothing here.
                            if (whichButton == 2) {
                                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(reward.getSerial());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.toast(this, msg);
    }
}

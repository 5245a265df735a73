/*
 * Full-screen, title-less activity that hosts the upgrade dialog. It reads the update's URL, size,
 * file hash, description and head and tail checksums from its launching intent, hands them to an
 * UpdateController, and implements UpdateView by forwarding each UI call to an UpdateDialogView
 * set as its content. The controller is given this activity and drives what the dialog shows,
 * including the response to back.
 */
package com.sydevo.android.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class UpdateActivity extends Activity implements UpdateView {

    /**
     * Intent extra keys a launcher must use; KEY_UPDATE_SIZE is read as a long, all others as
     * strings.
     */
    public static final String KEY_UPDATE_URL = "update_url";
    public static final String KEY_UPDATE_SIZE = "update_size";
    public static final String KEY_UPDATE_FILE_HASH = "update_file_hash";
    public static final String KEY_UPDATE_DESC = "update_desc";
    public static final String KEY_UPDATE_HEAD_CHECKSUM = "update_head_checksum";
    public static final String KEY_UPDATE_TAIL_CHECKSUM = "update_tail_checksum";

    private UpdateController mPresenter = null;
    private UpdateDialogView mUpdateView = null;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the activity by default; the controller
        // alone handles it.
        mPresenter.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which comes last in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Intent intent = getIntent();
        final String upgradeUrl = intent.getStringExtra(KEY_UPDATE_URL);
        // A missing size extra becomes 0, and missing string extras become null.
        final long upgradeSize = intent.getLongExtra(KEY_UPDATE_SIZE, 0);
        final String upgradeFileHash = intent.getStringExtra(KEY_UPDATE_FILE_HASH);
        final String upgradeDescription = intent.getStringExtra(KEY_UPDATE_DESC);
        final String upgradeHeadChecksum = intent.getStringExtra(KEY_UPDATE_HEAD_CHECKSUM);
        final String upgradeTailChecksum = intent.getStringExtra(KEY_UPDATE_TAIL_CHECKSUM);
        // The controller is created once per activity instance and is given this activity.
        if (null == mPresenter) {
            mPresenter = new UpdateController(this);
        }
        mPresenter.setUpdateInfo(new UpdateInfo(upgradeUrl, upgradeSize,
                upgradeFileHash, upgradeDescription, upgradeHeadChecksum, upgradeTailChecksum));
        // The dialog view must exist before bindListeners and showFoundNewDialog, since each
        // UpdateView method here forwards to mUpdateView and would hit null otherwise.
        mUpdateView = new UpdateDialogView(this);
        mPresenter.bindListeners();
        mPresenter.showFoundNewDialog();
        // The dialog view is attached only after the controller has configured it.
        setContentView(mUpdateView);
    }

    @Override
    public void onExitUpdate() {
        mUpdateView.showExitImage();
    }

    @Override
    public void onUpdateForFoundNew() {
        mUpdateView.showUpgradeImage();
    }

    @Override
    public void setAssistBtnOnClickListener(View.OnClickListener listener) {
        mUpdateView.setAssistBtnOnClickListener(listener);
    }

    @Override
    public void setAssistBtnText(String text) {
        mUpdateView.setAssistBtnText(text);
    }

    @Override
    public void setAssistBtnVisibility(int visibility) {
        mUpdateView.setAssistBtnVisibility(visibility);
    }

    @Override
    public void setControlNextState() {
        // The controller's next-state request maps to toggling the progress control button.
        mUpdateView.toggleProgressButton();
    }

    @Override
    public void setControlOnClickListener(View.OnClickListener listener) {
        mUpdateView.setControlOnClickListener(listener);
    }

    @Override
    public void setDlgDetailText(String text) {
        mUpdateView.setDlgDetailText(text);
    }

    @Override
    public void setDlgDetailTextVisibility(int visibility) {
        mUpdateView.setDlgDetailTextVisibility(visibility);
    }

    @Override
    public void setDlgMainText(String text) {
        mUpdateView.setDlgMainText(text);
    }

    @Override
    public void setDlgMainTextVisibility(int visibility) {
        mUpdateView.setDlgMainTextVisibility(visibility);
    }

    @Override
    public void setDlgVisibility(int visibility) {
        mUpdateView.setDlgVisibility(visibility);
    }

    @Override
    public void setMainBtnOnClickListener(View.OnClickListener listener) {
        mUpdateView.setMainBtnOnClickListener(listener);
    }

    @Override
    public void setMainBtnText(String text) {
        mUpdateView.setMainBtnText(text);
    }

    @Override
    public void setMainBtnVisibility(int visibility) {
        mUpdateView.setMainBtnVisibility(visibility);
    }

    @Override
    public void setProgressViewVisibility(int visibility) {
        mUpdateView.setProgressViewVisibility(visibility);
    }

    @Override
    public void setTransmissionProgress(int progress) {
        mUpdateView.setTransmissionProgress(progress);
    }

    @Override
    public void setTransmissionProgressTips(String text) {
        mUpdateView.setTransmissionProgressTips(text);
    }
}

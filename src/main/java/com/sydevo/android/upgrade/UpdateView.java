/*
 * UI operations the update logic drives on its screen: showing or hiding the dialog, its main and
 * detail texts, the assist and main buttons and the progress view, setting their texts and click
 * listeners, advancing the control button, and reporting transfer progress and tips. getActivity
 * exposes the hosting activity.
 */
package com.sydevo.android.upgrade;

import android.app.Activity;
import android.view.View;

public interface UpdateView {

    Activity getActivity();
    void setDlgVisibility(int visibility);
    void setDlgMainText(String text);
    void setDlgMainTextVisibility(int visibility);
    void setDlgDetailText(String text);
    void setDlgDetailTextVisibility(int visibility);
    void setAssistBtnText(String text);
    void setAssistBtnVisibility(int visibility);
    void setMainBtnText(String text);
    void setMainBtnVisibility(int visibility);
    void setControlNextState();
    void setProgressViewVisibility(int visibility);
    void onUpdateForFoundNew();
    void onExitUpdate();
    void setAssistBtnOnClickListener(View.OnClickListener listener);
    void setControlOnClickListener(View.OnClickListener listener);
    void setMainBtnOnClickListener(View.OnClickListener listener);
    void setTransmissionProgressTips(String progressTips);
    void setTransmissionProgress(int progress);
}

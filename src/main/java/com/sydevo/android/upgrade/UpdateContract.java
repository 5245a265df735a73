/*
 * Presenter operations for an update screen: setup, view attachment, update data, start and back.
 */
package com.sydevo.android.upgrade;

import android.app.Activity;

public interface UpdateContract {

    void init();
    void attachView(Activity activity);
    void setUpdateInfo(UpdateInfo updateInfo);
    void handleBack();
    void start();
}

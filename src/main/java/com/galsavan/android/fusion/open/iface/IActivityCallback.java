package com.galsavan.android.fusion.open.iface;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Mirrors the Activity lifecycle and event callbacks so a plugin can react to each one. Each
 * method follows the Activity method of the same name.
 */
public interface IActivityCallback {
    /**
     * @see Activity#onCreate(Bundle)
     */
    public void onCreate();

    /**
     * @see Activity#onStart()
     */
    public void onStart();

    /**
     * @see Activity#onResume()
     */
    public void onResume();

    /**
     * @see Activity#onDestroy()
     */
    public void onDestroy();

    /**
     * @see Activity#onPause()
     */
    public void onPause();

    /**
     * @see Activity#onStop()
     */
    public void onStop();

    /**
     * @see Activity#onRestart()
     */
    public void onRestart();

    /**
     * @see Activity#onNewIntent(Intent)
     */
    public void onNewIntent(Intent intent);

    /**
     * @see Activity#onActivityResult(int, int, Intent)
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * @see Activity#onRequestPermissionsResult(int, String[], int[])
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);

    /**
     * Follows Activity.onConfigurationChanged.
     */
    public void onConfigurationChanged(Configuration newConfig);

    /**
     * Follows Activity.onBackPressed.
     */
    public void onBackPressed();
}

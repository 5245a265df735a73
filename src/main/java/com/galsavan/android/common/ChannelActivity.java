/*
 * An Activity base class whose overridden callbacks call the shared ChannelActivityHelper before,
 * and normally after, the framework implementation, giving hooks on both sides of each lifecycle
 * and input event. The order is pre hook, super call, post hook, so a post hook sees the state
 * super produced. Back press and key down are the two callbacks whose pre hook can veto the
 * default handling.
 */
package com.galsavan.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class ChannelActivity extends Activity {

    @Override
    protected void attachBaseContext(Context base) {
        // The pre hook runs before super attaches base, so the activity has no base context yet at
        // that point.
        ChannelActivityHelper.get().preAttachBaseContext(this, base);
        super.attachBaseContext(base);
        ChannelActivityHelper.get().postAttachBaseContext(this, base);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChannelActivityHelper.get().onPreActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        ChannelActivityHelper.get().onPostActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A true result from the pre hook consumes the press: neither the default back handling
        // nor the post hook runs.
        if (!ChannelActivityHelper.get().onPreBackPressed(this)) {
            super.onBackPressed();
            ChannelActivityHelper.get().onPostBackPressed(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ChannelActivityHelper.get().onPreConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
        ChannelActivityHelper.get().onPostConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Besides forwarding, the helper's pre-create step records this activity in its tracked
        // list when enabled, which isInjected later checks.
        ChannelActivityHelper.get().onPreCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        ChannelActivityHelper.get().onPostCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ChannelActivityHelper.get().onPreDestroy(this);
        super.onDestroy();
        // The helper's post-destroy step drops this activity from that list again.
        ChannelActivityHelper.get().onPostDestroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true pre hook reports the key as handled and skips both super and the post hook.
        if (ChannelActivityHelper.get().onPreKeyDown(this, keyCode, event)) {
            return true;
        }
        boolean ret = super.onKeyDown(keyCode, event);
        // The post hook's boolean is ignored; the method returns what super decided.
        ChannelActivityHelper.get().onPostKeyDown(this, keyCode, event);
        return ret;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        ChannelActivityHelper.get().onPreNewIntent(this, intent);
        super.onNewIntent(intent);
        ChannelActivityHelper.get().onPostNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        ChannelActivityHelper.get().onPrePause(this);
        super.onPause();
        ChannelActivityHelper.get().onPostPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The same array objects go to both hooks and to super, so changes a pre hook makes to
        // their elements are what super receives.
        ChannelActivityHelper.get().onPreRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChannelActivityHelper.get().onPostRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        ChannelActivityHelper.get().onPreRestart(this);
        super.onRestart();
        ChannelActivityHelper.get().onPostRestart(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        ChannelActivityHelper.get().onPreRestoreInstanceState(this, savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
        ChannelActivityHelper.get().onPostRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        ChannelActivityHelper.get().onPreResume(this);
        super.onResume();
        ChannelActivityHelper.get().onPostResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The pre hook runs before super writes view state into outState, and the post hook sees
        // the filled bundle.
        ChannelActivityHelper.get().onPreSaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
        ChannelActivityHelper.get().onPostSaveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        ChannelActivityHelper.get().onPreStart(this);
        super.onStart();
        ChannelActivityHelper.get().onPostStart(this);
    }

    @Override
    protected void onStop() {
        ChannelActivityHelper.get().onPreStop(this);
        super.onStop();
        ChannelActivityHelper.get().onPostStop(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ChannelActivityHelper.get().onPreWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        ChannelActivityHelper.get().onPostWindowFocusChanged(this, hasFocus);
    }
}

/*
 * Navigation helpers for a CsFragmentActivity host. Both disable back handling and schedule a
 * BackTimer 500 ms later on a new Timer thread; finishFragment also pops the current stack
 * fragment first.
 */
package com.prilevio.plat.utils;

import android.app.Activity;

import com.prilevio.plat.support.cs.CsFragmentActivity;

import java.util.Timer;

/**
 * 界面之间的跳转
 */
public class Transfer {
    /**
     * 结束当前的fragment，返回上一层fragment
     */
    public static void finishFragment(Activity context) {
        // Throws a ClassCastException unless the Activity is a CsFragmentActivity.
        CsFragmentActivity mCsFragmentActivity = (CsFragmentActivity) context;
        mCsFragmentActivity.setCanOnBack(false);
        mCsFragmentActivity.getCurrentStackFragment().goBack();
        new Timer().schedule(new BackTimer(context),500);
    }

    /**
     * 替换当前fragment到最前端
     */
    public static void replaceFragment(Activity context) {
        CsFragmentActivity mCsFragmentActivity = (CsFragmentActivity) context;
        mCsFragmentActivity.setCanOnBack(false);
        new Timer().schedule(new BackTimer(context),500);
    }

}

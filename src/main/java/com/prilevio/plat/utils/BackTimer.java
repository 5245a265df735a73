/*
 * Timer task that, when it fires, re-enables back handling on the given activity; that activity
 * must be a CsFragmentActivity or the cast throws.
 */
package com.prilevio.plat.utils;

import android.app.Activity;

import com.prilevio.plat.support.cs.CsFragmentActivity;

import java.util.TimerTask;

public class BackTimer  extends TimerTask
	{
		private Activity mActivity;
		public BackTimer(Activity mActivity)
		{
			this.mActivity = mActivity;
		}
		@Override
		public void run()
		{
			((CsFragmentActivity)mActivity).setCanOnBack(true);
		}
		
	}

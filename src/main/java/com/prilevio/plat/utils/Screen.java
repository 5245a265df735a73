/*
 * Screen helpers: a dialog size derived from screen height, a tablet test based on the
 * configuration's size class, and a text size scaled by the screen diagonal.
 */
package com.prilevio.plat.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.core.base.utils.ScreenHelper;

/**
 * 分辨率 工具处理
 */
public class Screen {
	// 判断屏幕
	public static int[] getAvailableScreen(Context context) {
		int[] w_h = new int[2];
		// context must be an Activity, because the cast throws a ClassCastException for any other
		// Context.
		ScreenHelper screenHelper = new ScreenHelper((Activity) context);
		boolean p = isTablet(context);

		boolean tabPort = !p;
		screenHelper.isPortrait();
		screenHelper.getScreenWidth();
		int screenHeight = screenHelper.getScreenHeight();// h;

		int width;
		int height;
		// On a non-tablet with screen height 1080, height is 864 and width is 864*19/10 = 1641; on
		// a tablet, height is 972 and width is 972*150/100 = 1458. Integer division truncates at
		// each step.
		if (tabPort) {
			// 屏幕比例
			height = screenHeight * 8 / 10;
			width = height * 19 / 10;

		} else {

			// tab
			height = screenHeight * 9 / 10;
			width = height * 150 / 100;

		}
		w_h[0] = width;
		w_h[1] = height;

		return w_h;
	}

	public static boolean isPortrait(Context context) {
		// Same Activity requirement as getAvailableScreen.
		ScreenHelper screenHelper = new ScreenHelper((Activity) context);
		boolean screenOrientationPortrait = screenHelper.isPortrait();
		return screenOrientationPortrait;
	}

	@SuppressLint("NewApi")
	public static boolean isTablet(Context context) {
		// Screen size large or above counts as a tablet
		boolean largeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		return largeScreen;

	}

	/**
	 * 跟据屏幕的 尺寸和分辨率 ，计算出文本文应该显示的大小
	 */
	public static int countTextSize(Context context, float textSize) {
		DisplayMetrics mDisplayMetrics = context.getResources()
				.getDisplayMetrics();
		float heightPixels = mDisplayMetrics.heightPixels;
		float widthPixels = mDisplayMetrics.widthPixels;
		float density = mDisplayMetrics.density;
		// Approximate diagonal in inches, taking density*160 as the dpi. Example: 1080x1920 at
		// density 3 gives about 2203/480 ≈ 4.59, so a textSize of 4 returns 18.
		final double screenSize = Math.sqrt(heightPixels * heightPixels
				+ widthPixels * widthPixels)
				/ (density * 160);
		return (int) (screenSize * textSize);
	}
}

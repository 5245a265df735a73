/*
 * Builds a horizontal ProgressBar whose progress is a plain colour strip on a transparent
 * background, sized with FrameLayout layout params.
 */
package com.zaldevel.snipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressBarFactory {
	public static ProgressBar createProgressBar(Context context, int barColor, int width, int height) {
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		setBarColor(progressBar, barColor);
		setBarSize(progressBar, width, height);
		return progressBar;
	}
	
	private static void setBarColor(ProgressBar progressBar, int barColor) {
		// ClipDrawable with LEFT gravity reveals the colour from the left edge in proportion to
		// the bar's progress level.
		Drawable draw = new ClipDrawable(new ColorDrawable(barColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
		progressBar.setBackgroundColor(Color.parseColor("#00000000"));
		progressBar.setProgressDrawable(draw);
	}

	private static void setBarSize(ProgressBar progressBar, int width, int height) {
		// The params are FrameLayout ones, so they suit a FrameLayout parent; width and height are
		// passed as given, so pixel sizes or MATCH_PARENT/WRAP_CONTENT constants both work.
		progressBar.setLayoutParams(new FrameLayout.LayoutParams(width, height));
	}
}

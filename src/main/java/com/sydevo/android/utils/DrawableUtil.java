/*
 * Builds StateListDrawables and ColorStateLists so that pressed or selected views show a different
 * image or colour.
 */
package com.sydevo.android.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class DrawableUtil {
	
	@KeepIt
	public static Drawable composeStateDrawable(
			final Drawable normal,
			final Drawable pressed
			) {

		
	    StateListDrawable states = new StateListDrawable();
	    // StateListDrawable uses the first state that matches, in the order added, so selected and
	    // pressed come before enabled and win over it.
	    states.addState(new int[] {android.R.attr.state_selected}, pressed);
	    states.addState(new int[] {android.R.attr.state_pressed}, pressed);
	    states.addState(new int[] {android.R.attr.state_enabled}, normal);
	    // A negative attribute means "state absent", so in this two-drawable version disabled
	    // views also show the normal drawable.
	    states.addState(new int[] {-android.R.attr.state_enabled}, normal);

	    return states;
	}
	
	@KeepIt
	public static Drawable composeStateDrawable(
			final Drawable normal,
			final Drawable pressed,
			final Drawable disabled
			) {
		
	    StateListDrawable states = new StateListDrawable();
	    states.addState(new int[] {android.R.attr.state_selected}, pressed);
	    states.addState(new int[] {android.R.attr.state_pressed}, pressed);
	    states.addState(new int[] {android.R.attr.state_enabled}, normal);
	    // Here disabled views get their own drawable; enabled ones that are neither pressed nor
	    // selected show normal.
	    states.addState(new int[] {-android.R.attr.state_enabled}, disabled);

	    return states;
	}
	
	@KeepIt
	public static ColorStateList getColorList(int color, int pressedColor){
		int[] colors = new int[] {pressedColor, color};

		int[][] states = new int[2][];
		// pressedColor applies only when the view is both pressed and enabled.
		states[0] = new int[]{ android.R.attr.state_pressed, android.R.attr.state_enabled};
		// An empty state set matches any state, so it must stay last; it gives color in every
		// other case.
		states[1] = new int[]{};

		return new ColorStateList(states, colors);
	}
}

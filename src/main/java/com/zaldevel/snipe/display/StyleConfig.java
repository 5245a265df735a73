/*
 * Reads display and request settings from a shared HashMapParcelable by string key and converts
 * them with ValueParser. Many getters take a caller-supplied fallback and return it when the
 * stored text is null or empty. The int and float getters also return the fallback when the text
 * does not parse, while the string getters pass stored text through unvalidated. applyDefaults
 * copies error-layout and progress-bar values into a second map, resolving each through its getter
 * so that stored values win over the literal fallbacks. getCaptionAngleOrientation turns a stored
 * angle into a GradientDrawable orientation.
 */
package com.zaldevel.snipe.display;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.galsavan.android.common.HashMapParcelable;

public class StyleConfig {

	/**
	 * Kept by reference, not copied, and read on every call, so later changes to the caller's map
	 * show through; a null map makes every getter throw NullPointerException.
	 */
	private HashMapParcelable settings;

	public StyleConfig(HashMapParcelable settings) {
		this.settings = settings;
	}

	/**
	 * Appends eleven entries to tmpSettings under the same keys this class reads, each resolved
	 * through its getter: a non-empty, parseable value from settings is kept, otherwise the
	 * literal fallback is written. For example, with no progress-bar height stored the entry is
	 * 12, and a stored "abc" also gives 12 because parseIntOr falls back.
	 */
	public void applyDefaults(HashMapParcelable tmpSettings){
		tmpSettings.append("w.content.errorLayout.tips.textSize", getErrorTipsTextSize(0));
		tmpSettings.append("w.content.errorLayout.tips.textStateNormalColor", getErrorTipsNormalColor("#00000000"));
		tmpSettings.append("w.content.errorLayout.reload.backgroundStateNormalColor", getReloadBackgroundNormalColor("#00000000"));
		tmpSettings.append("w.content.errorLayout.reload.backgroundStatePressedColor", getReloadBackgroundPressedColor("#00000000"));
		tmpSettings.append("w.content.errorLayout.reload.drawableStateNormalColor", getReloadDrawableNormalColor("#00000000"));
		tmpSettings.append("w.content.errorLayout.reload.drawableStatePressedColor", getReloadDrawablePressedColor("#00000000"));
		tmpSettings.append("w.content.errorLayout.reload.textStateNormalColor", getReloadTextNormalColor("#00000000"));
		tmpSettings.append("w.content.errorLayout.reload.textStatePressedColor", getReloadTextPressedColor("#00000000"));
		tmpSettings.append("w.content.progressBar.color", getProgressBarColor("#00000000"));
		tmpSettings.append("w.content.progressBar.height", getProgressBarHeight(12));
		tmpSettings.append("w.content.progressBar.width", getProgressBarWidth(-1));
	}

	public String getUrl(){
		// No fallback: a missing entry returns null, as do the request method and title getters
		// below.
		return settings.get("1");
	}

	public String getPostArgs(){
		String args = settings.get("2");
		// Only this plain getter maps a missing entry to "", so its result is never null.
		return args == null ? "" : args;
	}

	public String getRequestMethod(){
		return settings.get("3");
	}

	public String getTitle(){
		return settings.get("4");
	}

	// 255：不使用缓存加载页面
	public int getCacheFlag(){
		// Missing or non-numeric text gives 0, the same as a stored "0".
		return ValueParser.parseIntOr(settings.get("5"), 0);
	}

	public boolean isCaptionEnabled(){
		// Any non-empty value other than exactly "0" counts as enabled, so "false" or "no" give
		// true; a missing entry gives false.
		return ValueParser.isTrue(settings.get("8"));
	}

	public boolean isProgressBarEnabled(){
		return ValueParser.isTrue(settings.get("b"));
	}

	public int getValue7(){
		return ValueParser.parseIntOr(settings.get("7"), 0);
	}

	public int getWindowWidth(){
		// Window width, height and orientation all read 0 when missing or unparseable, so 0 cannot
		// be told apart from a stored "0".
		return ValueParser.parseIntOr(settings.get("w.window.width"), 0);
	}

	public int getWindowHeight(){
		return ValueParser.parseIntOr(settings.get("w.window.height"), 0);
	}

	public int getWindowOrientation(){
		return ValueParser.parseIntOr(settings.get("w.window.orientation"), 0);
	}

	public String getOptionalCloseNormalColor(){
		// Returns null, not a fallback, when unset; the optional back-button colors below take a
		// fallback instead.
		return settings.get("w.content.optionalClose.stateNormalColor");
	}

	public String getOptionalClosePressedColor(){
		return settings.get("w.content.optionalClose.statePressedColor");
	}

	public String getOptionalBackNormalColor(String defaultColor){
		String colorStr = settings.get("w.content.optionalBack.stateNormalColor");
		// TextUtils.isEmpty is true for both null and "", so an empty stored string also yields
		// defaultColor.
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public String getOptionalBackPressedColor(String defaultColor){
		String colorStr = settings.get("w.content.optionalBack.statePressedColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public int getOptionalCloseTopMargin(int defaultMargin) {
		String marginStr = settings.get("w.content.optionalClose.topMargin");
		// Missing, empty or non-numeric text returns defaultMargin; a stored "-5" comes back as
		// -5, since no range is enforced.
		if(TextUtils.isEmpty(marginStr)){
			return defaultMargin;
		}else{
			return ValueParser.parseIntOr(marginStr, defaultMargin);
		}
	}

	public int getOptionalBackTopMargin(int defaultMargin) {
		String marginStr = settings.get("w.content.optionalBack.topMargin");
		if(TextUtils.isEmpty(marginStr)){
			return defaultMargin;
		}else{
			return ValueParser.parseIntOr(marginStr, defaultMargin);
		}
	}

	public String getErrorTipsNormalColor(String defaultColor){
		String colorStr = settings.get("w.content.errorLayout.tips.textStateNormalColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public int getErrorTipsTextSize(int defaultTextSize){
		String textSizeStr = settings.get("w.content.errorLayout.tips.textSize");
		if (TextUtils.isEmpty(textSizeStr)) {
			return defaultTextSize;
		} else {
			return ValueParser.parseIntOr(textSizeStr, defaultTextSize);
		}
	}

	/**
	 * The six reload colors cover background, drawable and text, each with a normal and a pressed
	 * state; like the other color getters they return the stored string unchecked, so a malformed
	 * color only fails where the caller parses it.
	 */
	public String getReloadBackgroundNormalColor(String defaultColor){
		String colorStr = settings.get("w.content.errorLayout.reload.backgroundStateNormalColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public String getReloadBackgroundPressedColor(String defaultColor){
		String colorStr = settings.get("w.content.errorLayout.reload.backgroundStatePressedColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public String getReloadDrawableNormalColor(String defaultColor){
		String colorStr = settings.get("w.content.errorLayout.reload.drawableStateNormalColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public String getReloadDrawablePressedColor(String defaultColor){
		String colorStr = settings.get("w.content.errorLayout.reload.drawableStatePressedColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public String getReloadTextNormalColor(String defaultColor){
		String colorStr = settings.get("w.content.errorLayout.reload.textStateNormalColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public String getReloadTextPressedColor(String defaultColor){
		String colorStr = settings.get("w.content.errorLayout.reload.textStatePressedColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	/**
	 * Integer.parseInt accepts no units or decimals, so "120dp" or "1.5" return defaultWidth.
	 */
	public int getProgressBarWidth(int defaultWidth){
		String widthStr = settings.get("w.content.progressBar.width");
		if (TextUtils.isEmpty(widthStr)) {
			return defaultWidth;
		} else {
			return ValueParser.parseIntOr(widthStr, defaultWidth);
		}
	}

	public int getProgressBarHeight(int defaultHeight){
		String heightStr = settings.get("w.content.progressBar.height");
		if (TextUtils.isEmpty(heightStr)) {
			return defaultHeight;
		} else {
			return ValueParser.parseIntOr(heightStr, defaultHeight);
		}
	}

	public String getProgressBarColor(String defaultColor){
		String colorStr = settings.get("w.content.progressBar.color");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else {
			return colorStr;
		}
	}

	public String getCaptionClosePressedColor(String defaultColor){
		String colorStr = settings.get("w.caption.close.statePressedColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else {
			return colorStr;
		}
	}

	public String getCaptionCloseNormalColor(String defaultColor){
		String colorStr = settings.get("w.caption.close.stateNormalColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else {
			return colorStr;
		}
	}

	public String getCaptionBackPressedColor(String defaultColor){
		String colorStr = settings.get("w.caption.back.statePressedColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else {
			return colorStr;
		}
	}

	public String getCaptionBackNormalColor(String defaultColor){
		String colorStr = settings.get("w.caption.back.stateNormalColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else {
			return colorStr;
		}
	}

	public String getCaptionTitleNormalColor(String defaultColor){
		String colorStr = settings.get("w.caption.title.textStateNormalColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else {
			return colorStr;
		}
	}

	/**
	 * A stored "0" is returned as 0, not replaced by the fallback; only missing, empty or
	 * unparseable text is.
	 */
	public int getCaptionTitleTextSize(int defaultTextSize) {
		String sizeStr = settings.get("w.caption.title.textSize");
		if(TextUtils.isEmpty(sizeStr)){
			return defaultTextSize;
		}else{
			return ValueParser.parseIntOr(sizeStr, defaultTextSize);
		}
	}

	/**
	 * Each gradient stop is resolved on its own, so a caller may end up with a mix of stored and
	 * fallback stops.
	 */
	public String getCaptionStartColor(String defaultColor) {
		String colorStr = settings.get("w.caption.background.startColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public String getCaptionCenterColor(String defaultColor) {
		String colorStr = settings.get("w.caption.background.centerColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	public String getCaptionEndColor(String defaultColor) {
		String colorStr = settings.get("w.caption.background.endColor");
		if(TextUtils.isEmpty(colorStr)){
			return defaultColor;
		}else{
			return colorStr;
		}
	}

	/**
	 * Parsed with Float.parseFloat, so "0.5" gives 0.5f while "50%" gives defaultCenterX.
	 */
	public float getCaptionCenterX(float defaultCenterX) {
		String centerStr = settings.get("w.caption.background.centerX");
		if(TextUtils.isEmpty(centerStr)){
			return defaultCenterX;
		}else{
			return ValueParser.parseFloatOr(centerStr, defaultCenterX);
		}
	}

	// Maps the gradient angle in degrees to an orientation; unknown angles fall back to LEFT_RIGHT
	public GradientDrawable.Orientation getCaptionAngleOrientation(int defaultAngle){
		String angleStr = settings.get("w.caption.background.angle");
		int angle;
		if(TextUtils.isEmpty(angleStr)){
			angle = defaultAngle;
		}else{
			angle = ValueParser.parseIntOr(angleStr, defaultAngle);
		}

		GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
		// Counting counterclockwise from LEFT_RIGHT at 0, each 45-degree step picks the next
		// orientation: 90 runs bottom to top, 180 right to left, 270 top to bottom. Only exact
		// matches count; 360, -90 and 30 are not normalized and keep the LEFT_RIGHT initial value.
		if (angle == 0) {
			orientation = GradientDrawable.Orientation.LEFT_RIGHT;
		} else if (angle == 45) {
			orientation = GradientDrawable.Orientation.BL_TR;
		} else if (angle == 90) {
			orientation = GradientDrawable.Orientation.BOTTOM_TOP;
		} else if (angle == 135) {
			orientation = GradientDrawable.Orientation.BR_TL;
		} else if (angle == 180) {
			orientation = GradientDrawable.Orientation.RIGHT_LEFT;
		} else if (angle == 225) {
			orientation = GradientDrawable.Orientation.TR_BL;
		} else if (angle == 270) {
			orientation = GradientDrawable.Orientation.TOP_BOTTOM;
		} else if (angle == 315) {
			orientation = GradientDrawable.Orientation.TL_BR;
		}
		return orientation;
	}
}

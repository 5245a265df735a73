/*
 * Static helpers that turn optional setting strings into booleans and numbers without throwing:
 * isTrue treats anything but empty or "0" as true, and both parse methods return the supplied
 * default for null, empty or unparseable text.
 */
package com.zaldevel.snipe.display;

import android.text.TextUtils;

public class ValueParser {

	public static boolean isTrue(String value){
		if(TextUtils.isEmpty(value)){
			return false;
		}
		if("0".equals(value)){
			return false;
		}else{
			return true;
		}
	}

	public static float parseFloatOr(String valueStr, float defaultValue){
		try{
			if(TextUtils.isEmpty(valueStr)){
				return defaultValue;
			}else{
				return Float.parseFloat(valueStr);
			}
		}catch (Exception e){
			return defaultValue;
		}
	}

	public static int parseIntOr(String valueStr, int defaultValue){
		try{
			if(TextUtils.isEmpty(valueStr)){
				return defaultValue;
			}else{
				return Integer.parseInt(valueStr);
			}
		}catch (Exception e){
			return defaultValue;
		}
	}
}

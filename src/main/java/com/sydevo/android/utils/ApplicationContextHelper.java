/*
 * Keeps the process's Application and Context in static fields and hands out system services,
 * package info, assets and resources through them. initApplicationContext must run before any
 * accessor that uses mApplicationContext; it also fills mApplication when the context is itself an
 * Application, while initApplication sets only mApplication.
 */
package com.sydevo.android.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class ApplicationContextHelper {

	/**
	 * Set by initApplication or by initApplicationContext; stays null until one of them runs.
	 */
	private static Application mApplication;
	
	/**
	 * Backs every accessor except application(); it is null until initApplicationContext is
	 * called.
	 */
	private static Context mApplicationContext;
	
	@KeepIt
	public static ActivityManager activityManager() {
        return (ActivityManager) mApplicationContext.getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	@KeepIt
	public static Application application() {
		return mApplication;
	}
	
	@KeepIt
	public static Context applicationContext() {
		return mApplicationContext;
	}
	
	@KeepIt
	public static PackageInfo archivePackageInfo(String packageFilePath) {
		// Reads package info from an APK file that need not be installed, asking for its meta-data
		// as well.
		return packageManager().getPackageArchiveInfo(packageFilePath, PackageManager.GET_META_DATA);
	}
	
	@KeepIt
	public static AssetManager assets() {
		return mApplicationContext.getAssets();
	}
	
	@KeepIt
	public static void initApplication(Application application) {
		mApplication = application;
	}

	public static void initApplicationContext(Context applicationContext) {
		mApplicationContext = applicationContext;
		// Passing an Application here sets both fields in one call.
		if(mApplicationContext instanceof Application){
			mApplication = (Application) mApplicationContext;
		}
	}

	@SuppressLint("InlinedApi")
	@KeepIt
	public static InputMethodManager inputMethodManager() {
		return (InputMethodManager) mApplicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	@KeepIt
	public static PackageManager packageManager() {
		return mApplicationContext.getPackageManager();
	}
	
	@KeepIt
	public static Resources resources() {
		return mApplicationContext.getResources();
	}
}

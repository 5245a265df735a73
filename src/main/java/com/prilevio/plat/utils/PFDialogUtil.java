/*
 * Builds dialogs in one shared no-title dialog theme, either from a layout inflated here or from a
 * View the caller supplies. Every builder but the last stops the dialog from closing when the user
 * touches outside it, and the last takes both cancel flags from the caller. None of them shows the
 * dialog, so callers must call show() and later dismiss it themselves.
 */
package com.prilevio.plat.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.efuntw.platform.R;

public class PFDialogUtil {
	/**
	 * Inflates the loading layout with no parent and writes msg into its text view. Unlike the
	 * other builders, this one leaves back-key cancellation at the Dialog default.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.pf_loading,
				null);
		((TextView) view.findViewById(R.id.pf_dialog_loading_text)).setText(msg);
		Dialog loadingDialog = new Dialog(context, R.style.PF_Theme_AppCompat_Dialog_NoTitle);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;
	}

	/**
	 * The back key cannot cancel this dialog, and neither can a touch outside it, so the code that
	 * opens it must also dismiss it.
	 */
	public static Dialog createDialog(Context context, int layoutId) {
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		Dialog loadingDialog = new Dialog(context, R.style.PF_Theme_AppCompat_Dialog_NoTitle);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;
	}

	/**
	 * Same locks as the layout-id overload, but it uses the given View as it is, so the View must
	 * not already be attached to another parent.
	 */
	public static Dialog createDialog(Context context, View view) {
		Dialog loadingDialog = new Dialog(context, R.style.PF_Theme_AppCompat_Dialog_NoTitle);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;
	}

	/**
	 * This is the only builder whose content wraps its size instead of filling the window.
	 * cancelable controls the back key and outside controls touches outside the dialog.
	 */
	public static Dialog createDialog(Context context, View view, boolean cancelable, boolean outside) {
		Dialog loadingDialog = new Dialog(context, R.style.PF_Theme_AppCompat_Dialog_NoTitle);
		loadingDialog.setCancelable(cancelable);
		loadingDialog.setCanceledOnTouchOutside(outside);
		loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return loadingDialog;
	}

}

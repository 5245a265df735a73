/*
 * Static dialog builders: one shows a gift serial with close and copy buttons, the other shows a
 * custom layout with a text field and a confirm button. Both show the dialog before returning it
 * and report the user's choice through small callback interfaces.
 */
package com.prilevio.plat.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.core.base.utils.ResUtil;

public class ViewUtils {

    private ViewUtils() {
    }

    // 显示领取的序号；监听器收到1为关闭，2为复制
    public static Dialog createGetGiftRewardToast(Context context, String serial, final OnDialogSelect listener) {
        // The serial is the whole message, and the dialog is shown at once; show() returns the
        // same dialog, which is handed back to the caller.
        return new AlertDialog.Builder(context).setMessage(serial)
                .setNegativeButton(ResUtil.findStringByName(context, "efun_pd_dialog_close"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is called without a null check, so callers must always pass
                        // one.
                        listener.onSelect(1);
                    }
                })
                .setPositiveButton(ResUtil.findStringByName(context, "efun_pd_dialog_copy"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelect(2);
                    }
                }).show();
    }

    /**
     * The layout given by layoutId must contain views with the edit-text and confirm ids, or the
     * lookups below return null.
     */
    public static Dialog createToast(Context context, int layoutId, int styleId, final OnDialogSelectStr listener) {
        final Dialog dialog = new Dialog(context, styleId);
        dialog.setContentView(layoutId);
        final EditText edit = (EditText) dialog.findViewById(ResUtil.findViewIdByName(context, "efun_pd_dialog_edittext"));
        dialog.findViewById(ResUtil.findViewIdByName(context, "efun_pd_dialog_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener may open another dialog
                // without this one still on screen.
                dialog.dismiss();
                listener.onSelect(edit.getText().toString());
            }
        });
        dialog.show();
        return dialog;
    }

    public interface OnDialogSelect {
        void onSelect(int whichButton);
    }

    public interface OnDialogSelectStr {
        void onSelect(String content);
    }
}

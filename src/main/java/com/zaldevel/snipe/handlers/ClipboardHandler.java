/*
 * Copies the "copy" field of a JSON request onto the system clipboard and replies with
 * {"result":true} or {"result":false}. Parsing, copying and replying are separate steps, so
 * malformed or incomplete request data still gets a false reply rather than no reply.
 */
package com.zaldevel.snipe.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.galsavan.android.fusion.FusionSDK;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipboardHandler extends BaseWebHandler {

    @Override
    public void handle(String dataStr, JsCallback jsCallback) {
        String copy = null;
        try{
            JSONObject data = new JSONObject(dataStr);
            // getString throws when the key is absent, leaving copy null; on Android a non-string
            // value is coerced to its text.
            copy = data.getString("copy");
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Short-circuits: a missing or empty string is never copied and yields false.
        boolean success = !TextUtils.isEmpty(copy) && copyToClipboard(copy);

        String json = null;
        try{
            JSONObject result = new JSONObject();
            result.put("result", success);
            json = result.toString();
        }catch (JSONException e){
        }

        // Empty only if building the reply threw; in that case no callback is made at all, unlike
        // the other handlers here.
        if(TextUtils.isEmpty(json)){
            return;
        }
        jsCallback.onResult(json);
    }

    @SuppressWarnings("deprecation")
    private static boolean copyToClipboard(String str) {
        // Returns false only when the SDK holds no context; otherwise it reports true once the
        // text has been handed to the clipboard.
        Context context = FusionSDK.getInstance().getContext();
        if(context == null){
            return false;
        }
        // Honeycomb and later use the content ClipboardManager with a plain-text ClipData labelled
        // "text"; older releases use the text-only android.text.ClipboardManager, which is
        // deprecated and is the reason for the suppressed warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", str);
            clipboardManager.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(str);
        }
        return true;
    }
}

package com.galsavan.android.base;

import android.app.Activity;
import android.content.Intent;

/**
 * <p> Activity Intent 回调 </p>
 */
public interface IActivityResult {
    /**
     * <p> 在 Activity 中调用 </p>
     * @return true: handled, otherwise is false
     */
    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * <p> 调用绑定的 Activity 类型 </p>
     */
    void startForResult(Activity activity);
}

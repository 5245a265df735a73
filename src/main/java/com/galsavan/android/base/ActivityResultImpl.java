/*
 * Launches a bound Activity class for a result and turns the reply into one internal callback.
 * startForResult must run first: it allocates a request code and starts the target with the
 * caller's launch extras copied in. onActivityResult then claims only results carrying that code,
 * reads code, description and parcelable extra from the returned Intent, and fires the response
 * once before clearing it.
 */
package com.galsavan.android.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class ActivityResultImpl implements IActivityResult {
    public static final String RESULT_CODE = "intent_key_callback_result_code";
    public static final String RESULT_DESC = "intent_key_callback_result_desc";
    public static final String EXTRA_DATA = "intent_key_callback_extradata";

    /**
     * Shared by all instances and pre-incremented, so the first request code handed out is 1001,
     * the next 1002.
     */
    private static int mAllocateRequestCode = 1000;

    private int mRequestCode;

    private IInternalResponse<Parcelable> mResponse;
    private Class<?> mClass;

    public ActivityResultImpl(IInternalResponse<Parcelable> response, Class<?> activityClass) {
        mClass = activityClass;
        mResponse = response;
    }

    private Intent intentFactory(Activity activity) {
        Intent intent = new Intent();
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(activity, mClass);
        return intent;
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == mRequestCode) {
            if (mResponse != null) {
                // A missing Intent becomes an empty one, so the code defaults to 0 and description
                // and extra to null; resultCode is never consulted.
                if (data == null) data = new Intent();
                int code = data.getIntExtra(RESULT_CODE, 0);
                String desc = data.getStringExtra(RESULT_DESC);
                Parcelable extra = data.getParcelableExtra(EXTRA_DATA);
                mResponse.onInternalResponse(code, desc, extra);
                mResponse = null;
            }
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void startForResult(Activity activity) {
        mRequestCode = ++mAllocateRequestCode;
        activity.startActivityForResult(intentFactory(activity), mRequestCode);
    }
}

/*
 * Callback that receives the outcome of a payment as a Bundle once the purchase flow ends.
 */
package com.prilevio.sdk.callback;

import android.os.Bundle;

public interface IPayListener {
    void onPayFinish(Bundle bundle);
}

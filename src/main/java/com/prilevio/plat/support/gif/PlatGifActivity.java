package com.prilevio.plat.support.gif;

import android.app.Activity;

/**
 * The share-gift page of the floating menu's "gif" item.
 */
public class PlatGifActivity extends Activity {
}

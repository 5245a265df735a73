/*
 * Full-screen page that shows one web address inside a PlatformWebView under a title bar. Callers
 * start it through the static helper, which puts the title and URL into the intent extras;
 * onCreate reads them back. The close button finishes the activity, and the back key first steps
 * back through the page history.
 */
package com.prilevio.plat.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.support.widget.PlatformWebView;

public class PlatWebViewActivity extends Activity {
    /**
     * Extra keys shared by the launcher method and onCreate; changing one side alone makes the
     * page show no title or load no URL.
     */
    private static final String EXTRA_TITLE = "plat_web_title";
    private static final String EXTRA_URL = "plat_web_url";
    private PlatformWebView webView;

    /**
     * Uses the caller's activity as the context, so the page opens in that activity's task.
     */
    public static void startPlatWebViewActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, PlatWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.findLayoutIdByName(this, "efun_pd_plat_web"));
        ((TextView) findViewById(ResUtil.findViewIdByName(this, "title_text"))).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(ResUtil.findViewIdByName(this, "title_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (PlatformWebView) findViewById(ResUtil.findViewIdByName(this, "js_web"));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back navigates inside the page history first and closes the activity only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

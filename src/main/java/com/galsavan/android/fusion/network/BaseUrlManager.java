/*
 * Keeps the server base URL at three levels and stores two of them in network.json under the app's
 * private files directory. saveBaseUrl and saveNewestBaseUrl each read the file, merge one value
 * into its JSON through mergeConfig, refresh the cached fields and write the file back.
 * resolveOfficialHosts asks a resolver for each listed host's official name on a background
 * thread. On the main thread it then puts that name into the configured URL and pushes the current
 * URL to FusionApi. Call setContext first, because the file path and the resolver both read the
 * context.
 */
package com.galsavan.android.fusion.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galsavan.android.common.JsonChecker;
import com.galsavan.android.utils.FileUtil;
import com.sydevo.android.common.Cares;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class BaseUrlManager {

    private static final String TAG = "BaseUrlManager";

    private Context context = null;
    /**
     * Holds the value last passed to saveBaseUrl, in memory only; applyNewestHost uses it as the
     * template for host swaps.
     */
    private String configuredBaseUrl = null;
    /**
     * Every successful mergeConfig call resets this and newestBaseUrl from the merged JSON, so
     * after each save they match the file.
     */
    private String baseUrl = null;
    private String newestBaseUrl = null;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> hostList = new ArrayList<String>();

    public String getCurrentBaseUrl() {
        if (!TextUtils.isEmpty(newestBaseUrl)) {
            return newestBaseUrl;
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        return configuredBaseUrl;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Splits on commas without trimming, so "a.example, b.example" gives a second entry with a
     * leading space. An empty or null argument keeps the previous list rather than clearing it.
     */
    public void setHostList(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        String[] hosts = urls.split(",");
        hostList.clear();
        Collections.addAll(hostList, hosts);
    }

    /**
     * Returns at once; the lookups run on a new thread that iterates hostList, using the context
     * captured when this method is called.
     */
    public void resolveOfficialHosts() {
        final Context context = this.context;
        Runnable runnable = new Runnable() {
            private void postResolvedName(final String host) {
                // The field updates and FusionApi's static URL change are posted to the main
                // looper, so they do not run on the resolver thread.
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        applyNewestHost(host);

                        FusionApi.setBaseUrl(getCurrentBaseUrl());
                    }
                });

            }

            @Override
            public void run() {
                for (String host : hostList) {
                    String officialName = null;
                    try {
                        // The resolver library is set up before each host and cleaned up in the
                        // finally block, even when the lookup throws.
                        Cares.ares_library_init(1);
                        Cares.ares_library_init_android(context);
                        officialName = Cares.official_name_of_host_resolver(host);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        Cares.ares_library_cleanup();
                    }

                    // A host whose official name is itself is skipped; the first differing name is applied.
                    if (TextUtils.isEmpty(host)
                            || TextUtils.isEmpty(officialName)
                            || !(host.equalsIgnoreCase(officialName))) {

                        // Reached when the names differ or either one is empty. Only a non-empty
                        // official name is applied, and the break means later hosts are not tried
                        // after the first success.
                        if (!TextUtils.isEmpty(officialName)) {
                            Log.i(TAG, "# >>> [F] host: " + host
                                    + ", resolve official name: " + officialName);
                            postResolvedName(officialName);

                            break;
                        } else {
                            Log.w(TAG, "# >>> [F] host: " + host
                                    + ", resolve official name is empty");
                        }
                    } else {
                        Log.w(TAG, "# >>> [F] host: " + host
                                + ", resolve official name: " + officialName);
                    }
                }
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Updates the file's base URL but keeps an existing newest entry. A file holding baseUrl A and
     * newest B becomes baseUrl C and newest B after saveBaseUrl("C"), so getCurrentBaseUrl still
     * returns B.
     */
    public void saveBaseUrl(String base) {
        this.configuredBaseUrl = base;
        try {
            String content;
            File file = getConfigFile();
            if (file.exists()) {
                content = mergeConfig(FileUtil.readFile(file), base, null);
            } else {
                content = mergeConfig(null, base, null);
            }
            Log.i(TAG, "# >>> [F] base: " + content);
            if (!TextUtils.isEmpty(content)) {
                FileUtil.writeFile(file, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyNewestHost(String host) {
        String configuredHost = parseHost(configuredBaseUrl);
        if (!TextUtils.isEmpty(configuredHost)) {
            String newestBase = configuredBaseUrl.replace(configuredHost, host);
            saveNewestBaseUrl(newestBase);
        }
    }

    public void saveNewestBaseUrl(String base) {
        try {
            String content;
            File file = getConfigFile();
            if (file.exists()) {
                content = mergeConfig(FileUtil.readFile(file), null, base);
            } else {
                content = mergeConfig(null, null, base);
            }
            Log.i(TAG, "# >>> [F] newest: " + content);
            if (!TextUtils.isEmpty(content)) {
                FileUtil.writeFile(file, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File getConfigFile() {
        String filename = "network.json";
        File container = new File(FileUtil.getPrivateFilesDir(context));
        return new File(container, filename);
    }

    /**
     * Returns null on any failure, and callers then skip the write. getString throws when the JSON
     * holds no baseUrl and none is passed in, so a newest URL is not stored before a base URL
     * exists. A missing newest entry defaults to the base URL.
     */
    private String mergeConfig(String config, String base, String newest) {
        try {
            JSONObject json;
            if (JsonChecker.isJsonString(config)) {
                json = new JSONObject(config);
            } else {
                json = new JSONObject();
            }
            if (!TextUtils.isEmpty(base)) {
                json.put("baseUrl", base);
            }
            baseUrl = json.getString("baseUrl");
            if (!TextUtils.isEmpty(newest)) {
                json.put("newestBaseUrl", newest);
            } else {
                String savedNewest = json.optString("newestBaseUrl", "");
                if (TextUtils.isEmpty(savedNewest)) {
                    json.put("newestBaseUrl", baseUrl);
                }
            }
            newestBaseUrl = json.getString("newestBaseUrl");
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when parsing throws or the URL has no host part.
     */
    private String parseHost(String base) {
        String host = null;
        try {
            Uri uri = Uri.parse(base);
            host = uri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

}

/*
 * Singleton that reads plugin settings from an assets properties file and creates plugin instances
 * by reflection from them.
 */
package com.galsavan.android.fusion.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.open.parameters.FusionParameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PluginFactory {
    private static final String TAG = "PluginFactory";
    private static final String CONFIG_FILE = "fusion_config.properties";
    private static final String PLUGIN_PREFIX = "fusion_plugin_";

    private final Map<String, String> config = new HashMap<>();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        return Holder.instance;
    }

    /**
     * Reloads the whole config; a missing or unreadable file still clears the map, leaving it
     * empty. Values are trimmed, keys are not.
     */
    public synchronized void loadPluginConfig(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "# >>> [F] can not read " + CONFIG_FILE + ": " + e);
        }
        config.clear();
        for (String name : properties.stringPropertyNames()) {
            config.put(name, properties.getProperty(name).trim());
        }
    }

    public synchronized FusionParameters getFusionSDKParameters(Context context) {
        // The context argument is not used; the SDK parameters come only from the loaded config.
        return new FusionParameters(config);
    }

    /**
     * Returns the application's manifest meta-data, or an empty Bundle when there is none or the
     * package lookup fails, so callers never get null.
     */
    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "# >>> [F] no application info: " + e);
        }
        return new Bundle();
    }

    public synchronized Object initPlugin(int type) {
        // The config key is the prefix plus the type number, e.g. type 3 looks up
        // "fusion_plugin_3".
        String className = config.get(PLUGIN_PREFIX + type);
        if (className == null) {
            Log.w(TAG, "# >>> [F] no plugin of type " + type);
            return null;
        }
        try {
            // The plugin class needs a public constructor taking an Activity; the SDK context is
            // passed to it, and any reflection failure yields null.
            return Class.forName(className).getConstructor(Activity.class)
                    .newInstance(FusionSDK.getInstance().getContext());
        } catch (Exception e) {
            Log.e(TAG, "# >>> [F] can not create plugin " + className + ": " + e);
            return null;
        }
    }

    /**
     * Holder class is initialized on first getInstance, giving lazy, thread-safe creation of the
     * single instance.
     */
    private static class Holder {
        private static final PluginFactory instance = new PluginFactory();
    }
}

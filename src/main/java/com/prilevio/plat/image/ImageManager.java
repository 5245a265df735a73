/*
 * Static helpers that load an image from a URL into an ImageView through the shared Universal
 * Image Loader instance. One overload uses the loader's default options, and the other adds memory
 * caching and rounded corners.
 */
package com.prilevio.plat.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageManager {
    public static final int IMAGE_SQUARE = 1;

    private ImageManager() {
    }

    /**
     * Uses the default display options set on the shared ImageLoader.
     */
    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Builds new options on every call: the image is cached in memory and drawn with corners of
     * cornerRadiusPx pixels; the type argument plays no part in the result.
     */
    public static void displayImage(String url, ImageView imageView, int type, int cornerRadiusPx) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadiusPx)).build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}

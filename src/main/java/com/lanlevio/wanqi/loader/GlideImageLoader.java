/*
 * Bridges the banner library's image callback to Glide, which loads each slide's path into its
 * ImageView.
 */
package com.lanlevio.wanqi.loader;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // Passing the application context ties the Glide request to the app's lifetime rather than
        // to the calling activity's.
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}

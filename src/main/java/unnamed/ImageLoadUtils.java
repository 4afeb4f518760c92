/*
 * Loads images into ImageViews with Glide, each method using its own bundled default resource.
 * Every method makes the same three-way choice. An empty URL or no network loads the default
 * directly, and the URL is never requested. Otherwise the URL is loaded with that default as the
 * placeholder. The methods differ only in the default resource. loadFindImageAgain matches
 * loadFindImage, and loadReceiveImageAgain and loadReceiveImageOther match loadReceiveImage. The
 * URL must not be null, because isEmpty is called on it first.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.lanlevio.wanqi.R;

/**
 * 图片加载Utils
 **/

public class ImageLoadUtils {


    /**
     * 加载用户相关的头像图片
     **/
    public static void loadPortraitImage(Context context, String imageUrl, ImageView imageView) {
        // The empty check comes first, so an empty URL never reaches the network test.
        if (!imageUrl.isEmpty()) {
            // When offline, the default is loaded as a boxed resource id, which Glide treats as a
            // resource, and the URL is not attempted at all. Glide.with(context) ties each request
            // to that context's lifecycle.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Glide.with(context)
                        .load(Integer.valueOf(R.mipmap.ic_default_portrait))
                        .into(imageView);
            } else {
                // Online, the URL is loaded with the same default passed through
                // RequestOptions.placeholderOf.
                Glide.with(context)
                        .load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_default_portrait))
                        .into(imageView);
            }
        } else {
            // An empty URL gets the same default as the offline branch.
            Glide.with(context)
                    .load(Integer.valueOf(R.mipmap.ic_default_portrait))
                    .into(imageView);
        }
    }

    /**
     * 加载发现模块图片
     **/
    public static void loadFindImage(Context context,String imageUrl, ImageView imageView) {
        // Same flow as loadPortraitImage, using the find-module default.
        if (!imageUrl.isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Glide.with(context)
                        .load(Integer.valueOf(R.mipmap.ic_default_find))
                        .into(imageView);
            } else {
                // The find default is shown as the placeholder until the remote image arrives.
                Glide.with(context)
                        .load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_default_find))
                        .into(imageView);
            }
        } else {
            Glide.with(context)
                    .load(Integer.valueOf(R.mipmap.ic_default_find))
                    .into(imageView);
        }
    }

    /**
     * 加载接单模块图片
     **/
    public static void loadReceiveImage(Context context,String imageUrl, ImageView imageView) {
        // Same flow, using the receive-module default.
        if (!imageUrl.isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Glide.with(context)
                        .load(Integer.valueOf(R.mipmap.ic_receive_default))
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_receive_default))
                        .into(imageView);
            }
        } else {
            Glide.with(context)
                    .load(Integer.valueOf(R.mipmap.ic_receive_default))
                    .into(imageView);
        }
    }

    /**
     * 加载多图图片
     **/
    public static void loadMultiImage(Context context,String imageUrl, ImageView imageView) {
        // Same flow, using the multi-image default.
        if (!imageUrl.isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Glide.with(context)
                        .load(Integer.valueOf(R.mipmap.ic_multi_image_default))
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_multi_image_default))
                        .into(imageView);
            }
        } else {
            Glide.with(context)
                    .load(Integer.valueOf(R.mipmap.ic_multi_image_default))
                    .into(imageView);
        }
    }


    /**
     * 加载发现模块图片（与loadFindImage相同）
     **/
    public static void loadFindImageAgain(Context context,String imageUrl, ImageView imageView) {
        // Same resources and branches as loadFindImage.
        if (!imageUrl.isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Glide.with(context)
                        .load(Integer.valueOf(R.mipmap.ic_default_find))
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_default_find))
                        .into(imageView);
            }
        } else {
            Glide.with(context)
                    .load(Integer.valueOf(R.mipmap.ic_default_find))
                    .into(imageView);
        }
    }

    /**
     * 加载接单模块的图片（与loadReceiveImage相同）
     **/
    public static void loadReceiveImageAgain(Context context,String imageUrl, ImageView imageView) {
        // Same resources and branches as loadReceiveImage.
        if (!imageUrl.isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Glide.with(context)
                        .load(Integer.valueOf(R.mipmap.ic_receive_default))
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_receive_default))
                        .into(imageView);
            }
        } else {
            Glide.with(context)
                    .load(Integer.valueOf(R.mipmap.ic_receive_default))
                    .into(imageView);
        }
    }

    /**
     * 接单模块的其他图片加载
     **/
    public static void loadReceiveImageOther(Context context,String imageUrl, ImageView imageView) {
        // Also the same as loadReceiveImage.
        if (!imageUrl.isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Glide.with(context)
                        .load(Integer.valueOf(R.mipmap.ic_receive_default))
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_receive_default))
                        .into(imageView);
            }
        } else {
            Glide.with(context)
                    .load(Integer.valueOf(R.mipmap.ic_receive_default))
                    .into(imageView);
        }
    }

}

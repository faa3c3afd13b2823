/*
 * Static Glide helpers: one loads a URL into an ImageView with caching and a placeholder image,
 * the other empties Glide's memory cache.
 */
package com.pelmevia.deliver.views;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelmevia.deliver.R;

/**
 * 说明：使用Glide加载图片
 */

public class GlideImageHelper {

    public static void loadImageFromGlideBanner(Context context, String url, ImageView imageView) {
        RequestOptions mOptions = new RequestOptions();
        // The memory cache stays on, and the disk cache keeps both source and transformed images;
        // the same placeholder covers loading and failure.
        mOptions.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.placeholder_list)//占位图
                .error(R.mipmap.placeholder_list);//失败图（其实和占位图可以是一样的）

        Glide.with(context)
                .load(url)
                .apply(mOptions)
                .into(imageView);
    }

    public static void clearMoneryCache(Context context) {
        // A null context is ignored, and System.gc afterwards is only a request to the runtime.
        if (context != null) {
            Glide.get(context).clearMemory();
            System.gc();
        }
    }
}

package com.ixvera.base.imageload;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/** Loads a network image into an ImageView through Glide, optionally with a placeholder. */
public class ImageLoader {

    public static void loadNetImage(Context context, String url, ImageView view) {
        loadNetImage(context, url, 0, view);
    }

    /** placeholder (0 for none) shows while loading and when the load fails or url is empty. */
    public static void loadNetImage(Context context, String url, int placeholder, ImageView view) {
        if (context == null || view == null
                || (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(view);
    }
}

package com.ixvera.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageShowUtils {
    /** Shows image position of urls full screen over the current screen, with "n/N"; a tap closes it. */
    public static Dialog showImage(List<String> urls, int position) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || urls == null || position < 0 || position >= urls.size()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setContentDescription(urls.get(position));
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView index = new TextView(activity);
        index.setTextColor(Color.WHITE);
        index.setText((position + 1) + "/" + urls.size());
        root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        root.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        Glide.with(activity).load(urls.get(position)).into(image);
        dialog.show();
        return dialog;
    }
}

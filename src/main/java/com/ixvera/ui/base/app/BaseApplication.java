/*
 * Initialises app-wide libraries once at process start and keeps the application as a static
 * context.
 */
package com.ixvera.ui.base.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.ixvera.ui.base.utils.CommonConfig;

/**
 * Sets up what the app uses: utilcode, ARouter, Fresco and the request headers.
 */
public class BaseApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that toasts through it, such as BaseBean.isSucc, has a context once
        // startup code runs.
        mContext = this;
        Utils.init(this);
        ARouter.init(this);
        // Fresco gets BUFFER_MEMORY as its memory chunk type.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
        CommonConfig.setHeaders();
    }
}

package com.ixvera.ui.base;

import android.os.Bundle;

import com.ixvera.base.ui.QuickActivity;

import org.greenrobot.eventbus.EventBus;

/** The app's base screen: QuickActivity plus EventBus registration for screens with @Subscribe methods. */
public abstract class BaseActivity extends QuickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseFragment.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

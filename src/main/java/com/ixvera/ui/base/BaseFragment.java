/*
 * Gives tab pages a fixed lifecycle: onCreateView inflates and binds the layout and runs
 * initViewsAndEvents, then lazyInit runs once the view exists, the page counts as visible and it
 * is attached. tryLazyInit is checked from both onViewCreated and setUserVisibleHint, since either
 * may come last; lazyDone stops repeats and is reset with the view, so a recreated view loads
 * again. EventBus registration follows onCreate and onDestroy, and the remaining helpers open
 * screens, toast and show dialogs.
 */
package com.ixvera.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base tab page: inflates getContentViewLayoutID(), binds it, calls initViewsAndEvents, and
 * lazyInit once per view when the page is first shown to the user (in a pager: when it becomes the
 * current page).
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private View rootView;
    private Bundle savedState;
    private Unbinder unbinder;
    private boolean lazyDone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering only classes with @Subscribe methods avoids the exception EventBus throws
        // for subscribers without any.
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewLayoutID(), container, false);
        // Kept so lazyInit, which may run later from setUserVisibleHint, gets the same saved
        // state.
        savedState = savedInstanceState;
        unbinder = ButterKnife.bind(this, rootView);
        initViewsAndEvents(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInit();
    }

    private void tryLazyInit() {
        // The hint stays true unless setUserVisibleHint(false) was called, as pagers do for
        // off-screen pages; outside a pager lazyInit thus runs right after onViewCreated, while a
        // hidden pager page waits for its hint to turn true.
        if (!lazyDone && rootView != null && getUserVisibleHint() && isAdded()) {
            lazyDone = true;
            lazyInit(rootView, savedState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
        // Reset with the view, so a page whose view is recreated runs lazyInit again.
        lazyDone = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View rootView, Bundle savedInstanceState);

    /** Runs once per view, when the page is first shown to the user: the first load goes here. */
    public abstract void lazyInit(View rootView, Bundle savedInstanceState);

    protected void addTopMargin(View view) {
        // 20 dp is the fallback margin passed on to QuickActivity.addTopMargin.
        addTopMargin(view, 20);
    }

    protected void addTopMargin(View view, int fallbackDp) {
        QuickActivity.addTopMargin(getContext(), view, fallbackDp);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void routeActivity(String path) {
        routeActivity(path, null);
    }

    public void routeActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(getActivity());
    }

    public void toast(String msg) {
        // getContext is null once the fragment is detached, e.g. when a request answers late; the
        // toast is then skipped.
        if (getContext() != null) {
            ToastUtils.show(getContext(), msg);
        }
    }

    public void showTwoBtnDialog(String content, String left, String right, QuickActivity.IDialogListener listener) {
        // requireContext throws when the fragment is not attached, so call this only while it is.
        QuickActivity.showDialog(requireContext(), null, content, left, right, 0, listener);
    }

    /** Whether cls (or a superclass) has an EventBus @Subscribe method, so it must be registered. */
    static boolean hasSubscriber(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            // getDeclaredMethods includes non-public methods, and each superclass is checked up to
            // Object.
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}

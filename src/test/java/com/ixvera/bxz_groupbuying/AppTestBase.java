package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.network.ProRequest;
import com.ixvera.ui.base.bean.UserInfo;
import com.ixvera.ui.base.manager.AccountManger;
import com.ixvera.ui.base.utils.CommonConfig;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import stubserver.StubServer;

/** Starts a fresh stub server for each test and points the app's settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("api.host", server.baseUrl());
        System.setProperty("oss.endpoint", server.baseUrl());
        // utilcode keeps its preferences object across tests inside one JVM.
        SPUtils.getInstance().clear();
        // The click throttles' static state outlives a test while the clock starts again.
        Field last = ClickUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, -ClickUtil.INTERVAL);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // ARouter keeps the first Application it was given; let the next test's app init it again
        // (destroy works only in debug mode, which is then switched off again).
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Field debuggable = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable");
        debuggable.setAccessible(true);
        debuggable.setBoolean(null, false);
    }

    /** Runs step before the server's own handler on the next call to path (a step that throws answers HTTP 500). */
    @SuppressWarnings("unchecked")
    protected void onNextCall(String path, StubServer.Handler step) {
        try {
            Field f = StubServer.class.getDeclaredField("routes");
            f.setAccessible(true);
            Map<String, StubServer.Handler> routes = (Map<String, StubServer.Handler>) f.get(server);
            StubServer.Handler real = routes.get(path);
            routes.put(path, c -> {
                routes.put(path, real);
                step.handle(c);
                return real.handle(c);
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next call to path is lost on the network (HTTP 500); later calls reach the server. */
    protected void failNext(String path) {
        onNextCall(path, c -> {
            throw new java.io.IOException("lost");
        });
    }

    /** Stores the seeded user as the login module would. */
    protected void login() {
        UserInfo user = new Gson().fromJson(server.db.array("users").get(0), UserInfo.class);
        AccountManger.getInstance().setUserInfo(user);
        AccountManger.getInstance().saveUserInfo();
        CommonConfig.setHeaders();
    }

    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Shows tab i of the main screen (0 home, 1 posts, 2 mall, 3 cart, 4 my). */
    protected void tab(MainActivity main, int i) {
        int[] ids = {R.id.tab_home, R.id.tab_recommend, R.id.tab_mall, R.id.tab_cart, R.id.tab_my};
        main.findViewById(ids[i]).performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request is running and their answers have reached the main looper. */
    protected void awaitRequests() {
        await(() -> {
            try {
                Field client = ProRequest.class.getDeclaredField("CLIENT");
                client.setAccessible(true);
                return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        idle();
    }

    /**
     * A finger pulling a refresh layout by dy (down: refresh at the top, up: load more at the end),
     * once the requests already running have ended, as a user waits for the spinner.
     */
    protected void pull(View refreshLayout, float dy) {
        awaitRequests();
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        idle();
    }

    /** Runs the main looper until the condition holds (answers of the server arrive there). */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }
}

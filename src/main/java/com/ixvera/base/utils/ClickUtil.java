package com.ixvera.base.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a repeat tap that comes within INTERVAL ms of the last accepted one. A clock that went back
 * (a new start) counts as outside the window.
 */
public class ClickUtil {
    public static final long INTERVAL = 500;
    private static long lastTime = -INTERVAL;
    private static int lastViewId = View.NO_ID;

    /** Any tap: false within INTERVAL ms of the last accepted tap. */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (inWindow(now)) {
            return false;
        }
        lastTime = now;
        lastViewId = View.NO_ID;
        return true;
    }

    private static boolean inWindow(long now) {
        return now >= lastTime && now - lastTime < INTERVAL;
    }

    /** A tap on view: false when the same view was accepted within INTERVAL ms. */
    public static synchronized boolean canClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        if (id == lastViewId && inWindow(now)) {
            return false;
        }
        lastTime = now;
        lastViewId = id;
        return true;
    }
}

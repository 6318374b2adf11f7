package com.ixvera.base.utils;

import android.os.SystemClock;
import android.view.View;

/** Drops a repeat tap that comes within INTERVAL ms of the last accepted one. */
public class ClickUtil {
    public static final long INTERVAL = 500;
    private static long lastTime = -INTERVAL;
    private static int lastViewId = View.NO_ID;

    /** Any tap: false within INTERVAL ms of the last accepted tap. */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < INTERVAL) {
            return false;
        }
        lastTime = now;
        lastViewId = View.NO_ID;
        return true;
    }

    /** A tap on view: false when the same view was accepted within INTERVAL ms. */
    public static synchronized boolean canClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        if (id == lastViewId && now - lastTime < INTERVAL) {
            return false;
        }
        lastTime = now;
        lastViewId = id;
        return true;
    }
}

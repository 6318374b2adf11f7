package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixvera.bxz_groupbuying.bxz1.Main5Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Helpers of the "my" tab tests: open the tab, tap as a user would, follow started screens. */
abstract class MyTabTestBase extends AppTestBase {

    protected JsonObject serverUser() {
        return server.db.array("users").get(0).getAsJsonObject();
    }

    /** Logged in, the app started and its fifth tab shown; the tab's view. */
    protected View openMyTab() {
        MainActivity main = startMain();
        tab(main, 4);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Main5Fragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    /** A tap after the app's repeat-tap window has passed. */
    protected void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        idle();
    }

    /** Taps the my-tab entry and returns the screen it started. */
    protected <T extends Activity> T open(View myTab, int entry, Class<T> screen) {
        click(myTab.findViewById(entry));
        return started((Activity) myTab.getContext(), screen);
    }

    protected <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return a;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The row at pos, laid out. */
    protected View row(RecyclerView rv, int pos) {
        await(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 6000);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Scrolls the list to its end, then pulls up there: the next page loads. */
    protected void loadMore(View refreshLayout, RecyclerView rv) {
        for (int i = 0; i < 20 && rv.canScrollVertically(1); i++) {
            rv.scrollBy(0, 100000);
            idle();
        }
        pull(refreshLayout, -300);
    }


    protected static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}

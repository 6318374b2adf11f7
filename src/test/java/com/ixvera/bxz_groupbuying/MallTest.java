/*
 * Robolectric tests drive the mall tab of the main screen against data in server.db, polling with
 * await until asynchronous loads land before asserting on the goods and category lists, the banner
 * and the message badge. Static helpers search a view tree for visible text, advance the main
 * looper's clock, and lay out a RecyclerView so that a row's view holder exists before it is
 * clicked. Screens a tap starts are read from the shadow activity's next started intent. For the
 * category flow, the next screen is then built from that intent so the test can follow it one step
 * further.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.ixvera.bxz_groupbuying.bxz1.Main4Fragment;
import com.ixvera.bxz_groupbuying.mall_lib.ClassDetailsActivity;
import com.ixvera.bxz_groupbuying.mall_lib.CommodityDetActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The mall tab: banner, categories, paged goods, message badge, banner links, category goods. */
public class MallTest extends AppTestBase {

    /**
     * Depth-first search for the first visible TextView whose text equals text. A view that is not
     * VISIBLE is skipped, and so is every view under a hidden ViewGroup, so a label that exists
     * but is gone reads as null.
     */
    static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** Lets layout run and the click throttle pass. */
    static void settle() {
        // Runs every main-looper task due within 600 ms of fake time, so posted layout passes and
        // delayed callbacks have happened before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static int count(Activity a, int id) {
        // Counts the adapter's items, which is the bound data, not the rows laid out on screen.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    static void clickItem(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition only finds rows placed by a layout pass, so the list is
        // laid out first; a position beyond the laid-out height has no holder.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void layout(RecyclerView rv) {
        settle();
        // The width is fixed at 1080 px and the height may grow up to 4000 px, and the list is
        // then placed at the height it measured.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    Main4Fragment mall(MainActivity main) {
        // Index 2 selects the mall tab; the fragment is then found by type among the attached
        // ones, and if none matches the test fails.
        tab(main, 2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Main4Fragment) {
                return (Main4Fragment) f;
            }
        }
        throw new AssertionError("no mall tab");
    }

    @Test
    public void mallTabShowsBannerTypesPagedGoodsAndBadge() {
        login();
        MainActivity main = startMain();
        Main4Fragment mall = mall(main);
        View root = mall.getView();
        RecyclerView goods = root.findViewById(R.id.rv_content);
        // The first goods page holds six items and there are five categories.
        await(() -> goods.getAdapter().getItemCount() == 6);
        await(() -> ((RecyclerView) root.findViewById(R.id.rv_type)).getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, root.findViewById(R.id.banner).getVisibility());
        TextView badge = root.findViewById(R.id.tv_msgNum);
        await(() -> "3".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        SmartRefreshLayout srl = root.findViewById(R.id.srl_refresh);
        // The next request to this path fails, so the load-more right after it loses the second
        // page.
        failNext("/api/v1/5fc0cc36bbf08");
        mall.onLoadMore(srl);
        awaitRequests();
        // the page lost on the network is asked for again by the next load-more
        mall.onLoadMore(srl);
        // The retried page adds two goods, taking the count from 6 to 8, while the no-more footer
        // is still absent.
        await(() -> goods.getAdapter().getItemCount() == 8);
        assertNull(find(srl, SmartRefreshLayout.TEXT_NO_MORE));
        mall.onLoadMore(srl);
        // A third load-more brings nothing new: the footer switches to the no-more text and the
        // count stays at 8.
        await(() -> find(srl, SmartRefreshLayout.TEXT_NO_MORE) != null);
        assertEquals(8, goods.getAdapter().getItemCount());
        // A refresh starts again from the first page and replaces the list, so the count drops
        // back to 6 instead of growing.
        mall.onRefresh(srl);
        await(() -> goods.getAdapter().getItemCount() == 6);
    }

    @Test
    public void badgeShows99PlusAboveNinetyNineAndHidesAtZero() {
        login();
        // 150 unread messages for user 1 take the count past 99, which the badge caps as 99+.
        for (int i = 0; i < 150; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", 100 + i);
            m.addProperty("user_id", "1");
            m.addProperty("is_read", 0);
            server.db.array("mall_messages").add(m);
        }
        Main4Fragment mall = mall(startMain());
        TextView badge = mall.getView().findViewById(R.id.tv_msgNum);
        await(() -> "99+".contentEquals(badge.getText()));
        // With every message marked read, setUserVisibleHint(true) makes the badge update, and at
        // zero it turns INVISIBLE instead of showing 0.
        server.db.array("mall_messages").forEach(e -> e.getAsJsonObject().addProperty("is_read", 1));
        mall.setUserVisibleHint(true);
        await(() -> badge.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void bannerGoodsLinkOpensGoodsDetail() {
        // No login here, so the banner and its link are shown to a logged-out user.
        MainActivity main = startMain();
        Banner banner = mall(main).getView().findViewById(R.id.banner);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getItemCount() > 0);
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0, so the current page is
        // clicked through clickItem like a list row.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        clickItem(pages, banner.getCurrentItem());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void categoryOpensItsGoodsAndAGoodsItsDetail() {
        MainActivity main = startMain();
        RecyclerView types = mall(main).getView().findViewById(R.id.rv_type);
        await(() -> types.getAdapter().getItemCount() == 5);
        clickItem(types, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassDetailsActivity.class.getName(), next.getComponent().getClassName());

        // The category screen is built from the captured intent, so the extras the mall put there
        // drive its title and goods query.
        ClassDetailsActivity list = Robolectric.buildActivity(ClassDetailsActivity.class, next).setup().get();
        assertNotNull(find(list, "营养保健"));
        await(() -> count(list, R.id.rv_content) == 2);
        // Row 1 is the second goods item, and it must open the detail screen with id 2.
        clickItem(list.findViewById(R.id.rv_content), 1);
        Intent det = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityDetActivity.class.getName(), det.getComponent().getClassName());
        assertEquals("2", det.getStringExtra("id"));
    }
}

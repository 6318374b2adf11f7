/*
 * Drives the home tab from MainActivity against the stub server and checks what it loads and where
 * its taps lead. Each test first calls openHome, which finds the Main1Fragment's view and waits
 * for the seeded six articles, five categories and five banner pages. The helpers then read
 * adapters, click RecyclerView rows and build whatever activity the last click started from its
 * recorded Intent. Several tests edit server.db before a pull, so data changes must come before
 * the pull that should see them.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.bxz_groupbuying.bxz1.Main1Fragment;
import com.ixvera.bxz_groupbuying.bxz1.SearchActivity;
import com.ixvera.bxz_groupbuying.healthinfo.HealthInfoDetActivity;
import com.ixvera.bxz_groupbuying.healthinfo.HealthInfoListActivity;
import com.ixvera.bxz_groupbuying.home.adapter.HealthInformationAdapter;
import com.ixvera.bxz_groupbuying.home.adapter.Home1TypeAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.ClassDetailsActivity;
import com.ixvera.bxz_groupbuying.mall_lib.CommodityDetActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home tab, each test started from MainActivity against the stub server. */
public class HomeTest extends AppTestBase {

    private MainActivity main;
    /**
     * Root view of the Main1Fragment, set by openHome; types() and the tests read it, so it stays
     * null until openHome has run.
     */
    private View home;

    private void openHome() {
        main = startMain();
        // Scans every attached fragment rather than looking one up by tag; with no Main1Fragment
        // attached, home stays null and the condition below throws.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Main1Fragment) home = f.getView();
        }
        // Waits for all three seeded lists at once so later assertions don't race the separate
        // requests; getRealCount counts banner pages without the banner's extra loop pages.
        await(() -> articles(home).getData().size() == 6 && types().getData().size() == 5
                && ((Banner) home.findViewById(R.id.banner)).getRealCount() == 5);
    }

    /**
     * Serves both the home fragment and the list screen: it uses rv_healthInformation when the
     * root has one, otherwise rv_content, as in HealthInfoListActivity.
     */
    private static HealthInformationAdapter articles(View root) {
        return (HealthInformationAdapter) ((RecyclerView) root.findViewById(
                root.findViewById(R.id.rv_healthInformation) != null ? R.id.rv_healthInformation : R.id.rv_content)).getAdapter();
    }

    private Home1TypeAdapter types() {
        return (Home1TypeAdapter) ((RecyclerView) home.findViewById(R.id.rv_type)).getAdapter();
    }

    private void clickItem(View root, int rvId, int position) {
        RecyclerView rv = root.findViewById(rvId);
        // The row must already be laid out; for a position off screen
        // findViewHolderForAdapterPosition gives null and this line throws.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** A tap after a pause, as a person taps (ClickUtil drops taps closer than its window). */
    private void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.INTERVAL + 100));
        v.performClick();
        idle();
    }

    private static Intent nextStarted() {
        // Takes one Intent off the application's record of started activities, so each call
        // consumes it; null when none is left, which the banner and search tests assert.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> cls) {
        Intent intent = nextStarted();
        // Fails when the last click started a different screen, before anything is built from the
        // Intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Robolectric records startActivity without launching it, so the screen is built from the
        // Intent here and setup runs it through create, start and resume.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }


    /**
     * Depth-first search for a TextView whose text contains the given substring; EditText and
     * Button match too, since they extend TextView.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** ProRequest shows a ProgressBar while a request with loading runs. */
    private static boolean spinning(View v) {
        // Visibility is not checked, so any ProgressBar left in the tree counts; waiting for
        // !spinning needs the bar to be removed once loading ends.
        if (v instanceof ProgressBar) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (spinning(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void homeShowsBannerCategoriesArticlesRefreshesAndLoadsMore() {
        openHome();
        assertEquals("养生保健", types().getData().get(0).getName());
        assertEquals("春季养肝的五个小习惯", articles(home).getData().get(0).getTitle());
        // The read count is checked as text rendered in a row, not read from the bean.
        assertTrue(hasText(home.findViewById(R.id.rv_healthInformation), "1235阅读"));

        // Adds a sixth category and drops the fifth ad before the pull, so the refresh must reload
        // both lists: 5 + 1 = 6 categories and 5 − 1 = 4 banner pages.
        JsonObject cat = new JsonObject();
        cat.addProperty("id", 6);
        cat.addProperty("name", "家庭急救");
        server.db.array("home_article_categories").add(cat);
        server.db.array("home_ads").remove(4);
        // A positive distance pulls down to refresh; the list test passes −300 to load more.
        pull(home.findViewById(R.id.srl_refresh), 300);
        await(() -> types().getData().size() == 6 && ((Banner) home.findViewById(R.id.banner)).getRealCount() == 4);
        awaitRequests();

        // Takes the refresh layout's second child as the scroll view; the cast fails if the
        // children's order changes.
        NestedScrollView scroll = (NestedScrollView) ((ViewGroup) home.findViewById(R.id.srl_refresh)).getChildAt(1);
        // scrolled to the end again while pictures arriving late still grow the page
        await(() -> {
            scroll.fullScroll(View.FOCUS_DOWN);
            // Eight is the six articles of the first page plus two from the next one.
            return articles(home).getData().size() == 8;
        });
        // Index 5 is the last article of the first page and index 6 the first from the next, so
        // page order is kept.
        assertEquals("秋冬季节如何预防感冒", articles(home).getData().get(5).getTitle());
        assertEquals("艾灸入门：认识常用穴位", articles(home).getData().get(6).getTitle());
    }

    @Test
    public void emptyAnswersKeepCategoriesAndHideBanner() {
        // Empties both seeded arrays in place by removing from the front until none is left.
        openHome();
        while (server.db.array("home_ads").size() > 0) server.db.array("home_ads").remove(0);
        while (server.db.array("home_article_categories").size() > 0) server.db.array("home_article_categories").remove(0);
        pull(home.findViewById(R.id.srl_refresh), 300);
        await(() -> home.findViewById(R.id.banner).getVisibility() == View.GONE);
        // The five categories from the first load stay after an empty category answer.
        assertEquals(5, types().getData().size());
    }

    @Test
    public void bannerLinksFollowOnStartPage() {
        openHome();
        Banner banner = home.findViewById(R.id.banner);
        // The ViewPager2's first child is its inner RecyclerView, whose holders are the banner
        // pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Expected screen per seeded ad; slots 3 and 4 are null because ad 3 opens a web page
        // through ACTION_VIEW and ad 4 starts nothing.
        String[] expected = {CommodityDetActivity.class.getName(), ClassDetailsActivity.class.getName(),
                HealthInfoDetActivity.class.getName(), null, null};
        for (int i = 0; i < 5; i++) {
            // Adapter position i + 1 shows real page i, since the looping banner puts an extra
            // page before the first.
            banner.setCurrentItem(i + 1, false);
            idle();
            pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
            idle();
            // Each click is expected to start at most one activity; a second start would be read
            // in the next round.
            Intent intent = nextStarted();
            if (i == 3) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(server.url("/h5/health-week.html"), intent.getDataString());
            } else if (i == 4) {
                assertNull(intent);
            } else {
                assertEquals(expected[i], intent.getComponent().getClassName());
            }
            // Ad 0 passes its goods id, ad 1 the class id and name, ad 2 the article id, each as a
            // String extra.
            if (i == 0) assertEquals("1", intent.getStringExtra("id"));
            if (i == 1) {
                assertEquals("2", intent.getStringExtra("cid"));
                assertEquals("商品", intent.getStringExtra("name"));
            }
            if (i == 2) assertEquals("3", intent.getStringExtra("id"));
        }
    }

    @Test
    public void categoryOpensPagedListOrNoDataView() {
        openHome();
        clickItem(home, R.id.rv_type, 0);
        HealthInfoListActivity list = open(HealthInfoListActivity.class);
        View root = list.getWindow().getDecorView();
        // The list screen shows the name of the category it was opened for.
        assertTrue(hasText(root, "养生保健"));
        await(() -> articles(root).getData().size() == 6);
        View srl = root.findViewById(R.id.srl_refresh);
        // Makes the next call to the article list endpoint fail, so the first load-more below
        // brings no page.
        failNext("/api/v1/5d648c8d37977");
        pull(srl, -300);
        // the page lost on the network is asked for again by the next load-more
        pull(srl, -300);
        await(() -> articles(root).getData().size() == 8);
        pull(srl, -300);
        // The third load-more finds nothing more; the footer shows SmartRefreshLayout's no-more
        // text and the list stays at 8.
        await(() -> hasText(srl, SmartRefreshLayout.TEXT_NO_MORE));
        assertEquals(8, articles(root).getData().size());

        // Clicks the home list again, whose views stay usable while the list screen is open; the
        // fifth category answers with no articles.
        clickItem(home, R.id.rv_type, 4);
        View empty = open(HealthInfoListActivity.class).getWindow().getDecorView();
        // getEmptyLayout stays null until the empty answer arrives, so the null check comes first.
        await(() -> articles(empty).getEmptyLayout() != null && hasText(articles(empty).getEmptyLayout(), "暂无相关资讯"));
        assertEquals(0, articles(empty).getData().size());
    }

    @Test
    public void articleOpensTextBodyOrVideo() {
        openHome();
        clickItem(home, R.id.rv_healthInformation, 0);
        HealthInfoDetActivity text = open(HealthInfoDetActivity.class);
        WebView web = text.findViewById(R.id.wv_information_text);
        // The text body reaches the WebView through loadDataWithBaseURL, which the shadow records.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h3>春季养肝的五个小习惯</h3><p>早睡早起、少酒多绿，春季养肝从生活细节做起。</p>",
                shadowOf(web).getLastLoadDataWithBaseURL().data);
        // For a text article the video block is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, text.findViewById(R.id.ll_information_video).getVisibility());

        clickItem(home, R.id.rv_healthInformation, 2);
        // Keeps the controller, not just the activity, so the test can pause and resume the screen
        // below.
        ActivityController<HealthInfoDetActivity> screen = Robolectric.buildActivity(HealthInfoDetActivity.class, nextStarted()).setup();
        HealthInfoDetActivity video = screen.get();
        await(() -> video.findViewById(R.id.ll_information_video).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, video.findViewById(R.id.ll_information_text).getVisibility());
        assertTrue(hasText(video.findViewById(R.id.tv_title), "十分钟居家拉伸跟练"));
        assertTrue(hasText(video.findViewById(R.id.tv_content), "缓解久坐"));
        // Compared with StringUtils.getWanStr's own output for 3636 rather than a literal, so the
        // check follows that formatter.
        assertEquals(StringUtils.getWanStr(3636), ((TextView) video.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("2024-03-03 09:30", ((TextView) video.findViewById(R.id.tv_time)).getText().toString());
        String url = server.url("/files/video/stretch.mp4");
        // The play view is checked by its rendered text: a state mark followed by the stub
        // server's video URL.
        assertTrue(hasText(video.findViewById(R.id.spv_play), "▶ " + url));
        // held while the screen is away, continued when it comes back
        screen.pause();
        assertTrue(hasText(video.findViewById(R.id.spv_play), "❚❚ " + url));
        screen.resume();
        assertTrue(hasText(video.findViewById(R.id.spv_play), "▶ " + url));
    }

    @Test
    public void unknownArticleLeavesDetailEmpty() {
        // Points the third ad at an article the stub has no record for, before the home loads, so
        // the banner is built with the changed link.
        server.db.array("home_ads").get(2).getAsJsonObject().addProperty("href", "https://h5.test/information-details/index?id=99");
        openHome();
        Banner banner = home.findViewById(R.id.banner);
        // Adapter item 3 is real page 2, the changed ad.
        banner.setCurrentItem(3, false);
        idle();
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        HealthInfoDetActivity det = open(HealthInfoDetActivity.class);
        // There is no content to wait for, so the test waits for the loading spinner to be gone.
        await(() -> !spinning(det.findViewById(android.R.id.content)));
        assertNull(shadowOf((WebView) det.findViewById(R.id.wv_information_text)).getLastLoadDataWithBaseURL());
        assertEquals(View.INVISIBLE, det.findViewById(R.id.ll_information_video).getVisibility());
    }

    @Test
    public void searchZxListsMatchingArticles() {
        openHome();
        // tap waits out ClickUtil's interval first; a click too soon after the previous one would
        // be dropped.
        tap(home.findViewById(R.id.dtv_search));
        SearchActivity search = open(SearchActivity.class);
        EditText input = search.findViewById(R.id.tv_content);
        assertEquals("请输入想要搜索的资讯", input.getHint().toString());
        // With empty input the search shows its hint as a toast and starts nothing.
        tap(search.findViewById(R.id.iv_search));
        assertEquals("请输入想要搜索的资讯", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        input.setText("睡");
        tap(search.findViewById(R.id.iv_search));
        // peek leaves the Intent queued so the list screen below can still be built from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The default 0 would mean the extra is absent; the list gets 1.
        assertEquals(1, intent.getIntExtra("type", 0));
        ActivityController<HealthInfoListActivity> list = Robolectric.buildActivity(HealthInfoListActivity.class, nextStarted()).setup();
        // recreated, the screen keeps its search
        for (int round = 0; round < 2; round++) {
            // Round 0 uses the screen as built and round 1 the recreated one; both must show the
            // same three matches.
            View root = (round == 0 ? list : list.recreate()).get().getWindow().getDecorView();
            await(() -> articles(root).getData().size() == 3);
            assertEquals("春季养肝的五个小习惯", articles(root).getData().get(0).getTitle());
            assertEquals("午睡多久最合适", articles(root).getData().get(1).getTitle());
            assertEquals("睡前泡脚的正确方法", articles(root).getData().get(2).getTitle());
        }
    }
}

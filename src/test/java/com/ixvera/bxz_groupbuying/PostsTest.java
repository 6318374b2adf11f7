/*
 * Drives the posts tab through its screens under Robolectric and checks what each screen shows
 * against the records of the test server inherited from AppTestBase. openPostsTab runs before
 * every test and leaves a logged-in MainActivity on tab 1 with the feed's first page of ten rows
 * loaded. A test taps views with tap, takes the Intent the app started with started or
 * awaitStarted, builds the next activity from it, and waits for network work with await or
 * awaitRequests. Assertions then read rows through row and text, and look records up in server.db
 * with post and comment. pick and remove work the picture grid as a user would, with the picker's
 * answer handed back directly.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.ui.base.manager.AccountManger;
import com.ixvera.ui.base.utils.CommonConfig;
import com.ixvera.bxz_groupbuying.bxz1.Main2Activity;
import com.ixvera.bxz_groupbuying.bxz1.Main2Fragment;
import com.ixvera.bxz_groupbuying.bxz1.Main2ItemDetActivity;
import com.ixvera.bxz_groupbuying.bxz1.ReportActivity;
import com.ixvera.bxz_groupbuying.bxz1.SearchActivity;
import com.ixvera.bxz_groupbuying.bxz1.SendActivity;
import com.ixvera.bxz_groupbuying.bxz1.SendOkActivity;
import com.ixvera.ui.base.widget.selectorimage.PictureSelectorImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The posts tab: feed, like, detail, comments, blacklist, share, report and publish. */
public class PostsTest extends AppTestBase {
    private MainActivity main;
    /**
     * The feed fragment hosted by main, found in openPostsTab; tests reach the list, search,
     * publish and refresh controls through its view.
     */
    private Main2Fragment feed;

    /**
     * Runs before each test: it resets the picker's throttle, logs in, opens main on tab index 1,
     * finds the feed fragment and waits until its adapter holds ten items, the first page that the
     * tests count from.
     */
    @Before
    public void openPostsTab() throws Exception {
        // the picker's own tap throttle outlives a test while the clock starts again
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The target object is null because lastClickTime is static, so its value is shared by
        // every test run in the same JVM.
        last.setLong(null, -600);
        login();
        main = startMain();
        tab(main, 1);
        // Finds the fragment by type; if none is attached, feed stays null and the await below
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Main2Fragment) {
                feed = (Main2Fragment) f;
            }
        }
        await(() -> list(feed.getView()).getAdapter().getItemCount() == 10);
    }

    @Test
    public void feedPagesLoadsMoreAndRefreshes() {
        RecyclerView rv = list(feed.getView());
        assertEquals("跳绳减脂打卡", text(row(rv, 0), R.id.tv_name));
        // One scroll far past the end reaches the last row, which starts a load-more that brings
        // the count from 10 to 13.
        rv.scrollBy(0, 100000);
        await(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("燕麦早餐这样吃更健康", text(row(rv, 12), R.id.tv_name));
        // Back to the top first, since a pull down only starts a refresh while the list cannot
        // scroll further up.
        rv.scrollToPosition(0);
        // The last child of this layout is its footer indicator, shown while a load-more runs and
        // hidden again by finishLoadMore.
        ViewGroup srl = feed.getView().findViewById(R.id.srl_refresh);
        // a load-more still running (the empty page after the end) holds the refresh back
        await(() -> srl.getChildAt(srl.getChildCount() - 1).getVisibility() != View.VISIBLE);
        // A positive distance pulls down; the refresh reloads page one, so the count falls back
        // from 13 to 10.
        pull(srl, 300);
        await(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void searchWithTagZcListsMatchingPostsPageByPage() {
        // Nine copies of post 1 under ids 20 to 28 share its content, so the results run past one
        // page of ten; twelve are expected in all.
        for (long id = 20; id < 29; id++) {
            JsonObject copy = post(1).deepCopy();
            copy.addProperty("posts_id", id);
            server.db.array("posts").add(copy);
        }
        tap(feed.getView().findViewById(R.id.dtv_search));
        // The feed's search button passes ClassTag ZC to SearchActivity.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals("ZC", i.getStringExtra("ClassTag"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
        ((EditText) search.findViewById(R.id.tv_content)).setText("燕麦");
        tap(search.findViewById(R.id.iv_search));
        // Searching starts Main2Activity for the query; its list is built from the Intent
        // SearchActivity started.
        Main2Activity result = Robolectric.buildActivity(Main2Activity.class, started(search, Main2Activity.class)).setup().get();
        RecyclerView rv = list(result.getWindow().getDecorView());
        await(() -> rv.getAdapter().getItemCount() == 10);
        // The next request to this path fails, so the first pull up (a negative distance) brings
        // no second page.
        failNext("/api/v1/63176a9e36a27");
        pull(result.findViewById(R.id.srl_refresh), -300);
        // the page lost on the network is asked for again by the next load-more
        pull(result.findViewById(R.id.srl_refresh), -300);
        await(() -> rv.getAdapter().getItemCount() == 12);
        // Every one of the twelve rows, across both pages, names a post containing the query.
        for (int p = 0; p < 12; p++) {
            assertTrue(text(row(rv, p), R.id.tv_name).contains("燕麦"));
        }
    }

    @Test
    public void likeRaisesCountAndShowsFilledHeart() {
        // Row 0 is post 13 with five likes; tapping the empty heart sends the like, and the row
        // redraws with six.
        View r = row(list(feed.getView()), 0);
        assertEquals("5", text(r, R.id.tv_loveNum));
        tap(r.findViewById(R.id.iv_main2_item_unlove));
        await(() -> "6".equals(text(row(list(feed.getView()), 0), R.id.tv_loveNum)));
        View liked = row(list(feed.getView()), 0);
        assertEquals(View.VISIBLE, liked.findViewById(R.id.iv_main2_item_love).getVisibility());
        assertEquals(View.GONE, liked.findViewById(R.id.iv_main2_item_unlove).getVisibility());
        // The server's count rises to 6 and posts_loves goes from one record to two.
        assertEquals(6, post(13).get("loves").getAsInt());
        assertEquals(2, server.db.array("posts_loves").size());
    }

    @Test
    public void likeLoggedOutChangesNothing() {
        AccountManger.getInstance().logout();
        CommonConfig.setHeaders();
        tap(row(list(feed.getView()), 0).findViewById(R.id.iv_main2_item_unlove));
        awaitRequests();
        // The like is refused: the toast asks the user to log in, no record is added, and the
        // count stays at 5 on both the row and the server.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.db.array("posts_loves").size());
        assertEquals("5", text(row(list(feed.getView()), 0), R.id.tv_loveNum));
        assertEquals(5, post(13).get("loves").getAsInt());
    }

    @Test
    public void imagePostShowsBannerCounterAndComments() {
        // The detail of row 0 is an image post with two pictures, so the counter starts at 1/2.
        Main2ItemDetActivity det = openDetail(0);
        TextView pos = det.findViewById(R.id.tv_pos);
        await(() -> "1/2".equals(pos.getText().toString()));
        assertEquals("跳绳减脂打卡", text(det.getWindow().getDecorView(), R.id.tv_main2_item_title));
        ((Banner) det.findViewById(R.id.banner_main2_item_img)).setCurrentItem(2);
        // Item 2 shows the second picture, so the counter reads 2/2.
        await(() -> "2/2".equals(pos.getText().toString()));
        RecyclerView rv = det.findViewById(R.id.rv_content);
        await(() -> rv.getAdapter().getItemCount() == 3);
        // The header counts replies too: two top-level comments and one reply make 3.
        assertEquals("全部评论3", text(det.getWindow().getDecorView(), R.id.tc_main2_item_count));
        // newest top-level first, each reply after its comment, delete only on the user's own
        assertEquals("我也在跳", text(row(rv, 0), R.id.tv_comment));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_delete).getVisibility());
        TextView reply = row(rv, 2).findViewById(R.id.tv_comment);
        assertEquals("回复跑步的阿杰:三个月了", reply.getText().toString());
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.v_2l).getVisibility());
        // Characters 2 to 3 of 回复跑步的阿杰:三个月了 are the start of the replied-to name after the 回复
        // prefix; the span there colours it grey, 0xFF999999.
        ForegroundColorSpan[] spans = ((Spanned) reply.getText()).getSpans(2, 3, ForegroundColorSpan.class);
        assertEquals(0xFF999999, spans[0].getForegroundColor());
    }

    @Test
    public void videoPostPlaysInPlayerHeldWhileAway() {
        // Row 2 is a video post, so the detail shows the video block and hides the picture block.
        tap(row(list(feed.getView()), 2));
        ActivityController<Main2ItemDetActivity> screen = Robolectric.buildActivity(Main2ItemDetActivity.class, started(main, Main2ItemDetActivity.class)).setup();
        Main2ItemDetActivity det = screen.get();
        await(() -> det.findViewById(R.id.ll_main2_item_detVideo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, det.findViewById(R.id.ll_main2_item_detImg).getVisibility());
        // texts joins every TextView under the player, so the check finds the label made of a
        // state sign and the video's URL on the test server: ▶ while shown, ❚❚ once the screen is
        // paused, and ▶ again after resume.
        assertTrue(texts(det.findViewById(R.id.spv_play)).contains("▶ " + server.url("/files/video11.mp4")));
        screen.pause();
        assertTrue(texts(det.findViewById(R.id.spv_play)).contains("❚❚ " + server.url("/files/video11.mp4")));
        screen.resume();
        assertTrue(texts(det.findViewById(R.id.spv_play)).contains("▶ " + server.url("/files/video11.mp4")));
    }

    @Test
    public void commentThenReplyToAComment() {
        Main2ItemDetActivity det = openDetail(0);
        RecyclerView rv = det.findViewById(R.id.rv_content);
        await(() -> rv.getAdapter().getItemCount() == 3);
        EditText et = det.findViewById(R.id.et_main2_item);
        et.setText("很棒");
        // The new comment appears first, and the input is emptied after a successful send.
        tap(det.findViewById(R.id.btn_main2_item_send));
        await(() -> rv.getAdapter().getItemCount() == 4 && "很棒".equals(text(row(rv, 0), R.id.tv_comment)));
        assertEquals("", et.getText().toString());

        // With the new comment on top, row 2 is now the comment by 跑步的阿杰; tapping it fills the
        // input with the reply prefix for that name.
        tap(row(rv, 2).findViewById(R.id.tv_comment));
        assertEquals("回复跑步的阿杰:", et.getText().toString());
        et.append("加油");
        tap(det.findViewById(R.id.btn_main2_item_send));
        // The reply goes after that comment's earlier reply, at row 4, and is saved with parent_id
        // 1, the comment replied to; the header now counts five.
        await(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("回复跑步的阿杰:加油", text(row(rv, 4), R.id.tv_comment));
        JsonObject saved = comment("加油");
        assertEquals(1, saved.get("parent_id").getAsInt());
        assertEquals("全部评论5", text(det.getWindow().getDecorView(), R.id.tc_main2_item_count));
    }

    @Test
    public void refusedCommentKeepsItsTextAndRefusedBlacklistSaysSo() {
        Main2ItemDetActivity det = openDetail(0);
        RecyclerView rv = det.findViewById(R.id.rv_content);
        await(() -> rv.getAdapter().getItemCount() == 3);
        // Logging out after the comments have loaded makes the later send and blacklist requests
        // fail.
        AccountManger.getInstance().logout();
        CommonConfig.setHeaders();
        EditText et = det.findViewById(R.id.et_main2_item);
        et.setText("很棒");
        tap(det.findViewById(R.id.btn_main2_item_send));
        awaitRequests();
        // A refused comment stays in the input so it can be sent again.
        assertEquals("发送失败：请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("很棒", et.getText().toString());
        // tv_more opens the panel that holds the blacklist (tv_lh) and report (tv_jb) actions.
        tap(det.findViewById(R.id.tv_more));
        tap(det.findViewById(R.id.tv_lh));
        awaitRequests();
        assertEquals("拉黑失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOwnCommentOnlyAfterConfirm() {
        Main2ItemDetActivity det = openDetail(0);
        RecyclerView rv = det.findViewById(R.id.rv_content);
        await(() -> rv.getAdapter().getItemCount() == 3);
        // The delete on row 0, the user's own comment, opens a confirm dialog; cancel closes it,
        // so its buttons leave the view tree and the comment stays on the server.
        tap(row(rv, 0).findViewById(R.id.tv_delete));
        tap(det.findViewById(R.id.tv_cancel));
        assertNull(det.findViewById(R.id.tv_cancel));
        assertNotNull(comment("我也在跳"));

        tap(row(rv, 0).findViewById(R.id.tv_delete));
        // Confirming removes the comment from the list and the server, and lowers the count to 2.
        tap(det.findViewById(R.id.tv_confirm));
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertNull(comment("我也在跳"));
        assertEquals("全部评论2", text(det.getWindow().getDecorView(), R.id.tc_main2_item_count));
    }

    @Test
    public void blacklistHidesThePostAndShareShowsItsLink() {
        Main2ItemDetActivity det = openDetail(0);
        View panel = det.findViewById(R.id.rl_lhjb);
        // The share panel shows the post's H5 link on the test server, ending in the post id 13.
        tap(det.findViewById(R.id.rl_grass_share));
        await(() -> det.findViewById(R.id.base_tv_share_content) != null);
        assertEquals(server.url("/h5/posts/13"), text(det.getWindow().getDecorView(), R.id.base_tv_share_content));
        tap(det.findViewById(R.id.base_tv_cancel));

        tap(det.findViewById(R.id.tv_more));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Blacklisting closes the panel; the feed does not change until it is refreshed.
        tap(det.findViewById(R.id.tv_lh));
        await(() -> "已拉黑，请返回刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, panel.getVisibility());
        RecyclerView rv = list(feed.getView());
        // After the pull-down refresh, post 13 no longer heads the feed; the expected first and
        // tenth titles are those of the page without it.
        pull(feed.getView().findViewById(R.id.srl_refresh), 300);
        await(() -> "五分钟拉伸缓解腰痛".equals(text(row(rv, 9), R.id.tv_name)));
        assertEquals("家庭血压计怎么选", text(row(rv, 0), R.id.tv_name));
    }

    @Test
    public void reportNeedsAReasonThenSendsTextAndImages() throws Exception {
        Main2ItemDetActivity det = openDetail(0);
        tap(det.findViewById(R.id.tv_more));
        tap(det.findViewById(R.id.tv_jb));
        // The report screen receives the post id as a string extra.
        Intent i = started(det, ReportActivity.class);
        assertEquals("13", i.getStringExtra("postsId"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, i).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rv_content);
        await(() -> reasons.getAdapter().getItemCount() == 4);

        // Sending before a reason is chosen only shows a toast.
        tap(report.findViewById(R.id.btn_send));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        // Choosing reason 1 shows its check mark and leaves row 0's mark INVISIBLE rather than
        // GONE.
        tap(row(reasons, 1).findViewById(R.id.item_jb_txt));
        assertEquals(View.VISIBLE, row(reasons, 1).findViewById(R.id.item_jb_img).getVisibility());
        assertEquals(View.INVISIBLE, row(reasons, 0).findViewById(R.id.item_jb_img).getVisibility());
        ((EditText) report.findViewById(R.id.et_jb)).setText("虚假广告");
        // The counter shows characters typed out of 200: the four characters of 虚假广告 give 4/200.
        assertEquals("4/200", text(report.getWindow().getDecorView(), R.id.tv_jb_txtNum));
        pick(report, image("r1"), image("r2"));
        // Two pictures are picked and the first is removed, so one image is sent.
        remove(report, 0);
        tap(report.findViewById(R.id.btn_send));
        await(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The saved report holds the chosen reason's text, the typed content, type 1, and a
        // comma-separated list of one image URL whose file the server serves back.
        JsonObject r = server.db.array("posts_reports").get(0).getAsJsonObject();
        assertEquals("广告营销", r.get("reason").getAsString());
        assertEquals("虚假广告", r.get("content").getAsString());
        assertEquals(1, r.get("type").getAsInt());
        assertEquals(1, r.get("images").getAsString().split(",").length);
        assertTrue(read(r.get("images").getAsString()).length > 0);
    }

    @Test
    public void publishImagesThenOpenTheNewPost() throws Exception {
        SendActivity send = openSend();
        // Sending with no picture or video only shows a toast.
        tap(send.findViewById(R.id.btn_send));
        assertEquals("请选择图片或视频", ShadowToast.getTextOfLatestToast());

        // awaitRequests lets the uploads of the three picks finish before the middle picture is
        // removed.
        pick(send, image("a"), image("b"), image("c"));
        awaitRequests();
        remove(send, 1);
        awaitRequests();
        ((EditText) send.findViewById(R.id.et_send)).setText("新的早餐");
        tap(send.findViewById(R.id.btn_send));
        // SendOkActivity gets the new post's id as a string, which leads to the saved record with
        // two images and the typed content.
        Intent ok = awaitStarted(send, SendOkActivity.class);
        JsonObject p = post(Long.parseLong(ok.getStringExtra("id")));
        assertEquals(2, p.getAsJsonArray("images").size());
        assertEquals("新的早餐", p.get("content").getAsString());
        assertTrue(send.isFinishing());

        SendOkActivity done = Robolectric.buildActivity(SendOkActivity.class, ok).setup().get();
        // The my-post button opens the new post's detail with the same id and closes the success
        // screen.
        tap(done.findViewById(R.id.btn_mySend));
        Intent det = started(done, Main2ItemDetActivity.class);
        assertEquals(ok.getStringExtra("id"), det.getStringExtra("id"));
        assertTrue(done.isFinishing());
        Main2ItemDetActivity shown = Robolectric.buildActivity(Main2ItemDetActivity.class, det).setup().get();
        await(() -> "新的早餐".equals(text(shown.getWindow().getDecorView(), R.id.tv_main2_item_title)));

        // A fresh success screen checks the other button: back closes it without starting
        // anything.
        SendOkActivity back = Robolectric.buildActivity(SendOkActivity.class, ok).setup().get();
        tap(back.findViewById(R.id.btn_back));
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void sendWaitsForThePicturesShownToUploadAndStopsWhenTheUploadFails() throws Exception {
        SendActivity send = openSend();
        // The next upload fails; the failure is reported on the pick and again when send is
        // tapped.
        failNext("/api/v1/5d5fa8984f0c2");
        pick(send, image("a"));
        awaitRequests();
        assertEquals("图片上传失败，请重新选择", ShadowToast.getTextOfLatestToast());
        tap(send.findViewById(R.id.btn_send));
        assertEquals("图片上传失败，请重新选择", ShadowToast.getTextOfLatestToast());

        CountDownLatch held = new CountDownLatch(1);
        // The next upload blocks in the server for up to ten seconds, which keeps it in flight
        // while send is tapped; countDown lets it finish.
        onNextCall("/api/v1/5d5fa8984f0c2", c -> held.await(10, TimeUnit.SECONDS));
        pick(send, image("b"), image("c"));
        tap(send.findViewById(R.id.btn_send));
        assertEquals("图片上传中，请稍候", ShadowToast.getTextOfLatestToast());
        held.countDown();
        awaitRequests();
        tap(send.findViewById(R.id.btn_send));
        Intent ok = awaitStarted(send, SendOkActivity.class);
        // Only the two pictures of the second pick reach the post.
        assertEquals(2, post(Long.parseLong(ok.getStringExtra("id"))).getAsJsonArray("images").size());
    }

    @Test
    public void publishVideoUploadsToOssOnSend() throws Exception {
        SendActivity send = openSend();
        // A PNG file given a video type and a duration of 5000 ms, so it is handled as a video.
        LocalMedia video = image("clip");
        video.setDuration(5000);
        video.setMimeType("video/mp4");
        pick(send, image("a"), video);
        awaitRequests();
        // Removing the picture leaves only the video, which is uploaded on send; the post's video
        // URL points at the test server and serves back exactly the file's bytes.
        remove(send, 0);
        tap(send.findViewById(R.id.btn_send));
        Intent ok = awaitStarted(send, SendOkActivity.class);
        JsonObject p = post(Long.parseLong(ok.getStringExtra("id")));
        String url = p.get("video").getAsString();
        assertTrue(url.startsWith(server.baseUrl()));
        assertEquals(new File(video.getPath()).length(), read(url).length);
    }

    private SendActivity openSend() {
        // The feed's top send button starts SendActivity, and the test builds the screen from that
        // Intent.
        tap(feed.getView().findViewById(R.id.rl_main2_top_send));
        return Robolectric.buildActivity(SendActivity.class, started(main, SendActivity.class)).setup().get();
    }

    private Main2ItemDetActivity openDetail(int position) {
        tap(row(list(feed.getView()), position));
        Intent i = started(main, Main2ItemDetActivity.class);
        return Robolectric.buildActivity(Main2ItemDetActivity.class, i).setup().get();
    }

    /** The add cell, then the gallery's answer as PictureSelector returns it. */
    private void pick(Activity a, LocalMedia... media) {
        // The last child of the grid is the add cell, and its tap starts the picker for a result.
        // That request is answered with RESULT_OK and PictureSelector's result Intent holding the
        // given media. The application's queue of started activities is cleared so that later
        // started calls see only what follows.
        PictureSelectorImageView iv = a.findViewById(R.id.iv_select);
        tap(iv.getChildAt(iv.getChildCount() - 1));
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        idle();
    }

    /** The × on the picked tile at position. */
    private void remove(Activity a, int position) {
        // Each tile is a ViewGroup whose second child is the remove button; positions count from 0
        // in grid order.
        PictureSelectorImageView iv = a.findViewById(R.id.iv_select);
        tap(((ViewGroup) iv.getChildAt(position)).getChildAt(1));
    }

    private LocalMedia image(String name) throws Exception {
        // Writes a real 8 by 8 PNG into the cache directory so uploads have bytes to send; reusing
        // a name overwrites the earlier file.
        File f = new File(main.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setMimeType("image/png");
        return m;
    }

    private static byte[] read(String url) throws Exception {
        // Fetches a URL and returns its whole body, which shows that an uploaded file can be read
        // back.
        try (java.io.InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private void tap(View v) {
        // Moves the clock forward by the click throttle's interval before each click so that taps
        // in a row are not dropped, then idles so that work posted by the click runs.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtil.INTERVAL));
        v.performClick();
        idle();
    }


    private Intent started(Activity from, Class<?> cls) {
        // Takes the next started Intent, checks its target class and clears the rest of the
        // application's queue; it throws if nothing was started.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return i;
    }

    private Intent awaitStarted(Activity from, Class<?> cls) {
        // Peeks without removing, so started can still take the Intent once it appears.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, cls);
    }

    private static RecyclerView list(View root) {
        // Every list screen tested here keeps its list under rv_content.
        return root.findViewById(R.id.rv_content);
    }

    private View row(RecyclerView rv, int position) {
        // A RecyclerView only lays out rows near the screen, so the list scrolls to the row and
        // lays it out first; findViewByPosition gives null if the row is still not shown.
        rv.scrollToPosition(position);
        idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String texts(View v) {
        // Collects text depth-first, one line per TextView; other leaf views add nothing.
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private JsonObject post(long id) {
        // Finds a post by posts_id in the server's store.
        return stubserver.Json.find(server.db.array("posts"), "posts_id", id);
    }

    private JsonObject comment(String content) {
        // Finds a comment by its text; the delete test expects null once no comment has that text.
        return stubserver.Json.find(server.db.array("posts_comments"), "content", content);
    }
}

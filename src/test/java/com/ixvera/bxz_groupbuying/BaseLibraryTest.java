/*
 * Exercises the request layer and shared helpers against the stub server that AppTestBase starts
 * for each test: ProRequest calls go to echo or error routes and their callbacks store results in
 * answer or failure, which await polls. Other tests check ClickUtil throttling, URL parameter and
 * number formatting, money arithmetic, and that the account and saved objects outlive a simulated
 * restart.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.utils.MoneyUtils;
import com.ixvera.base.utils.SPObjectUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.app.BaseApplication;
import com.ixvera.ui.base.app.BaseRequestApi;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.UserInfo;
import com.ixvera.ui.base.manager.AccountManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Call;

/** The maker's base library: requests against the stub server, and the rules the screens rest on. */
public class BaseLibraryTest extends AppTestBase {

    /** What the echo route saw. */
    static class Echo {
        String method, type, name, token, skip;
    }

    /**
     * Callbacks store the parsed answer or the failure text here, and the await conditions poll
     * both, since whichever is set first ends the wait.
     */
    private Object answer;
    private String failure;

    /**
     * Registers a route that reports the method, content type, name, user-token header and skip
     * parameter it received; a non-null hold keeps the answer back until counted down, for at most
     * 10 s.
     */
    private void echoRoute(CountDownLatch hold) {
        server.route("/t/echo", c -> {
            if (hold != null) hold.await(10, TimeUnit.SECONDS);
            JsonObject o = new JsonObject();
            o.addProperty("method", c.method());
            o.addProperty("type", c.header("Content-Type"));
            o.addProperty("name", c.param("name"));
            o.addProperty("token", c.header("user-token"));
            o.addProperty("skip", c.param("skip"));
            return o;
        });
    }

    /**
     * Counts ProgressBar children directly inside the activity's content view, which is where the
     * loading indicator is expected to appear.
     */
    private static int spinners(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int n = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ProgressBar) n++;
        }
        return n;
    }

    @Test
    public void postSendsFormAndHeadersShowsLoadingAndParsesIntoCallbackType() {
        login();
        CountDownLatch hold = new CountDownLatch(1);
        echoRoute(hold);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // postAsync(true, ...) is expected to put one spinner on the activity; skip is given a
        // null value to check that it is not sent.
        ProRequest.get(activity).setUrl(BaseRequestApi.getUrl("/t/echo"))
                .addParam("name", "小王").addParam("skip", null).build()
                .postAsync(true, new ICallback<BaseBean<Echo>>() {
                    @Override
                    public void onSuccess(BaseBean<Echo> data) {
                        assertTrue(Looper.myLooper() == Looper.getMainLooper());
                        answer = data;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        failure = msg;
                    }
                });
        idle();
        // The route is still held by the latch, so the request is in flight and exactly one
        // spinner shows.
        assertEquals(1, spinners(activity));
        // Releasing the latch lets the route answer; await then runs the looper until a callback
        // has stored a result.
        hold.countDown();
        await(() -> answer != null || failure != null);
        Echo echo = ((BaseBean<Echo>) answer).getData();
        assertEquals("POST", echo.method);
        assertTrue(echo.type.startsWith("application/x-www-form-urlencoded"));
        assertEquals("小王", echo.name);
        assertEquals("token-1", echo.token);
        // A parameter added with a null value reaches the server as absent.
        assertNull(echo.skip);
        assertEquals(0, spinners(activity));
    }

    @Test
    public void getSendsQueryAndRawBaseBeanParses() {
        echoRoute(null);
        ProRequest.get(RuntimeEnvironment.getApplication()).setUrl(BaseRequestApi.getUrl("/t/echo"))
                .addParam("name", "a b").build()
                .getAsync(new ICallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        answer = data;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        failure = msg;
                    }
                });
        await(() -> answer != null || failure != null);
        BaseBean bean = (BaseBean) answer;
        assertTrue(bean.isSucc());
        // With the raw BaseBean type the data has no class to bind to, so it arrives as a map of
        // the echo's fields; the space in "a b" survives the query encoding.
        assertEquals("GET", ((java.util.Map<?, ?>) bean.getData()).get("method"));
        assertEquals("a b", ((java.util.Map<?, ?>) bean.getData()).get("name"));
    }

    /**
     * Posts to path and returns the code the failure callback reports, parsed from the text before
     * the first colon, e.g. "500:..." gives 500; it also asserts that no success was delivered.
     */
    private int failCode(String path) {
        answer = null;
        failure = null;
        ProRequest.get(RuntimeEnvironment.getApplication()).setUrl(path).build()
                .postAsync(new ICallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        answer = data;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        failure = code + ":" + msg;
                    }
                });
        await(() -> answer != null || failure != null);
        assertNull(answer);
        return Integer.parseInt(failure.substring(0, failure.indexOf(':')));
    }

    @Test
    public void httpErrorNonJsonAndNoServerGoToOnFail() {
        // One route answers HTTP 500 with plain text, the other HTTP 200 with HTML that is not
        // JSON.
        server.route("/t/500", c -> Call.raw(500, "text/plain", "boom".getBytes()));
        server.route("/t/html", c -> Call.raw(200, "text/html", "<html>hi</html>".getBytes()));
        assertEquals(500, failCode(BaseRequestApi.getUrl("/t/500")));
        assertEquals(ProRequest.ERR_PARSE, failCode(BaseRequestApi.getUrl("/t/html")));
        // Port 1 on the loopback address is expected to refuse the connection, which gives ERR_NET
        // rather than an HTTP code.
        assertEquals(ProRequest.ERR_NET, failCode("http://127.0.0.1:1/t"));
    }

    @Test
    public void failedAnswerToastsItsMessageUnlessAskedNotTo() {
        BaseBean<Object> bean = new BaseBean<>();
        bean.code = -1;
        bean.msg = "请先登录";
        // isSucc(false) reports the failure without a toast; the plain isSucc() then shows the
        // answer's msg.
        assertFalse(bean.isSucc(false));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(bean.isSucc());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickUtilDropsRepeatTapsInsideItsWindow() {
        // The shadow clock is moved well ahead first, so the throttle's last tap (reset in
        // AppTestBase) lies outside its window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertTrue(ClickUtil.canClick());
        assertFalse(ClickUtil.canClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtil.INTERVAL));
        assertTrue(ClickUtil.canClick());
        Context ctx = RuntimeEnvironment.getApplication();
        View a = new View(ctx), b = new View(ctx);
        a.setId(1);
        b.setId(2);
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtil.INTERVAL));
        assertTrue(ClickUtil.canClick(a));
        assertFalse(ClickUtil.canClick(a));
        // canClick(View) throttles each view by itself: b still passes right after a was blocked.
        assertTrue(ClickUtil.canClick(b));
    }

    @Test
    public void bannerLinkParamsAndShownNumbers() {
        assertEquals("12", StringUtils.readValueFromUrlStrByParamName("/pages/goods-detail?goods_id=12", "goods_id"));
        assertEquals("12", StringUtils.readValueFromUrlStrByParamName("goods-detail/index?goods_id=12&from=ad", "goods_id"));
        assertEquals("3", StringUtils.readValueFromUrlStrByParamName("https://h5.x/category-goods/index?cid=3#top", "cid"));
        assertEquals("7", StringUtils.readValueFromUrlStrByParamName("information-details?id=7", "id"));
        // The name must match whole: goods_id is not found inside x_goods_id.
        assertNull(StringUtils.readValueFromUrlStrByParamName("goods-detail?x_goods_id=5", "goods_id"));
        assertEquals("9999", StringUtils.getWanStr(9999));
        // getWanStr keeps numbers below 10000 as they are and shows larger ones in units of ten
        // thousand: 12345 gives 1.2万, and 20000 gives 2万 with no trailing .0.
        assertEquals("1.2万", StringUtils.getWanStr(12345));
        assertEquals("2万", StringUtils.getWanStr("20000"));
        assertEquals(0, StringUtils.toDouble("abc"), 0);
        assertEquals(3, StringUtils.toInt("3.0"));
        assertEquals("12.50", StringUtils.changTVsize("12.50", 0.6f).toString());
        // the cart's total: 12.50 x 2 + 3.10 x 1
        double total = MoneyUtils.add(MoneyUtils.mul(12.5, 2).doubleValue(), MoneyUtils.mul(3.1, 1).doubleValue()).doubleValue();
        assertEquals("28.10", MoneyUtils.formatAmountAsString(new BigDecimal(total)));
        // 0.1 + 0.2 gives exactly 0.3, not the double sum 0.30000000000000004.
        assertEquals("0.3", MoneyUtils.add(0.1, 0.2).toPlainString());
        assertEquals("59.70", MoneyUtils.decimal2ByUp(new BigDecimal(MoneyUtils.mul(19.9, 3).doubleValue())).toString());
        assertEquals("7.00", MoneyUtils.sub(10, 3).setScale(2).toString());
    }

    /**
     * Simulates an app restart by swapping BaseApplication.mContext, checking that AccountManger
     * and SPObjectUtils read back what they wrote to preferences.
     */
    @Test
    public void accountAndSavedObjectsSurviveARestart() {
        assertFalse(AccountManger.getInstance().isLogin());
        assertEquals("", AccountManger.getInstance().getUserInfo().getId());
        login();
        UserInfo before = AccountManger.getInstance().getUserInfo();
        before.setFreeze_money("20.00");
        AccountManger.getInstance().saveUserInfo();
        Set<String> history = new HashSet<>();
        history.add("枸杞");
        SPObjectUtils.getInstance().saveObject("1_searchHistory", history);

        // a new start of the app: only what preferences hold is left
        BaseApplication.mContext = new ContextWrapper(RuntimeEnvironment.getApplication());
        // The new mContext no longer equals AccountManger's loadedFor, so getUserInfo drops the
        // held object and parses the stored JSON again; hence a different object with the same
        // values.
        UserInfo after = AccountManger.getInstance().getUserInfo();
        assertNotSame(before, after);
        assertTrue(AccountManger.getInstance().isLogin());
        assertEquals("token-1", AccountManger.getInstance().getUserToken());
        assertEquals("1", AccountManger.getInstance().getUserId());
        assertEquals("20.00", after.getFreeze_money());
        Set<String> read = SPObjectUtils.getInstance().getDataSet("1_searchHistory", new TypeToken<HashSet<String>>() {
        }.getType());
        assertEquals(history, read);
        assertTrue(SPObjectUtils.getInstance().getDataSet("2_searchHistory", new TypeToken<HashSet<String>>() {
        }.getType()).isEmpty());

        // logout clears the whole account preferences file and the held user, so the next
        // getUserInfo builds an empty one.
        AccountManger.getInstance().logout();
        assertFalse(AccountManger.getInstance().isLogin());
        assertEquals("", AccountManger.getInstance().getUserId());
    }
}

/*
 * Checks small app helpers one at a time: the request headers CommonConfig builds, as seen by a
 * server route that echoes them; how MainActivity handles deep links through UriUtils when logged
 * in, logged out or without a goods id; CacheUtil's stored role; and CityUtil's two asset loaders.
 * Headers set earlier are reused by later requests until setHeaders rebuilds them, so the tests
 * call it after each change of login or language.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.ixvera.base.pickercity.bean.ProvinceBean;
import com.ixvera.bxz_groupbuying.address.utils.CityUtil;
import com.ixvera.bxz_groupbuying.bxz1.S2Activity;
import com.ixvera.bxz_groupbuying.mall_lib.CommodityDetActivity;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.app.BaseRequestApi;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.manager.AccountManger;
import com.ixvera.ui.base.utils.CacheUtil;
import com.ixvera.ui.base.utils.CommonConfig;
import com.ixvera.ui.base.utils.UriUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** CommonConfig headers, UriUtils deep link, CacheUtil role, CityUtil loaders. */
public class HelpersTest extends AppTestBase {

    private Map<String, String> seenHeaders() {
        // The route answers with the three headers it received, so the returned map shows what the
        // app actually sent.
        server.route("/test/headers", c -> {
            Map<String, String> h = new HashMap<>();
            for (String k : new String[]{"user-token", "language", "timezone"}) h.put(k, c.header(k));
            return h;
        });
        Object[] got = new Object[1];
        ProRequest.get(RuntimeEnvironment.getApplication()).setUrl(BaseRequestApi.getUrl("/test/headers")).build()
                .postAsync(new ICallback<BaseBean<Map<String, String>>>() {
                    public void onSuccess(BaseBean<Map<String, String>> data) { got[0] = data.getData(); }
                    // A failure stores the message, so the wait below ends either way.
                    public void onFail(int code, String msg) { got[0] = msg; }
                });
        await(() -> got[0] != null);
        return (Map<String, String>) got[0];
    }

    @Test
    public void headersReachServerAfterSetHeaders() {
        login();
        SPUtils.getInstance().put("isChinese", 1);
        Map<String, String> h = seenHeaders();
        assertEquals("token-1", h.get("user-token"));
        // isChinese was stored after login, yet this request still sends en: the headers in use
        // are the ones built before, until setHeaders runs.
        assertEquals("en", h.get("language"));
        // The timezone header carries the device's default zone ID.
        assertEquals(TimeZone.getDefault().getID(), h.get("timezone"));
        CommonConfig.setHeaders();
        assertEquals("zh-cn", seenHeaders().get("language"));

        AccountManger.getInstance().logout();
        SPUtils.getInstance().put("isChinese", 0);
        CommonConfig.setHeaders();
        h = seenHeaders();
        // After logout and a rebuild no token header is sent.
        assertNull(h.get("user-token"));
        assertEquals("en", h.get("language"));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void headersFollowSystemChineseWhenUnset() {
        AccountManger.getInstance().logout();
        HashMap h = CommonConfig.getHeaders();
        // With no stored language choice and a zh-TW system locale, the language header is zh-cn.
        assertEquals("zh-cn", h.get("language"));
        assertFalse(h.containsKey("user-token"));
    }

    private MainActivity openLink(String link) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The link arrives as the launch intent; idle() lets MainActivity act on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        idle();
        return main;
    }

    private Intent nextStarted(Activity main) {
        // Starts made through the application context are queued on the application, so it is read
        // first.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null ? i : shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void deepLinkLoggedInOpensGoodsAndClears() {
        login();
        MainActivity main = openLink("bxz://mall.com/detail?goods_id=7");
        Intent i = nextStarted(main);
        assertEquals(CommodityDetActivity.class.getName(), i.getComponent().getClassName());
        // The goods_id query value becomes the id extra, and the stored uri is cleared once used.
        assertEquals("7", i.getExtras().getString("id"));
        assertNull(UriUtils.uri);
    }

    @Test
    public void deepLinkLoggedOutKeepsUri() {
        AccountManger.getInstance().logout();
        MainActivity main = openLink("bxz://mall.com/detail?goods_id=7");
        // Logged out, the uri is kept in the static UriUtils.uri and no detail screen opens.
        assertEquals("7", UriUtils.uri.getQueryParameter("goods_id"));
        Intent i = nextStarted(main);
        assertFalse(i != null && CommodityDetActivity.class.getName().equals(i.getComponent().getClassName()));
        // The field is static, so it is reset here to keep it out of later tests.
        UriUtils.uri = null;
    }

    @Test
    public void deepLinkWithoutGoodsLaunchesApp() {
        MainActivity main = openLink("bxz://mall.com/home");
        assertEquals(S2Activity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(UriUtils.uri);
    }

    @Test
    public void cacheUtilRoleSurvivesNewInstance() {
        // -1 is the value when nothing is stored; fresh instances reading 2 show the role is
        // persisted, not held in the object.
        assertEquals(-1, new CacheUtil().getUserStatus());
        new CacheUtil().saveUserStatus(2);
        assertEquals(2, new CacheUtil().getUserStatus());
    }

    @Test
    public void cityUtilLoadsBothAssets() throws Exception {
        // The singleton is cleared by reflection so a list loaded by an earlier test cannot make
        // the first getCityList non-null.
        Field f = CityUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CityUtil util = CityUtil.getInstance();
        assertNull(util.getCityList());

        // Each loader replaces the list with a three-level tree of provinces, cities and
        // districts, each carrying a name and an id.
        util.getCityData(a);
        List<ProvinceBean> list = util.getCityList();
        assertEquals(2, list.size());
        assertEquals("浙江省", list.get(1).name);
        assertEquals("宁波市", list.get(1).city.get(1).name);
        assertEquals("330106", list.get(1).city.get(0).city.get(1).id);

        // getSixCityData reads a second asset whose provinces differ from the first.
        util.getSixCityData(a);
        list = util.getCityList();
        assertEquals(2, list.size());
        assertEquals("440000", list.get(0).id);
        assertEquals("深圳市", list.get(0).city.get(1).name);
        assertEquals("南山区", list.get(0).city.get(1).city.get(1).name);
        assertEquals("310101", list.get(1).city.get(0).city.get(0).id);
    }
}

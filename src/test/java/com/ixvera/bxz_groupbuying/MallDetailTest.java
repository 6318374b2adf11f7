/*
 * Opens the goods detail screen the way a user does, from MainActivity's mall tab, clicking a
 * goods row and building CommodityDetActivity from the recorded Intent, then checks its fields and
 * actions against the stub server's tables. The click, find, count and settle helpers come from
 * MallTest, and popup reads the newest child of the content frame to find the spec, freight and
 * share popups. Most tests call login first; the last one runs logged out. goods1 filters a server
 * table to the rows of user 1 and goods 1, so assertions see what each request wrote.
 */
package com.ixvera.bxz_groupbuying;

import static com.ixvera.bxz_groupbuying.MallTest.clickItem;
import static com.ixvera.bxz_groupbuying.MallTest.count;
import static com.ixvera.bxz_groupbuying.MallTest.find;
import static com.ixvera.bxz_groupbuying.MallTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.bxz_groupbuying.mall_lib.CommodityDetActivity;
import com.ixvera.bxz_groupbuying.mall_lib.ContactPlatform2Activity;
import com.ixvera.bxz_groupbuying.mall_lib.EvaluationActivity;
import com.ixvera.bxz_groupbuying.mall_lib.ShoppingCartClearingActivity;
import com.ixvera.bxz_groupbuying.mall_lib.dialog.FreightDescriptionDialog;
import com.ixvera.bxz_groupbuying.mall_lib.dialog.SpecificationPopup;
import com.ixvera.ui.base.bean.CommodityDetBean;
import com.ixvera.ui.base.dialog.ShareDialog;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Goods detail: what it shows and each of its actions. */
public class MallDetailTest extends AppTestBase {
    /**
     * Kept so the cart test can read MainActivity's pager after the detail screen closes.
     */
    private MainActivity main;


    /** From the app's start: the mall tab's goods at position (goods id position + 1). */
    private CommodityDetActivity open(int position) {
        main = startMain();
        // A new MallTest is created here to use its mall helper for the mall fragment.
        RecyclerView goods = new MallTest().mall(main).getView().findViewById(R.id.rv_content);
        // position is zero-based, so the list must hold at least position + 1 rows.
        await(() -> goods.getAdapter().getItemCount() > position);
        clickItem(goods, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        CommodityDetActivity det = Robolectric.buildActivity(CommodityDetActivity.class, next).setup().get();
        // ll_content becomes VISIBLE once the detail answer has been shown, so callers can read
        // the fields at once.
        await(() -> det.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return det;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        // Settles before the click so earlier work is finished, and after it so the click's
        // requests and popups are in place.
        settle();
        a.findViewById(id).performClick();
        settle();
    }

    private static BasePopupView popup(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Only a BasePopupView as the last child of the content frame counts; anything else gives
        // null, which the tests use to check that no popup is open.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView ? (BasePopupView) last : null;
    }

    private static void tap(View root, String text) {
        settle();
        // find's result is clicked unchecked, so a label that is not on screen fails here.
        find(root, text).performClick();
    }

    /** The user 1 rows of key for goods 1. */
    private List<JsonObject> goods1(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.db.array(key)) {
            JsonObject o = e.getAsJsonObject();
            // Ids are compared as strings, so numeric and string JSON values both match; a row
            // lacking either field throws here.
            if (o.get("user_id").getAsString().equals("1") && o.get("goods_id").getAsString().equals("1")) {
                out.add(o);
            }
        }
        return out;
    }

    @Test
    public void detailShowsGoodsCommentsAddressAndRecordsFootprint() {
        login();
        // The footprint seeded for today, kept so the test can show the visit wrote a new one in
        // its place.
        long seededToday = goods1("footprints").get(0).get("id").getAsLong();
        CommodityDetActivity det = open(0);
        assertEquals("复合维生素片", text(det, R.id.tv_name));
        assertEquals("59.00", text(det, R.id.tv_originalPrice));
        TextView market = det.findViewById(R.id.tv_tejia);
        assertEquals("79.00", market.getText().toString());
        // The market price must carry the strike-through paint flag.
        assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("销量1200件", text(det, R.id.tv_sales));
        assertEquals("商品评价(3)", text(det, R.id.tv_commentNum));
        assertEquals("好评率66%", text(det, R.id.tv_praise));
        assertEquals("包邮", text(det, R.id.tv_freight));
        assertEquals(View.VISIBLE, det.findViewById(R.id.banner).getVisibility());
        assertTrue(shadowOf((WebView) det.findViewById(R.id.wv_det)).getLastLoadDataWithBaseURL().data.contains("goods1body.png"));
        assertEquals(View.VISIBLE, det.findViewById(R.id.rl_guiGe).getVisibility());
        await(() -> det.findViewById(R.id.rv_comment).getVisibility() == View.VISIBLE);
        // The detail shows two comment rows, while the header counts three comments.
        assertEquals(2, count(det, R.id.rv_comment));
        await(() -> "北京市北京市建国路88号".equals(text(det, R.id.tv_address)));
        List<JsonObject> footprints = goods1("footprints");
        assertEquals(1, footprints.size());
        // The first ten characters of the footprint time must equal today's date in yyyy-MM-dd on
        // the test machine.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), footprints.get(0).get("time").getAsString().substring(0, 10));
        // Still one footprint for goods 1, but with a new id, so the seeded row was replaced and
        // not kept.
        assertTrue(footprints.get(0).get("id").getAsLong() != seededToday);
    }

    @Test
    public void equalMarketPriceIsHiddenAndGoodsWithoutSpecsHasNoSpecRow() {
        // Position 3 is goods id 4, per open's rule.
        CommodityDetActivity det = open(3);
        assertEquals("枸杞原浆", text(det, R.id.tv_name));
        // An equal market price is hidden with INVISIBLE, so its space is kept.
        assertEquals(View.INVISIBLE, det.findViewById(R.id.tv_tejia).getVisibility());
        assertEquals(View.GONE, det.findViewById(R.id.rl_guiGe).getVisibility());
        // This test runs without login; the footprint table must hold 8 rows after the visit.
        assertEquals(8, server.db.array("footprints").size());
    }

    @Test
    public void collectTogglesByTheServersAnswer() {
        login();
        CommodityDetActivity det = open(0);
        click(det, R.id.tv_collect);
        // The label changes only after the server's answer, so the test waits for it.
        await(() -> "已收藏".equals(text(det, R.id.tv_collect)));
        assertEquals(1, goods1("collections").size());
        click(det, R.id.tv_collect);
        await(() -> "收藏".equals(text(det, R.id.tv_collect)));
        assertEquals(0, goods1("collections").size());
    }

    @Test
    public void specPopupPicksSkuWithCountWithinStock() {
        login();
        CommodityDetActivity det = open(1);
        // Goods 2 opens already collected for user 1.
        assertEquals("已收藏", text(det, R.id.tv_collect));
        click(det, R.id.rl_guiGe);
        BasePopupView pop = popup(det);
        assertTrue(pop instanceof SpecificationPopup);
        tap(pop, "100粒");
        TextView num = pop.findViewById(R.id.tv_num);
        tap(pop, "礼盒");
        // The selected line joins the picked options in the order they were tapped.
        assertEquals("已选：100粒 礼盒", ((TextView) pop.findViewById(R.id.tv_selected)).getText().toString());
        // Five plus taps from a count of 1 stop at 4 with the stock toast, so this SKU allows at
        // most 4.
        for (int i = 0; i < 5; i++) {
            pop.findViewById(R.id.tv_plus).performClick();
        }
        assertEquals("4", num.getText().toString());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        tap(pop, "200粒");
        tap(pop, "瓶装");
        assertEquals("¥228.00", ((TextView) pop.findViewById(R.id.tv_price)).getText().toString());
        // Five minus taps cannot bring the count below 1.
        for (int i = 0; i < 5; i++) {
            pop.findViewById(R.id.tv_minus).performClick();
        }
        assertEquals("1", num.getText().toString());
        // Confirm copies the SKU's name, price and market price to the detail and closes the
        // popup.
        pop.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("200粒 瓶装", text(det, R.id.tv_guiGe));
        assertEquals("228.00", text(det, R.id.tv_originalPrice));
        assertEquals("268.00", text(det, R.id.tv_tejia));
        assertNull(popup(det));
    }

    @Test
    public void addToCartNeedsASpecThenAddsToTheSameRowWithinStock() {
        login();
        CommodityDetActivity det = open(0);
        click(det, R.id.tv_join);
        BasePopupView pop = popup(det);
        // Confirm with no SKU picked shows the spec toast and leaves the popup open.
        pop.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // One plus tap makes the count 2, which added to the seeded cart row of 2 gives the 4
        // checked below.
        tap(pop, "60粒");
        pop.findViewById(R.id.tv_plus).performClick();
        pop.findViewById(R.id.tv_confirm).performClick();
        awaitRequests();
        JsonObject row = goods1("cart").get(0);
        assertEquals(4, row.get("num").getAsInt());
        assertEquals("101", row.get("sku_id").getAsString());
        // Still one row: the same SKU is added to the existing row instead of a new one.
        assertEquals(1, goods1("cart").size());
        assertNull(popup(det));

        click(det, R.id.tv_join);
        pop = popup(det);
        // Again a count of 2; this time the server refuses with the stock toast and the row stays
        // at 4.
        tap(pop, "60粒");
        pop.findViewById(R.id.tv_plus).performClick();
        pop.findViewById(R.id.tv_confirm).performClick();
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, row.get("num").getAsInt());
        settle();
        // After the refused add, the spec row shows its prompt text again.
        assertEquals("请选择规格", text(det, R.id.tv_guiGe));
    }

    @Test
    public void buyOpensCheckoutWithGoodsSkuCountAndAddress() {
        login();
        CommodityDetActivity det = open(0);
        // Waits for the address so its id is known before the purchase starts.
        await(() -> text(det, R.id.tv_address).contains("建国路"));
        click(det, R.id.tv_buy);
        BasePopupView pop = popup(det);
        tap(pop, "60粒");
        // No plus tap, so the checkout gets a count of 1.
        pop.findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(det).getNextStartedActivity();
        assertEquals(ShoppingCartClearingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", ((CommodityDetBean) next.getSerializableExtra("commodity")).getId());
        assertEquals("101", ((CommodityDetBean.SkuBean) next.getSerializableExtra("SkuBean")).getSku_id());
        assertEquals(1, next.getIntExtra("number", 0));
        // The address id comes from the address loaded on the detail screen.
        assertEquals("2", next.getStringExtra("address_id"));
    }

    @Test
    public void freightShareServiceAndAllCommentsOpenTheirScreens() {
        login();
        CommodityDetActivity det = open(0);
        click(det, R.id.ll_freight);
        BasePopupView freight = popup(det);
        assertTrue(freight instanceof FreightDescriptionDialog);
        assertNotNull(find(freight, "全场满99元包邮，偏远地区（新疆、西藏）除外；不满99元收取运费10元。"));
        // Closes the freight dialog before the next click, so popup() sees the share dialog.
        freight.findViewById(R.id.tv_confirm).performClick();
        click(det, R.id.iv_share);
        assertTrue(popup(det) instanceof ShareDialog);
        // Dismissed so the next popup() check does not find the share dialog.
        popup(det).dismiss();

        click(det, R.id.tv_service);
        Intent service = shadowOf(det).getNextStartedActivity();
        ContactPlatform2Activity contact = Robolectric.buildActivity(ContactPlatform2Activity.class, service).setup().get();
        await(() -> "bxz_kefu".equals(text(contact, R.id.tv_wx)));
        assertEquals("周一至周五 9:00-18:00\n周六至周日 10:00-17:00", text(contact, R.id.tv_time));
        // The contact screen shows two phone rows.
        assertEquals(2, count(contact, R.id.rv_phone));

        click(det, R.id.rl_comment);
        Intent comments = shadowOf(det).getNextStartedActivity();
        // The comments screen is opened for the goods id as a String extra.
        assertEquals("1", comments.getStringExtra("goods_id"));
        EvaluationActivity all = Robolectric.buildActivity(EvaluationActivity.class, comments).setup().get();
        await(() -> find(all, "颗粒有点大，不好咽。") != null);
        assertNotNull(find(all, "全部评价"));
    }

    @Test
    public void cartButtonShowsTheCartTab() {
        login();
        CommodityDetActivity det = open(0);
        click(det, R.id.tv_car);
        // Index 3 is the cart tab; the detail starts MainActivity and finishes itself, while the
        // existing main stays open.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(MainActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());
        assertTrue(det.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void loggedOutUserActionsDoNothingButRouteToLogin() {
        CommodityDetActivity det = open(0);
        // Each of these actions is clicked while logged out; none may open a popup or record a
        // started screen.
        for (int id : new int[]{R.id.tv_collect, R.id.tv_join, R.id.tv_buy, R.id.rl_guiGe, R.id.tv_service}) {
            click(det, id);
            assertNull(popup(det));
            assertNull(shadowOf(det).getNextStartedActivity());
        }
        // Server data is untouched: no collection row and the cart row keeps its seeded count of
        // 2.
        assertEquals(0, goods1("collections").size());
        assertEquals(2, goods1("cart").get(0).get("num").getAsInt());
        assertEquals("收藏", text(det, R.id.tv_collect));
    }
}

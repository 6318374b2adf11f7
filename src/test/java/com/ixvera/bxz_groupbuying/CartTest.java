/*
 * Drives the shopping cart end to end through the real screens under Robolectric: each test logs
 * in, opens the cart tab or a checkout, acts by tapping views, then checks both the texts shown
 * and the records in server.db that the app's requests changed. Taps, list lookups and screen
 * changes all go through the helpers here, which move the main looper's clock on so that debounced
 * clicks, layout passes and async answers happen before the next step. Robolectric records
 * activity starts without running them, so next() reads each recorded intent and builds the target
 * itself, moving a flow from cart to checkout, coupons and payment one screen at a time.
 * BillingSwitch is static and is set back to unpaid after every test.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.bxz_groupbuying.bxz1.Main4Fragment;
import com.ixvera.bxz_groupbuying.bxz1.ShoppingCartActivity;
import com.ixvera.bxz_groupbuying.bxz1.ShoppingCartFragment;
import com.ixvera.bxz_groupbuying.mall_lib.CommodityDetActivity;
import com.ixvera.bxz_groupbuying.mall_lib.Coupon2Activity;
import com.ixvera.bxz_groupbuying.mall_lib.ShoppingCartClearingActivity;
import com.ixvera.bxz_groupbuying.mall_lib.bean.ShoppingCartListBean;
import com.ixvera.bxz_groupbuying.mall_lib.dialog.SpecificationPopup;
import com.ixvera.bxz_groupbuying.wallet.PayResultActivity;
import com.ixvera.bxz_groupbuying.wallet.PayTypeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubpay.BillingSwitch;
import stubserver.Json;

/** Cart tab, checkout, coupons and payment, from the app's start against the stub server. */
public class CartTest extends AppTestBase {
    private MainActivity main;
    /**
     * Only openCart sets this; the empty-cart test calls onLoadMore on it directly.
     */
    private ShoppingCartFragment fragment;
    /**
     * Root view that cartRows, row and bar search; the mall-entrance test points it at the
     * fragment view inside ShoppingCartActivity instead.
     */
    private View cart;

    /**
     * BillingSwitch keeps its paid flag across tests, so the test that sets it true would
     * otherwise make later payment taps succeed.
     */
    @After
    public void unpaid() {
        BillingSwitch.setPaid(false);
    }

    /** Cart rows as listed (newest first): 0 = 深海鱼油 100粒 礼盒 148 x1 (stock 4), 1 = 阿胶糕 88 x1 (stock 3), 2 = 复合维生素 60粒 59 x2 (stock 5). */
    private void openCart(int rows) {
        login();
        main = startMain();
        // Tab 3 is the cart tab.
        tab(main, 3);
        // Scans every fragment and keeps the last ShoppingCartFragment found together with its
        // view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                fragment = (ShoppingCartFragment) f;
                cart = f.getView();
            }
        }
        // Polls until the adapter holds the expected count, then awaitRequests lets requests still
        // in flight, such as the recommendation list, finish so later steps start from a settled
        // screen.
        await(() -> cartRows().size() == rows);
        awaitRequests();
    }


    /**
     * The adapter's type arguments are erased at run time, so the cast is unchecked; the list is
     * read through list() so that a layout pass runs first.
     */
    @SuppressWarnings("unchecked")
    private List<ShoppingCartListBean> cartRows() {
        return ((BaseQuickAdapter<ShoppingCartListBean, ?>) list(cart, R.id.rv_content).getAdapter()).getData();
    }

    /** The list after a layout pass (frames run as the clock moves on). */
    private static RecyclerView list(View root, int id) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the clock is
        // moved on to run pending frames before the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return root.findViewById(id);
    }

    private View row(int i, int id) {
        // Throws a NullPointerException when position i has no laid-out holder after that pass.
        return list(cart, R.id.rv_content).findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /** Taps after the debounce interval of the app's click guards. */
    private void tap(View v) {
        // 600 ms clears the click guards' window; performClick returns true only when a click
        // listener ran, so the assert fails on a view with no handler.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(v.performClick());
        idle();
    }

    /** Taps a view of cart row i, found after the wait so that it is the row's bound view. */
    private void tapRow(int i, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(row(i, id).performClick());
        idle();
    }

    private View bar() {
        // ll_buy is the bottom bar holding the checkout button with its count and the total.
        return cart.findViewById(R.id.ll_buy);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private JsonObject cartRow(String id) {
        // Null when the server holds no cart row with that id, which is how deletions and orders
        // are checked.
        return Json.find(server.db.array("cart"), "id", id);
    }

    private void confirmDialog(String message) {
        // Takes the most recent AlertDialog, checks its message and presses the positive button;
        // idle() then runs the requests the confirmation starts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Starts made through the application context are recorded on the application's shadow,
        // not the activity's, so both queues are polled.
        await(() -> shadowOf(from).peekNextStartedActivity() != null || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the entry it returns, so each start is handed out once;
        // the activity's queue is read first.
        Intent i = shadowOf(from).getNextStartedActivity();
        i = i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // The target is built from the recorded intent and taken through create, start and resume
        // here, because Robolectric does not launch it by itself.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static View withText(View v, String text) {
        // Requires an exact text match on a TextView that is shown, so hidden views with the same
        // text are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        // Depth-first over children in order, returning the first match; for a view that is not a
        // ViewGroup the loop condition is false at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Checks the 阿胶糕 row alone and goes to checkout, whose order info has loaded (88 + freight 10). */
    private ShoppingCartClearingActivity checkoutOfOneRow() {
        openCart(3);
        tapRow(1, R.id.iv_check);
        tap(bar().findViewById(R.id.tv_buy));
        ShoppingCartClearingActivity clearing = next(main, ShoppingCartClearingActivity.class);
        // Waiting on both texts keeps later assertions from reading the screen before the
        // order-info answer has been applied.
        await(() -> text(clearing, R.id.tv_fare).equals("¥10") && text(clearing, R.id.tv_price_all).equals("98.0"));
        return clearing;
    }

    /** The coupon row opened Coupon2Activity for result 10088 through its route. */
    private static Intent pickCoupon(Activity clearing) {
        // Robolectric records a start for result in both queues; the second call drops the plain
        // entry so a later next() does not return this coupon start.
        ShadowActivity.IntentForResult pick = shadowOf(clearing).getNextStartedActivityForResult();
        shadowOf(clearing).getNextStartedActivity();
        assertEquals(10088, pick.requestCode);
        assertEquals(Coupon2Activity.class.getName(), pick.intent.getComponent().getClassName());
        return pick.intent;
    }

    @Test
    public void cartChecksRowsAndAllWithTotalAndKeepsCountsWithinStock() {
        openCart(3);
        // Newest first: row 0 is the fish-oil entry, whose server cart id is 3.
        assertEquals("深海鱼油软胶囊", cartRows().get(0).getGoods_name());
        tapRow(0, R.id.iv_check);
        // One row checked: count 1 and total 148 x1 = 148.00.
        assertEquals("去结算（1）", text(bar(), R.id.tv_buy));
        assertEquals("148.00", text(bar(), R.id.tv_price));
        tap(cart.findViewById(R.id.tv_selectAll));
        assertEquals("去结算（3）", text(bar(), R.id.tv_buy));
        // Select all: 148 + 88 + 59 x2 = 354.00.
        assertEquals("354.00", text(bar(), R.id.tv_price));

        // Row 2 starts at 2 with stock 5: three taps raise it to 5 and the fourth is held at the
        // stock, so it ends at 5, not 6; awaitRequests lets each change reach the server before
        // the next tap.
        for (int i = 0; i < 4; i++) {
            tapRow(2, R.id.iv_jia);
            awaitRequests();
        }
        assertEquals("5", ((TextView) row(2, R.id.tv_number)).getText().toString());
        // 148 + 88 + 59 x5 = 531.00.
        assertEquals("531.00", text(bar(), R.id.tv_price));
        // Server cart id 1 is row 2, and its stored num must follow the shown count.
        await(() -> cartRow("1").get("num").getAsInt() == 5);
        // Minus on a count of 1 leaves it at 1.
        tapRow(1, R.id.iv_jian);
        assertEquals("1", ((TextView) row(1, R.id.tv_number)).getText().toString());
        tapRow(0, R.id.iv_check);
        assertEquals("去结算（2）", text(bar(), R.id.tv_buy));
        // With row 0 unchecked: 88 + 295 = 383.00.
        assertEquals("383.00", text(bar(), R.id.tv_price));
    }

    @Test
    public void mallCartEntranceOpensTheCartScreenThroughItsRoute() {
        login();
        main = startMain();
        // Tab 2 holds the mall page; the last Main4Fragment among the fragments supplies the view.
        tab(main, 2);
        View mall = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mall = f instanceof Main4Fragment ? f.getView() : mall;
        }
        tap(mall.findViewById(R.id.btn_entrance_shopping_cart));
        ShoppingCartActivity screen = next(main, ShoppingCartActivity.class);
        // The cart screen hosts its cart as its first fragment, so cartRows() then reads that
        // list.
        cart = screen.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> cartRows().size() == 3);
        assertEquals("阿胶糕", cartRows().get(1).getGoods_name());
        // recreated, the screen shows the cart it had, not a second one
        ShoppingCartActivity again = Robolectric.buildActivity(ShoppingCartActivity.class, screen.getIntent()).setup().recreate().get();
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShoppingCartFragment).count());
    }

    @Test
    public void specRowOpensPopupWithTheRowAndSavesTheChosenSku() {
        openCart(3);
        tapRow(0, R.id.tv_specificationMore);
        // The popup is attached as the last child of the activity's content view, so that position
        // is polled until it holds a SpecificationPopup.
        ViewGroup content = main.findViewById(android.R.id.content);
        await(() -> content.getChildAt(content.getChildCount() - 1) instanceof SpecificationPopup);
        View popup = content.getChildAt(content.getChildCount() - 1);
        // Options are filled in after a request, so the wait is for one of them to be shown.
        await(() -> withText(popup, "200粒") != null);
        // The quantity starts at the row's count, 1.
        assertEquals("1", text(popup, R.id.tv_num));
        tap(withText(popup, "200粒"));
        tap(withText(popup, "瓶装"));
        tap(withText(popup, "确认选择"));
        // Success is checked on both sides: server cart id 3 now points at sku 203, and the
        // reloaded row 0 shows that sku's price.
        await(() -> cartRow("3").get("sku_id").getAsString().equals("203") && cartRows().get(0).getShop_price().equals("228.00"));
        assertEquals("200粒 瓶装", cartRows().get(0).getSku_name());
    }

    @Test
    public void emptyCartShowsNoDataViewAndRecommendedGoodsPage() {
        // Removing index 0 three times empties the three-row cart.
        server.db.array("cart").remove(server.db.array("cart").get(0));
        server.db.array("cart").remove(server.db.array("cart").get(0));
        server.db.array("cart").remove(server.db.array("cart").get(0));
        JsonArray goods = server.db.array("goods");
        // Four copies of goods index 7, with ids 9 to 12, enlarge the recommendation pool so it
        // spans more than one page.
        for (int id = 9; id <= 12; id++) {
            JsonObject copy = goods.get(7).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            goods.add(copy);
        }
        openCart(0);
        await(() -> withText(cart, "去挑选好货") != null);
        // With no rows the checkout bar is hidden.
        assertEquals(View.GONE, cart.findViewById(R.id.ll_buy).getVisibility());
        RecyclerView recommend = cart.findViewById(R.id.rv_recommend);
        await(() -> recommend.getAdapter().getItemCount() == 6);
        SmartRefreshLayout srl = cart.findViewById(R.id.srl_refresh);
        // First page shows 6; each onLoadMore asks for the next page: the second adds 2 for 8, the
        // third finds nothing, so the footer shows the no-more text and the count stays 8.
        fragment.onLoadMore(srl);
        await(() -> recommend.getAdapter().getItemCount() == 8);
        fragment.onLoadMore(srl);
        await(() -> withText(srl, SmartRefreshLayout.TEXT_NO_MORE) != null);
        assertEquals(8, recommend.getAdapter().getItemCount());
    }

    @Test
    public void manageModeDeletesAndMovesToCollectionAfterConfirm() {
        openCart(3);
        tap(cart.findViewById(R.id.tv_manage));
        // Manage mode relabels the toggle and hides checkout, leaving delete and collect.
        assertEquals("完成", text(cart, R.id.tv_manage));
        assertEquals(View.GONE, bar().findViewById(R.id.tv_buy).getVisibility());
        tap(cart.findViewById(R.id.tv_delete));
        assertEquals("请选择需要删除的商品", ShadowToast.getTextOfLatestToast());
        tap(cart.findViewById(R.id.tv_collect));
        assertEquals("请选择需要移入收藏夹的商品", ShadowToast.getTextOfLatestToast());

        // Row 0 is server cart id 3.
        tapRow(0, R.id.iv_check);
        tap(cart.findViewById(R.id.tv_delete));
        confirmDialog("确定删除所选商品吗?");
        await(() -> cartRows().size() == 2);
        assertNull(cartRow("3"));

        // After the delete, row 0 is cart id 2, the 阿胶糕 row of goods 3, which is then moved to
        // collections.
        tapRow(0, R.id.iv_check);
        tap(cart.findViewById(R.id.tv_collect));
        confirmDialog("确定将所选商品移入收藏夹吗?");
        await(() -> cartRows().size() == 1);
        assertNull(cartRow("2"));
        boolean collected = false;
        // Any collections entry for goods 3 counts.
        for (JsonElement e : server.db.array("collections")) {
            collected |= e.getAsJsonObject().get("goods_id").getAsString().equals("3");
        }
        assertTrue(collected);
    }

    @Test
    public void checkoutOpensOnlyAfterTheServerAcceptsTheRows() {
        // Cart id 2 (阿胶糕, stock 3) is given a count of 4 on the server before the cart loads, so
        // checking it out is refused for stock.
        cartRow("2").addProperty("num", 4);
        openCart(3);
        tap(bar().findViewById(R.id.tv_buy));
        assertEquals("请选择需要结算的商品", ShadowToast.getTextOfLatestToast());
        tapRow(1, R.id.iv_check);
        tap(bar().findViewById(R.id.tv_buy));
        await(() -> "阿胶糕 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // No checkout screen was started after the refusal.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // Unchecks 阿胶糕 and checks the 59 x2 row instead: 118.0 with free freight, so the goods
        // total and the payable total match.
        tapRow(1, R.id.iv_check);
        tapRow(2, R.id.iv_check);
        tap(bar().findViewById(R.id.tv_buy));
        ShoppingCartClearingActivity clearing = next(main, ShoppingCartClearingActivity.class);
        await(() -> text(clearing, R.id.tv_fare).equals("包邮"));
        assertEquals("¥118.0", text(clearing, R.id.tv_price_total));
        assertEquals("118.0", text(clearing, R.id.tv_price_all));
    }

    @Test
    public void goodsDetailBuyOpensCheckoutOfThatGoods() {
        openCart(3);
        RecyclerView recommend = cart.findViewById(R.id.rv_recommend);
        await(() -> recommend.getAdapter().getItemCount() > 0);
        // Recommendation item 0 is tapped after list() has laid it out.
        tap(list(cart, R.id.rv_recommend).findViewHolderForAdapterPosition(0).itemView);
        CommodityDetActivity det = next(main, CommodityDetActivity.class);
        await(() -> withText(det.getWindow().getDecorView(), "复合维生素片") != null);
        tap(det.findViewById(R.id.tv_buy));
        View content = det.findViewById(android.R.id.content);
        // Chooses the 60粒 spec in the buy sheet and confirms; checkout is started from the detail
        // activity, so next() reads it there.
        tap(withText(content, "60粒"));
        tap(content.findViewById(R.id.tv_confirm));
        ShoppingCartClearingActivity clearing = next(det, ShoppingCartClearingActivity.class);
        await(() -> text(clearing, R.id.tv_fare).equals("¥10"));
        // 59 + 10 freight = 69.0.
        assertEquals("69.0", text(clearing, R.id.tv_price_all));
        await(() -> text(clearing, R.id.tv_location).contains("建国路88号"));
    }

    @Test
    public void checkoutTogglesFrozenBalanceAndPointsAsUpPayMoneySays() {
        ShoppingCartClearingActivity clearing = checkoutOfOneRow();
        // tv_price_total is goods only, 88; tv_price_all adds the 10 freight.
        assertEquals("¥88.0", text(clearing, R.id.tv_price_total));
        await(() -> text(clearing, R.id.tv_name).contains("王小明"));
        await(() -> clearing.findViewById(R.id.ll_freezeMoney).getVisibility() == View.VISIBLE);
        assertEquals("20.00", text(clearing, R.id.tv_points));
        // Ticking the frozen balance takes its 20.00 off, 98 - 20 = 78.0; ticking again restores
        // 98.0.
        tap(clearing.findViewById(R.id.ll_freezeMoney));
        assertEquals("78.0", text(clearing, R.id.tv_price_all));
        tap(clearing.findViewById(R.id.ll_freezeMoney));
        assertEquals("98.0", text(clearing, R.id.tv_price_all));

        await(() -> text(clearing, R.id.tv_integral_score).startsWith("（积分："));
        String shown = text(clearing, R.id.tv_integral_score);
        // The score is read from the label by dropping its four-character prefix and the closing
        // bracket; the rate comes from the server's points config.
        int score = Integer.parseInt(shown.substring(4, shown.length() - 1));
        int rate = Integer.parseInt(server.db.object("points_config").get("score_exchange_rate").getAsString());
        tap(clearing.findViewById(R.id.rl_integral));
        // With points ticked, tv_price shows 98 minus score x rate without a floor, while
        // tv_price_all is held at 0 or more.
        assertEquals(String.valueOf(98.0 - score * rate), text(clearing, R.id.tv_price));
        assertEquals(String.valueOf(Math.max(0, 98.0 - score * rate)), text(clearing, R.id.tv_price_all));
        // the order spends the points ticked
        tap(clearing.findViewById(R.id.tv_buy));
        awaitRequests();
        JsonArray points = server.db.array("points");
        // The newest points record must debit 98.
        assertEquals(-98, points.get(points.size() - 1).getAsJsonObject().get("change_score").getAsInt());
    }

    @Test
    public void couponPickedThroughTheRouteLowersTheTotalAndIsSpentByTheOrder() {
        ShoppingCartClearingActivity clearing = checkoutOfOneRow();
        // a second pick replaces the first coupon in the total
        for (int times = 0; times < 2; times++) {
            // Each pass picks the only coupon listed and hands its result to checkout; both passes
            // show a 12.8 discount and 98 - 12.8 = 85.2, so the second coupon replaces the first
            // instead of adding to it.
            tap(clearing.findViewById(R.id.rl_coupon));
            Intent pick = pickCoupon(clearing);
            Coupon2Activity coupons = Robolectric.buildActivity(Coupon2Activity.class, pick).setup().get();
            RecyclerView rv = coupons.findViewById(R.id.rv_content222);
            await(() -> rv.getAdapter().getItemCount() == 1);
            tap(list(coupons.getWindow().getDecorView(), R.id.rv_content222).findViewHolderForAdapterPosition(0).itemView);
            // Picking a coupon finishes the coupon screen at once.
            assertTrue(coupons.isFinishing());
            // Robolectric does not deliver results between activities, so the result intent the
            // coupon screen set is fed back under the recorded request.
            shadowOf(clearing).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
            assertEquals("12.8", text(clearing, R.id.tv_coupon_show));
            assertEquals(85.2, Double.parseDouble(text(clearing, R.id.tv_price_all)), 0.001);
        }

        tap(clearing.findViewById(R.id.tv_buy));
        PayTypeActivity pay = next(clearing, PayTypeActivity.class);
        assertEquals("¥85.20", text(pay, R.id.tv_price));
        assertEquals(1, Json.find(server.db.array("coupons"), "id", 2).get("status").getAsInt());
    }

    @Test
    public void noUsableCouponToastsAndCloses() {
        // With coupons index 1 removed none is usable for this order, so the coupon screen toasts,
        // closes itself and returns RESULT_CANCELED.
        server.db.array("coupons").remove(server.db.array("coupons").get(1));
        ShoppingCartClearingActivity clearing = checkoutOfOneRow();
        tap(clearing.findViewById(R.id.rl_coupon));
        Intent pick = pickCoupon(clearing);
        Coupon2Activity coupons = Robolectric.buildActivity(Coupon2Activity.class, pick).setup().get();
        await(coupons::isFinishing);
        assertEquals("您当前没有可用的优惠券！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coupons).getResultCode());
    }

    @Test
    public void orderWaitsForPaymentWhichTheBillingStandInLeavesUnpaid() {
        ShoppingCartClearingActivity clearing = checkoutOfOneRow();
        ((TextView) clearing.findViewById(R.id.et_input)).setText("请尽快发货");
        tap(clearing.findViewById(R.id.tv_buy));
        PayTypeActivity pay = next(clearing, PayTypeActivity.class);
        // orders index 0 is the order just placed, stored unpaid with pay_status 0.
        JsonObject order = server.db.array("orders").get(0).getAsJsonObject();
        assertEquals(0, order.get("pay_status").getAsInt());
        assertEquals("请尽快发货", order.getAsJsonObject("order_info").get("remark").getAsString());
        // Ordering removes only the checked cart row, id 2, and keeps id 1.
        assertNull(cartRow("2"));
        assertNotNull(cartRow("1"));
        assertEquals("订单编号：" + order.get("order_sn").getAsString(), text(pay, R.id.tv_order_sn));
        assertEquals("¥98.00", text(pay, R.id.tv_price));
        assertEquals("剩余支付时间 30:00", text(pay, R.id.tv_time));

        // While BillingSwitch is unpaid the pay screen reports the order still unpaid and starts
        // nothing; after setPaid(true) the same tap opens the result screen.
        tap(pay.findViewById(R.id.tv_pay));
        assertEquals("支付未完成，订单待支付", text(pay, R.id.tv_pay_state));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        BillingSwitch.setPaid(true);
        tap(pay.findViewById(R.id.tv_pay));
        PayResultActivity result = next(pay, PayResultActivity.class);
        assertEquals("支付方式：微信支付", text(result, R.id.tv_pay_type));
    }

    @Test
    public void orderIsRefusedWhenStockRanOutMeanwhile() {
        ShoppingCartClearingActivity clearing = checkoutOfOneRow();
        // The stock of goods 3, the 阿胶糕 row, is zeroed after checkout has loaded, so the refusal
        // comes when the order is submitted: no order is stored and the cart row stays.
        Json.find(server.db.array("goods"), "id", 3).addProperty("stock", 0);
        tap(clearing.findViewById(R.id.tv_buy));
        await(() -> "阿胶糕 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.db.array("orders").size());
        assertNotNull(cartRow("2"));
        assertNull(shadowOf(clearing).peekNextStartedActivity());
    }

    @Test
    public void frozenBalanceCoveringTheTotalPaysTheOrderAtOnce() {
        // 200.00 of frozen balance exceeds the 98.0 total.
        server.db.array("users").get(0).getAsJsonObject().addProperty("freeze_money", "200.00");
        ShoppingCartClearingActivity clearing = checkoutOfOneRow();
        await(() -> clearing.findViewById(R.id.ll_freezeMoney).getVisibility() == View.VISIBLE);
        tap(clearing.findViewById(R.id.ll_freezeMoney));
        // The payable total drops to 0.0, so placing the order pays it without the pay-type
        // screen.
        assertEquals("0.0", text(clearing, R.id.tv_price_all));
        tap(clearing.findViewById(R.id.tv_buy));
        PayResultActivity result = next(clearing, PayResultActivity.class);
        assertEquals("支付方式：冻结金额支付", text(result, R.id.tv_pay_type));
        // 200.00 - 98 = 102.00 remains, and the order is stored as paid.
        assertEquals("102.00", server.db.array("users").get(0).getAsJsonObject().get("freeze_money").getAsString());
        assertEquals(1, server.db.array("orders").get(0).getAsJsonObject().get("pay_status").getAsInt());
    }
}

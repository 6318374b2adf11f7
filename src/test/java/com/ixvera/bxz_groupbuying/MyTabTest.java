/*
 * Robolectric tests of the my tab itself, and of the points, coupon and service screens it opens,
 * run against server.db with the first users row edited through serverUser. Profile tests set the
 * cached AccountManger user and the server user separately to show which one the tab displays and
 * when. They switch tabs away and back to make the tab load again. Points tests page through all
 * records, then drive the date-range panel by typing into the year, month and day fields. They
 * cover a missing field, a range the server accepts and one it rejects.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.bxz_groupbuying.bxz1.AllIntegralActivity;
import com.ixvera.bxz_groupbuying.bxz1.CouponActivity;
import com.ixvera.bxz_groupbuying.bxz1.IntegralActivity;
import com.ixvera.bxz_groupbuying.mall_lib.ContactPlatform2Activity;
import com.ixvera.ui.base.bean.UserInfo;
import com.ixvera.ui.base.manager.AccountManger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The my tab's profile and badges, points, coupons, service. */
public class MyTabTest extends MyTabTestBase {

    @Test
    public void showsCachedProfileThenServersWithDistributorEntries() {
        login();
        // Gson parses this single-quoted, partly unquoted JSON leniently, and the result becomes
        // the cached profile the tab reads when it opens.
        AccountManger.getInstance().setUserInfo(new Gson().fromJson(
                "{id:'1',user_token:'token-1',user_nickname:'缓存昵称',invite_code:'OLD1'}", UserInfo.class));
        // The server holds a different token and nickname, yet the tab opened now shows the cached
        // name and invite code.
        serverUser().addProperty("user_token", "expired");
        serverUser().addProperty("user_nickname", "健康小王");
        View my = openMyTab();
        assertEquals("缓存昵称", text(my, R.id.tv_name));
        assertEquals("邀请码：OLD1", text(my, R.id.tv_invitationCode));

        // Once the matching token is back, switching to tab 0 and then to tab 4 reloads the
        // profile. The server nickname replaces the cached one, and the new invite code is also
        // written back into AccountManger.
        serverUser().addProperty("user_token", "token-1");
        MainActivity main = (MainActivity) my.getContext();
        tab(main, 0);
        tab(main, 4);
        await(() -> text(my, R.id.tv_name).equals("健康小王"));
        assertEquals("邀请码：BXZ8866", text(my, R.id.tv_invitationCode));
        // A distributor sees the wallet label and the distributor entries, while the coupon entry
        // is GONE.
        assertEquals("我的钱包", text(my, R.id.btn_big_one_txt));
        for (int id : new int[]{R.id.btn_ic_my_jxs_qb, R.id.btn_ic_my_jxs_ddgl, R.id.tv_my_jf, R.id.tv_my_address, R.id.tv_my_team}) {
            assertEquals(View.VISIBLE, my.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, my.findViewById(R.id.tv_yhj).getVisibility());
        assertEquals("BXZ8866", AccountManger.getInstance().getUserInfo().getInvite_code());

        // a refresh whose profile request is lost on the network still ends
        failNext("/api/v1/5c78c4772da97");
        ViewGroup srl = my.findViewById(R.id.srl_refresh);
        pull(srl, 300);
        awaitRequests();
        assertEquals(SmartRefreshLayout.TEXT_REFRESHING, ((TextView) srl.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, srl.getChildAt(0).getVisibility());
    }

    @Test
    public void ordinaryUserSeesPointsEntriesOrderBadgesAndCopiesInviteCode() {
        login();
        // With is_distributor 0 the tab uses the ordinary layout: a points label, the coupon entry
        // shown and the team entry GONE.
        serverUser().addProperty("is_distributor", 0);
        // User 1 gets orders with statuses 0, 0 and 2, and user 2 gets one with status 1. The
        // badges read 2 pending payment and 1 to be received, and the to-be-delivered badge stays
        // INVISIBLE because user 2's order is not counted.
        for (int status : new int[]{0, 0, 2}) {
            JsonObject order = new JsonObject();
            order.addProperty("user_id", "1");
            order.addProperty("status", status);
            server.db.array("orders").add(order);
        }
        JsonObject other = new JsonObject();
        other.addProperty("user_id", "2");
        other.addProperty("status", 1);
        server.db.array("orders").add(other);
        View my = openMyTab();
        await(() -> my.findViewById(R.id.tv_my_team).getVisibility() == View.GONE
                && my.findViewById(R.id.tv_pendingPaymentNum).getVisibility() == View.VISIBLE);
        assertEquals("我的积分", text(my, R.id.btn_big_one_txt));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_yhj).getVisibility());
        assertEquals("2", text(my, R.id.tv_pendingPaymentNum));
        assertEquals("1", text(my, R.id.tv_to_be_receivedNum));
        assertEquals(View.INVISIBLE, my.findViewById(R.id.tv_to_be_deliveredNum).getVisibility());

        click(my.findViewById(R.id.tv_invitationCodeCopy));
        assertEquals("BXZ8866", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTabShowsWithoutCrash() {
        // Without a login the tab opens, the pending-payment badge stays INVISIBLE and the
        // invite-code label still begins with its prefix.
        View my = openMyTab();
        idle();
        assertEquals(View.INVISIBLE, my.findViewById(R.id.tv_pendingPaymentNum).getVisibility());
        assertTrue(text(my, R.id.tv_invitationCode).startsWith("邀请码："));
    }

    @Test
    public void pointsShowScoreLast30DaysAndAllRecordsPagedAndFiltered() {
        login();
        IntegralActivity points = open(openMyTab(), R.id.tv_my_jf, IntegralActivity.class);
        RecyclerView rv = points.findViewById(R.id.rv_content);
        // The header shows the server's total score of 1045, and the list holds five records.
        await(() -> text(points, R.id.tv_integral_num).equals("1045") && count(rv) == 5);
        TextView first = row(rv, 0).findViewById(R.id.tv_integral_num);
        assertEquals("+10", first.getText().toString());
        // A gain shows with a leading + in the ARGB colour 0xFFE63334, and a spend shows with - in
        // grey 0xFF999999.
        assertEquals(0xFFE63334, first.getCurrentTextColor());
        TextView spent = row(rv, 2).findViewById(R.id.tv_integral_num);
        assertEquals("-100", spent.getText().toString());
        assertEquals(0xFF999999, spent.getCurrentTextColor());

        click(points.findViewById(R.id.ll_integral_all));
        AllIntegralActivity all = started(points, AllIntegralActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_content);
        // The full record list loads 10 items first, and one load-more adds 4 more, reaching 14.
        await(() -> count(list) == 10);
        loadMore(all.findViewById(R.id.srl_refresh), list);
        await(() -> count(list) == 14);
        awaitRequests();

        click(all.findViewById(R.id.im_jfDate));
        assertEquals(View.VISIBLE, all.findViewById(R.id.rl_time).getVisibility());
        // The range runs from 20 days ago to today; Calendar.MONTH counts from 0, so 1 is added to
        // the month that is typed in.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -20);
        Calendar to = Calendar.getInstance();
        fill(all, R.id.et_time_nian1, from.get(Calendar.YEAR));
        fill(all, R.id.et_time_yue1, from.get(Calendar.MONTH) + 1);
        fill(all, R.id.et_time_ri1, from.get(Calendar.DAY_OF_MONTH));
        fill(all, R.id.et_time_nian2, to.get(Calendar.YEAR));
        fill(all, R.id.et_time_yue2, to.get(Calendar.MONTH) + 1);
        click(all.findViewById(R.id.tv_timeOk));
        // With the end day left empty, confirming only shows a toast asking for the date, and the
        // panel stays open.
        assertEquals("请填写日期", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, all.findViewById(R.id.rl_time).getVisibility());

        // Once the last field is filled the range is sent, 4 records fall inside it, and the panel
        // closes with GONE.
        fill(all, R.id.et_time_ri2, to.get(Calendar.DAY_OF_MONTH));
        click(all.findViewById(R.id.tv_timeOk));
        await(() -> count(list) == 4);
        awaitRequests();
        // Checked again after every request has finished, so a later reply has not replaced the
        // filtered 4.
        assertEquals(4, count(list));
        assertEquals(View.GONE, all.findViewById(R.id.rl_time).getVisibility());

        // tv_time0 drops the filter and brings back the unfiltered first page of 10.
        click(all.findViewById(R.id.tv_time0));
        await(() -> count(list) == 10);
    }

    @Test
    public void badFilterDateShowsServersMessageAndKeepsList() {
        login();
        IntegralActivity points = open(openMyTab(), R.id.tv_my_jf, IntegralActivity.class);
        click(points.findViewById(R.id.ll_integral_all));
        AllIntegralActivity all = started(points, AllIntegralActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_content);
        await(() -> count(list) == 10);
        click(all.findViewById(R.id.im_jfDate));
        for (int id : new int[]{R.id.et_time_nian1, R.id.et_time_yue1, R.id.et_time_ri1, R.id.et_time_nian2, R.id.et_time_yue2, R.id.et_time_ri2}) {
            // Every field gets 2024 except the end month, which gets 13. The server rejects that
            // date, its message shows as a toast, and the 10 records already loaded stay.
            fill(all, id, id == R.id.et_time_yue2 ? 13 : 2024);
        }
        click(all.findViewById(R.id.tv_timeOk));
        await(() -> "日期格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, count(list));
    }

    @Test
    public void couponsListUnusedValidOnesWithWholeAmounts() {
        login();
        serverUser().addProperty("is_distributor", 0);
        CouponActivity coupons = open(openMyTab(), R.id.tv_yhj, CouponActivity.class);
        RecyclerView rv = coupons.findViewById(R.id.rv_content);
        await(() -> count(rv) == 2);
        View first = row(rv, 0);
        // Amounts show as whole numbers after the ￥ sign, and the validity line puts a label
        // before the end date.
        assertEquals("￥20", text(first, R.id.jine));
        assertEquals("新人券", text(first, R.id.title));
        assertEquals("全场通用，满99元可用", text(first, R.id.fanwei));
        assertEquals("有效期至：2099-12-31", text(first, R.id.date));
        assertEquals("￥12", text(row(rv, 1), R.id.jine));
    }

    @Test
    public void serviceOpensPlatformContactScreen() {
        login();
        ContactPlatform2Activity service = open(openMyTab(), R.id.tv_service, ContactPlatform2Activity.class);
        await(() -> text(service, R.id.tv_wx).equals("bxz_kefu"));
        // Both sets of working hours are joined with a newline into one TextView.
        assertEquals("周一至周五 9:00-18:00\n周六至周日 10:00-17:00", text(service, R.id.tv_time));
    }

    /**
     * Writes value as plain decimal text into the field with that id, where the date panel reads
     * it when the user confirms.
     */
    private static void fill(android.app.Activity a, int id, int value) {
        ((TextView) a.findViewById(id)).setText(String.valueOf(value));
    }
}

/*
 * Robolectric tests open screens reached from the my tab through the MyTabTestBase helpers and
 * check them against the rows of user 1 in server.db. Each test logs in, taps an entry, waits for
 * a list or text to load, then taps as a user would. It reads the outcome from a view, a toast,
 * the clipboard, a started intent or the server rows collected by userRows. The collection and
 * footprint tests switch on an edit mode whose deletes must change the server data. The footprint
 * test also makes one page request fail, to show that load-more asks for that page again.
 */
package com.ixvera.bxz_groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.bxz_groupbuying.address.AddressActivity;
import com.ixvera.bxz_groupbuying.address.bean.AddressListBean;
import com.ixvera.bxz_groupbuying.bxz1.Main2ItemDetActivity;
import com.ixvera.bxz_groupbuying.bxz1.MyRecommendActivity;
import com.ixvera.bxz_groupbuying.distribution.EquityIncomeActivity;
import com.ixvera.bxz_groupbuying.distribution.MyTeamActivity;
import com.ixvera.bxz_groupbuying.distribution.PlatformRewardsActivity;
import com.ixvera.bxz_groupbuying.distribution.PromoteActivity;
import com.ixvera.bxz_groupbuying.mall_lib.MyCollectionActivity;
import com.ixvera.bxz_groupbuying.mall_lib.MyFootprintActivity;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.FootprintListAdapter;
import com.ixvera.bxz_groupbuying.user.HelpCenterActivity;
import com.ixvera.bxz_groupbuying.user.MemberLevelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The my tab's collection, footprints, addresses, team, rewards and plain screens. */
public class MyScreensTest extends MyTabTestBase {

    /**
     * Collects field as a string from every row of the server array key whose user_id reads as 1.
     * getAsString also accepts numbers, so both 1 and "1" match; the result keeps server order and
     * is empty when no row matches.
     */
    private List<String> userRows(String key, String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.db.array(key)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals("1")) {
                out.add(e.getAsJsonObject().get(field).getAsString());
            }
        }
        return out;
    }

    @Test
    public void collectionEditsSelectsAndDeletesOnServer() {
        login();
        MyCollectionActivity screen = open(openMyTab(), R.id.tv_wdcs, MyCollectionActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_content);
        // The list holds three collected goods, and the first row's name fixes the order the list
        // keeps from the server.
        await(() -> count(rv) == 3);
        assertEquals("乳清蛋白粉", text(row(rv, 0), R.id.tv_name));

        // The right title button switches edit mode on: its label changes, the rl_edit delete bar
        // shows, and each row gains a check icon.
        click(screen.findViewById(R.id.base_tv_right));
        assertEquals("完成", text(screen, R.id.base_tv_right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_edit).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_check).getVisibility());
        // Delete with nothing checked only shows a toast asking the user to pick goods.
        click(screen.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // In edit mode a row tap checks that row instead of opening it; deleting it removes goods
        // 7 from the server and the list drops from 3 rows to 2.
        click(row(rv, 0));
        click(screen.findViewById(R.id.tv_delete));
        await(() -> count(rv) == 2);
        assertFalse(userRows("collections", "goods_id").contains("7"));

        // Select all followed by delete empties both the user's server rows and the list.
        click(screen.findViewById(R.id.tv_selectAll));
        click(screen.findViewById(R.id.tv_delete));
        await(() -> userRows("collections", "goods_id").isEmpty() && count(rv) == 0);

        // Leaving edit mode restores the label and hides the bar with GONE, not INVISIBLE.
        click(screen.findViewById(R.id.base_tv_right));
        assertEquals("编辑", text(screen, R.id.base_tv_right));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_edit).getVisibility());
    }

    @Test
    public void footprintsGroupByDayPageAndDeleteASelectedDay() {
        login();
        MyFootprintActivity screen = open(openMyTab(), R.id.tv_wdzj, MyFootprintActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_content);
        FootprintListAdapter adapter = (FootprintListAdapter) rv.getAdapter();
        // The three rows are day groups, not single footprints; row 0 is dated today and holds two
        // footprints.
        await(() -> count(rv) == 3);
        // Uses the same yyyy-MM-dd pattern as the row's date, in the default time zone, so the
        // strings compare equal.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        assertEquals(today, text(row(rv, 0), R.id.tv_time));
        assertEquals(2, adapter.getData().get(0).getItem().size());
        ViewGroup srl = screen.findViewById(R.id.srl_refresh);
        // Child 2 of the refresh layout is the footer whose text turns into the no-more message.
        TextView footer = (TextView) srl.getChildAt(2);
        // The first load-more loses its page to this failure, and the second one fetches that page
        // again, taking the list from 3 groups to 6.
        failNext("/api/v1/5ff4289075e49");
        loadMore(srl, rv);
        // the page lost on the network is asked for again by the next load-more
        loadMore(srl, rv);
        await(() -> count(rv) == 6);
        loadMore(srl, rv);
        await(() -> footer.getVisibility() == View.VISIBLE && footer.getText().toString().equals("没有更多数据了"));

        click(screen.findViewById(R.id.base_tv_right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_edit).getVisibility());
        click(screen.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的足迹", ShadowToast.getTextOfLatestToast());

        // Tapping a day's date selects that whole day group, but the adapter's select-all flag
        // stays off while other days remain unselected.
        click(row(rv, 0).findViewById(R.id.tv_time));
        assertTrue(adapter.getData().get(0).isSelectAll());
        assertFalse(adapter.isSelectAll());
        // Only today's footprints are deleted: afterwards the list shows 3 groups, the first is no
        // longer today, and user 1 still has 6 footprint rows on the server.
        click(screen.findViewById(R.id.tv_delete));
        await(() -> count(rv) == 3 && !text(row(rv, 0), R.id.tv_time).equals(today));
        assertEquals(6, userRows("footprints", "goods_id").size());

        click(screen.findViewById(R.id.tv_selectAll));
        // Select all sets the adapter-wide flag that a single day's selection left off.
        assertTrue(adapter.isSelectAll());
    }

    @Test
    public void addressesListAndOnePickedGoesBackAsBean() {
        login();
        AddressActivity list = open(openMyTab(), R.id.tv_my_address, AddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_content);
        await(() -> count(rv) == 2);
        assertEquals("北京市北京市朝阳区建国路88号", text(row(rv, 0), R.id.tv_address));

        // A second instance with a calling activity set acts as a picker. A row tap finishes it
        // with RESULT_OK and returns the picked address as the serializable Bean extra.
        AddressActivity pick = Robolectric.buildActivity(AddressActivity.class, new Intent()).setup().get();
        shadowOf(pick).setCallingActivity(new ComponentName(pick, MainActivity.class));
        RecyclerView prv = pick.findViewById(R.id.rv_content);
        await(() -> count(prv) == 2);
        // Row 1 is the address whose address_id is 1.
        click(row(prv, 1));
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        AddressListBean bean = (AddressListBean) shadowOf(pick).getResultIntent().getSerializableExtra("Bean");
        assertEquals(1, bean.getAddress_id());
    }

    @Test
    public void teamCopiesAMembersNumberAndRewardsShowTotalAndLogs() {
        login();
        View my = openMyTab();
        MyTeamActivity team = open(my, R.id.tv_my_team, MyTeamActivity.class);
        RecyclerView rv = team.findViewById(R.id.rv_content);
        await(() -> count(rv) == 2);
        assertEquals("团队人数：2", text(team, R.id.tv_header));
        View second = row(rv, 1);
        // Each member row shows its rebate with the ¥ sign and two decimals, and its copy button
        // puts the member's phone number on the clipboard.
        assertEquals("¥12.80", text(second, R.id.tv_rebate));
        click(second.findViewById(R.id.tv_copy));
        assertEquals("13900000006", clipboard());

        PlatformRewardsActivity rewards = open(my, R.id.tv_my_ptjl, PlatformRewardsActivity.class);
        RecyclerView logs = rewards.findViewById(R.id.rv_content);
        await(() -> count(logs) == 2);
        // The header sums the rewards, while each log row shows its own amount.
        assertEquals("累计奖励：¥178.50", text(rewards, R.id.tv_header));
        assertEquals("¥120.00", text(row(logs, 0), R.id.tv_money));
    }

    @Test
    public void plainScreensShowIncomeLevelHelpInviteCodeAndMyPosts() {
        login();
        View my = openMyTab();
        EquityIncomeActivity income = open(my, R.id.tv_my_gqsy, EquityIncomeActivity.class);
        // startsWith is used because the text goes on after these four lines of balances.
        await(() -> text(income, R.id.tv_content).startsWith("总收入：¥178.50\n账户余额：¥88.00\n冻结金额：¥20.00\n总消费：¥0.00"));

        MemberLevelActivity level = open(my, R.id.tv_leve, MemberLevelActivity.class);
        await(() -> text(level, R.id.tv_content).startsWith("当前等级：金牌会员"));

        HelpCenterActivity help = open(my, R.id.tv_cjwt, HelpCenterActivity.class);
        assertTrue(text(help, R.id.tv_content).contains("积分怎么用？"));

        PromoteActivity promote = open(my, R.id.tv_my_yazc, PromoteActivity.class);
        // The promote screen shows the user's invite code, and its action button copies that code
        // to the clipboard.
        assertTrue(text(promote, R.id.tv_content).contains("BXZ8866"));
        click(promote.findViewById(R.id.tv_action));
        assertEquals("BXZ8866", clipboard());

        // A copy of the first post, given id 99 and user 1, becomes user 1's only post. The list
        // therefore holds exactly one row, and tapping it opens the post detail for 99.
        JsonObject mine = server.db.array("posts").get(0).getAsJsonObject().deepCopy();
        mine.addProperty("posts_id", 99);
        mine.addProperty("user_id", 1);
        server.db.array("posts").add(mine);
        MyRecommendActivity posts = open(my, R.id.btn_ic_my_user_zc, MyRecommendActivity.class);
        RecyclerView rv = posts.findViewById(R.id.rv_content);
        await(() -> count(rv) == 1);
        click(row(rv, 0));
        Intent det = shadowOf(posts).getNextStartedActivity();
        assertEquals(Main2ItemDetActivity.class.getName(), det.getComponent().getClassName());
        assertEquals("99", det.getStringExtra("id"));
    }
}

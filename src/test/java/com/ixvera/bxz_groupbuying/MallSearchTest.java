/*
 * Tests the mall search screen, opened from the mall tab with ClassTag SC: the toast on empty
 * input, suggestions while typing, the result screen and search history kept per user. openSearch
 * builds a new SearchActivity from the tab's search view each time, so history checks see what
 * earlier screens saved. search types a word, presses search and returns the Intent that press
 * started, or null.
 */
package com.ixvera.bxz_groupbuying;

import static com.ixvera.bxz_groupbuying.MallTest.clickItem;
import static com.ixvera.bxz_groupbuying.MallTest.count;
import static com.ixvera.bxz_groupbuying.MallTest.find;
import static com.ixvera.bxz_groupbuying.MallTest.layout;
import static com.ixvera.bxz_groupbuying.MallTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.bxz_groupbuying.bxz1.SearchActivity;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CommodityListBean;
import com.ixvera.bxz_groupbuying.search.SearchResultActivity;
import com.ixvera.bxz_groupbuying.search.adapter.SearchLenovoAdapter;
import com.ixvera.ui.base.manager.AccountManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The mall search (tag SC): hint toast, suggestions, history, results. */
public class MallSearchTest extends AppTestBase {


    private SearchActivity openSearch(MainActivity main) {
        // MallTest's mall helper supplies the mall fragment, whose search view starts the search
        // screen.
        View search = new MallTest().mall(main).getView().findViewById(R.id.dtv_search);
        settle();
        search.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The mall tab opens the search with the tag SC.
        assertEquals("SC", next.getStringExtra("ClassTag"));
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    private Intent search(SearchActivity s, String word) {
        ((EditText) s.findViewById(R.id.tv_content)).setText(word);
        settle();
        s.findViewById(R.id.iv_search).performClick();
        // Null when the press started nothing.
        return shadowOf(s).getNextStartedActivity();
    }

    @Test
    public void searchSuggestsThenListsMatchingGoods() {
        login();
        MainActivity main = startMain();
        SearchActivity s = openSearch(main);
        settle();
        // Search pressed with no text shows the hint as a toast.
        s.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入想要搜索的商品", ShadowToast.getTextOfLatestToast());

        ((EditText) s.findViewById(R.id.tv_content)).setText("鱼");
        RecyclerView suggestions = s.findViewById(R.id.rv_lenovo);
        // Typing alone fetches suggestions; one seeded goods name matches.
        await(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getItemCount() == 1);
        CommodityListBean hit = ((SearchLenovoAdapter) suggestions.getAdapter()).getData().get(0);
        assertEquals("深海鱼油软胶囊", hit.getName());

        Intent result = search(s, "鱼");
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("鱼", result.getStringExtra("searchKey"));
        // A search hides the suggestions and adds the word to the history list, now one row.
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(1, count(s, R.id.rv_content));

        SearchResultActivity list = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        assertNotNull(find(list, "搜索结果"));
        // The result screen lists the one matching goods.
        await(() -> count(list, R.id.rv_content) == 1);
    }

    @Test
    public void historyIsKeptPerUserAndRowsAndAllCanBeDeleted() {
        login();
        MainActivity main = startMain();
        SearchActivity first = openSearch(main);
        search(first, "维生素");
        search(first, "鱼油");
        // Finished so the next openSearch reads the history from a fresh screen.
        first.finish();

        SearchActivity s = openSearch(main);
        RecyclerView history = s.findViewById(R.id.rv_content);
        // Both earlier words come back on the new screen, and the no-data view is hidden.
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals(View.GONE, s.findViewById(R.id.tv_noData).getVisibility());

        // Tapping a history row searches that word again.
        clickItem(history, 0);
        Intent again = shadowOf(s).getNextStartedActivity();
        assertNotNull(again.getStringExtra("searchKey"));

        layout(history);
        View row = history.findViewHolderForAdapterPosition(0).itemView;
        // The delete icon on a row is hidden until a long press shows it.
        assertEquals(View.GONE, row.findViewById(R.id.iv_del).getVisibility());
        row.performLongClick();
        // Laid out again so the holder shows the row's changed state.
        layout(history);
        View del = history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del);
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        assertEquals(1, history.getAdapter().getItemCount());
        s.finish();

        // After logout the history is empty; logging back in shows the one row kept for this user.
        AccountManger.getInstance().logout();
        assertEquals(0, count(openSearch(main), R.id.rv_content));
        login();
        s = openSearch(main);
        history = s.findViewById(R.id.rv_content);
        assertEquals(1, history.getAdapter().getItemCount());
        settle();
        s.findViewById(R.id.iv_delete).performClick();
        // Delete-all asks through an AlertDialog; its positive button clears the list, shows the
        // no-data view and a toast.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_noData).getVisibility());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A new screen for the same user finds the history still empty.
        assertEquals(0, count(openSearch(main), R.id.rv_content));
    }
}

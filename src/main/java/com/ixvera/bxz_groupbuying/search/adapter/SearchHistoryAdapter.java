/*
 * Binds each search-history entry's text to a row and shows its delete icon only when the entry's
 * showDel flag is on.
 */
package com.ixvera.bxz_groupbuying.search.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.search.bean.SearchHistoryBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchHistoryAdapter extends CommonQuickAdapter<SearchHistoryBean> {
    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
        // Registers iv_del so that its taps reach the child-click listener instead of the row
        // click.
        addChildClickViewIds(R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setGone(R.id.iv_del, !item.isShowDel());
    }
}

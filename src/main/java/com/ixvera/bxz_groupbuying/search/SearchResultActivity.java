package com.ixvera.bxz_groupbuying.search;

import android.os.Bundle;

import com.ixvera.bxz_groupbuying.mall_lib.ClassDetailsActivity;

/** 搜索结果: the goods whose name holds "searchKey", paged, as the category list shows them. */
public class SearchResultActivity extends ClassDetailsActivity {
    @Override
    protected void getBundleData(Bundle extras) {
        keyword = extras.getString("searchKey");
        title = "搜索结果";
    }
}

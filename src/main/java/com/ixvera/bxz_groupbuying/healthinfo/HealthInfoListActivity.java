/*
 * Hosts a ViewPager of health information lists, titled from the "title" extra. The "tag", "type"
 * and "searchKey" extras go into the single page, a HealthInfoListFragment. A
 * HealthInfoTypeAdapter keeps its items' isSelect flags in step with the pager in both directions.
 * Tapping an item moves the pager, and a page change marks the matching item, each time after
 * clearing every flag.
 */
package com.ixvera.bxz_groupbuying.healthinfo;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.ixvera.base.adapter.TabFragmentPagerAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.healthinfo.adapter.HealthInfoTypeAdapter;
import com.ixvera.bxz_groupbuying.healthinfo.bean.HealthInfoTypeBean;
import com.ixvera.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资讯列表
 */
@Route(path = "/home/HealthInfoListActivity")
public class HealthInfoListActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Both listeners below treat this adapter's item positions as pager page positions.
     */
    private HealthInfoTypeAdapter typeAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_health_info_list;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        Intent intent = getIntent();
        initTitle(intent.getStringExtra("title"));

        typeAdapter = new HealthInfoTypeAdapter();
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            vpContent.setCurrentItem(position);

            // Clearing all flags and then setting one leaves exactly one item selected. position
            // must be a valid index into the adapter's data.
            for (HealthInfoTypeBean bean : typeAdapter.getData()) {
                bean.isSelect = false;
            }
            typeAdapter.getData().get(position).isSelect = true;
            typeAdapter.notifyDataSetChanged();
        });

        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (HealthInfoTypeBean bean : typeAdapter.getData()) {
                    bean.isSelect = false;
                }
                typeAdapter.getData().get(position).isSelect = true;
                typeAdapter.notifyDataSetChanged();
            }
        });

        // Missing extras fall back to category 0 and type 2. A type of 0 passed on is also turned
        // into 2 by the fragment.
        int categoryId = intent.getIntExtra("tag", 0);
        int type = intent.getIntExtra("type", 2);
        String searchKey = intent.getStringExtra("searchKey");

        List<Fragment> list = new ArrayList<>();
        list.add(new HealthInfoListFragment(categoryId, type, searchKey));

        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        vpContent.setAdapter(pagerAdapter);
    }
}

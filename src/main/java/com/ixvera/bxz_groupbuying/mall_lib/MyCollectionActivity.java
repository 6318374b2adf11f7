/*
 * Shows the user's collections in a ViewPager with two tab headers, one for goods and one for
 * articles, and an edit bar for select-all and delete. The title's right button switches edit mode
 * on and off. The bar's visibility stands for that state, and the fragment is told of each change.
 * All tab, delete and select-all clicks go through onClick, and page swipes route back into it, so
 * the header styling changes in one place. Delete and select-all only forward to
 * CollectionCommodityFragment, which also gets the select-all view to update.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.adapter.TabFragmentPagerAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.fragment.CollectionCommodityFragment;
import com.ixvera.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R2.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R2.id.tv_commodityLine)
    View tvCommodityLine;
    @BindView(R2.id.rl_commodity)
    RelativeLayout rlCommodity;
    @BindView(R2.id.tv_article)
    TextView tvArticle;
    @BindView(R2.id.tv_articleLine)
    View tvArticleLine;
    @BindView(R2.id.rl_article)
    RelativeLayout rlArticle;
    @BindView(R2.id.vp_content)
    ViewPager vpContent;
    @BindView(R2.id.tv_selectAll)
    TextView tvSelectAll;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.rl_edit)
    RelativeLayout rlEdit;
    /**
     * This is the only page added to the pager; edit, delete, select-all and resume are all
     * forwarded to it.
     */
    private CollectionCommodityFragment collectionCommodityFragment;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的收藏");
        actionBar.setRightText("编辑").setRightTextColorRes(R.color.theme_color)
                .setRightTxtOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Whether rlEdit is visible is the only edit-mode flag here; the button
                        // text and the fragment's edit state follow it.
                        if (rlEdit.getVisibility() == View.VISIBLE) {
                            actionBar.setRightText("编辑");
                            rlEdit.setVisibility(View.GONE);
                            collectionCommodityFragment.setEdit(false);
                        } else {
                            actionBar.setRightText("完成");
                            rlEdit.setVisibility(View.VISIBLE);
                            collectionCommodityFragment.setEdit(true);
                            // Each time edit mode opens, the select-all icon starts out unchecked.
                            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_checkbox_normal, 0, 0, 0);
                        }
                    }
                });

        collectionCommodityFragment = new CollectionCommodityFragment();
        fragmentList.add(collectionCommodityFragment);
        // The fragment receives the same TextView that the activity shows, so both act on one
        // select-all control.
        collectionCommodityFragment.setSelectAll(tvSelectAll);
        vpContent.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Swipes reuse the click logic. Position 0 styles the goods header, and any other position
        // styles the article header.
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    onClick(rlCommodity);
                } else {
                    onClick(rlArticle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the fragment's onResume directly each time the activity resumes, in addition to
        // the fragment's own lifecycle call; the null check covers a resume before the fragment
        // exists.
        if (collectionCommodityFragment != null) {
            collectionCommodityFragment.onResume();
        }
    }

    /**
     * Called by the generated binding for the four listed views, and directly by the page listener
     * above.
     */
    @OnClick({R2.id.rl_commodity, R2.id.rl_article, R2.id.tv_delete, R2.id.tv_selectAll})
    public void onClick(View view) {
        int id = view.getId();
        // The selected tab gets the theme colour and a visible underline. The other tab turns grey
        // and its line becomes INVISIBLE, so the layout does not shift.
        if (id == R.id.rl_commodity) {
            vpContent.setCurrentItem(0);
            tvCommodity.setTextColor(getResources().getColor(R.color.theme_color));
            tvCommodityLine.setVisibility(View.VISIBLE);
            tvArticle.setTextColor(getResources().getColor(R.color.color_666666));
            tvArticleLine.setVisibility(View.INVISIBLE);
        } else if (id == R.id.rl_article) {
            vpContent.setCurrentItem(1);
            tvCommodity.setTextColor(getResources().getColor(R.color.color_666666));
            tvCommodityLine.setVisibility(View.INVISIBLE);
            tvArticle.setTextColor(getResources().getColor(R.color.theme_color));
            tvArticleLine.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_delete) {
            if (collectionCommodityFragment != null) {
                collectionCommodityFragment.delete();
            }
        } else if (id == R.id.tv_selectAll) {
            if (collectionCommodityFragment != null) {
                collectionCommodityFragment.upSelectAll();
            }

        }
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}

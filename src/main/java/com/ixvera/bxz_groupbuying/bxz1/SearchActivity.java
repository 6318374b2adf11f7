/*
 * Search screen that keeps a per-user history of submitted keywords, shows suggestions while
 * typing, and sends the chosen keyword to a result screen chosen by the ClassTag extra.
 * getBundleData must set ClassTag before initViewsAndEvents runs, because ClassTag sets the hint
 * and later picks the route. History is a stored string set under the user id plus
 * "_searchHistory". Each path that changes history reloads that set, saves it back, updates the
 * history adapter and switches the empty text and clear icon to match. Typing and keyboard events
 * call getBottom, and its results fill the suggestion list.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.utils.SPObjectUtils;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.SearchRequestApi;
import com.ixvera.bxz_groupbuying.healthinfo.HealthInfoListActivity;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CommodityListBean;
import com.ixvera.bxz_groupbuying.mall_lib.dialog.SpecificationPopup;
import com.ixvera.bxz_groupbuying.search.SearchResultActivity;
import com.ixvera.bxz_groupbuying.search.adapter.SearchHistoryAdapter;
import com.ixvera.bxz_groupbuying.search.adapter.SearchLenovoAdapter;
import com.ixvera.bxz_groupbuying.search.bean.SearchHistoryBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.CommodityDetBean;
import com.ixvera.ui.base.bean.ListBean;
import com.ixvera.ui.base.manager.AccountManger;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/***
 * @lable 搜索页面
 */

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_lenovo)
    RecyclerView rvLenovo;

    /**
     * Lists saved history keywords; a long press on an item toggles its delete icon.
     */
    private SearchHistoryAdapter historyAdapter;
    /**
     * Holds suggestion results from getBottom; it is cleared after each submitted search.
     */
    private SearchLenovoAdapter lenovoAdapter;
    /**
     * Picks the hint and the result screen: "ZX", "ZC", "SC" or any other value, with empty
     * meaning the default result screen.
     */
    private String ClassTag="";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }


    @Override
    protected void getBundleData(Bundle bundle) {
        // Falls back to an empty string when the extra is missing or null, so later checks need no
        // special case for an absent key.
        ClassTag=bundle.getString("ClassTag","");
    }

    @Override
    protected void initViewsAndEvents() {
        addTopMargin(rlTitle);
        // An empty tag leaves the layout's hint in place; that hint is also the text an empty
        // search shows as a toast.
        if (ClassTag != null && !ClassTag.equals("")) {
            if(ClassTag.equals("ZX")){
                tvContent.setHint("请输入想要搜索的资讯");
            }else if(ClassTag.equals("ZC")){
                tvContent.setHint("请输入想要搜索的帖子");
            }else if(ClassTag.equals("SC")){
                tvContent.setHint("请输入想要搜索的商品");
            }else{
                tvContent.setHint("请输入想要搜索的内容");
            }
        }

        rvLenovo.setAdapter(lenovoAdapter = new SearchLenovoAdapter());
        // Picking a suggestion copies its name into the box and submits through the same path as
        // the search icon, so it is also saved to history. The setText call fires afterTextChanged
        // first, which sends another suggestion request.
        lenovoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                tvContent.setText(lenovoAdapter.getData().get(position).getName());
                onClick(ivSearch);
            }
        });


        rvContent.setAdapter(historyAdapter = new SearchHistoryAdapter());
        // With no item animator, toggling a row's delete icon through notifyItemChanged redraws it
        // without a change animation.
        rvContent.setItemAnimator(null);

        // Read back as a HashSet, so the display order follows hashing, not the order in which
        // searches were made.
        final Set<String> set = SPObjectUtils.getInstance().getDataSet(AccountManger.getInstance().getUserId() + "_searchHistory", new TypeToken<HashSet<String>>() {
        }.getType());
        final List<SearchHistoryBean> searchKeywords = new ArrayList<>();
        for (String searchKey : set) {
            searchKeywords.add(new SearchHistoryBean(searchKey));
        }
        historyAdapter.addNewData(searchKeywords);

        // An empty history shows the no-data text and hides the clear-all icon with INVISIBLE,
        // which keeps its layout space.
        if (set.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        }
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                tvContent.setText(historyAdapter.getData().get(position).getContent());

                onClick(ivSearch);
            }
        });
        historyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Returning true consumes the long press, so no regular item click follows it.
                historyAdapter.getData().get(position).setShowDel(!historyAdapter.getData().get(position).isShowDel());
                historyAdapter.notifyItemChanged(position);
                return true;
            }
        });
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Deleting one entry reloads the stored set so the removal works on current data,
                // saves it back, then removes the row. Only the stored set's emptiness decides
                // whether the empty state appears.
                if (view.getId() == R.id.iv_del) {
                    final Set<String> set = SPObjectUtils.getInstance().getDataSet(AccountManger.getInstance().getUserId() + "_searchHistory", new TypeToken<HashSet<String>>() {
                    }.getType());
                    set.remove(historyAdapter.getData().get(position).getContent());
                    SPObjectUtils.getInstance()
                            .saveObject(AccountManger.getInstance().getUserId() + "_searchHistory", set);
                    historyAdapter.removeAt(position);
                    if (set.isEmpty()) {
                        tvNoData.setVisibility(View.VISIBLE);
                        ivDelete.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        tvContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(ivSearch);

                    return true;
                }
                return false;
            }
        });
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including programmatic setText, requests suggestions for the full
                // current text with goods_type 0.
                getBottom(s.toString(), true);
            }

        });
        keywordRecommend();
        getBottom(null, false);
        // A height of 0 means the keyboard closed, and suggestions hide only if the box is empty.
        // When the keyboard opens while suggestions are hidden, a request with a null keyword
        // refills them.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {
                    if (TextUtils.isEmpty(tvContent.getText().toString()))
                        rvLenovo.setVisibility(View.GONE);
                } else {
                    if (rvLenovo.getVisibility() == View.GONE) getBottom(null, true);
                }
            }
        });

    }
    private void showAddCar() {
        new XPopup.Builder(this)
                .asCustom(new SpecificationPopup(this, null, false, new SpecificationPopup.SpecificationListener() {
                    @Override
                    public void onConfirm(@Nullable CommodityDetBean.SkuBean bean, int count) {
                        super.onConfirm(bean, count);

                    }
                }))
                .show();
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.iv_search})
    public void onClick(View view) {
        // Returns early when ClickUtil.canClick is false, and this also applies to the direct
        // calls from list clicks and the keyboard search action.
        if (!ClickUtil.canClick())
            return;
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                // Clearing all history waits for confirmation; only the right-hand button acts,
                // and the left-hand one just closes the dialog.
                showTwoBtnDialog("确定删除历史记录？",
                        "取消",
                        "确定",
                        R.color.color_0B0B0B,
                        new QuickActivity.IDialogListener() {

                            @Override
                            public void rightClick() {
                                // Removes the stored history key, then empties the adapter's list
                                // in place and refreshes all rows.
                                SPUtils.getInstance().remove(AccountManger.getInstance().getUserId() + "_searchHistory");
                                historyAdapter.getData().clear();
                                historyAdapter.notifyDataSetChanged();
                                tvNoData.setVisibility(View.VISIBLE);
                                ivDelete.setVisibility(View.INVISIBLE);
                                toast("删除成功");
                            }

                            @Override
                            public void leftClick() {

                            }
                        });
                break;
            case R.id.iv_search:
                // Whitespace-only input counts as empty. The toast reuses the hint, so it tells
                // the user what to type.
                final String key = tvContent.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    toast(tvContent.getHint().toString());
                    return;
                }
                // The set absorbs duplicates, so searching the same keyword twice keeps one
                // history entry. A fresh list built from the whole set is then passed to the
                // adapter.
                final Set<String> set = SPObjectUtils.getInstance().getDataSet(AccountManger.getInstance().getUserId() + "_searchHistory", new TypeToken<HashSet<String>>() {
                }.getType());
                set.add(key);
                SPObjectUtils.getInstance()
                        .saveObject(AccountManger.getInstance().getUserId() + "_searchHistory", set);


                List<SearchHistoryBean> searchKeywords = new ArrayList<>();
                for (String searchKey : set) {
                    searchKeywords.add(new SearchHistoryBean(searchKey));
                }
                historyAdapter.addNewData(searchKeywords);

                tvNoData.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("searchKey", key);
                // Routing: "ZX" opens HealthInfoListActivity with tag 0, type 1, a title and the
                // keyword; "ZC" opens Main2Activity with the bundle; "SC", any other tag or no tag
                // opens SearchResultActivity.
                if (!TextUtils.isEmpty(ClassTag)) {
                    if(ClassTag.equals("ZX")){
                        Intent intent=new Intent(mActivity, HealthInfoListActivity.class);
                        intent.putExtra("tag",0);
                        intent.putExtra("title","搜索结果");
                        intent.putExtra("type",1);
                        intent.putExtra("searchKey",key);
                        startActivity(intent);
                    }else if(ClassTag.equals("ZC")){
                        openActivity(Main2Activity.class,bundle);
                    }else{
                        openActivity(SearchResultActivity.class, bundle);
                    }
                } else {
                    openActivity(SearchResultActivity.class, bundle);
                }
                // Hides and empties the suggestions after submitting, so none remain once the
                // result screen is opened.
                rvLenovo.setVisibility(View.GONE);
                lenovoAdapter.clearData();
                break;

        }
    }

    /***
     * @lable 关键词推荐
     */
    public void keywordRecommend() {
        // Posts to the recommendation endpoint; a response that arrives while the activity is
        // finishing is dropped.
        ProRequest.get(mActivity)
                .setUrl(SearchRequestApi.getUrl("/api/v1/5fceea0c36333"))
                .build()
                .postAsync(new ICallback<BaseBean<List<String>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<String>> bean) {
                        if (isFinishing()) return;

                        if (null != bean && null != bean.data) {
                            List<SearchHistoryBean> searchKeywords = new ArrayList<>();
                            for (String searchKey : bean.getData()) {
                                searchKeywords.add(new SearchHistoryBean(searchKey));
                            }

                        }
                    }

                    @Override
                    public void onFail(int code, String error) {

                    }
                });
    }

    /***
     * @lable 搜索结果
     */
    private void getBottom(String key, final boolean isLenove) {
        // The keyword may be null, which requests suggestions without a filter. goods_type is 0
        // when isLenove is true and 2 otherwise.
        ProRequest.get(mActivity)
                .setUrl(SearchRequestApi.getUrl("/api/v1/5db113922d297"))
                .addParam("keyword", key)

                .addParam("goods_type", isLenove ? 0 : 2)
                .build()
                .getAsync(true, new  ICallback<BaseBean<ListBean<CommodityListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ListBean<CommodityListBean>> bean) {
                        // Callbacks can arrive after the screen starts closing; returning then
                        // keeps them away from the views.
                        if (isFinishing()) return;

                        if (bean.isSucc(false) && null != bean.getData()) {
                            // Only suggestion requests change the screen: a non-empty list shows
                            // rvLenovo and fills it, while an empty or missing one hides it.
                            if (isLenove) {
                                if (bean.getData()!=null&&bean.getData().getData()!=null&&!bean.getData().getData().isEmpty()) {
                                    rvLenovo.setVisibility(View.VISIBLE);
                                    lenovoAdapter.addNewData(bean.getData().getData());
                                }else{
                                    rvLenovo.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {

                    }
                });
    }
}

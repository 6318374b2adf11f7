/*
 * Shows the user's browsing footprints as pages of date groups, each holding items, with a manage
 * mode for selecting items and deleting them. Refresh resets the page to 1 and load-more
 * increments it. Either way getData fetches that page, showData replaces or appends the groups,
 * and srlComplete ends the matching indicator. The selection state lives in the adapter.
 * FootprintEditSelectEvent and the click handlers keep the bottom select-all icon in step with it.
 * Deleting joins the selected items' aid values and posts them, and on success the list reloads
 * from page 1.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.FootprintListAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.bean.FootprintBean;
import com.ixvera.bxz_groupbuying.mall_lib.bean.FootprintListBean;
import com.ixvera.bxz_groupbuying.mall_lib.events.FootprintEditSelectEvent;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFootprintActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R2.id.tv_selectAll)
    TextView tvSelectAll;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.rl_edit)
    RelativeLayout rlEdit;
    /**
     * Each item is a FootprintListBean group whose getItem list holds the FootprintBean entries
     * that can be selected.
     */
    private FootprintListAdapter listAdapter;
    /**
     * One-based number of the page that was last requested. It is raised before a load-more
     * request and lowered again if that request fails.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_footprint;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的足迹");
        actionBar.setRightText("管理").setRightTextColorRes(R.color.color_333333)
                .setRightTxtOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Visibility of rlEdit is the manage-mode flag; the button text and the
                        // adapter's edit state are switched with it.
                        if (rlEdit.getVisibility() == View.VISIBLE) {
                            actionBar.setRightText("管理");
                            rlEdit.setVisibility(View.GONE);
                            listAdapter.setEdit(false);
                        } else {
                            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_checkbox_normal, 0, 0, 0);
                            actionBar.setRightText("完成");
                            rlEdit.setVisibility(View.VISIBLE);
                            listAdapter.setEdit(true);
                        }
                    }
                });

        rvContent.setAdapter(listAdapter = new FootprintListAdapter());
        rvContent.setItemAnimator(null);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // In manage mode, tapping a group's tv_time view flips only that group's select-all
            // flag. Outside manage mode the tap does nothing.
            if (id == R.id.tv_time) {
                if (listAdapter.isEdit()) {
                    //切换该日期分组的全选状态
                    listAdapter.getData().get(position).setSelectAll(!listAdapter.getData().get(position).isSelectAll());
                    listAdapter.notifyItemChanged(position);
                    // Posted so that footprintEditSelectEvent can work out the bottom select-all
                    // icon again from the adapter, once this activity is registered with EventBus.
                    EventBus.getDefault().post(new FootprintEditSelectEvent());
                }

            }
        });
        srlRefresh.setOnRefreshLoadMoreListener(this);
        onRefresh(srlRefresh);
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    /**
     * The icon is worked out from the adapter's isSelectAll, not from the icon's previous state.
     */
    @Subscribe
    public void footprintEditSelectEvent(FootprintEditSelectEvent event) {

        if (listAdapter.isSelectAll()) {
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_check, 0, 0, 0);
        } else {
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_checkbox_normal, 0, 0, 0);
        }

    }

    @OnClick({R2.id.tv_selectAll, R2.id.tv_delete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_selectAll) {
            // The toggle reads the adapter's aggregate state, so if groups were selected one by
            // one until everything was selected, a tap clears them all.
            if (listAdapter.isSelectAll()) {
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_checkbox_normal, 0, 0, 0);
                listAdapter.setSelectAll(false);
            } else {
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_check, 0, 0, 0);
                listAdapter.setSelectAll(true);
            }
        } else if (id == R.id.tv_delete) {
            deleteFootprint();
        }
    }


    private void getData() {
        ProRequest.get(mActivity)
                .setUrl(MallRequestApi.getUrl("/api/v1/5ff4289075e49"))
                .addParam("page", page)
                .addParam("type", 1)
                .build()
                .postAsync(true, new ICallback<BaseBean<List<FootprintListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FootprintListBean>> listBaseBean) {
                        // Responses that arrive after the activity starts finishing are dropped
                        // before any view is touched.
                        if (isFinishing()) {
                            return;
                        }
                        if (listBaseBean.isSucc()) {
                            // A null list counts as an empty page. For a later page, that empty
                            // page ends the load-more with no more data, for example when page 3
                            // returns 0 groups.
                            if (listBaseBean.getData() == null) {
                                listBaseBean.setData(new ArrayList<>());
                            }
                            showData(listBaseBean.getData());
                            srlComplete(true, !listBaseBean.getData().isEmpty());
                        } else {
                            srlComplete(false, false);
                        }


                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        srlComplete(false, false);
                    }
                });
    }

    /**
     * ok means the request succeeded and hasMore means the page had items. Page 1 only ends the refresh.
     * Later pages end with more data, with no more data, or with failure.
     */
    private void srlComplete(boolean ok, boolean hasMore) {
        // On page 1 only the refresh indicator ends, and hasMore is ignored.
        if (page == 1) {
            srlRefresh.finishRefresh(ok);
        } else {
            if (ok) {
                if (hasMore) {
                    srlRefresh.finishLoadMore(true);
                } else {
                    srlRefresh.finishLoadMoreWithNoMoreData();
                }
            } else {
                // The failed page is asked for again by the next load-more.
                page--;
                srlRefresh.finishLoadMore(false);
            }
        }
        // The empty view is set after every completion and is shown by the adapter whenever it has
        // no items.
        listAdapter.setEmptyView(R.layout.layout_information_view_no_data);
    }

    private void showData(List<FootprintListBean> data) {
        // Page 1 replaces the adapter's groups, and later pages are appended after them.
        if (page == 1) {
            listAdapter.addNewData(data);
        } else {
            listAdapter.addData(data);
        }

        // If a reload leaves no groups while in manage mode, manage mode is left. Otherwise the
        // select-all icon is worked out again, because new items can change whether everything is
        // selected.
        if (listAdapter.isEdit()) {
            if (listAdapter.getData().isEmpty()) {
                actionBar.setRightText("管理");
                rlEdit.setVisibility(View.GONE);
                listAdapter.setEdit(false);
            } else {
                if (listAdapter.isSelectAll()) {
                    tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_check, 0, 0, 0);
                } else {
                    tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_checkbox_normal, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // If this request fails, srlComplete lowers the page again. For example, page 2 failing
        // puts it back to 1, so the next load-more asks for 2 again.
        page++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }


    private void deleteFootprint() {

        // Joins the aid of every selected item across all groups with commas; selected aids "7"
        // and "9" give "7,9".
        String aid = "";
        for (FootprintListBean footprintListBean : listAdapter.getData()) {
            for (FootprintBean footprintBean : footprintListBean.getItem()) {
                if (footprintBean.isSelect()) {
                    if (TextUtils.isEmpty(aid)) {
                        aid = footprintBean.getAid();
                    } else {
                        aid += "," + footprintBean.getAid();
                    }
                }
            }
        }
        // An empty result means nothing is selected, so only a toast is shown and no request is
        // sent.
        if (TextUtils.isEmpty(aid)) {
            toast("请选择要删除的足迹");
            return;
        }
        ProRequest.get(mActivity)
                .setUrl(MallRequestApi.getUrl("/api/v1/5d8a1c18cf048"))
                .addParam("aid", aid)
                .addParam("type", 3)
                .build()
                .postAsync(true, new ICallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        if (bean.isSucc()) {
                            toast(bean.getMsg());
                            // After a successful delete the list reloads from page 1, which also
                            // resets paging; the server's message is shown in both outcomes.
                            onRefresh(srlRefresh);
                        } else {
                            toast(bean.getMsg());
                        }


                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // On a transport failure the message passed to onFail is shown, and the
                        // list stays as it was.
                        toast(msg);
                    }
                });


    }

}

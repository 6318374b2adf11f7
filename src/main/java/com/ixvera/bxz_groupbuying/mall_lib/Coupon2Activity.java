/*
 * Loads the coupons usable for a goods value and amount passed in by the caller, lists them, and
 * returns the tapped coupon's id and amount as the activity result. onCreate wires the views,
 * reads the "goods" and "money" extras, then starts the first load through onRefresh and getData.
 * A successful response fills both coupon2BeanList, which the click handler reads by position, and
 * the adapter. An empty successful list shows a toast and closes the page without setting a
 * result. Load-more only ends its indicator, because every coupon comes back in one request.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.Coupon2Adapter;
import com.ixvera.bxz_groupbuying.mall_lib.bean.Coupon2Bean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.bean.BaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 */

@Route(path = "/coupon/coupon2")
public class Coupon2Activity extends Activity implements OnRefreshLoadMoreListener {

    private RecyclerView rvList;
    private Coupon2Adapter mAdapter;
    /** 标识 */
    private String goods = "";
    /** 金额*/
    private double money = 0.00d;

    private SmartRefreshLayout srlRefresh;
    private ImageView ivClose;
    /**
     * Mirrors the adapter's items in the same order, so that a click position indexes both; it is
     * replaced as a whole on each successful load.
     */
    private List<Coupon2Bean> coupon2BeanList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon2);
        srlRefresh = findViewById(R.id.srl_refresh222);
        rvList = findViewById(R.id.rv_content222);
        ivClose = findViewById(R.id.btn_coupon222_close);//添加返回按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        srlRefresh.setOnRefreshLoadMoreListener(this);
        rvList.setItemAnimator(null);
        mAdapter = new Coupon2Adapter();
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //返回点击item的id和金额
                int couponId =0;
                float couponPrice=0.0f;
                // If the list is empty the result still goes back, with couponId 0 and price 0.0f.
                if (coupon2BeanList.size()>0){
                    couponId =coupon2BeanList.get(position).getId();
                    try{
                        // The amount arrives as a string; if it can't be parsed the exception is
                        // only logged and the price stays 0.0f.
                        couponPrice =Float.parseFloat(coupon2BeanList.get(position).getMoney());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("couponId", couponId);
                // The amount goes back as a float under the key "num", although the amount that
                // came in was a double.
                intent.putExtra("num",couponPrice);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        Intent intent = getIntent();
        // goods is null when the caller set no such extra, and money falls back to 0.
        goods = intent.getStringExtra("goods");
        money= intent.getDoubleExtra("money",0);
        // The first load runs at once; the refresh layout is passed only to satisfy the listener
        // signature.
        onRefresh(srlRefresh);
    }



    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        srlRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        ProRequest.get(this)
                .setUrl(MallRequestApi.getUrl("/api/v1/5d916c0c775ff"))
                .addParam("money",money)
                .addParam("category","")
                .addParam("is_single",0)
                .addParam("goods",goods)
                .build().postAsync(new ICallback<BaseBean<List<Coupon2Bean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<Coupon2Bean>> bean) {
                        if (bean!=null){
                            if (bean.isSucc()&&bean.getData()!=null){
                                // The list is cleared before it is refilled, so a second refresh
                                // can't leave duplicates for the click handler to read.
                                coupon2BeanList.clear();
                                coupon2BeanList.addAll(bean.getData());
                                mAdapter.addNewData(bean.getData());
                                // Closing here without setResult gives the caller the default
                                // RESULT_CANCELED.
                                if (bean.getData().size()==0){//优惠券为空关闭页面
                                    ToastUtils.show(Coupon2Activity.this,"您当前没有可用的优惠券！");
                                   finish();
                                }
                            }

                        }
                        // Reached for every response that arrives, including a null or
                        // unsuccessful one, so the refresh always ends marked as succeeded in
                        // these cases.
                        srlRefresh.finishRefresh(true);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        srlRefresh.finishRefresh(false);
                    }
                });
    }


}

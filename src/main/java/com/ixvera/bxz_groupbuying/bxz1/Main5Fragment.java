/*
 * Shows the signed-in account's personal page: a profile header with avatar, name and invitation
 * code, order-status badges, and a grid of entries that open other screens. Data comes from two
 * async requests, getUserInfo for the profile and orderNum for order counts. Both are fired
 * together on lazy init, on resume, when the page becomes visible, and on pull-to-refresh.
 * getUserInfo stores the profile in the shared AccountManger singleton, redraws the header from it
 * through showUserInfo, and switches between distributor and ordinary-user layouts. Every tap goes
 * through one throttled handler that maps the view id to a route path or an activity class.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.UserRequestApi;
import com.ixvera.bxz_groupbuying.address.AddressActivity;
import com.ixvera.bxz_groupbuying.distribution.EquityIncomeActivity;
import com.ixvera.bxz_groupbuying.distribution.MyTeamActivity;
import com.ixvera.bxz_groupbuying.distribution.PlatformRewardsActivity;
import com.ixvera.bxz_groupbuying.distribution.PromoteActivity;
import com.ixvera.bxz_groupbuying.home.bean.OrderNumBean;
import com.ixvera.bxz_groupbuying.mall_lib.MyCollectionActivity;
import com.ixvera.bxz_groupbuying.mall_lib.MyFootprintActivity;
import com.ixvera.bxz_groupbuying.mall_lib.ContactPlatform2Activity;
import com.ixvera.bxz_groupbuying.user.HelpCenterActivity;
import com.ixvera.bxz_groupbuying.user.MemberLevelActivity;
import com.ixvera.bxz_groupbuying.user.bean.UserInfoBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseFragment;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.UserInfo;
import com.ixvera.ui.base.manager.AccountManger;
import com.blankj.utilcode.util.ClipboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The fragment is its own refresh listener, so a swipe on srlRefresh calls onRefresh below.
 */
public class Main5Fragment extends BaseFragment implements OnRefreshListener {

    /**
     * The pull-to-refresh container; only the profile request's callbacks stop its spinner.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.nsv_bar)
    NestedScrollView nsvBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /***         用户信息             */
    @BindView(R.id.ic_my_setting)
    TextView icMySetting;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_identity)
    ImageView ivIdentity;
    @BindView(R.id.tv_invitationCode)
    TextView tvInvitationCode;
    @BindView(R.id.tv_invitationCodeCopy)
    TextView tvInvitationCodeCopy;

    /**
     * Visible only for ordinary users; hidden once the profile reports a distributor.
     */
    @BindView(R.id.btn_ic_my_user_jf)
    ImageView btU_jf; //普通用户-积分

    /**
     * Visible only for distributors; shares its route with the wallet text entry.
     */
    @BindView(R.id.btn_ic_my_jxs_qb)
    ImageView btJ_qb; //经销商-钱包

    /**
     * Visible only for distributors; opens the order screen with no tab preselected.
     */
    @BindView(R.id.btn_ic_my_jxs_ddgl)
    ImageView btJ_ddgl; //经销商-订单管理

    @BindView(R.id.tv_my_yazc)
    TextView tvMyYazc; //邀请与推广

    @BindView(R.id.btn_big_one_txt)
    TextView tvJFAndJxsQb;//当前账号卡片内第一个选项的名称：经销商显示我的钱包，普通用户显示我的积分

    @BindView(R.id.tv_my_jf)
    TextView tvJ_jf;  //经销商-我的积分            转跳

    /***    钱包功能模块     */
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;//我的钱包      转跳

    /**
     * Hidden for distributors, shown for ordinary users.
     */
    @BindView(R.id.tv_yhj)
    TextView tvU_yhj;    //优惠券               转跳

    @BindView(R.id.tv_allOrder)
    TextView tvAllOrder;//查看全部订单

    /*** 订单状态         ***/
    @BindView(R.id.cl_to_be_delivered)
    ConstraintLayout clToBeDelivered; //待发货

    /**
     * Each count badge below is set to INVISIBLE, not GONE, when its count is zero or less, so the
     * layout keeps its space.
     */
    @BindView(R.id.tv_to_be_deliveredNum)
    TextView tvToBeDeliveredNum;

    @BindView(R.id.cl_to_be_received)
    ConstraintLayout clToBeReceived; //待收货

    @BindView(R.id.tv_to_be_receivedNum)
    TextView tvToBeReceivedNum;

    @BindView(R.id.cl_pendingPayment)
    ConstraintLayout clPendingPayment; //待付款
    @BindView(R.id.tv_pendingPaymentNum)
    TextView tvPendingPaymentNum;

    @BindView(R.id.cl_comment)
    ConstraintLayout clComment; //待评价
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;

    @BindView(R.id.cl_after_sale)
    ConstraintLayout clAfterSale; //售后
    @BindView(R.id.tv_after_saleNum)
    TextView tvAfterSaleNum;

    /***       经销商信息        */
    @BindView(R.id.tv_my_address)
    TextView tvMyAddress;  //         我的地址           转跳

    @BindView(R.id.tv_my_team)
    TextView tvMyTeam;  //         我的团队 转跳

    @BindView(R.id.tv_leve)
    TextView tvLeve;  //          会员等级      转跳

    @BindView(R.id.tv_my_gqsy)
    TextView tvMyGqsy;  //          股权收益 转跳


    @BindView(R.id.tv_my_ptjl)
    TextView tvMyPtjl;  //          平台奖励  转跳

    @BindView(R.id.tv_wdzj)
    TextView tvWdzj;  //       我的足迹 转跳

    @BindView(R.id.tv_wdcs)
    TextView tvWdcs;  //       我的收藏 转跳


    @BindView(R.id.tv_cjwt)
    TextView tvCjwt; //          常见问题 转跳


    @BindView(R.id.tv_service)
    TextView tvService;//                 客服      转跳


    @Override
    protected int getContentViewLayoutID() {
        // The layout inflated for this page; every @BindView id above must exist in it.
        return R.layout.fragment_my;
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {
        // The first load fetches the profile and order counts in parallel; neither waits for the
        // other.
        getUserInfo();
        orderNum();
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {

        // The swipe container is wired before any request is fired.
        srlRefresh.setOnRefreshListener(this);
        addTopMargin(tvTitle);
        // Draws the header from the cached profile right away, so the page has content before the
        // network answers.
        showUserInfo();
        orderNum();

    }



    @OnClick({R.id.btn_ic_my_jxs_ddgl,R.id.btn_ic_my_jxs_qb, R.id.btn_ic_my_user_jf, R.id.btn_ic_my_user_zc, R.id.btn_my_user_yq, R.id.ic_my_setting,
            R.id.tv_yhj, R.id.tv_allOrder, R.id.civ_avatar, R.id.cl_to_be_received, R.id.cl_to_be_delivered, R.id.cl_pendingPayment, R.id.cl_comment, R.id.cl_after_sale,
            R.id.tv_my_jf, R.id.tv_my_address, R.id.tv_my_team, R.id.tv_leve, R.id.tv_wdcs, R.id.tv_wdzj, R.id.tv_service,
            R.id.tv_cjwt, R.id.tv_my_wallet, R.id.tv_my_gqsy, R.id.tv_my_ptjl, R.id.tv_my_yazc, R.id.tv_name, R.id.tv_invitationCodeCopy})
    public void onClick(View view) {
        // Drops taps that ClickUtil rejects as too quick, before any bundle or navigation work.
        if (!ClickUtil.canClick()) {
            return;
        }
        // A fresh bundle is made on every tap, but only the order-status cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Name and avatar fall through to the same profile route.
            case R.id.tv_name:
            case R.id.civ_avatar:  //                 个人信息
                routeActivity("/user/user");
                break;
            case R.id.tv_invitationCodeCopy:
                // Copies the raw code from the cached profile, not the text view, so the "邀请码："
                // prefix added in showUserInfo is left out.
                ClipboardUtils.copyText(AccountManger.getInstance().getUserInfo().getInvite_code());
                toast("复制成功");
                break;
            case R.id.ic_my_setting:// 设置
                routeActivity("/settings/settings");
                break;
            // The points button and the distributor's points text open the same screen.
            case R.id.btn_ic_my_user_jf://                 积分
            case R.id.tv_my_jf:
                openActivity(IntegralActivity.class);
                break;
            case R.id.btn_ic_my_user_zc://                 升级
                openActivity(MyRecommendActivity.class);
                break;

            case R.id.btn_my_user_yq://             邀请与推广
                openActivity(PromoteActivity.class);
                break;
            case R.id.tv_yhj://             优惠券
                openActivity(CouponActivity.class);
                break;

            case R.id.tv_allOrder://                 全部订单
                routeActivity("/order/OrderFragment");
                break;
            // curPos picks the tab the order screen opens on: pending payment 1, to deliver 2, to
            // receive 3, to evaluate 4, after-sale 7. "All orders" passes no bundle.
            case R.id.cl_to_be_received://           待收货
                bundle.putInt("curPos", 3);
                routeActivity("/order/OrderFragment", bundle);
                break;
            case R.id.cl_to_be_delivered: //              待发货
                bundle.putInt("curPos", 2);
                routeActivity("/order/OrderFragment", bundle);
                break;
            case R.id.cl_pendingPayment:    //        待付款
                bundle.putInt("curPos", 1);
                routeActivity("/order/OrderFragment", bundle);
                break;
            case R.id.cl_comment: //                 待评价
                bundle.putInt("curPos", 4);
                routeActivity("/order/OrderFragment", bundle);
                break;
            case R.id.cl_after_sale:      //           售后
                bundle.putInt("curPos", 7);
                routeActivity("/order/OrderFragment", bundle);
                break;

            case R.id.tv_my_address:    //          我的地址
                openActivity(AddressActivity.class);
                break;
            case R.id.tv_my_team:    //          我的团队
                openActivity(MyTeamActivity.class);
                break;
            case R.id.tv_leve:    //          会员等级
                openActivity(MemberLevelActivity.class);
                break;

            // The wallet button and the wallet text share one route.
            case R.id.btn_ic_my_jxs_qb:  //             钱包
            case R.id.tv_my_wallet://                    我的钱包
                routeActivity("/wallet/user_wallet");
                break;

            case R.id.tv_service://                                客服
                openActivity(ContactPlatform2Activity.class);
                break;

            case R.id.tv_wdcs://                                我的收藏
                openActivity(MyCollectionActivity.class);
                break;
            case R.id.tv_wdzj://                                我的足迹
                openActivity(MyFootprintActivity.class);
                break;

            // Distributor order management opens the same order screen as "all orders", with no
            // tab argument.
            case R.id.btn_ic_my_jxs_ddgl://                   经销商->订单管理
                routeActivity("/order/OrderFragment");
                break;
            // Shares PromoteActivity with the other invite-and-promote entry.
            case R.id.tv_my_yazc://                           邀请与推广
                openActivity(PromoteActivity.class);
                break;
            case R.id.tv_cjwt://                            常见问题
                openActivity(HelpCenterActivity.class);
                break;

            case R.id.tv_my_gqsy://                          股权收益
                openActivity(EquityIncomeActivity.class);
                break;
            case R.id.tv_my_ptjl://                            平台奖励
                openActivity(PlatformRewardsActivity.class);
                break;
        }
    }


    @Override
    public void onResume() {
        // Refetches on every return to this page, so changes made on other screens show up here.
        super.onResume();
        getUserInfo();
        orderNum();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only on the switch to visible, not when the page is hidden.
        if (isVisibleToUser) {
            getUserInfo();
            orderNum();
        }

    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        // Skips drawing once the fragment is detached or not added, when getActivity and the bound
        // views can no longer be used.
        if (isDetached() || !isAdded()) {
            return;
        }
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        // With no cached profile, the header keeps whatever it already shows.
        if (userInfo == null) {
            return;
        }
        // The avatar falls back to the default mipmap; the level icon is loaded with no
        // placeholder.
        ImageLoader.loadNetImage(getActivity(), userInfo.getHead_img(), R.mipmap.ava_default, civAvatar);
        ImageLoader.loadNetImage(getActivity(), AccountManger.getInstance().getUserInfo().getUser_level_icon(), ivIdentity);
        // The text views are null-checked before use.
        if (tvName != null) {
            tvName.setText(userInfo.getUser_nickname());
        }
        if (tvInvitationCode != null) {
            // The text is the "邀请码：" prefix followed by the code, for example a code of "AB12"
            // gives "邀请码：AB12".
            tvInvitationCode.setText("邀请码：" + userInfo.getInvite_code());
        }
    }

    private void getUserInfo() {

        // The user id is read from the cached profile, so a profile must already be stored when
        // this runs.
        ProRequest.get(getActivity()).setUrl(UserRequestApi.getUrl("/api/v1/5c78c4772da97"))
                .addParam("user_id", AccountManger.getInstance().getUserInfo().getId())
                .build().postAsync(true, new ICallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean beans) {
                // Drops responses that arrive after the fragment has left its activity.
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Ends the pull-to-refresh spinner. Only this request calls finishRefresh(); the
                // order-count request does not.
                if (srlRefresh != null) {
                    srlRefresh.finishRefresh();
                }
                // A null body or null data still stops the spinner above but leaves the page
                // unchanged.
                if (beans != null && beans.data != null) {
                    // The profile must be stored first, because showUserInfo reads it back from
                    // AccountManger, not from this response.
                    AccountManger.getInstance().setUserInfo(beans.data);
                    showUserInfo();
                    // A distributor sees wallet, order management, points text, address and team,
                    // and the first card label reads "我的钱包". An ordinary user sees the points
                    // button and coupons, and the label reads "我的积分".
                    if (beans.getData().isDistributor()) {//经销商
                        btU_jf.setVisibility(View.GONE);
                        tvU_yhj.setVisibility(View.GONE);
                        btJ_qb.setVisibility(View.VISIBLE);
                        btJ_ddgl.setVisibility(View.VISIBLE);
                        tvJ_jf.setVisibility(View.VISIBLE);
                        tvMyAddress.setVisibility(View.VISIBLE);
                        tvMyTeam.setVisibility(View.VISIBLE);
                        tvJFAndJxsQb.setText("我的钱包");
                    } else {//普通用户
                        btU_jf.setVisibility(View.VISIBLE);
                        tvU_yhj.setVisibility(View.VISIBLE);
                        btJ_qb.setVisibility(View.GONE);
                        btJ_ddgl.setVisibility(View.GONE);
                        tvJ_jf.setVisibility(View.GONE);
                        tvMyAddress.setVisibility(View.GONE);
                        tvMyTeam.setVisibility(View.GONE);
                        tvJFAndJxsQb.setText("我的积分");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                if (srlRefresh != null) {
                    // Passing false ends the spinner in its failed state.
                    srlRefresh.finishRefresh(false);
                }
            }
        });
    }


    /**
     * Fetches the five order counts and drives the status badges.
     */
    private void orderNum() {
        // Returns at once when no one is logged in; the badges keep their last state.
        if (!AccountManger.getInstance().isLogin()) {
            return;
        }
        ProRequest.get(getActivity()).setUrl(AppRequestApi.getUrl("/api/v1/5e4a028c4dcc4")).build().postAsync(true, new ICallback<BaseBean<OrderNumBean>>() {
            @Override
            public void onSuccess(BaseBean<OrderNumBean> beans) {
                // A response with no data, or one that arrives after the fragment is gone, leaves
                // the badges as they are.
                if (isDetached() || !isAdded() || beans.data == null) {
                    return;
                }

                OrderNumBean data = beans.data;

                // For example, no_pay 0 hides the badge, while no_pay 3 shows it with the text
                // "3". The same rule holds for the four counts below.
                if (data.getNo_pay() <= 0) {
                    tvPendingPaymentNum.setVisibility(View.INVISIBLE);
                } else {
                    tvPendingPaymentNum.setVisibility(View.VISIBLE);
                    tvPendingPaymentNum.setText(String.valueOf(data.getNo_pay()));
                }

                // The deliver count feeds the "to deliver" badge.
                if (data.getDeliver() <= 0) {
                    tvToBeDeliveredNum.setVisibility(View.INVISIBLE);
                } else {
                    tvToBeDeliveredNum.setVisibility(View.VISIBLE);
                    tvToBeDeliveredNum.setText(String.valueOf(data.getDeliver()));
                }

                // The receiv count feeds the "to receive" badge.
                if (data.getReceiv() <= 0) {
                    tvToBeReceivedNum.setVisibility(View.INVISIBLE);
                } else {
                    tvToBeReceivedNum.setVisibility(View.VISIBLE);
                    tvToBeReceivedNum.setText(String.valueOf(data.getReceiv()));
                }

                // The evaluate count feeds the "to evaluate" badge.
                if (data.getEvaluate() <= 0) {
                    tvCommentNum.setVisibility(View.INVISIBLE);
                } else {
                    tvCommentNum.setVisibility(View.VISIBLE);
                    tvCommentNum.setText(String.valueOf(data.getEvaluate()));
                }

                // The refund count feeds the after-sale badge.
                if (data.getRefund() <= 0) {
                    tvAfterSaleNum.setVisibility(View.INVISIBLE);
                } else {
                    tvAfterSaleNum.setVisibility(View.VISIBLE);
                    tvAfterSaleNum.setText(String.valueOf(data.getRefund()));
                }


            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A swipe reloads the profile and the order counts. The refreshLayout argument is not
        // used, since the spinner is stopped through srlRefresh in the profile callbacks.
        getUserInfo();
        orderNum();
    }

}

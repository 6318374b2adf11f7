/*
 * Builds an order-confirmation screen for either a cart selection or a single commodity. Both are
 * turned into one list of ShoppingCartListBean, which the adapter shows and the price math loops
 * over. On start it sends separate asynchronous requests for the delivery address, the frozen
 * balance and the user's score. The address reply triggers getCartOrderInfo, whose reply supplies
 * the express price and enables the buy button. upPayMoney rebuilds totalPrice from shared fields
 * whenever a toggle, coupon or order-info reply changes them. Tapping buy posts the order through
 * PayPresenter, and goPaySuccess moves on to a payment screen and closes this one.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.ClickUtil;
import com.ixvera.base.utils.JSONUtils;
import com.ixvera.base.utils.MoneyUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.DrawableTextView;
import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.address.bean.AddressListBean;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.ShoppingCartClearingAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CartOrderInfoBean;
import com.ixvera.bxz_groupbuying.mall_lib.bean.Goods222Bean;
import com.ixvera.bxz_groupbuying.mall_lib.bean.GoodsBean;
import com.ixvera.bxz_groupbuying.mall_lib.bean.ShoppingCartListBean;
import com.ixvera.bxz_groupbuying.mall_lib.bean.UserInfoBean;
import com.ixvera.bxz_groupbuying.mall_lib.dialog.FreightDescriptionDialog;
import com.ixvera.bxz_groupbuying.wallet.PayResultActivity;
import com.ixvera.bxz_groupbuying.wallet.PayTypeActivity;
import com.ixvera.bxz_groupbuying.wallet.bean.MyMoneyBean;
import com.ixvera.bxz_groupbuying.wallet.bean.PayOrderBean;
import com.ixvera.bxz_groupbuying.wallet.presenter.PayPresenter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.CommodityDetBean;
import com.ixvera.ui.base.manager.AccountManger;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 购物车里面结算
 */
public class ShoppingCartClearingActivity extends BaseActivity implements PayPresenter.IPayInfoView {

    /**
     * Mirrors the score checkbox tag; upPayMoney subtracts mScore times mScoreProportion only
     * while it is true.
     */
    private boolean isUseScore;
    /**
     * Items being ordered: either the cart list from the bundle or one entry built for a single
     * commodity; null when the bundle has neither key.
     */
    private ArrayList<ShoppingCartListBean> beans;
    /**
     * Set only on the single-commodity path; when non-null it switches getCartOrderInfo to the
     * other endpoint and lets the freight dialog show its explanation.
     */
    private CommodityDetBean commodityDetBean;
    /**
     * Quantity for the single-commodity path; it stays 0 on the cart path but is still sent with
     * the order-info request.
     */
    private int number;
    /**
     * Kept as a string; empty means no address yet. The address reply and the address picker
     * result both overwrite it before asking for order info again.
     */
    private String address_id;
    private ShoppingCartClearingAdapter cartClearingAdapter;
    private CommodityDetBean.SkuBean selectSku;
    /**
     * Null until an order-info request succeeds; the buy tap does nothing while it is null,
     * because createOrder reads its express price.
     */
    private CartOrderInfoBean cartOrderInfoBean;
    private AddressListBean addressListBean;

    @BindView(R2.id.dtv_add_location)
    DrawableTextView dtvAddLocation;
    @BindView(R2.id.iv_check)
    ImageView ivCheck;
    @BindView(R2.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.tv_location)
    TextView tvLocation;
    @BindView(R2.id.tv_mobile)
    TextView tvMobile;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.tv_points)
    TextView tvPoints;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_price_all)
    TextView tvPriceAll;
    @BindView(R2.id.tv_price_all_sy)
    TextView tvPriceAllSy;
    @BindView(R2.id.tv_price_all_title)
    TextView tvPriceAllTitle;
    @BindView(R2.id.tv_price_sy)
    TextView tvPriceSy;
    @BindView(R2.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R2.id.tv_buy)
    TextView tvBuy;
    @BindView(R2.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R2.id.tv_roat)
    TextView tvRoat;
    @BindView(R2.id.ll_freezeMoney)
    LinearLayout llFreezeMoney;
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.ll_location)
    LinearLayout llLocation;
    @BindView(R2.id.tv_fare)
    TextView tvFare;

    /**
     * Holds the subtotal at first, then the payable amount after each upPayMoney run; createOrder
     * and the coupon request read whichever value was last written.
     */
    private double totalPrice = 0;
    /**
     * Score-to-money multiplier, 1 until getUserInfo parses a rate; a rate that fails to parse
     * leaves the previous value in place.
     */
    private int mScoreProportion = 1;
    private PayPresenter mPayPresenter;
    private MyMoneyBean myMoneyBean;
    private RelativeLayout rl_integral;
    private TextView tv_integral_score,tv_integral_note, tv_coupon_show, tv_coupon;
    private int mScore = 0;
    private ImageView iv_check_integral;
    private RelativeLayout mRLCoupon;
    /**
     * Set from the coupon result as the string form of an int extra, so a result without the extra
     * gives "0".
     */
    private String coupon_id;
    /**
     * Amount taken off the total on every recompute; 0 until a coupon result arrives.
     */
    private float couponNum;
    private LinearLayout ll_address_take,ll_address_take_tag;

    @Override
    protected void getBundleData(Bundle extras) {
        // A cart list takes priority, so when both keys are present the single commodity is
        // ignored.
        if (extras.getParcelableArrayList("commodityList") != null) {
            beans = extras.getParcelableArrayList("commodityList");
        } else if (extras.getSerializable("commodity") != null) {
            commodityDetBean = (CommodityDetBean) extras.getSerializable("commodity");
            number = extras.getInt("number");
            address_id = extras.getString("address_id");
            beans = new ArrayList<>();
            // A synthetic cart entry lets the rest of the screen treat a direct purchase as a
            // one-line cart.
            ShoppingCartListBean listBean = new ShoppingCartListBean();
            listBean.setGoods_thumb(commodityDetBean.getThumb());
            listBean.setGoods_id(commodityDetBean.getId());
            listBean.setGoods_name(commodityDetBean.getName());
            listBean.setShop_price(commodityDetBean.getShop_price());
            listBean.setNum(number);
            // When a SKU was chosen, its price overwrites the commodity price set above, so totals
            // use the variant price.
            if (extras.getSerializable("SkuBean") != null) {
                selectSku = (CommodityDetBean.SkuBean) extras.getSerializable("SkuBean");
                listBean.setSku_name(selectSku.getKey_name());
                listBean.setSku_id(selectSku.getSku_id());
                listBean.setShop_price(selectSku.getShop_price());
            }
            beans.add(listBean);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shopping_cart_clearing;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("确认订单");
        tv_coupon_show = findViewById(R.id.tv_coupon_show);
        tv_coupon = findViewById(R.id.tv_coupon);
        rl_integral = findViewById(R.id.rl_integral);
        tv_integral_score = findViewById(R.id.tv_integral_score);
        tv_integral_note = findViewById(R.id.tv_integral_note);
        iv_check_integral = findViewById(R.id.iv_check_integral);
        // The checked state lives in the image view's tag; a null tag counts as unchecked, so the
        // first tap checks it. Either branch ends by recomputing the total.
        rl_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_check_integral.getTag() != null && (boolean) iv_check_integral.getTag()) {
                    iv_check_integral.setTag(false);
                    iv_check_integral.setImageResource(R.mipmap.icon_checkbox_normal);
                    isUseScore = false;
                    upPayMoney();
                } else {
                    iv_check_integral.setTag(true);
                    iv_check_integral.setImageResource(R.mipmap.ic_check);
                    isUseScore = true;
                    upPayMoney();
                }
            }
        });
        ll_address_take = findViewById(R.id.ll_address_take);
        ll_address_take_tag = findViewById(R.id.ll_address_take_tag);
        addTopMargin(rlBar);
        mRLCoupon = findViewById(R.id.rl_coupon);
        mRLCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each item is sent with its line total, price times quantity, truncated to an
                // int. For example, price "9.90" and quantity 3 give 29.7, sent as 29. A price
                // that fails to parse counts as 0.
                Bundle bundle = new Bundle();
                List<Goods222Bean> carts = new ArrayList<>();
                for (ShoppingCartListBean cartListBean : beans) {
                    float price_float = 0;
                    try {
                        price_float = Float.parseFloat(cartListBean.getShop_price());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    carts.add(new Goods222Bean(cartListBean.getGoods_id(), (int) (cartListBean.getNum() * price_float)));
                }
                bundle.putString("goods", JSONUtils.toJsonStr(carts));
                // Passes the current totalPrice, which may already include freight and deductions
                // if upPayMoney has run.
                bundle.putDouble("money", totalPrice);
                // Request code 10088 is matched in onActivityResult to read the chosen coupon.
                routeActivity("/coupon/coupon2", bundle,10088);
            }
        });
        //购买的列表商品
        rvContent.setAdapter(cartClearingAdapter = new ShoppingCartClearingAdapter());
        // Only reached when getBundleData found neither key. Finishing and returning keeps the
        // loops below from iterating a null list.
        if (beans == null && commodityDetBean == null) {
            toast("商品信息错误");
            finish();
            return;
        }
        cartClearingAdapter.addNewData(beans);
        for (ShoppingCartListBean bean : beans) {
            // Initial subtotal is the sum of price times quantity through MoneyUtils; prices 12.5
            // x2 and 3 x1 give 28.0. Double.parseDouble throws on a non-numeric price here, unlike
            // the coupon tap, which falls back to 0.
            totalPrice = MoneyUtils.add(totalPrice, MoneyUtils.mul(Double.parseDouble(bean.getShop_price()), bean.getNum()).doubleValue()).doubleValue();
        }
        tvPriceTotal.setText("¥" + totalPrice);
        tvNumber.setText(String.valueOf(beans.size()));
        mPayPresenter = new PayPresenter(this, this);
        // On the cart path address_id is never set from the bundle, so only placeholders show
        // here. Order info waits for the address reply.
        if (TextUtils.isEmpty(address_id)) {
            showAddress();
            tvPrice.setText(String.valueOf(totalPrice));
            tvPriceAll.setText(String.valueOf(totalPrice));
        } else {
            getCartOrderInfo();
        }
        // Runs whatever the branch above did. On success it overwrites address_id and calls
        // getCartOrderInfo again, so order info can be requested twice.
        getTakeAddress();
        getMyMoney();
        getUserInfo();//获取用户信息
    }

    @OnClick({R2.id.ll_freezeMoney, R2.id.tv_buy, R2.id.iv_back, R2.id.rl_fare})
    public void onClick(View v) {
        // ClickUtil.canClick gates repeated taps; a rejected tap does nothing.
        if (!ClickUtil.canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_freezeMoney) {
            // Same tag-as-checked pattern as the score row; upPayMoney reads this tag to decide on
            // the frozen-balance deduction.
            if (ivCheck.getTag() != null && (boolean) ivCheck.getTag()) {
                ivCheck.setTag(false);
                ivCheck.setImageResource(R.mipmap.icon_checkbox_normal);
                upPayMoney();
            } else {
                ivCheck.setTag(true);
                ivCheck.setImageResource(R.mipmap.ic_check);
                upPayMoney();
            }
        } else if (id == R.id.tv_buy) {
            // The buy tap is ignored until order info has loaded.
            if (cartOrderInfoBean != null) {
                createOrder();
            }
        } else if (id == R.id.iv_back) {
            onBackPressed();
        }else if (id == R.id.rl_fare) {
            // On the cart path commodityDetBean is null, so the dialog gets no freight
            // explanation.
            new XPopup.Builder(this)
                    .asCustom(new FreightDescriptionDialog(this,commodityDetBean!= null ? commodityDetBean.getFreight_explain() : null)).show();
        }
    }

    public void getMyMoney() {
        ProRequest.get(this).setUrl(MallRequestApi.getUrl("/api/v1/5cc45274d6be9"))
                .build().postAsync(new ICallback<BaseBean<MyMoneyBean>>() {
            @Override
            public void onSuccess(BaseBean<MyMoneyBean> data) {
                // Replies that arrive after the activity starts finishing are dropped, so no view
                // is touched.
                if (isFinishing()) {
                    return;
                }
                // Stores the bean so upPayMoney can read the deduction ratio, and saves the
                // returned frozen balance into the account's user info.
                if (data != null && data.isSucc(false)) {
                    myMoneyBean = data.getData();
                    tvRoat.setText("注：抵扣比例为 1:" + data.getData().getFreeze_money_deduction_ratio() + "，抵扣支付的商品不享受返利");
                    AccountManger.getInstance().getUserInfo().setFreeze_money(data.getData().getFreeze_money());
                    AccountManger.getInstance().saveUserInfo();
                    // Hides the deduction row when the saved balance is zero or less, so it cannot
                    // be toggled. The total is not recomputed here.
                    if (StringUtils.toDouble(AccountManger.getInstance().getUserInfo().getFreeze_money()) <= 0) {
                        llFreezeMoney.setVisibility(View.GONE);
                    } else {
                        llFreezeMoney.setVisibility(View.VISIBLE);
                        tvPoints.setText(AccountManger.getInstance().getUserInfo().getFreeze_money());
                    }

                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    public void getTakeAddress() {
        ProRequest.get(this).setUrl(MallRequestApi.getUrl("/api/v1/642787a6e6373"))
                .build().postAsync(new ICallback<BaseBean<AddressListBean>>() {
            @Override
            public void onSuccess(BaseBean<AddressListBean> data) {
                if (isFinishing()) {
                    return;
                }
                // A non-null address becomes the current one; order info is fetched again for it,
                // the same as after a picker result.
                if (data != null && data.getData() != null) {
                    addressListBean = data.getData();
                    address_id = addressListBean.getAddress_id() + "";
                    getCartOrderInfo();
                    showAddress();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 订单生成
     */
    private void createOrder() {
        Map<String, Object> param = new HashMap<>();
        param.put("order_type", 3);
        // Both money fields send the totalPrice left by the last upPayMoney, passed through
        // MoneyUtils.decimal2ByUp; new BigDecimal(double) takes the exact binary value of the
        // double.
        param.put("order_money", MoneyUtils.decimal2ByUp(new BigDecimal(totalPrice)).toString());
        param.put("payable_money", MoneyUtils.decimal2ByUp(new BigDecimal(totalPrice)).toString());
        Map<String, Object> orderInfo = new HashMap<>();
        // The whole address bean is serialized inside the order_info JSON string along with
        // remark, freight and goods.
        orderInfo.put("address", addressListBean);
        orderInfo.put("remark", etInput.getText().toString());
        orderInfo.put("express_price", cartOrderInfoBean.getExpress_price());
        List<GoodsBean> goodsList = new ArrayList<>();
        for (ShoppingCartListBean bean : beans) {
            goodsList.add(new GoodsBean(bean.getGoods_id(), bean.getNum(), bean.getSku_id()));
        }
        orderInfo.put("goods", goodsList);
        orderInfo.put("send_type", 1);
        param.put("order_info", JSONUtils.toJsonStr(orderInfo));
        // Deduction flags come from the checkbox tags as 1 or 0, not from isUseScore.
        param.put("freeze_money_deduction_open", ivCheck.getTag() != null && (boolean) ivCheck.getTag() ? 1 : 0);
        // A coupon id is sent only when non-empty; a coupon result without an id still sends "0".
        if (coupon_id != null && !"".equals(coupon_id)) {
            param.put("coupon_id", coupon_id);
        }
        if (iv_check_integral.getTag() != null && (boolean) iv_check_integral.getTag()) {
            param.put("score_exchange_open", 1);
        } else {
            param.put("score_exchange_open", 0);
        }

        // The presenter answers through goPaySuccess or goPayError.
        mPayPresenter.goPayOrder(param);
    }

    private void getCartOrderInfo() {
        // Cart ids are joined with commas; ids 11, 12 and 13 give "11,12,13".
        String ids = "";
        if (beans != null) {
            for (ShoppingCartListBean bean : beans) {
                if (TextUtils.isEmpty(ids)) {
                    ids = bean.getId();
                } else {
                    ids = ids + "," + bean.getId();
                }
            }
        }
        // The endpoint depends on whether a single commodity is being bought. Both sets of
        // parameters are always added, with null where one does not apply.
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl(commodityDetBean == null ? "/api/v1/5db1800146ded" : "/api/v1/5db1769fb26fd"))
                .addParam("cart_ids", ids)
                .addParam("goods_id", commodityDetBean != null ? commodityDetBean.getId() : null)
                .addParam("number", number)
                .addParam("sku_id", selectSku != null ? selectSku.getSku_id() : null)
                .addParam("address_id", address_id)
                .build().postAsync(true, new ICallback<BaseBean<CartOrderInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<CartOrderInfoBean> data) {
                if (isFinishing()) {
                    return;
                }
                // Success needs a non-null payload. When the server leaves out the address, the
                // locally chosen one is filled in.
                if (data != null && data.isSucc() && data.data != null) {
                    cartOrderInfoBean = data.data;
                    if (cartOrderInfoBean.getAddress() == null) {
                        cartOrderInfoBean.setAddress(addressListBean);
                    }
                    // Enables buying and recomputes the total so the returned express price is
                    // included.
                    tvBuy.setClickable(true);
                    tvBuy.setBackgroundResource(R.color.color_BBBBB);
                    upPayMoney();
                } else {
                    // An unsuccessful reply disables the buy button and leaves any earlier
                    // cartOrderInfoBean in place.
                    if (tvBuy != null) {
                        tvBuy.setClickable(false);
                        tvBuy.setBackgroundResource(R.color.color_BFBFBF);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                if (tvBuy != null) {
                    tvBuy.setClickable(false);
                    tvBuy.setBackgroundResource(R.color.color_BFBFBF);
                }
            }
        });
    }

    private void upPayMoney() {
        // Resetting to zero and rebuilding from the items keeps repeated calls from stacking
        // deductions.
        totalPrice = 0;
        for (ShoppingCartListBean bean : beans) {
            totalPrice = MoneyUtils.add(totalPrice, MoneyUtils.mul(Double.parseDouble(bean.getShop_price()), bean.getNum()).doubleValue()).doubleValue();
        }

        if (cartOrderInfoBean != null) {
            // An express price of zero or less shows the free-shipping text and adds nothing.
            // Otherwise the fee is shown and added to the total.
            if(StringUtils.toDouble(cartOrderInfoBean.getExpress_price())<=0){
                tvFare.setText("包邮");
            }else {
                tvFare.setText("¥" + cartOrderInfoBean.getExpress_price());
                totalPrice = MoneyUtils.add(totalPrice, StringUtils.toDouble(cartOrderInfoBean.getExpress_price())).doubleValue();
            }

        }
        // Order of steps: subtotal plus freight, minus coupon, minus score times rate, which is
        // shown in tvPrice. Subtotal 100, freight 8, coupon 5 and score 20 at rate 1 give 83.
        totalPrice -= couponNum;
        if (isUseScore) {
            totalPrice = totalPrice - mScore * mScoreProportion;
        }
        tvPrice.setText(String.valueOf(totalPrice));
        // Frozen deduction is balance times ratio, with a ratio of 0 before myMoneyBean loads. A
        // balance of 10 at ratio 1 turns 83 into 73.
        if (ivCheck.getTag() != null && (boolean) ivCheck.getTag()) {
            totalPrice = MoneyUtils.sub(totalPrice, MoneyUtils.mul(StringUtils.toDouble(AccountManger.getInstance().getUserInfo().getFreeze_money()),
                    StringUtils.toDouble(myMoneyBean == null ? "0" : myMoneyBean.getFreeze_money_deduction_ratio())).doubleValue()).doubleValue();
        }

        // Deductions larger than the total clamp the payable amount to 0.
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        tvPriceAll.setText(String.valueOf(totalPrice));


    }

    private void getUserInfo() {
        ProRequest.get(this)
                .setUrl(MallRequestApi.getUrl("/api/v1/5c78c4772da97"))
                .addParam("user_id", AccountManger.getInstance().getUserInfo().getId())
                .build().postAsync(true, new ICallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // A reply without a data payload changes nothing.
                if (data != null && data.data != null) {
                    // The note text is replaced only when the description is non-empty.
                    if (data.data.getScore_exchange_rate_desc() != null && !data.data.getScore_exchange_rate_desc().equals("")) {//积分可用说明
                        tv_integral_note.setText(data.data.getScore_exchange_rate_desc());

                    }

                    tv_integral_score.setText("（积分：" + data.data.getScore() + "）");
                    // The new score is stored but the total is not recomputed until upPayMoney
                    // runs again.
                    mScore = data.data.getScore();
                    try {
                        String scoreRate = data.data.getScore_exchange_rate();
                        // Integer.parseInt rejects decimal or null rates; the catch keeps the
                        // earlier proportion.
                        mScoreProportion = Integer.parseInt(scoreRate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void showAddress() {
        // With an address, the name is shown bold before the mobile via Html.fromHtml. Province,
        // city, district and street are joined with no separator, skipping null or empty parts.
        if (addressListBean != null) {
            dtvAddLocation.setVisibility(View.GONE);
            llLocation.setVisibility(View.VISIBLE);
            ll_address_take_tag.setVisibility(View.VISIBLE);
            ll_address_take.setVisibility(View.VISIBLE);
            tvName.setText(Html.fromHtml("<b>" + addressListBean.getName() + "</b> " + addressListBean.getMobile()));
            StringBuilder stringBuilder = new StringBuilder();
            if (addressListBean.getProvince() != null && !"".equals(addressListBean.getProvince())) {
                stringBuilder.append(addressListBean.getProvince());
            }
            if (addressListBean.getCity() != null && !"".equals(addressListBean.getCity())) {
                stringBuilder.append(addressListBean.getCity());
            }
            if (addressListBean.getDistrict() != null && !"".equals(addressListBean.getDistrict())) {
                stringBuilder.append(addressListBean.getDistrict());
            }
            if (addressListBean.getAddress() != null && !"".equals(addressListBean.getAddress())) {
                stringBuilder.append(addressListBean.getAddress());
            }
            tvLocation.setText(stringBuilder.toString());
        } else {
            // Without an address, the detail row is hidden while the location container stays
            // visible.
            dtvAddLocation.setVisibility(View.GONE);
            llLocation.setVisibility(View.VISIBLE);
            ll_address_take_tag.setVisibility(View.VISIBLE);
            ll_address_take.setVisibility(View.GONE);
        }
    }

    @Override
    public void goPaySuccess(PayOrderBean bean) {
        // Status 1 goes straight to the result screen; any other status opens the pay-type screen
        // with order number, payable amount and timeout.
        if (bean.getPay_status() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("payType", "冻结金额支付");
            bundle.putString("orderId", bean.getOrder_sn());
            openActivity(PayResultActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", bean.getOrder_sn());
            bundle.putString("price", bean.getPayable_money());
            bundle.putInt("timeout", bean.getTimeout());
            openActivity(PayTypeActivity.class, bundle);
        }
        // The screen closes in both branches.
        finish();
    }

    @Override
    public void goPayError(int code, String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves address and coupon
        // unchanged.
        if (resultCode == RESULT_OK) {
            // The result for request code 10086 carries the chosen AddressListBean under "Bean".
            // It replaces the current address and fetches order info for it again.
            if (requestCode == 10086) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.getSerializable("Bean") != null) {
                        addressListBean = (AddressListBean) bundle.getSerializable("Bean");
                        address_id = addressListBean.getAddress_id() + "";
                        getCartOrderInfo();
                        showAddress();
                    }
                }
            } else if (requestCode == 10088) {
                if (data != null) {
                    coupon_id = data.getIntExtra("couponId", 0) + "";
                    tv_coupon_show.setVisibility(View.VISIBLE);
                    tv_coupon.setVisibility(View.GONE);
                    // The coupon amount comes from the float extra "num"; it defaults to 0 and is
                    // shown as its plain float text.
                    couponNum = data.getFloatExtra("num", 0.0f);
                    tv_coupon_show.setText(couponNum + "");
                    // The chosen coupon replaces any earlier one in the recomputed total.
                    upPayMoney();
                }

            }
        }
    }
}

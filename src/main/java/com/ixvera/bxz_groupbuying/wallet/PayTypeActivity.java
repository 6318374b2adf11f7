/*
 * Shows an order's number, price and a per-second countdown, then pays it through Billing when the
 * pay button is tapped. The deadline set in onCreate drives tick, which reposts itself on the
 * main-thread handler until time runs out and then disables paying; onDestroy clears pending
 * ticks. A completed payment opens PayResultActivity with the channel label and order number, and
 * closes this screen.
 */
package com.ixvera.bxz_groupbuying.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvera.base.utils.ToastUtils;
import com.ixvera.bxz_groupbuying.R;

import java.util.Locale;

import stubpay.Billing;

/** 选择支付方式: the order number, amount and time left, and the pay channels. */
public class PayTypeActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String orderSn;
    private long deadline;
    private TextView tvTime;
    private TextView tvPay;
    private TextView tvPayState;
    private RadioGroup rgPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        Intent intent = getIntent();
        orderSn = intent.getStringExtra("orderSn");
        // elapsedRealtime keeps counting whatever the wall clock does, and the 1000L makes the
        // product a long. With no timeout extra the deadline is now, so the first tick already
        // shows the order as expired.
        deadline = SystemClock.elapsedRealtime() + intent.getIntExtra("timeout", 0) * 1000L;
        ((TextView) findViewById(R.id.tv_order_sn)).setText("订单编号：" + orderSn);
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + intent.getStringExtra("price"));
        tvTime = findViewById(R.id.tv_time);
        tvPayState = findViewById(R.id.tv_pay_state);
        rgPay = findViewById(R.id.rg_pay);
        tvPay = findViewById(R.id.tv_pay);
        tvPay.setOnClickListener(v -> pay());
        tick();
    }

    private void tick() {
        long left = (deadline - SystemClock.elapsedRealtime()) / 1000;
        if (left <= 0) {
            tvTime.setText("订单已超时，请重新下单");
            tvPay.setEnabled(false);
            return;
        }
        // Whole seconds left are split into minutes and seconds, e.g. 125 s shows 02:05.
        tvTime.setText(String.format(Locale.CHINA, "剩余支付时间 %02d:%02d", left / 60, left % 60));
        handler.postDelayed(this::tick, 1000);
    }

    private void pay() {
        // Any checked id other than the Alipay button, including none checked, pays by WeChat.
        boolean ali = rgPay.getCheckedRadioButtonId() == R.id.rb_ali;
        if (!Billing.pay(orderSn, ali ? "alipay" : "wxpay")) {
            tvPayState.setText("支付未完成，订单待支付");
            ToastUtils.show(this, "支付未完成");
            return;
        }
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payType", ali ? "支付宝支付" : "微信支付");
        intent.putExtra("orderId", orderSn);
        startActivity(intent);
        // Closing this screen keeps Back from returning to the order just paid.
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

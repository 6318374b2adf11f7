/*
 * Shows the pay type and order number from the intent extras payType and orderId, and posts a
 * BuySuccEvent on the default EventBus when created. The done button closes the screen.
 */
package com.ixvera.bxz_groupbuying.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.wallet.events.BuySuccEvent;

import org.greenrobot.eventbus.EventBus;

/** 支付成功: how the order was paid and its number. */
public class PayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ((TextView) findViewById(R.id.tv_pay_type)).setText("支付方式：" + getIntent().getStringExtra("payType"));
        ((TextView) findViewById(R.id.tv_order_sn)).setText("订单编号：" + getIntent().getStringExtra("orderId"));
        findViewById(R.id.tv_done).setOnClickListener(v -> finish());
        // Posted in onCreate, so it fires again whenever the activity is recreated, for example
        // after a rotation.
        EventBus.getDefault().post(new BuySuccEvent());
    }
}

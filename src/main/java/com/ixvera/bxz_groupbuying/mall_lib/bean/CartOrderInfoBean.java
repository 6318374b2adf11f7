package com.ixvera.bxz_groupbuying.mall_lib.bean;

import com.ixvera.bxz_groupbuying.address.bean.AddressListBean;

/** Order preview of the checkout: freight and the delivery address. */
public class CartOrderInfoBean {
    private String express_price;
    private AddressListBean address;

    public String getExpress_price() {
        return express_price;
    }

    public AddressListBean getAddress() {
        return address;
    }

    public void setAddress(AddressListBean address) {
        this.address = address;
    }
}

package com.ixvera.bxz_groupbuying.mall_lib.event;

/** Posted on EventBus after the cart rows changed on the server. */
public class RefrelsShoppingCartEvent {
}

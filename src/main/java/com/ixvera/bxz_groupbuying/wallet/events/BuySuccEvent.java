package com.ixvera.bxz_groupbuying.wallet.events;

/** Posted on EventBus when an order has been paid. */
public class BuySuccEvent {
}

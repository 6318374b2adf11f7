package com.ixvera.bxz_groupbuying.mall_lib.events;

/**
 * Posted when a footprint's selection changes, so the screen can resync its select-all icon.
 */
public class FootprintEditSelectEvent {
}

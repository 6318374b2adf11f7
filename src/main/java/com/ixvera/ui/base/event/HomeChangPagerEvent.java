package com.ixvera.ui.base.event;

/** Asks the tab host to show tab {@code position} (3 = cart). */
public class HomeChangPagerEvent {
    public final int position;

    public HomeChangPagerEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

package com.ixvera.bxz_groupbuying.bxz1;

import android.os.Bundle;

/**
 * Lets an adapter hand a row's action (type) and its values to the screen that holds it.
 */
public interface OnAdapterListener {
    void onEvent(String type, Bundle data);
}

// Stand-in for the XPopup library's entry point (com.lxj.xpopup.XPopup): builds custom popups.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        /** The popup to show over the screen of its context. */
        public BasePopupView asCustom(BasePopupView popup) {
            return popup;
        }
    }
}

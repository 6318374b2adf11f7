/*
 * Connects Main1Fragment's annotated view fields and its search click handler to views under a
 * given root. The constructor assigns each field from a required lookup. The search view is looked
 * up once and used both as the dtvSearch field and as the source of clicks forwarded to
 * target.onClick. unbind clears the fields and the listener, and throws if it is called a second
 * time.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class Main1Fragment_ViewBinding implements Unbinder {
    private Main1Fragment target;

    private View dtvSearchView;

    /**
     * The caller supplies source, the root view to search. All six ids must be present in it or
     * the lookups throw.
     */
    public Main1Fragment_ViewBinding(Main1Fragment target, View source) {
        this.target = target;

        View view;
        // The view is found once, then castView checks that it is a TextView before it is stored
        // in the field. The description names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.dtv_search, "field 'dtvSearch' and method 'onClick'");
        target.dtvSearch = Utils.castView(view, R.id.dtv_search, "field 'dtvSearch'", TextView.class);
        dtvSearchView = view;
        // Repeated taps in quick succession are dropped by the debouncing listener, in addition to
        // the fragment's own ClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        target.rvHealthInformation = Utils.findRequiredViewAsType(source, R.id.rv_healthInformation, "field 'rvHealthInformation'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        Main1Fragment target = this.target;
        // Clearing this.target first makes any later unbind call throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dtvSearch = null;
        target.rlBar = null;
        target.banner = null;
        target.rvType = null;
        target.rvHealthInformation = null;
        target.srlRefresh = null;

        // The listener is removed because it holds a reference to the fragment through target.
        dtvSearchView.setOnClickListener(null);
        dtvSearchView = null;
    }
}

/*
 * Looks up the fragment's list and refresh views inside the given root view and stores them in the
 * fragment's fields, then sends taps on the search bar and send button to its onClick. The two
 * clicked views are kept so unbind can detach their listeners; unbind also nulls the fragment's
 * view fields.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Main2Fragment_ViewBinding implements Unbinder {
    private Main2Fragment target;
    private View dtvSearchView;
    private View rlMain2TopSendView;

    public Main2Fragment_ViewBinding(final Main2Fragment target, View source) {
        this.target = target;
        // Throws when the root holds no view with this id or the view has another type; the text
        // names the field in the message.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvList'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        View searchView = Utils.findRequiredView(source, R.id.dtv_search, "method 'onClick'");
        dtvSearchView = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View sendView = Utils.findRequiredView(source, R.id.rl_main2_top_send, "method 'onClick'");
        rlMain2TopSendView = sendView;
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Main2Fragment target = this.target;
        // Calling unbind twice fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.srlRefresh = null;
        dtvSearchView.setOnClickListener(null);
        dtvSearchView = null;
        rlMain2TopSendView.setOnClickListener(null);
        rlMain2TopSendView = null;
    }
}

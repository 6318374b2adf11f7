/*
 * A centred XPopup dialog that shows a freight explanation text, falling back to a fixed notice
 * when the text is null or empty. Its confirm button only closes it.
 */
package com.ixvera.bxz_groupbuying.mall_lib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.bxz_groupbuying.R;
import com.lxj.xpopup.core.CenterPopupView;

/** 运费说明: shows the goods' freight explanation. */
public class FreightDescriptionDialog extends CenterPopupView {
    private final String explain;

    public FreightDescriptionDialog(Context context, String explain) {
        super(context);
        this.explain = explain;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain tv_content and tv_confirm, which onCreate looks up.
        return R.layout.dialog_freight_description;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(explain) ? "暂无运费说明" : explain);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}

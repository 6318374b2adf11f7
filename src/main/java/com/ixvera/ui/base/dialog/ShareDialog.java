package com.ixvera.ui.base.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.ui.base.bean.CommodityDetBean;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Share sheet: shows what is shared (a goods' name, price and link, or a plain link) and copies it
 * or hands it to the system's share chooser. A goods link is the app's deep link
 * (http://mall.com/goods-detail?goods_id=ID), which opens the goods in the app.
 */
public class ShareDialog extends BottomPopupView {
    public static final String GOODS_LINK = "http://mall.com/goods-detail?goods_id=";
    private final boolean linkOnly;
    private CommodityDetBean commodity;
    private String shareUrl;

    public ShareDialog(Context context) {
        this(context, false);
    }

    /** linkOnly: share just the link set by setShareUrl (no goods text). */
    public ShareDialog(Context context, boolean linkOnly) {
        super(context);
        this.linkOnly = linkOnly;
    }

    public ShareDialog setCommodityDetBean(CommodityDetBean bean) {
        commodity = bean;
        if (bean != null) {
            shareUrl = GOODS_LINK + bean.getId();
        }
        return this;
    }

    public ShareDialog setShareUrl(String url) {
        shareUrl = url;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_dialog_share;
    }

    private String shareText() {
        String link = shareUrl == null ? "" : shareUrl;
        if (linkOnly || commodity == null) {
            return link;
        }
        return commodity.getName() + " ¥" + commodity.getShop_price() + "\n" + link;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.base_tv_share_content)).setText(shareText());
        findViewById(R.id.base_tv_copy).setOnClickListener(v -> {
            if (TextUtils.isEmpty(shareUrl)) {
                ToastUtils.show(getContext(), "暂无分享链接");
                return;
            }
            ClipboardUtils.copyText(shareText());
            ToastUtils.show(getContext(), "复制成功");
            dismiss();
        });
        findViewById(R.id.base_tv_share).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText());
            getContext().startActivity(Intent.createChooser(send, "分享到"));
            dismiss();
        });
        findViewById(R.id.base_tv_cancel).setOnClickListener(v -> dismiss());
    }
}

/*
 * Binds product comment rows: the avatar from the network, the nickname, a five-symbol star
 * rating, the time and the content.
 */
package com.ixvera.bxz_groupbuying.mall_lib.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.ui.base.bean.CommodityDetBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CommentListAdapter extends CommonQuickAdapter<CommodityDetBean.CommentBean> {
    public CommentListAdapter() {
        super(R.layout.item_commodity_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetBean.CommentBean item) {
        ImageLoader.loadNetImage(getContext(), item.getHead_img(), helper.getView(R.id.iv_avatar));
        // Builds exactly five symbols: filled while i is at most the star value, hollow after
        // that. For example, star 3 gives ★★★☆☆. Star 0 or less gives five hollow symbols, and
        // star 5 or more gives five filled ones.
        StringBuilder stars = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            stars.append(i <= item.getStar() ? '★' : '☆');
        }
        // The holder's setters return the holder, so all four texts are set in one chain.
        helper.setText(R.id.tv_nickname, item.getUser_nickname())
                .setText(R.id.tv_star, stars)
                .setText(R.id.tv_time, item.getAdd_time())
                .setText(R.id.tv_content, item.getContent());
    }
}

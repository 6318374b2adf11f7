/*
 * Shows received messages with the sender's avatar and nickname, the message text and time, and an
 * image.
 */
package com.ixvera.bxz_groupbuying.bxz1.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.RecMsgBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecMsgAdapter extends CommonQuickAdapter<RecMsgBean> {
    public RecMsgAdapter() {
        super(R.layout.item_rec_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecMsgBean item) {
        ImageLoader.loadNetImage(getContext() ,item.getUser_headimg(),R.mipmap.ava_default,helper.getView(R.id.civ_avatar));
        // The message image is given the same default avatar drawable as the sender's picture.
        ImageLoader.loadNetImage(getContext() ,item.getImage(),R.mipmap.ava_default,helper.getView(R.id.iv_eImg));
        helper.setText(R.id.tv_userName,item.getUser_nickname());
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,item.getTime());
    }
}

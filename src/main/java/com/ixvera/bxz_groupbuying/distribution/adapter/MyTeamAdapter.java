/*
 * Binds each TeamBean to one item_team_rebate row: avatar and level icon are loaded from the
 * network, and the mobile number, consumption amount, commission amount and creation time are set
 * as text, with the two amounts prefixed by a yen sign.
 */
package com.ixvera.bxz_groupbuying.distribution.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.distribution.bean.TeamBean;
import com.ixvera.bxz_groupbuying.user.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 我的团队
 */
public class MyTeamAdapter extends CommonQuickAdapter<TeamBean> {

    public MyTeamAdapter() {
        super(R.layout.item_team_rebate);
        // Registers tv_copy for child clicks, so taps on it go to a child-click listener set by
        // the owner; this adapter sets none itself.
        addChildClickViewIds(R.id.tv_copy);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamBean bean) {
        ImageLoader.loadNetImage(getContext(), bean.getHead_img(), holder.getView(R.id.civ_avatar));
        ImageLoader.loadNetImage(getContext(), bean.getUser_level_icon(), holder.getView(R.id.iv_level));

        holder.setText(R.id.tv_name, bean.getMobile())
                .setText(R.id.tv_consumption, "¥" + bean.getFmoney())
                .setText(R.id.tv_rebate, "¥" + bean.getFcommission())
                .setText(R.id.tv_time, "注册时间：" + bean.getCreate_time());
    }
}

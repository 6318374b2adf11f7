/*
 * Shows each PlatformRewardsBean.Logs entry as one item_platform_rewards row: the remark as the
 * title, the creation time, and rmoney with a yen sign in front.
 */
package com.ixvera.bxz_groupbuying.distribution.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.distribution.bean.PlatformRewardsBean;
import com.ixvera.bxz_groupbuying.user.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 平台奖励
 */
public class PlatformRewardsAdapter extends CommonQuickAdapter<PlatformRewardsBean.Logs> {

    public PlatformRewardsAdapter() {
        super(R.layout.item_platform_rewards);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatformRewardsBean.Logs item) {
        // The amount is joined as it comes, so decimals and sign depend on the value getRmoney
        // returns.
        holder.setText(R.id.tv_title, item.getRemark())
                .setText(R.id.tv_data, item.getCreate_time())
                .setText(R.id.tv_money, "¥" + item.getRmoney());
    }
}

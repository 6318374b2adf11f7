/*
 * Lists report reasons and marks as chosen the one whose title equals the static
 * ReportActivity.mJBText, so the selection lives in that shared field, not in the adapter. A tap
 * sends a "choice" event with the reason's title and id. The checkmark moves only once mJBText is
 * updated and the rows are bound again.
 */
package com.ixvera.bxz_groupbuying.bxz1.adapter;

import android.os.Bundle;
import android.view.View;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.JBBean;
import com.ixvera.bxz_groupbuying.bxz1.OnAdapterListener;
import com.ixvera.bxz_groupbuying.bxz1.ReportActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class JBLIstAdapter extends CommonQuickAdapter<JBBean> {
    private OnAdapterListener mListener;
    public JBLIstAdapter(OnAdapterListener listener) {
        super(R.layout.item_jb);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, JBBean item) {

        helper.setText(R.id.item_jb_txt,item.getTitle());
        // Every row starts unselected because views are recycled; the match below then flips the
        // two icons.
        helper.setVisible(R.id.item_jb_img,false);
        helper.setVisible(R.id.item_jb_unImg,true);
        // Matches by title text, so when mJBText is null no row is marked.
        if(ReportActivity.mJBText!=null && ReportActivity.mJBText.equals(item.getTitle())) {
            helper.setVisible(R.id.item_jb_img,true);
            helper.setVisible(R.id.item_jb_unImg,false);
        }

        helper.getView(R.id.item_jb_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener a tap has no effect.
                if (mListener!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("text", item.getTitle());
                    bundle.putInt("id", item.getId());
                    mListener.onEvent("choice",bundle);
                }

            }
        });

    }


}

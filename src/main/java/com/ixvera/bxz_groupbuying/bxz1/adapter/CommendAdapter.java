/*
 * Shows one comment per row with avatar, nickname, time and text, and turns a reply into a
 * coloured line naming the user replied to. Rows written by the signed-in user get a delete
 * button. It opens a confirmation dialog and then posts the comment id to the server. On success
 * the listener gets a "delete" event and is left to refresh the list. Tapping the text of a
 * top-level comment sends a "reply" event with that comment's author and id.
 */
package com.ixvera.bxz_groupbuying.bxz1.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.RecommendCommentBean;
import com.ixvera.bxz_groupbuying.bean.RecommendDetBean;
import com.ixvera.bxz_groupbuying.bxz1.DeleteDialog;
import com.ixvera.bxz_groupbuying.bxz1.OnAdapterListener;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.manager.AccountManger;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;

public class CommendAdapter extends CommonQuickAdapter<RecommendCommentBean.DataBean> {
    /**
     * May be null, in which case reply and delete events are dropped silently.
     */
    private OnAdapterListener mListener;
    public CommendAdapter(OnAdapterListener listener) {
        super(R.layout.item_comment_item);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCommentBean.DataBean item) {

        ImageLoader.loadNetImage(getContext(),item.getUser_headimg(),R.mipmap.ava_default,helper.getView(R.id.civ_avatar));
        helper.setText(R.id.tv_comment,item.getContent());
        helper.setText(R.id.tv_name,item.getUser_nickname());
        // Concatenating with an empty string turns the time value into text for setText.
        helper.setText(R.id.tv_time,""+item.getTime());

        // Rows are recycled, so the reply marker is hidden first and shown again only for replies;
        // without the reset a reused row would keep an earlier reply's marker.
        helper.getView(R.id.v_2l).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getTo_user_nickname())) {
            helper.getView(R.id.v_2l).setVisibility(View.VISIBLE);

            // "回复" prefix and content in dark grey, the replied-to nickname in light grey
            String text = "回复"+item.getTo_user_nickname()+":"+item.getContent();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#333333"));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#999999"));
            // For nickname "Ann" and content "hi" the text is "回复Ann:hi" (8 chars): dark grey over
            // 0–2, light grey over 2–5, dark grey over 5–8, covering the colon and the content.
            builder.setSpan(span1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span2, 2,2+item.getTo_user_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span1, 2+item.getTo_user_nickname().length(),text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Replaces the plain content set above, so reply rows show the full prefixed line
            // instead.
            helper.setText(R.id.tv_comment,builder);
        }
        helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        // Compares the signed-in user's id with the comment's user_id turned into text; only an
        // exact string match shows delete, and every other row keeps it hidden after the reset.
        if (AccountManger.getInstance().getUserInfo().getId().equals(""+item.getUser_id())) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .asCustom(new DeleteDialog(getContext() ,()->{
                            deleteComment(item.getComment_id());
                        })).show();

            }
        });
        helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replies are not themselves replied to: taps on a row that names a reply target
                // do nothing.
                if(TextUtils.isEmpty(item.getTo_user_nickname())) {
                    if (mListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("nickname", item.getUser_nickname());
                        bundle.putInt("comment", item.getComment_id());
                        mListener.onEvent("reply", bundle);
                    }
                }
            }
        });
    }
    /**
     * getContext must be an Activity here, because the request builder takes one. The adapter does
     * not remove the row itself; the listener gets "delete" with a null bundle and must reload the
     * comments. On failure only a toast is shown and the list is unchanged.
     */
    private void deleteComment(int comment_id) {
        ProRequest.get((Activity)getContext()).setUrl(AppRequestApi.getUrl("/api/v1/63176effc6bab"))
                .addParam("comment_id" ,comment_id)
                .build().postAsync(true, new ICallback<BaseBean<RecommendDetBean>>() {
                    @Override
                    public void onSuccess(BaseBean<RecommendDetBean> result) {
                        if (mListener != null) {
                            mListener.onEvent( "delete" ,null );
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(getContext(), "删除失败");
                    }
                });
    }
}

/*
 * Renders feed posts with image, author avatar and name, text and like count, and lets the user
 * like a post from its row. A tap on the not-liked icon posts the post id to the server. On
 * success the adapter marks that item liked and adds one to its count in its own data. It then
 * rebinds all rows, which swaps the icons.
 */
package com.ixvera.bxz_groupbuying.bxz1.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.Main2ListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.bean.BaseBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendAdapter extends CommonQuickAdapter<Main2ListBean.DataBean> {

    public RecommendAdapter() {
        super(R.layout.item_main2_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Main2ListBean.DataBean item) {

        // The post image goes straight to the drawee view as a parsed Uri, while the avatar uses
        // the shared image loader with a default.
        Uri uri = Uri.parse(item.getImage());
        ((SimpleDraweeView)helper.getView(R.id.iv_image)).setImageURI(uri);

        ImageLoader.loadNetImage(getContext() ,item.getUser_headimg(),R.mipmap.ava_default,helper.getView(R.id.civ_avatar));

        // Both icons are made visible and then one is hidden, so exactly one shows: is_love 1
        // shows the liked icon, any other value the not-liked one.
        helper.getView(R.id.iv_main2_item_love).setVisibility(View.VISIBLE);
        helper.getView(R.id.iv_main2_item_unlove).setVisibility(View.VISIBLE);
       if (item.getIs_love() == 1) {
           helper.getView(R.id.iv_main2_item_unlove).setVisibility(View.GONE);
       }else {
           helper.getView(R.id.iv_main2_item_love).setVisibility(View.GONE);
       }
        helper.setText(R.id.tv_name, item.getContent());
        helper.setText(R.id.tv_userName, item.getUser_nickname());
        helper.setText(R.id.tv_loveNum,""+item.getLoves());

        // Only the not-liked icon is clickable; there is no unlike action here.
        helper.getView(R.id.iv_main2_item_unlove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up at tap time, and setLove uses it later to find the
                // item to update.
                setLove(item.getPosts_id(), item,getItemPosition(item) );
            }
        });
    }
    /**
     * The count comes from the tapped bean, so 7 likes become 8 after a successful request. A null
     * result, or one that is not successful, leaves the row as it was. onFail does nothing, so a
     * failed like gives no feedback.
     */
    private void setLove(int posts_id ,final Main2ListBean.DataBean bean ,int pos) {
        ProRequest.get((Activity)getContext()).setUrl(AppRequestApi.getUrl("/api/v1/63176d5ec99af"))
                .addParam("posts_id", posts_id)
                .build().postAsync(true, new ICallback<BaseBean<Main2ListBean>>() {
            @Override
            public void onSuccess(BaseBean<Main2ListBean> result) {
                System.out.print("\ndddddddd:"+getData().toString()+"\n");
                if(result != null && result.isSucc()) {
                    getData().get(pos).setIs_love(1);
                    getData().get(pos).setLoves(bean.getLoves()+1);
                    notifyDataSetChanged();
                }
                System.out.print("\ndddddddd:"+getData().toString()+"\n");
                System.out.print("\ndddddddd:"+getData().get(pos).getIs_love()+"\n");
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}

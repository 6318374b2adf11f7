/*
 * Shows a rounded banner of three bundled images with a circle indicator, and opens MainActivity
 * after the user has selected pages a set number of times. Views are bound right after the layout
 * is set, and the banner must be bound before any of its setters run.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.Px;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.bxz_groupbuying.MainActivity;
import com.ixvera.bxz_groupbuying.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class S2Activity extends Activity {
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Counts page-selection events, starting at 1; only onPageSelected reads and advances it.
     */
    private int selectionCount=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s2);
        // Must follow setContentView so the banner field can be found in the inflated layout;
        // otherwise banner stays null and the calls below fail.
        ButterKnife.bind(this);
        StatusBarUtils.translucentStatusBar(this,true,false);
        ARouter.getInstance().inject(this);

        // Corner radius of 8 dp, converted to pixels for the current screen density.
        banner.setBannerRound(ConvertUtils.dp2px(8));
        List<Integer> imageList=new ArrayList<>();
        imageList.add(    R.mipmap.ic_s1);
        imageList.add(    R.mipmap.ic_s2);
        imageList.add(    R.mipmap.ic_s3);

        // Each item is a drawable resource id, which Glide loads into the holder's image view.
        banner.setAdapter(new BannerImageAdapter<Integer>(imageList) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView)
                        .load(data)
                        .into(holder.imageView);
            }

        }).setIndicator(new CircleIndicator(this));

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // selectionCount only equals 3 once because it keeps growing, so MainActivity is
                // started a single time even if the user keeps swiping.
                if(selectionCount==3){
                    Intent intent=new Intent(S2Activity.this, MainActivity.class);
                    startActivity(intent);
                }
                selectionCount++;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }


}

package com.ixvera.bxz_groupbuying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.base.adapter.TabFragmentPagerAdapter;
import com.ixvera.bxz_groupbuying.bxz1.Main1Fragment;
import com.ixvera.bxz_groupbuying.bxz1.Main2Fragment;
import com.ixvera.bxz_groupbuying.bxz1.Main4Fragment;
import com.ixvera.bxz_groupbuying.bxz1.Main5Fragment;
import com.ixvera.bxz_groupbuying.bxz1.ShoppingCartFragment;
import com.ixvera.ui.base.event.HomeChangPagerEvent;
import com.ixvera.ui.base.utils.UriUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the five tabs in a ViewPager, switched by the bottom bar or by HomeChangPagerEvent.
 */
@Route(path = "/home/MainActivity")
public class MainActivity extends AppCompatActivity {

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_recommend, R.id.tab_mall, R.id.tab_cart, R.id.tab_my};
    private ViewPager vpMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        vpMain = findViewById(R.id.vp_main);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Main1Fragment());
        fragments.add(new Main2Fragment());
        fragments.add(new Main4Fragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new Main5Fragment());
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int position = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpMain.setCurrentItem(position, false);
                }
            });
        }
        selectTab(0);
        EventBus.getDefault().register(this);
        openUri(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openUri(intent);
    }

    private void openUri(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            UriUtils.uri = intent.getData();
            UriUtils.initUri();
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.theme_color : R.color.color_666666));
        }
    }

    @Subscribe
    public void onChangePager(HomeChangPagerEvent event) {
        vpMain.setCurrentItem(event.getPosition(), false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

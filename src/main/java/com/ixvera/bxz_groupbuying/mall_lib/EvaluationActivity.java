/*
 * Shows the "全部评价" page by hosting an EvaluationFragment that gets this activity's launch extras
 * as its arguments. getBundleData keeps the extras in the inherited bundle field. The fragment
 * receives them only if that happens before initViewsAndEvents runs.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixvera.bxz_groupbuying.mall_lib.fragment.EvaluationFragment;
import com.ixvera.ui.base.BaseActivity;

public class EvaluationActivity extends BaseActivity {


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        bundle = extras;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("全部评价");

        Fragment fragment = new EvaluationFragment();
        fragment.setArguments(bundle);
        // add, not replace, puts the fragment into the ll_root container.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_root, fragment).commit();
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}

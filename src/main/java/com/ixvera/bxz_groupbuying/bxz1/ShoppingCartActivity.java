package com.ixvera.bxz_groupbuying.bxz1;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.bxz_groupbuying.R;

/**
 * Host activity that shows the shopping cart as a single fragment.
 */
@Route(path = "/home/ShoppingCartActivity")
public class ShoppingCartActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        StatusBarUtils.translucentStatusBar(this,true,false);
        // ARouter injection runs before the fragment is added. A recreated activity gets its
        // fragment back from the saved state.
        ARouter.getInstance().inject(this);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_shopping_cart,new ShoppingCartFragment()).commit();
    }

}

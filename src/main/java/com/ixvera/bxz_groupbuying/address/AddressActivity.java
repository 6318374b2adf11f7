/*
 * Shows the user's delivery addresses in a pull-to-refresh list and, when started for a result,
 * returns the tapped address. AddressPresenter sends the request and reports back through
 * getAddressListSuccess or getAddressListFailed. The activity only binds rows and ends the refresh
 * animation. A pull and successRefresh both call presenter.getAddressList again. There is no
 * paging, so every answer replaces the whole list.
 */
package com.ixvera.bxz_groupbuying.address;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.address.bean.AddressListBean;
import com.ixvera.bxz_groupbuying.address.presenter.AddressPresenter;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.http.MyBaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The user's addresses. Opened for a result, a tapped address goes back under "Bean".
 */
public class AddressActivity extends BaseActivity implements AddressPresenter.IAddressView {
    private SmartRefreshLayout srlRefresh;
    private CommonQuickAdapter<AddressListBean> adapter;
    private AddressPresenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_refresh_list;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的地址");
        // The presenter gets this activity twice: as the Activity that builds the request and
        // answers isFinishing, and as the view it reports to.
        presenter = new AddressPresenter(this, this);
        srlRefresh = findViewById(R.id.srl_refresh);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setAdapter(adapter = new CommonQuickAdapter<AddressListBean>(R.layout.item_my_address) {
            @Override
            protected void convert(BaseViewHolder holder, AddressListBean item) {
                StringBuilder address = new StringBuilder();
                // Joins province, city, district and street with no separator and skips null
                // parts; for example, a null district gives province + city + street.
                for (String part : new String[]{item.getProvince(), item.getCity(), item.getDistrict(), item.getAddress()}) {
                    if (part != null) {
                        address.append(part);
                    }
                }
                holder.setText(R.id.tv_name, item.getName() + "  " + item.getMobile())
                        .setText(R.id.tv_address, address);
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            // getCallingActivity is non-null only when the screen was started for a result, so on
            // a plain launch a tap does nothing.
            if (getCallingActivity() != null) {
                // AddressListBean is Serializable, which lets the whole address travel as an
                // Intent extra.
                setResult(RESULT_OK, new Intent().putExtra("Bean", adapter.getData().get(position)));
                finish();
            }
        });
        srlRefresh.setOnRefreshListener(refreshLayout -> presenter.getAddressList());
        presenter.getAddressList();
    }

    @Override
    public void getAddressListSuccess(MyBaseResponse<List<AddressListBean>> response) {
        // The answer can arrive after the screen has started closing, and then the views are not
        // touched.
        if (isFinishing()) {
            return;
        }
        srlRefresh.finishRefresh(true);
        if (response != null && response.data != null) {
            // addNewData replaces the rows rather than appending to them, since each request
            // returns the full list.
            adapter.addNewData(response.data);
        }
        // The no-data layout is installed only once an answer arrives, so before the first answer
        // the list has no empty layout.
        adapter.setEmptyView(R.layout.layout_information_view_no_data);
    }

    @Override
    public void getAddressListFailed() {
        if (!isFinishing()) {
            // On failure the rows already shown stay, and only the refresh ends, in its failed
            // state.
            srlRefresh.finishRefresh(false);
        }
    }

    @Override
    public void successRefresh() {
        presenter.getAddressList();
    }
}

/*
 * Centred confirmation popup. Cancel only dismisses it, while confirm runs the given listener and
 * then dismisses. Views are bound in onCreate, after the popup's own onCreate has run.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.R2;
import com.lxj.xpopup.core.CenterPopupView;

public class DeleteDialog extends CenterPopupView {
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_delete;
    }


    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Called once for each confirm tap, before the dismiss.
     */
    private OnConfirmListener listener;

    /**
     * listener may be null. Confirm then just dismisses.
     */
    public DeleteDialog(Context context,OnConfirmListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }


    @OnClick({R2.id.tv_cancel, R2.id.tv_confirm})
    public void onClick(View view) {
        // Compares against R.id values. The R2 ids appear only in the annotations, where a
        // constant is required.
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // The listener runs before dismiss, so it acts while the dialog is still showing.
            if(listener!=null)listener.onConfirm();
            dismiss();

        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

/*
 * Binds SendActivity's picker view and text field and routes the send button's clicks to its
 * onClick; unbind undoes all of it.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.ixvera.ui.base.widget.selectorimage.PictureSelectorImageView;

public class SendActivity_ViewBinding implements Unbinder {
    private SendActivity target;

    private View sendButton;

    public SendActivity_ViewBinding(SendActivity target) {
        // Looks views up under the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SendActivity_ViewBinding(final SendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", PictureSelectorImageView.class);
        target.etSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'etSend'", EditText.class);
        sendButton = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelect = null;
        target.etSend = null;

        sendButton.setOnClickListener(null);
        sendButton = null;
    }
}

/*
 * Single-button notice dialog that shows a message and an OK button; a tap calls the callback with
 * null and then dismisses. onShow applies the texts because initView runs inside the BaseDialog
 * constructor, before these fields are set.
 */
package com.obvavex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvavex.base.R;
import com.obvavex.base.library.Callback;

public class StrongDialog extends BaseDialog {

    private TextView mContent, mOk;
    private CharSequence content;
    private String okText;
    private boolean cancelable;
    /**
     * Used as a raw type; the only call made on it is onResult(null).
     */
    private Callback callback;


    public StrongDialog(Context context, CharSequence content, Callback callback) {
        this(context, content, "确定", true , callback);
    }

    /**
     * outside controls both back-button and outside-touch cancelling through the two overrides
     * below.
     */
    public StrongDialog(Context context, CharSequence content, String okText, Boolean outside, Callback callback) {
        super(context);
        this.content = content;
        this.okText = okText;
        this.callback = callback;
        this.cancelable = outside;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_strong_confirm;
    }

    @Override
    public void initView(View view) {
        mContent = getChildView(R.id.dialog_content);
        mOk = getChildView(R.id.dialog_ok);
        mOk.setOnClickListener((View v) -> {
            if (callback != null)
                callback.onResult(null);
            dismiss();
        });
    }

    @Override
    public void onShow() {
        mContent.setText(content);
        mOk.setText(okText);
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public boolean isCancelableOutside() {
        return cancelable;
    }
}

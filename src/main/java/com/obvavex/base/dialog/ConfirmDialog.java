/*
 * Two-button confirm dialog that shows a message with cancel and OK buttons, reports the tapped
 * button to a Callback and then dismisses. The constructor stores the texts but onShow applies
 * them, because initView already ran inside the BaseDialog constructor.
 */
package com.obvavex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvavex.base.R;
import com.obvavex.base.util.StringUtil;

public class ConfirmDialog extends BaseDialog {

    private TextView mContent, mCancel;
    private CharSequence content;
    private String cancelText, okText;
    private boolean cancelable;
    TextView mOk;
    View mDivide;

    public interface Callback {
        void onOkClick();

        void onCancelClick();
    }


    /**
     * Lets callers implement only onOkClick; a cancel tap then just dismisses.
     */
    public abstract static class CallbackWrap implements Callback {
        @Override
        public void onCancelClick() {
        }
    }

    private Callback callback;

    public ConfirmDialog(Context context, CharSequence content, Callback callback) {
        this(context, content, "取消", "确定", callback);
    }


    public ConfirmDialog(Context context, CharSequence content, String cancelText, String okText, Callback callback) {
        this(context, content, cancelText, okText, true, callback);
    }

    /**
     * outside drives both back-button cancelling and cancelling on an outside touch, through the
     * overrides at the end.
     */
    public ConfirmDialog(Context context, CharSequence content, String cancelText, String okText, Boolean outside, Callback callback) {
        super(context);
        this.content = content;
        this.cancelText = cancelText;
        this.okText = okText;
        this.callback = callback;
        this.cancelable = outside;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void initView(View view) {
        mContent = getChildView(R.id.dialog_content);
        mCancel = getChildView(R.id.dialog_cancel);
        mOk = getChildView(R.id.dialog_ok);
        // The listeners read the callback field at click time, so a callback passed to
        // show(Callback) is the one invoked.
        mCancel.setOnClickListener((View v) -> {
            if (callback != null)
                callback.onCancelClick();
            dismiss();
        });
        mOk.setOnClickListener((View v) -> {
            if (callback != null)
                callback.onOkClick();
            dismiss();
        });
    }

    @Override
    public void onShow() {
        mContent.setText(content);

        // A blank cancel label hides the cancel button and leaves only OK.
        if (!StringUtil.INSTANCE.isBlank(cancelText)) {
            mCancel.setText(cancelText);
        } else {
            mCancel.setVisibility(View.GONE);
        }

        mOk.setText(okText);

    }

    public void setContentGravity(int gravity) {
        mContent.setGravity(gravity);
    }

    /**
     * The callback is stored after showing; it is read only when a button is tapped.
     */
    public void show(Callback callback) {
        super.show();
        this.callback = callback;
    }

    public void setContent(String content) {
        // Does nothing until initView has found the content view.
        if (mContent != null) {
            mContent.setText(content);
        }
    }

    @Override
    public boolean isCancelableOutside() {
        return cancelable;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }
}

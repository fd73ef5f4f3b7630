/*
 * Dialog with a title, a message, an extra child container and cancel and OK buttons. Cancel only
 * dismisses. OK goes through onConfirmClick, which a subclass can override, as InputConfirmDialog
 * does, before calling onCallback. The setters write straight to the views found in initView, so
 * they work at any time after construction.
 */
package com.obvavex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavex.base.R;
import com.obvavex.base.library.Callback;
import com.obvavex.base.library.Contexts;

/**
 * 带标题的弹窗，支持添加子布局
 */
public class TitleConfirmDialog extends BaseDialog {

    private Callback<Void> callback;

    LinearLayout mContentContainer;
    TextView mTitle, mContent, mCancel, mOk;


    public TitleConfirmDialog(Context context) {
        super(context);

    }

    @Override
    public void initView(View view) {
        mTitle = view.findViewById(R.id.dialog_title);
        mContent = view.findViewById(R.id.dialog_content);
        mContentContainer = view.findViewById(R.id.dialog_content_container);
        mCancel = view.findViewById(R.id.dialog_cancel);
        mOk = view.findViewById(R.id.dialog_ok);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            onConfirmClick();
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_title_confirm;
    }

    @Override
    public void onShow() {
        // Colors are reset on every show, so setTitleColor or setContentColor keep their effect
        // only when called after show.
        setTitleColor(R.color.gray_22);
        setContentColor(R.color.gray_99);
    }

    /**
     * Dismisses first, then fires the callback.
     */
    public void onConfirmClick() {
        dismiss();
        onCallback();
    }

    public void onCallback() {
        if (this.callback != null) callback.onResult(null);
    }

    /**
     * The callback is stored after showing; it is read only when OK is confirmed.
     */
    public void show(Callback<Void> callback) {
        super.show();
        this.callback = callback;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleColor(int rid) {
        mTitle.setTextColor(Contexts.INSTANCE.getColor(rid));
    }

    public void setContent(CharSequence content) {
        mContent.setText(content);
    }

    public void setContent(int rid) {
        mContent.setText(Contexts.INSTANCE.getString(rid));
    }

    public void setContentColor(int rid) {
        mContent.setTextColor(Contexts.INSTANCE.getColor(rid));
    }

    public void setContentGravity(int gravity) {
        mContent.setGravity(gravity);
    }

    public void setCancelText(String name) {
        mCancel.setText(name);
    }

    public void setOkText(String name) {
        mOk.setText(name);
    }

    /**
     * Reads the text currently in the view, so it reflects the latest setContent.
     */
    public String getContent() {
        return mContent.getText().toString();
    }

    /**
     * Appends below whatever the container already holds; InputConfirmDialog adds its text field
     * here.
     */
    public void addView(View view, LinearLayout.LayoutParams layoutParams) {
        mContentContainer.addView(view, layoutParams);
    }
}

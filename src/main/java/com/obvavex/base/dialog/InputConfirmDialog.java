/*
 * Title confirm dialog that adds a single-line text field under the message. It completes only
 * when the typed text equals the message text; otherwise it shows a mismatch toast and stays open.
 */
package com.obvavex.base.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvavex.base.R;
import com.obvavex.base.library.Contexts;
import com.obvavex.base.util.CommUtil;
import com.obvavex.base.util.StringUtil;

/**
 * 输入指定文字才能完成
 */
public class InputConfirmDialog extends TitleConfirmDialog {

    private EditText mInput;

    public InputConfirmDialog(Context context) {
        super(context);

        attachInputView();
    }

    private void attachInputView(){
        // context is the field set by the BaseDialog constructor, which has already run initView,
        // so the container exists here.
        mInput = new EditText(context);
        mInput.setLines(1);
        mInput.setSingleLine();
        mInput.setBackgroundResource(R.drawable.round_grayef_30dp);
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mInput.setTextColor(Contexts.INSTANCE.getColor(R.color.gray_22));
        mInput.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 15dp at the sides and 6dp above and below, converted to pixels.
        int hMargin = Contexts.INSTANCE.dip2px(15);
        int vMargin = Contexts.INSTANCE.dip2px(6);
        layoutParams.setMargins(hMargin, vMargin, hMargin, vMargin);
        addView(mInput, layoutParams);
    }

    @Override
    public void onConfirmClick() {
        String inputContent = mInput.getText().toString();
        String content = getContent();
        // The match is exact and untrimmed, and a message that is empty or only whitespace never
        // matches. Unlike the parent, this fires the callback before dismissing.
        if (StringUtil.INSTANCE.isNotTrimBlank(content) && content.equals(inputContent)) {
            onCallback();
            dismiss();
        } else {
            CommUtil.INSTANCE.showToast("输入内容不匹配");
        }
    }
}

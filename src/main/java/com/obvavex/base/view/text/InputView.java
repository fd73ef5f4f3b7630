/*
 * Composite vertical layout that wraps an EditText and adds a clear button, an optional tips
 * label, an optional password-visibility toggle and a bottom divider line. The tips label doubles
 * as a 60-second resend countdown. Most public methods pass styling, filters and listeners on to
 * the inner EditText. getContent trims the text, and the validity checks build on that trimmed
 * value. The countdown needs a set order: setOnClickTipsListener creates the timer, playCountDown
 * starts it and refuses while it runs, and onDestroy cancels it.
 */
package com.obvavex.base.view.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavex.base.R;
import com.obvavex.base.library.Contexts;
import com.obvavex.base.util.StringUtil;

import java.util.Locale;

public class InputView extends LinearLayout {

    /**
     * The inner field that every text, filter, listener and styling call targets.
     */
    private EditText mContent;
    private ImageView mClear;
    private TextView mTips;

    /**
     * True while no countdown runs. playCountDown sets it false and the timer's onFinish sets it
     * back, so calls during the 60 seconds are refused.
     */
    private boolean playEnable = true;
    private static final int SECOND = 1000;
    /**
     * Total countdown length in milliseconds: 60,000, which is 60 ticks at one per SECOND.
     */
    private static final int countDownTotal = 1000 * 60;
    private static final String countDownFormat = "%d秒后重新发送";
    /**
     * Null until setOnClickTipsListener creates it, and null again after onDestroy.
     */
    private CountDownTimer countDownTimer;

    private ImageView mPwdToggle;
    /**
     * Starts false to match the masked input type that showPwdToggle sets first.
     */
    private boolean showPwd = false;
    private View lineBottom;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_input, this, true);
        mContent = findViewById(R.id.input_et);
        mClear = findViewById(R.id.input_clear);
        mTips = findViewById(R.id.input_tips);
        mPwdToggle = findViewById(R.id.input_pwd_toggle);
        lineBottom = findViewById(R.id.lineBottom);
        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing through setText also fires any watchers added by
                // setOnInputChangeListener.
                mContent.setText(null);
            }
        });
    }

    public void setOnClickTipsListener(OnClickListener onClickListener) {
        mTips.setVisibility(View.VISIBLE);
        // Must run before playCountDown, which starts the timer created here.
        initCountDownTimer();
        mTips.setOnClickListener(onClickListener);
    }

    /**
     * Returns true when a countdown starts and false when one is already running.
     */
    public boolean playCountDown() {
        if (!playEnable) {
            return false;
        }
        playEnable = false;
        countDownTimer.start();
        return true;
    }

    public void setClearVisibility(boolean show) {
        mClear.setVisibility(show ? VISIBLE : GONE);
    }

    public void showPwdToggle() {
        mPwdToggle.setVisibility(VISIBLE);
        mPwdToggle.setImageResource(R.mipmap.ic_pwd_close);
        // Starts masked: the class bits mark plain text, and the variation marks a password. The
        // toggle swaps only the variation.
        mContent.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mPwdToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPwd = !showPwd;
                if (showPwd) {
                    mPwdToggle.setImageResource(R.mipmap.ic_eye_open);
                    mContent.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    mPwdToggle.setImageResource(R.mipmap.ic_pwd_close);
                    mContent.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Puts the caret after the last character, so typing continues at the end after
                // the input type changes.
                moveLast();
            }
        });
    }

    public void setHint(String string) {
        mContent.setHint(string);
    }


    public void setLineColor(int color) {
        lineBottom.setBackgroundColor(color);
    }

    public void setLineHeight(int dp) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) lineBottom.getLayoutParams();
        // Converts dp to pixels. The cast requires the divider's parent to be a LinearLayout.
        layoutParams.height = Contexts.INSTANCE.dip2px(dp);
        lineBottom.setLayoutParams(layoutParams);
    }



    public void setHintColor(int color) {
        mContent.setHintTextColor(color);
    }

    public void setTextColor(int color) {
        mContent.setTextColor(color);
    }

    public void setTextSize(float sd) {
        // Reads the size as scaled pixels, so 14 means 14sp at any density.
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, sd);
    }

    public void setContentMaxLength(int maxLength) {
        // Replaces every existing filter, including the 11-character one that setInputType adds
        // for phone input. Whichever of the two runs last decides the limit.
        mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputType(int type) {
        mContent.setInputType(type);
        // Only an exact TYPE_CLASS_PHONE value gets the limit. A phone class combined with other
        // flags does not match.
        if (type == InputType.TYPE_CLASS_PHONE) {
            mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    public void setCompoundDrawableLeft(int drawableLeft) {
        Drawable drawable = getResources().getDrawable(drawableLeft);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(drawable, null, null, null);
    }

    /**
     *	电话输入法 :只接受数字。
     */
    public void setPhoneFormat() {
        mContent.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Only these ten digits pass the key listener. The phone input type asks the
                // keyboard for a numeric pad.
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    public String getContent() {
        // Leading and trailing whitespace is dropped, so the checks below work on trimmed text.
        return mContent.getText().toString().trim();
    }

    public void setContent(String s) {
        mContent.setText(s);
    }

    public EditText getContentEditText() {
        return mContent;
    }

    public boolean contentNotNull() {
        return !StringUtil.INSTANCE.isTrimBlank(getContent());
    }

    public boolean isPhoneNumber() {
        String phone = getContent();
        // Passes only when the trimmed text is exactly 11 characters long. For example, a
        // 10-character entry returns false.
        return StringUtil.INSTANCE.isNotTrimBlank(phone) && phone.length() == 11;
    }

    public void setHasClear(boolean hasClear) {
        setClearVisibility(hasClear);
    }

    public void setOnInputChangeListener(final OnInputChangeListener onInputChangeListener) {
        // Each call adds another watcher, and earlier ones stay attached and keep firing.
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (onInputChangeListener != null) {
                    // Receives the live Editable after every change, including programmatic
                    // setText and the clear button.
                    onInputChangeListener.onInputChange(editable);
                }
            }
        });
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Overrides the layout's own method, so focus events come from the inner EditText rather
        // than this container.
        mContent.setOnFocusChangeListener(listener);
    }



    public void onDestroy() {
        // Stops pending ticks, so onTick and onFinish no longer touch the views. Calling it again
        // does nothing because the field is nulled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public interface OnInputChangeListener {
        void onInputChange(Editable s);
    }

    // 初始化计数器
    private void initCountDownTimer() {
        countDownTimer = new CountDownTimer(countDownTotal, SECOND) {
            // timer.start即出发
            @Override
            public void onTick(long l) {
                // Shows whole seconds left through integer division. For example, 42,700 ms
                // remaining shows 42.
                mTips.setText(String.format(Locale.CHINA,countDownFormat, l / SECOND));
            }

            @Override
            public void onFinish() {
                mTips.setText(R.string.hint_get_code);
                // Lets playCountDown start again once the full minute has passed.
                playEnable = true;
            }
        };
    }

    private void moveLast() {
        mContent.setSelection(mContent.getText().length());
    }

    private void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mContent.setCompoundDrawables(left, top, right, bottom);
    }

    public EditText getEditText() {
        return mContent;
    }
}

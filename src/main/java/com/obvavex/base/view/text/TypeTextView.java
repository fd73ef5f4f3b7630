/*
 * TextView that reveals a stored text step by step. It either shows a growing prefix or tints a
 * growing prefix of the full text in the selected color. start posts one Runnable on the view, and
 * that Runnable renders the current position, advances it and reposts itself every mDuration
 * milliseconds until the end. Each position and the completion are reported to an optional
 * listener. mIsStart prevents overlapping runs, and the text, timing, color and style come from
 * XML attributes or setters.
 */
package com.obvavex.base.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.obvavex.base.R;

public class TypeTextView extends AppCompatTextView {

    /**
     * Milliseconds between steps, 20 by default.
     */
    private int mDuration = 20;
    /**
     * Milliseconds before the first step. Zero or less posts the first step at once.
     */
    private int mDelay = 0;
    /**
     * Number of leading characters currently revealed or tinted. start resets it to 0.
     */
    private int mPosition;
    private CharSequence mText;
    @ColorInt
    private int mSelectedColor = 0xFFFF00FF;

    /**
     * True from start until completion or failure. start returns early while it is set.
     */
    private boolean mIsStart;
    private OnDynamicListener mOnDynamicListener;

    private DynamicStyle mDynamicStyle = DynamicStyle.TYPEWRITING;
    /**
     * One animation step. With the text "abc" it runs four times, rendering positions 0 to 3 and
     * reporting onChange for each, then calls onCompile once.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mDynamicStyle == DynamicStyle.TYPEWRITING)
                    setText(mText.subSequence(0, mPosition));
                else if (mDynamicStyle == DynamicStyle.CHANGE_COLOR)
                    setChangeColorText(mPosition);
                else {
                    // Reached only when the style is null, such as after setDynamicStyle(null),
                    // since the enum has just two values. The text is shown whole at once and the
                    // run ends.
                    setText(mText);
                    mIsStart = false;
                    if (mOnDynamicListener != null) {
                        mOnDynamicListener.onCompile();
                    }
                    return;
                }

                // Reposting only while the position is below the length means the last render uses
                // a position equal to the length, which is the whole text.
                if (mPosition < mText.length()) {
                    if (mOnDynamicListener != null) mOnDynamicListener.onChange(mPosition);
                    ++mPosition;
                    postDelayed(this, mDuration);
                } else {
                    if (mOnDynamicListener != null) mOnDynamicListener.onChange(mPosition);
                    mIsStart = false;
                    if (mOnDynamicListener != null) mOnDynamicListener.onCompile();
                }
            } catch (Exception e) {
                // Any failure, such as mText becoming shorter mid-run so that subSequence goes out
                // of range, shows the full text and ends the run as if it had completed.
                e.printStackTrace();
                setText(mText);
                mIsStart = false;
                if (mOnDynamicListener != null) mOnDynamicListener.onCompile();
            }
        }
    };

    public TypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TypeTextView(Context context) {
        // With null attributes, init falls back to each field's default.
        this(context, null);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypeTextView);
        // Null when the attribute is absent, in which case start uses the view's current text.
        mText = typedArray.getText(R.styleable.TypeTextView_dynamicText);
        mDuration = typedArray.getInt(R.styleable.TypeTextView_duration, mDuration);
        mDelay = typedArray.getInt(R.styleable.TypeTextView_delay, mDelay);
        mSelectedColor = typedArray.getColor(R.styleable.TypeTextView_selectedColor, mSelectedColor);
        // Unknown or missing values map to TYPEWRITING.
        mDynamicStyle = DynamicStyle.getFromInt(typedArray.getInt(R.styleable.TypeTextView_dynamicStyle, 0));
        typedArray.recycle();
    }

    public void start() {
        start(mOnDynamicListener);
    }

    public void start(OnDynamicListener onDynamicListener) {
        // The listener is replaced even while a run is active, so the new one receives the
        // remaining events.
        mOnDynamicListener = onDynamicListener;
        if (mIsStart) return;
        // Falls back to the displayed text, which is captured before the first step overwrites it.
        if (TextUtils.isEmpty(mText)) mText = getText();
        mPosition = 0;
        if (!TextUtils.isEmpty(mText)) {
            mIsStart = true;
            if (mDelay > 0) postDelayed(mRunnable, mDelay);
            else post(mRunnable);
        } else {
            // With nothing to animate, completion is reported at once.
            mIsStart = false;
            if (mOnDynamicListener != null) {
                mOnDynamicListener.onCompile();
            }
        }
    }

    private void setChangeColorText(int mPosition) {
        // Always shows the full text, and only the span's end moves. At position 0 the span is
        // empty.
        SpannableString string = new SpannableString(mText);
        ForegroundColorSpan span = new ForegroundColorSpan(mSelectedColor);
        // An INCLUSIVE_EXCLUSIVE span covers indices 0 to mPosition-1. For example, position 2 on
        // "abc" tints "ab".
        string.setSpan(span, 0, mPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(string);
    }

    public void setDynamicText(@StringRes int resId) {
        // A running animation reads mText on every step, so changing it mid-run alters the
        // remaining steps.
        mText = getResources().getText(resId);
    }

    public void setDynamicText(CharSequence text) {
        mText = text;
    }

    public CharSequence getDynamicText() {
        return mText;
    }


    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }


    public DynamicStyle getDynamicStyle() {
        return mDynamicStyle;
    }

    public void setDynamicStyle(DynamicStyle dynamicStyle) {
        mDynamicStyle = dynamicStyle;
    }

    public void setOnDynamicListener(OnDynamicListener onDynamicListener) {
        mOnDynamicListener = onDynamicListener;
    }


    public void setSelectedColor(@ColorInt int selectedColor) {
        mSelectedColor = selectedColor;
    }


    public void setSelectedColorResource(@ColorRes int resId) {
        // Resolves the resource into a color int at the time of the call.
        mSelectedColor = ContextCompat.getColor(getContext(), resId);
    }

    public enum DynamicStyle {
        TYPEWRITING(0), // 打字机
        CHANGE_COLOR(1); // 字体变色

        DynamicStyle(int value) {
            mValue = value;
        }

        private final int mValue;

        /**
         * Linear search by stored value, and anything unmatched returns TYPEWRITING.
         */
        private static DynamicStyle getFromInt(int value) {
            for (DynamicStyle dynamicStyle : DynamicStyle.values()) {
                if (dynamicStyle.mValue == value) {
                    return dynamicStyle;
                }
            }
            return TYPEWRITING;
        }
    }

    /**
     * Both callbacks have empty defaults, so subclasses override only the ones they need.
     */
    public abstract static class OnDynamicListener {
        /**
         * 编译完成事件
         */
        public void onCompile() {
        }

        /**
         * 变化事件
         *
         * @param position 每次编译文字所在位置
         */
        public void onChange(int position) {
        }
    }
}

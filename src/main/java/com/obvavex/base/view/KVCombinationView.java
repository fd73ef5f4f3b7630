/*
 * Settings-style row that pairs a name with a value. It inflates a fixed child layout into this
 * horizontal LinearLayout and configures it from many XML attributes. Optional parts (left icon,
 * name tag, subtitle, arrow, switch, unread marks and tip icon) are shown or hidden by those
 * attributes at construction and by setters afterwards. Switch changes are forwarded to the
 * listener given to setCheckListener. The left icon can be loaded from a URL with Glide when the
 * host is a BaseActivity, and onDestory pauses those Glide requests.
 */
package com.obvavex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obvavex.base.GlideRequest;
import com.obvavex.base.GlideRequests;
import com.obvavex.base.R;
import com.obvavex.base.app.BaseActivity;
import com.obvavex.base.library.Contexts;

public class KVCombinationView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    /**
     * All child views are looked up once, right after inflation, and never reassigned. The setters
     * below use them without null checks.
     */
    private TextView mName,           //名称
            mValue,           //值
            mNameTag,           //标签名称
            mSubName;
    private Switch mCheck;            //开关
    private ImageView mArrow, mLeftIcon, mTip; //图标
    /**
     * Outside listener for switch changes. While it is null, changes are simply dropped.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private View vkcNameUnread;
    private TextView mUnread;
    /**
     * Null when the context is not a BaseActivity, which makes the URL form of setLeftIcon do
     * nothing.
     */
    private GlideRequests glideRequests;

    public KVCombinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Fallback colours: the name, tag and subname use the first, and the value uses the hint
        // colour.
        int defaultNameValueColor = Contexts.INSTANCE.getColor(R.color.gray_382A1D);
        int defaultHintColor = Contexts.INSTANCE.getColor(R.color.gray_c9c9c9);

        if (getContext() instanceof BaseActivity) {
            glideRequests = ((BaseActivity) getContext()).getGlideRequests();
        }

        // With attachToRoot true, the layout's views become children of this row. This must run
        // before the findViewById calls below, or they would return null.
        LayoutInflater.from(context).inflate(R.layout.view_kv_combination, this, true);
        mLeftIcon = (ImageView) findViewById(R.id.vkc_icon);
        mName = (TextView) findViewById(R.id.vkc_name);
        mValue = (TextView) findViewById(R.id.vkc_value);
        mArrow = (ImageView) findViewById(R.id.vkc_arrow);
        mCheck = (Switch) findViewById(R.id.vkc_check);
        mNameTag = (TextView) findViewById(R.id.vkc_name_tag);
        mSubName = (TextView) findViewById(R.id.vkc_subname);
        mUnread = (TextView) findViewById(R.id.vkc_unread);
        vkcNameUnread = findViewById(R.id.vkcNameUnread);
        mTip = findViewById(R.id.vkc_tip);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.KVCombinationView, 0, 0);

        //设置kv的内边距：
        int padding = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvPadding, 0);
        // Each side falls back to kvPadding. With kvPadding 8dp and kvPaddingLeft 16dp, the row
        // gets 16dp on the left and 8dp on the other three sides.
        int paddingLeft = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvPaddingLeft, padding);
        int paddingTop = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvPaddingTop, padding);
        int paddingRight = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvPaddingRight, padding);
        int paddingBottom = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvPaddingBottom, padding);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        //是否有左图标
        Drawable kvIcon = arr.getDrawable(R.styleable.KVCombinationView_kvIcon);
        if (null != kvIcon) {
            mLeftIcon.setVisibility(VISIBLE);
            mLeftIcon.setImageDrawable(kvIcon);
        }
        // This overrides the visibility set just above: the icon shows only when kvHasIcon is
        // true, although the kvIcon drawable is applied either way.
        boolean kvHasIcon = arr.getBoolean(R.styleable.KVCombinationView_kvHasIcon, false);
        mLeftIcon.setVisibility(kvHasIcon ? VISIBLE : GONE);

        //左图标的大小
        if (mLeftIcon.getVisibility() == VISIBLE) {
            int kvIconSise = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvIconSide, 0);
            if (kvIconSise > 0) {
                ViewGroup.LayoutParams params = mLeftIcon.getLayoutParams();
                params.width = kvIconSise;
                params.height = kvIconSise;
            }
        }

        //name设置
        mName.setText(arr.getString(R.styleable.KVCombinationView_kvName));
        mName.setTextColor(arr.getColor(R.styleable.KVCombinationView_kvNameColor, defaultNameValueColor));
        int textSize = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvNameTextSize, 0);
        // 0 means "not set" and keeps the layout's text size. The unit is PX because
        // getDimensionPixelSize has already converted the value to pixels.
        if (textSize != 0)
            mName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        //设置name左右drawable
        Drawable drawableNameLeft = arr.getDrawable(R.styleable.KVCombinationView_kvNameDrawableLeft);
        Drawable drawableNameRight = arr.getDrawable(R.styleable.KVCombinationView_kvNameDrawableRight);
        if (drawableNameLeft != null) {
            // setCompoundDrawables does not set bounds itself, so each drawable gets its minimum
            // size here; without bounds it would not be drawn.
            drawableNameLeft.setBounds(0, 0, drawableNameLeft.getMinimumWidth(), drawableNameLeft.getMinimumHeight());
        }
        if (drawableNameRight != null) {
            drawableNameRight.setBounds(0, 0, drawableNameRight.getMinimumWidth(), drawableNameRight.getMinimumHeight());
        }
        if (drawableNameLeft != null || drawableNameRight != null) {
            mName.setCompoundDrawables(drawableNameLeft, null, drawableNameRight, null);
            // A fixed 5dp gap, converted to pixels, is used whenever either name drawable is
            // present.
            mName.setCompoundDrawablePadding(Contexts.INSTANCE.dip2px(5.0F));
        }

        //value设置
        mValue.setText(arr.getString(R.styleable.KVCombinationView_kvValue));
        mValue.setTextColor(arr.getColor(R.styleable.KVCombinationView_kvValueColor, defaultHintColor));
        textSize = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvValueSize, 0);
        if (textSize != 0)
            mValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Value 1 aligns right; any other value, including the default 0, aligns left.
        switch (arr.getInt(R.styleable.KVCombinationView_kvValueGravity, 0)) {
            case 1:
                mValue.setGravity(Gravity.RIGHT);
                break;
            default:
                mValue.setGravity(Gravity.LEFT);
                break;
        }
        // Defaults to a single line when the attribute is absent.
        mValue.setMaxLines(arr.getInteger(R.styleable.KVCombinationView_kvMaxLines, 1));
        //value四周的drawable
        Drawable drawableLeft = arr.getDrawable(R.styleable.KVCombinationView_kvDrawableLeft);
        Drawable drawableTop = arr.getDrawable(R.styleable.KVCombinationView_kvDrawableTop);
        Drawable drawableRight = arr.getDrawable(R.styleable.KVCombinationView_kvDrawableRight);
        Drawable drawableBottom = arr.getDrawable(R.styleable.KVCombinationView_kvDrawableBottom);
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
        }
        // All four slots are always set; a null slot leaves that side without a drawable.
        mValue.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
        int valueDrawablePadding = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvDrawablePadding, 0);
        // A 0 padding keeps the TextView's existing compound padding.
        if (valueDrawablePadding != 0)
            mValue.setCompoundDrawablePadding(valueDrawablePadding);
        //value background
        Drawable kvValueBackground = arr.getDrawable(R.styleable.KVCombinationView_kvValueBackground);
        if (null != kvValueBackground) {
            mValue.setBackground(kvValueBackground);
        }

        //是否显示箭头
        boolean kvHasArrow = arr.getBoolean(R.styleable.KVCombinationView_kvHasArrow, false);
        mArrow.setVisibility(kvHasArrow ? VISIBLE : GONE);
        Drawable drawableArrow = arr.getDrawable(R.styleable.KVCombinationView_kvIconArrow);
        if (null != drawableArrow) {
            mArrow.setImageDrawable(drawableArrow);
        }
        //是否显示开关
        boolean kvHasCheck = arr.getBoolean(R.styleable.KVCombinationView_kvHasCheck, false);
        mCheck.setVisibility(kvHasCheck ? VISIBLE : GONE);
        // The internal listener is attached only when the switch is shown. If kvHasCheck is false,
        // no change is ever forwarded, even after setCheck or setCheckListener.
        if (kvHasCheck) mCheck.setOnCheckedChangeListener(this);


        //是否有标签
        boolean kvHasNameTag = arr.getBoolean(R.styleable.KVCombinationView_kvHasNameTag, false);
        // Tag attributes are read only when kvHasNameTag is true; otherwise the tag keeps whatever
        // visibility the layout gives it.
        if (kvHasNameTag) {
            mNameTag.setVisibility(VISIBLE);
            mNameTag.setText(arr.getString(R.styleable.KVCombinationView_kvNameTagText));
            mNameTag.setTextColor(arr.getColor(R.styleable.KVCombinationView_kvNameTagTextColor, defaultNameValueColor));
            textSize = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvNameTagTextSize, 0);
            if (textSize != 0)
                mNameTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            //标签背景
            Drawable kvNameTagBackground = arr.getDrawable(R.styleable.KVCombinationView_kvNameTagBackground);
            if (null != kvNameTagBackground) {
                mNameTag.setBackground(kvNameTagBackground);
            }

            //标签内边距
            int tagPaddingHorizontal = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvNameTagPaddingHorizontal, 0);
            int tagpaddingVertical = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvNameTagPaddingVertical, 0);
            // The horizontal value pads left and right alike, and the vertical value pads top and
            // bottom alike.
            mNameTag.setPadding(tagPaddingHorizontal, tagpaddingVertical, tagPaddingHorizontal, tagpaddingVertical);
        }


        //是否有副名称
        boolean kvHasSubName = arr.getBoolean(R.styleable.KVCombinationView_kvHasSubName, false);
        // Without kvHasSubName, the subname's text, size and colour attributes are ignored;
        // setSubName can still show it later.
        if (kvHasSubName) {
            mSubName.setVisibility(VISIBLE);
            mSubName.setText(arr.getString(R.styleable.KVCombinationView_kvSubName));
            textSize = arr.getDimensionPixelSize(R.styleable.KVCombinationView_kvSubNameTextSize, 0);
            if (textSize != 0)
                mSubName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mSubName.setTextColor(arr.getColor(R.styleable.KVCombinationView_kvSubNameTextColor, defaultNameValueColor));
        }

        // Recycled only after the last attribute read above.
        arr.recycle();
    }

    /**
     * 设置未读标记
     *
     * @param number >0 时显示未读标记
     */
    public void setUnread(int number) {
        // Only the sign of the number matters: 3 shows the mark, while 0 or -1 hides it. The count
        // itself is never displayed.
        mUnread.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public void setUnread(boolean b) {
        mUnread.setVisibility(b ? VISIBLE : GONE);
    }

    /**
     * No separate flag is kept; the state is read back from the mark's visibility.
     */
    public boolean isUnread() {
        return mUnread.getVisibility() == VISIBLE;
    }


    public void setNameUnread(boolean b) {
        vkcNameUnread.setVisibility(b ? VISIBLE : GONE);
    }

    public void setName(CharSequence text) {
        mName.setText(text);
    }

    public void setNameColor(int color) {
        mName.setTextColor(color);
    }

    /**
     * Unlike the constructor, this does not set bounds, so the caller must give each drawable
     * bounds before passing it.
     */
    public void setNameDrawable(Drawable drawableLeft, Drawable drawableRight) {
        mName.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    /**
     * Also makes the subname visible, so no separate visibility call is needed.
     */
    public void setSubName(String text) {
        mSubName.setText(text);
        mSubName.setVisibility(VISIBLE);
    }

    public void setSubNameVisibility(int visible) {
        mSubName.setVisibility(visible);
    }

    /**
     * Setting a value hides the tip icon, while setEmpty shows it. The value colour set by
     * setEmpty stays until setValueColor is called.
     */
    public void setValue(CharSequence text) {
        mValue.setText(text);
        showTip(false);
    }

    public void setValueColor(int color) {
        mValue.setTextColor(color);
    }

    /**
     * Reads the current compound drawables (index 0 to 3 is left, top, right, bottom) so that only
     * the right one is replaced. A missing resource leaves them unchanged.
     */
    public void setValueDrawableRight(int resId) {
        Drawable drawable = Contexts.INSTANCE.getDrawable(resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable[] drawables = mValue.getCompoundDrawables();
            mValue.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
        }
    }

    /**
     * Shows a placeholder text in grey plus the tip icon. getValue then returns the placeholder
     * text, not an empty string.
     */
    public void setEmpty() {
        mValue.setText("未填写");
        mValue.setTextColor(getResources().getColor(R.color.gray_99));
        showTip(true);
    }

    public String getValue() {
        return mValue.getText().toString();
    }


    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
    }

    public void setLeftIcon(String url, int defaultRid) {
        setLeftIcon(url, defaultRid, false);
    }

    /**
     * Loads the URL with defaultRid as placeholder, decoded at 100x100 pixels, optionally
     * circle-cropped, into the left icon. Without glideRequests the call does nothing and the icon
     * keeps its current image.
     */
    public void setLeftIcon(String url, int defaultRid, boolean isCircle) {
        if (glideRequests != null) {
            GlideRequest<Drawable> requestBuilder = glideRequests.load(url).placeholder(defaultRid).override(100, 100);
            if (isCircle) {
                requestBuilder.circleCrop();
            }
            requestBuilder.into(mLeftIcon);
        }
    }

    /**
     * 设置check
     *
     * @param checked check
     */
    public void setCheck(boolean checked) {
        // When the state actually changes and the switch listener was attached in the constructor,
        // the change is forwarded to the outside listener, just like a user tap.
        mCheck.setChecked(checked);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public boolean isChecked() {
        return mCheck.isChecked();
    }

    public void showValue(boolean show) {
        mValue.setVisibility(show ? VISIBLE : GONE);
    }

    public void showTip(boolean show) {
        mTip.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Only pauses the Glide requests; nothing is cleared or released here.
     */
    public void onDestory() {
        if (null != glideRequests) {
            glideRequests.pauseRequests();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (null != onCheckedChangeListener)
            onCheckedChangeListener.onCheckedChanged(compoundButton, b);
    }

    /**
     * Makes only the value text clickable; clicks on the rest of the row need a listener set on
     * the row itself.
     */
    public void setOnValueClickListener(OnClickListener mValueOnClickLisener) {
        mValue.setOnClickListener(mValueOnClickLisener);
    }
}

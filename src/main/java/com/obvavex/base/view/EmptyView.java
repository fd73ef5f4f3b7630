/*
 * Placeholder view shown when a screen has no content. The constructor reads XML attributes to
 * pick top or centred gravity. It then inflates either a layout given by attribute, or the default
 * layout, whose tip text, colour and image it configures. The setters only touch the default
 * layout's views: with a custom layout, textView and imageView stay null and they do nothing.
 */
package com.obvavex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavex.base.R;
import com.obvavex.base.util.StringUtil;

/**
 * @desc 空布局样式
 */
public class EmptyView extends LinearLayout {

    private TextView textView;//提示
    private ImageView imageView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        String emptyText = arr.getString(R.styleable.EmptyView_emptyText);
        int emptyLayoutId = arr.getResourceId(R.styleable.EmptyView_emptyLayout, 0);
        boolean alignTop = arr.getBoolean(R.styleable.EmptyView_alignTop, false);
        boolean showEmptyImg = arr.getBoolean(R.styleable.EmptyView_showEmptyImg, false);
        // Without the attribute, the colour is -1, which as an ARGB int is opaque white.
        int color = arr.getColor(R.styleable.EmptyView_emptyTextColor, -1);
        if (alignTop) {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            setGravity(Gravity.CENTER);
        }
        // Every attribute is copied into a local first, because the TypedArray must not be read
        // once it is recycled.
        arr.recycle();
        // A resource id of 0 means the attribute was not set. A custom layout skips the lookups
        // below, so the tip and image fields remain null.
        if (emptyLayoutId > 0) {
            setLayout(emptyLayoutId);
        } else {
            setLayout(R.layout.view_default_empty);
            textView = findViewById(R.id.tvTip);
            imageView = findViewById(R.id.ivEmpty);
            // Null, empty or whitespace-only text falls back to the built-in placeholder string.
            textView.setText(StringUtil.INSTANCE.isTrimBlank(emptyText) ? "空空空空如也" : emptyText);
            textView.setTextColor(color);
            imageView.setVisibility(showEmptyImg ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(String text) {
        if (textView != null)
            textView.setText(text);
    }

    /**
     * Also forces the image visible, even if showEmptyImg or the attribute had hidden it.
     */
    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }
    }

    /**
     * 图片资源是否显示
     */
    public void showEmptyImg(boolean isShow) {
        if (imageView != null)
            imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 自定义空布局
     */
    public void setLayout(int layout_res) {
        // Existing children are removed first, so repeated calls replace the layout instead of
        // stacking layouts. inflate attaches the new layout under this view.
        removeAllViews();
        inflate(getContext(), layout_res, this);
    }
}

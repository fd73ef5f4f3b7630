/*
 * Builds a Material bottom sheet from a layout or binding view that a subclass supplies, and sizes
 * it by one of three display modes. The constructor resolves the content view, sets it, adjusts
 * the sheet's peek height and gravity, applies the cancel settings and a transparent sheet
 * background, then passes the view to initView. show and dismiss check the activity state through
 * Contexts and swallow exceptions, so a call against an activity that is not running does nothing.
 */
package com.obvavex.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obvavex.base.R;
import com.obvavex.base.library.Contexts;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {


    /**
     * 默认显示模式
     */
    public static final int DISPLAY_DEFAULT = 0;

    /**
     * 按内容高度显示
     */
    public static final int DISPLAY_EXPAND = 1;

    /**
     * 全屏显示
     */
    public static final int DISPLAY_FULLSCREEN = 2;

    /**
     * Root view resolved in the constructor; stays null when neither a layout id nor a binding
     * view is supplied.
     */
    protected View contentView;

    public BaseBottomSheetDialog(@NonNull Context context) {
        this(context, DISPLAY_DEFAULT);
    }

    public BaseBottomSheetDialog(@NonNull Context context, int display) {
        this(context, display, true);
    }

    /**
     * The content comes from the first source that yields a view: a positive getLayoutId, then
     * getBindingView(Context), then getBindingView(LayoutInflater). These hooks and initView run
     * before subclass field initializers.
     */
    public BaseBottomSheetDialog(@NonNull Context context, int display, boolean swipeCancel) {
        super(context);

        int layoutId = getLayoutId();
        if (layoutId > 0) {
            contentView = View.inflate(context, getLayoutId(), null);
        } else if ((contentView = getBindingView(context)) == null) {
            contentView = getBindingView(LayoutInflater.from(context));
        }
        // With no view, none of the display mode, cancel settings, background or initView are
        // applied.
        if (contentView == null) return;

        setContentView(contentView);

        if (display == DISPLAY_EXPAND || display == DISPLAY_FULLSCREEN) {
            // setContentView places the view inside the sheet container, so its parent is the view
            // that carries the BottomSheetBehavior.
            View parent = (View) contentView.getParent();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
            if (display == DISPLAY_FULLSCREEN) {
                behavior.setPeekHeight(Contexts.INSTANCE.getScreenRealHeight());
            } else {
                // Both specs of 0 are UNSPECIFIED, so the view reports its natural content height,
                // which becomes the peek height.
                contentView.measure(0, 0);
                behavior.setPeekHeight(contentView.getMeasuredHeight());
            }
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // Pins the sheet to the top of the coordinator instead of the bottom.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);
        }

        setCancelable(swipeCancel);
        setCanceledOnTouchOutside(true);

        // 底部背景设置透明
        if (getWindow() != null) {
            getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.mipmap.ic_transparency);
        }

        initView(contentView);
    }

    public abstract void initView(View view);

    public void onShow() {
    }

    public void onDismiss() {
    }

    public int getLayoutId() {
        return 0;
    }

    public View getBindingView(Context context) {
        return null;
    }


    /**
     * 使用DataBinding
     */
    public View getBindingView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Sets whether the sheet can be swiped fully hidden; does nothing if the container is not
     * found.
     */
    public void setBehaviorHide(boolean hide) {

        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setHideable(hide);
        }
    }


    /**
     * 背景透明
     */
    public void transparentBackground() {
        if (this.getWindow() != null) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.dimAmount = 0f;
            this.getWindow().setAttributes(params);
        }
    }


    @Override
    public void show() {
        // onShow runs only after super.show returns without throwing.
        if (Contexts.isActivityShowing(getContext())) {
            if (Contexts.isActivityRunning(getContext())) {
                try {
                    super.show();
                    onShow();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            // A focused TextView, which includes EditText, may own the soft keyboard, so the
            // keyboard is hidden before the window goes away.
            View view = getCurrentFocus();
            //1、获取InputMethodManager
            if (view instanceof TextView) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getApplicationContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                //2、隐藏软键盘
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Skips dismissing when the dialog is already hidden or the activity is no longer
            // running.
            if (isShowing() && Contexts.isActivityRunning(getContext())) {
                super.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}

/*
 * Dims the hosting activity's window when the popup is shown and restores full opacity when it is
 * dismissed. The constructor prepares the content tree and then hands it to the subclass through
 * initView. Every show variant first applies the flag stored by setDark, then places the popup
 * either as a drop-down or at a gravity position. The dismiss listener installed here ends by
 * undoing the dim, and so does any non-null listener set later through the override.
 */
package com.obvavex.base.dialog.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    /**
     * Window of the activity passed to the constructor; its attributes are what get dimmed, not
     * the popup itself.
     */
    private Window window;
    /**
     * Read by every show method, so a change only takes effect on the next show call.
     */
    private boolean isDark;

    public BasePopupWindow(Activity activity, View contentView, int width, int height) {
        // The final true makes the popup focusable.
        super(contentView, width, height, true);
        isDark = false;
        this.window = activity.getWindow();
        // A non-null background together with outside touchability lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        super.setOnDismissListener(() -> setDarkBackground(false));
        setWindowsNotFit(contentView);
        // initView runs inside this constructor, before subclass field initializers have run, so
        // an implementation must not rely on subclass fields.
        initView(getContentView());
    }

    /**
     * Clears fitsSystemWindows on the view and, recursively, on every descendant.
     */
    private void setWindowsNotFit(View parent) {
        parent.setFitsSystemWindows(false);

        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                setWindowsNotFit(group.getChildAt(i));
            }
        }
    }


    public abstract void initView(View view);
    @Override
    public void setOnDismissListener(OnDismissListener dismissListener) {
        // A null listener is ignored, so the listener already in place, which also restores the
        // window, stays in effect.
        if (dismissListener != null) {
            super.setOnDismissListener(() -> {
                    dismissListener.onDismiss();
                    setDarkBackground(false);
            });
        }
    }

    public void setDark(boolean isDark) {
        this.isDark = isDark;
    }

    private void setDarkBackground(boolean isDark) {
        WindowManager.LayoutParams params = this.window.getAttributes();
        if (isDark) {
            // Dims through window alpha and the dim-behind flag, which is cleared again in the else
            // branch.
            params.alpha = 0.4f;
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            params.alpha = 1.0f;
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.window.setAttributes(params);
    }

    public void show(View view) {
        show(view, 0, 0);
    }

    public void showXOff(View view, int xOff) {
        show(view, xOff, 0);
    }

    public void showYOff(View view, int yOff) {
        show(view, 0, yOff);
    }

    public void show(View view, int xOff, int yOff) {
        setDarkBackground(this.isDark);
        showAsDropDown(view, xOff, yOff);
    }

    public void show(View parent, int gravity, int xOff, int yOff) {
        setDarkBackground(this.isDark);
        showAtLocation(parent, gravity, xOff, yOff);
    }

    public void showTopCenter(View view) {
        // Measuring with 0 specs (unspecified mode) gives the content its natural size before it
        // is shown. For example, an anchor of 300x100 and content of 200x80 give xOff (300-200)/2
        // = 50 and yOff -80-100 = -180, which centres the popup directly above the anchor instead
        // of below it.
        getContentView().measure(0, 0);
        show(view, (view.getWidth() - getContentView().getMeasuredWidth()) / 2,
                -getContentView().getMeasuredHeight() - view.getMeasuredHeight());
    }

    @Override
    public void dismiss() {
        // Checking isShowing first makes repeated dismiss calls a no-op.
        if (isShowing()) {
            super.dismiss();
        }
    }
}

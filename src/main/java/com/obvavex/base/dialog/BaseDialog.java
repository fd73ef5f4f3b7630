/*
 * Wraps an AlertDialog built from a layout or binding view that a subclass supplies, instead of
 * extending Dialog. The constructor resolves the view, builds the dialog with getThemeRid, sets
 * its window background and calls initView. If this fails, the error is printed and dialog stays
 * null. show reads isCancelable and isCancelableOutside on each call. The listener setters send
 * cancel and dismiss events either to a given callback or to the onCancel and onDismiss hooks.
 */
package com.obvavex.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.obvavex.base.R;
import com.obvavex.base.library.Callback;
import com.obvavex.base.library.Contexts;

public abstract class BaseDialog {

    public Context context;
    protected View contentView;
    public AlertDialog dialog;

    /**
     * Runs inside subclass constructors before their own fields are assigned, so initView and the
     * hooks see those fields unset.
     */
    public BaseDialog(Context context) {
        this.context = context;
        try {
            int layoutId = getLayoutId();
            if (layoutId > 0) {
                contentView = LayoutInflater.from(context).inflate(layoutId, null);
            } else if ((contentView = getBindingView(context)) == null) {
                contentView = getBindingView(LayoutInflater.from(context));
            }
            if (contentView == null) {
                // Thrown only to reach the catch below, which prints it and leaves dialog null.
                throw new Exception("必须指定一个View");
            }

            // A theme id of 0 makes AlertDialog.Builder fall back to the context's
            // alertDialogTheme.
            dialog = new AlertDialog.Builder(context, getThemeRid())
                    .setView(contentView)
                    .create();
            dialog.getWindow().setBackgroundDrawableResource(R.mipmap.ic_transparency);
            initView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void initView(View view);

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

    public int getThemeRid() {
        return 0;
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isCancelableOutside() {
        return true;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Searches only inside the content view; the generic return type lets callers assign the
     * result without a cast.
     */
    public <T extends View> T getChildView(int rid) {
        return contentView.findViewById(rid);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void onShow() {
    }

    public void onCancel() {
    }

    public void onDismiss() {
    }

    /**
     * 背景透明
     */
    public void transparentBackground() {
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 0f;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * A non-null callback takes the place of the onCancel hook; with null, onCancel runs instead.
     */
    public void setCancelListener(final Callback<Void> callback) {
        dialog.setOnCancelListener((DialogInterface dialogInterface) -> {
            if (callback != null) callback.onResult(null);
            else onCancel();
        });
    }

    public void setDismissListener(final Callback<Void> callback) {
        dialog.setOnDismissListener((DialogInterface dialogInterface) -> {
            if (callback != null) callback.onResult(null);
            else onDismiss();
        });
    }

    public void show() {
        // Skips showing when construction left dialog null or the Contexts check reports the
        // activity is not showing.
        if (dialog != null && Contexts.isActivityShowing(dialog.getContext())) {
            showDialog();
        }
    }

    private void showDialog() {
        try {
            // The cancel flags are reapplied on every show, so overrides take effect at the next
            // show.
            dialog.setCancelable(isCancelable());
            dialog.setCanceledOnTouchOutside(isCancelableOutside());
            dialog.show();
            onShow();
        } catch (Exception ignored) {
        }
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
        }
    }
}

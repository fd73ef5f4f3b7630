/*
 * Bottom sheet menu with a cancel row and optional rows: top, delete, favor, report and custom
 * operations. Callers set up rows with the show... row methods, which set each row's visibility,
 * text and click listener, and then call show(Callback). Row listeners read the callback that show
 * stored at the moment of the tap, and most of them then close the sheet through hide.
 */
package com.obvavex.base.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obvavex.base.R;
import com.obvavex.base.library.Contexts;

/**
 * 更多弹出弹框
 * 支持置顶，删除，收藏
 */
public class MoreDialog {

    private View rootView;
    private BottomSheetDialog dialog;
    private Callback callback;

    /**
     * Every method has an empty body, so callers override only the actions whose rows they show.
     */
    public abstract static class Callback{
        public void onDelete(){}
        public void onReport(){}
        public void onTop(boolean isCancel){}
        public void onFavor(boolean isCancel){}

        public void onOperateFirst(){}
        public void onOperate(){}
        public void onOperate2(){}
    }

    /**
     * The dialog and root view are created once here; the row methods only change views and
     * listeners in this same tree.
     */
    public MoreDialog(Context context) {
        rootView = View.inflate(context, R.layout.dialog_more, null);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // 底部背景设为白色顶部圆角
        Drawable drawable = context.getResources().getDrawable(R.drawable.round_white_top_15dp);
        if (dialog.getWindow() != null) {
            // The rounded white drawable replaces the default background of the sheet container.
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackground(drawable);
        }

        rootView.findViewById(R.id.tvMoreCancel)
                .setOnClickListener(v -> hide());

    }

    /**
     * 设置置顶
     */
    public void showTop(boolean isShow, boolean hasTop){
        // hasTop sets both the label and the selected state, and the listener passes that selected
        // state. onTop therefore receives true when the item is already on top and the tap means
        // cancel.
        View flMoreTop = rootView.findViewById(R.id.flMoreTop);
        flMoreTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if(isShow){
            TextView tvMoreTop = rootView.findViewById(R.id.tvMoreTop);
            tvMoreTop.setText(hasTop ? "取消置顶" : "置顶");
            tvMoreTop.setSelected(hasTop);
            flMoreTop.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onTop(tvMoreTop.isSelected());
                }
                hide();
            });
        }
    }

    public void showDelete(boolean isShow){
        View flMoreDelete = rootView.findViewById(R.id.flMoreDelete);
        flMoreDelete.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if(isShow){
            flMoreDelete.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onDelete();
                }
                hide();
            });
        }
    }

    public MoreDialog showFavor(boolean isShow, boolean favored){
        View flMoreFavor = rootView.findViewById(R.id.flMoreFavor);
        flMoreFavor.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if(isShow){
            TextView tvMoreFavor = rootView.findViewById(R.id.tvMoreFavor);
            // Same selected-state pattern as the top row: onFavor receives true when the item is
            // already favored.
            tvMoreFavor.setSelected(favored);
            flMoreFavor.setVisibility(View.VISIBLE);
            tvMoreFavor.setText(favored ? "取消收藏" : "收藏");
            flMoreFavor.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onFavor(tvMoreFavor.isSelected());
                    hide();
                }
            });
        }
        return this;
    }

    /**
     * Always makes the first-operation row visible, since there is no hide flag. A positive
     * topIconRes draws that icon above the text with 5dp padding.
     */
    public MoreDialog showOperateFirst(String text,int topIconRes){
        View flMoreFirst = rootView.findViewById(R.id.flMoreFirst);
        TextView tvMoreFirst = rootView.findViewById(R.id.tvMoreFirst);
            flMoreFirst.setVisibility(View.VISIBLE);
            tvMoreFirst.setText(text);

        if(topIconRes>0) {
            tvMoreFirst.setCompoundDrawablesWithIntrinsicBounds(0, topIconRes, 0, 0);
            tvMoreFirst.setCompoundDrawablePadding(Contexts.INSTANCE.dip2px(5));
        }


        flMoreFirst.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onOperateFirst();
                }
            hide();
        });
        return this;
    }


    /**
     * Passes icon 0, so the text-only slot is used.
     */
    public MoreDialog showOperate(String text){
        return showOperate(text,0);
    }

    /**
     * topIconRes picks the slot. A positive value shows flCustomOperate with the icon above the
     * text; otherwise the text-only flCustomOperate3 is shown. Both slots get listeners that call
     * onOperate, so whichever one is visible reports the same action.
     */
    public MoreDialog showOperate(String text,int topIconRes) {
        View flCustomOperate = rootView.findViewById(R.id.flCustomOperate);
        TextView tvCustomOperate = rootView.findViewById(R.id.tvCustomOperate);

        View flCustomOperate3 = rootView.findViewById(R.id.flCustomOperate3);
        TextView tvCustomOperate3 = rootView.findViewById(R.id.tvCustomOperate3);
        if(topIconRes>0) {
            flCustomOperate.setVisibility(View.VISIBLE);
            tvCustomOperate.setText(text);
            tvCustomOperate.setCompoundDrawablesWithIntrinsicBounds(0, topIconRes, 0, 0);
            tvCustomOperate.setCompoundDrawablePadding(Contexts.INSTANCE.dip2px(5));
        }
        else {
            flCustomOperate3.setVisibility(View.VISIBLE);
            tvCustomOperate3.setText(text);

        }

        flCustomOperate.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOperate();
            }
            hide();
        });

        flCustomOperate3.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOperate();
            }
            hide();
        });
        return this;
    }

    public MoreDialog showOperate2(String text){
        return  showOperate2(text,0);
    }

    /**
     * Mirrors showOperate for the second custom action: a positive topIconRes uses
     * flCustomOperate2, otherwise flCustomOperate4, and both call onOperate2.
     */
    public MoreDialog showOperate2(String text,int topIconRes){
        View flCustomOperate2 = rootView.findViewById(R.id.flCustomOperate2);
        TextView tvCustomOperate2 = rootView.findViewById(R.id.tvCustomOperate2);

        View flCustomOperate4 = rootView.findViewById(R.id.flCustomOperate4);
        TextView tvCustomOperate4 = rootView.findViewById(R.id.tvCustomOperate4);
        if(topIconRes>0) {
            flCustomOperate2.setVisibility(View.VISIBLE);
            tvCustomOperate2.setText(text);
            tvCustomOperate2.setCompoundDrawablesWithIntrinsicBounds(0, topIconRes, 0, 0);
            tvCustomOperate2.setCompoundDrawablePadding(Contexts.INSTANCE.dip2px(5));
        }
        else {
            flCustomOperate4.setVisibility(View.VISIBLE);
            tvCustomOperate4.setText(text);

        }

        flCustomOperate2.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOperate2();
            }
            hide();
        });

        flCustomOperate4.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOperate2();
            }
            hide();
        });
       return this;
    }

    public void showReport(boolean isShow){
        View flMoreReport = rootView.findViewById(R.id.flMoreReport);
        flMoreReport.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if(isShow){
            flMoreReport.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onReport();
                }
                hide();
            });
        }
    }

    /**
     * The callback is replaced only when the sheet is actually shown; if the Contexts check fails,
     * the earlier callback is kept.
     */
    public void show(Callback callback) {
        if (dialog != null && Contexts.isActivityShowing(dialog.getContext())) {
            this.callback = callback;
            dialog.show();
        }
    }

    /**
     * Used by the cancel row and the row listeners to close the sheet.
     */
    public void hide() {
        dialog.dismiss();
    }

}

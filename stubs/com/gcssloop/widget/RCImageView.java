// Stand-in for RCLayout's RCImageView (com.gcssloop.widget, not served by any registry): a checkable ImageView; setSrcFirst..Fourth pick drawable level 1..4 of its src (a level-list).
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * Draws no rounded corners or stroke in this stub, unlike RCLayout's RCImageView, which rounds its
 * image.
 */
public class RCImageView extends ImageView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean value) {
        if (checked == value) return;
        checked = value;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED_STATE);
        return state;
    }

    public void setSrcFirst() {
        setImageLevel(1);
    }

    public void setSrcSecond() {
        setImageLevel(2);
    }

    public void setSrcThird() {
        setImageLevel(3);
    }

    public void setSrcFourth() {
        setImageLevel(4);
    }
}

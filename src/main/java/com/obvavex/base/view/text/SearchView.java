/*
 * Single-line search field styled entirely in code, with a search icon on the left, a rounded
 * background and the keyboard's search action. A text watcher adds a clear icon on the right
 * whenever the text is non-blank. Touch handling clears the text when a tap starts and ends in the
 * right-hand 30dp strip where that icon sits.
 */
package com.obvavex.base.view.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.obvavex.base.R;
import com.obvavex.base.library.Contexts;
import com.obvavex.base.util.StringUtil;

public class SearchView extends AppCompatEditText {
    private float startX;
    private float endX;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(getResources().getColor(R.color.black));
        setHintTextColor(Contexts.INSTANCE.getColor(R.color.transparent_4D));
        // Kept as a local so the watcher below can reuse it when it resets the drawables.
        Drawable leftDrawable = Contexts.INSTANCE.getDrawable(R.mipmap.ic_search_icon);
        setCompoundDrawablePadding(Contexts.INSTANCE.dip2px(5));
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        int padding = Contexts.INSTANCE.dip2px(5);
        // Horizontal padding is three times the vertical padding: 15dp on the sides, 5dp at top
        // and bottom.
        setPadding(padding * 3, padding, padding * 3, padding);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setBackgroundResource(R.drawable.round_white);
        setGravity(Gravity.CENTER_VERTICAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as blank, so no clear icon is shown for it.
                if (StringUtil.INSTANCE.isNotTrimBlank(s.toString())) {
                    Drawable rightDrawable = Contexts.INSTANCE.getDrawable(R.mipmap.ic_close_gray_input);
                    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Remembers where the press began, so a drag that only ends in the icon strip does not
            // clear.
            startX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            endX = event.getX();
            // Marks the right edge strip. For example, a 300px width at density 3 makes 30dp equal
            // 90px, so any x above 210 counts as the icon.
            int rightIconX = getWidth() - Contexts.INSTANCE.dip2px(30);
            if (startX > rightIconX && endX > rightIconX) {
                setText("");
            }
        }
        // The event still reaches the base class, so caret placement and focus keep working.
        return super.onTouchEvent(event);
    }

    public void setColorWhite(){
        setTextColor(Color.WHITE);
    }
}

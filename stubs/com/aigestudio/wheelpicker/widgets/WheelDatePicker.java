// Stand-in for WheelPicker's WheelDatePicker (com.aigestudio.wheelpicker, not served by any registry): year, month and day wheels (NumberPicker) that keep the selected date and report user changes to the listener.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class WheelDatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final TextView textViewYear;
    private final TextView textViewMonth;
    private final TextView textViewDay;
    private OnDateSelectedListener listener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        yearPicker = addWheel(1900, now.get(Calendar.YEAR) + 100, now.get(Calendar.YEAR));
        textViewYear = addLabel("年");
        monthPicker = addWheel(1, 12, now.get(Calendar.MONTH) + 1);
        textViewMonth = addLabel("月");
        dayPicker = addWheel(1, 31, now.get(Calendar.DAY_OF_MONTH));
        textViewDay = addLabel("日");
        fitDays();
        NumberPicker.OnValueChangeListener onChange = (p, oldVal, newVal) -> {
            fitDays();
            if (listener != null) listener.onDateSelected(this, getCurrentDate());
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
    }

    private NumberPicker addWheel(int min, int max, int value) {
        NumberPicker p = new NumberPicker(getContext());
        p.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        addView(p, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return p;
    }

    private TextView addLabel(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        addView(t, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return t;
    }

    /** Limits the day wheel to the days of the selected month. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setYearFrame(int start, int end) {
        yearPicker.setMinValue(start);
        yearPicker.setMaxValue(Math.max(start, end));
        fitDays();
    }

    public void setYearStart(int start) {
        setYearFrame(start, Math.max(start, yearPicker.getMaxValue()));
    }

    public void setYearAndMonth(int year, int month) {
        setSelectedYear(year);
        setSelectedMonth(month);
    }

    public void setSelectedYear(int year) {
        yearPicker.setValue(year);
        fitDays();
    }

    public void setSelectedMonth(int month) {
        monthPicker.setValue(month);
        fitDays();
    }

    public void setSelectedDay(int day) {
        dayPicker.setValue(day);
    }

    public Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return c.getTime();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Atmospheric (faded edge) look: the wheels fade their outer items. */
    public void setAtmospheric(boolean atmospheric) {
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            p.setVerticalFadingEdgeEnabled(atmospheric);
        }
    }

    /** NumberPicker draws its items flat; the curve setting has nothing to change here. */
    public void setCurved(boolean curved) {
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            p.setWrapSelectorWheel(cyclic);
        }
    }

    public void setSelectedItemTextColor(int color) {
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            p.setTextColor(color);
        }
    }

    public void setItemTextSize(int px) {
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            p.setTextSize(px);
        }
        for (TextView t : new TextView[]{textViewYear, textViewMonth, textViewDay}) {
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    /**
     * This and getWheelDayPicker hand back the NumberPicker itself, while the library's getters
     * return its own WheelMonthPicker and WheelDayPicker wheel classes.
     */
    public NumberPicker getWheelMonthPicker() {
        return monthPicker;
    }

    public NumberPicker getWheelDayPicker() {
        return dayPicker;
    }

    public TextView getTextViewYear() {
        return textViewYear;
    }

    public TextView getTextViewMonth() {
        return textViewMonth;
    }

    public TextView getTextViewDay() {
        return textViewDay;
    }
}

package com.pelmevia.deliver.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog to choose a year and a month. OK reports the first day of the chosen month (00:00,
 * local time) to the OnTimeSelectListener; Cancel reports nothing.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH
    }

    // Years offered: this many back from the current year, up to the current year.
    private static final int YEARS_BACK = 10;

    private final Context context;
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * YEAR_MONTH is the only type, so type only names the mode.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    /**
     * Opens the dialog on the current year and month. The listener is read when OK is tapped, so
     * it may be set after show().
     */
    public void show() {
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);

        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(thisYear - YEARS_BACK);
        yearPicker.setMaxValue(thisYear);
        yearPicker.setValue(thisYear);
        yearPicker.setWrapSelectorWheel(false);
        // No typing into the pickers: a typed value would be lost if OK came before it was taken.
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        final NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 24;
        params.rightMargin = 24;
        layout.addView(yearPicker, params);
        layout.addView(monthPicker, params);

        new AlertDialog.Builder(context)
                .setTitle("选择年月")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onTimeSelectListener != null) {
                            Calendar chosen = Calendar.getInstance();
                            chosen.clear();
                            chosen.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                            onTimeSelectListener.onTimeSelect(chosen.getTime());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}

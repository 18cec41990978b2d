// Stand-in for the Android-PickerView library, written from the app's calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker with year, month and day wheels, kept within the range when one is set.
 */
public class TimePickerView {
    /**
     * Years offered when no range is set.
     */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Builder builder;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Opens the dialog on the builder's date, or today when none was set.
     */
    public void show() {
        final Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        PickerDialog dialog = new PickerDialog(builder.context, null, builder.dividerColor, Color.BLACK,
                builder.contentSize, true, new PickerDialog.OnConfirm() {
            @Override
            public void onConfirm(View confirmView) {
                // The time of day is kept from the starting date, since it has no wheel.
                date.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
                builder.listener.onTimeSelect(date.getTime(), confirmView);
            }
        });
        yearPicker = dialog.addColumn(builder.labelYear);
        monthPicker = dialog.addColumn(builder.labelMonth);
        dayPicker = dialog.addColumn(builder.labelDay);

        setRange(yearPicker,
                builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR,
                builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR);
        yearPicker.setValue(date.get(Calendar.YEAR));
        updateMonthRange();
        monthPicker.setValue(date.get(Calendar.MONTH) + 1);
        updateDayRange();
        dayPicker.setValue(date.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener rangeUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == yearPicker) {
                    updateMonthRange();
                }
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(rangeUpdater);
        monthPicker.setOnValueChangedListener(rangeUpdater);
        dialog.show();
    }

    /**
     * Months 1 to 12, cut at the range ends when the selected year is a boundary year.
     */
    private void updateMonthRange() {
        int year = yearPicker.getValue();
        int min = 1;
        int max = 12;
        if (builder.startDate != null && year == builder.startDate.get(Calendar.YEAR)) {
            min = builder.startDate.get(Calendar.MONTH) + 1;
        }
        if (builder.endDate != null && year == builder.endDate.get(Calendar.YEAR)) {
            max = builder.endDate.get(Calendar.MONTH) + 1;
        }
        setRange(monthPicker, min, max);
    }

    /**
     * The days of the selected month, cut at the range ends when it is a boundary month.
     */
    private void updateDayRange() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue() - 1;
        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month, 1);
        int min = 1;
        int max = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (builder.startDate != null && year == builder.startDate.get(Calendar.YEAR)
                && month == builder.startDate.get(Calendar.MONTH)) {
            min = builder.startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (builder.endDate != null && year == builder.endDate.get(Calendar.YEAR)
                && month == builder.endDate.get(Calendar.MONTH)) {
            max = builder.endDate.get(Calendar.DAY_OF_MONTH);
        }
        setRange(dayPicker, min, max);
    }

    /**
     * NumberPicker moves the current value into the new range itself.
     */
    private static void setRange(NumberPicker picker, int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
    }

    /**
     * Which wheels the picker shows.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    /**
     * Collects the picker's settings; build() makes the picker.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String labelYear;
        private String labelMonth;
        private String labelDay;
        private int dividerColor = Color.LTGRAY;
        private int contentSize;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Labels shown after the year, month, day, hours, minutes and seconds wheels. Only the
         * wheels of the type are shown, so YEAR_MONTH_DAY uses the first three.
         */
        public Builder setLabel(String labelYear, String labelMonth, String labelDay,
                                String labelHours, String labelMins, String labelSeconds) {
            this.labelYear = labelYear;
            this.labelMonth = labelMonth;
            this.labelDay = labelDay;
            return this;
        }

        /**
         * The color is used as given; a resource id is not resolved.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * Wheel and label text size in sp.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * The date selected when the dialog opens.
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * The first and last dates that can be picked, both included.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    /**
     * Gets the picked date when the user confirms; v is the 确定 view.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}

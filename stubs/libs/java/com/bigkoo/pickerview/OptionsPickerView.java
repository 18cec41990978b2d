// Stand-in for the Android-PickerView library, written from the app's calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Picker with up to three linked wheel columns; changing a column refills the columns after it.
 */
public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Two linked columns; column 2 shows options2Items.get(column 1 position).
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * Three linked columns; column 3 shows options3Items.get(column 1 position).get(column 2 position).
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /**
     * Opens the dialog with the first item of each column selected.
     */
    public void show() {
        final NumberPicker[] pickers = new NumberPicker[3];
        PickerDialog dialog = new PickerDialog(builder.context, builder.titleText, builder.dividerColor,
                builder.textColorCenter, builder.contentTextSize, builder.outSideCancelable, new PickerDialog.OnConfirm() {
            @Override
            public void onConfirm(View confirmView) {
                builder.listener.onOptionsSelect(valueOf(pickers[0]), valueOf(pickers[1]), valueOf(pickers[2]), confirmView);
            }
        });
        pickers[0] = dialog.addColumn(null);
        PickerDialog.fill(pickers[0], texts(options1Items));
        if (options2Items != null) {
            pickers[1] = dialog.addColumn(null);
            pickers[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillColumn2(pickers);
                }
            });
        }
        if (options3Items != null) {
            pickers[2] = dialog.addColumn(null);
            pickers[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillColumn3(pickers);
                }
            });
        }
        if (pickers[1] != null) {
            fillColumn2(pickers);
        }
        dialog.show();
    }

    private void fillColumn2(NumberPicker[] pickers) {
        PickerDialog.fill(pickers[1], texts(options2Items.get(pickers[0].getValue())));
        if (pickers[2] != null) {
            fillColumn3(pickers);
        }
    }

    private void fillColumn3(NumberPicker[] pickers) {
        PickerDialog.fill(pickers[2], texts(options3Items.get(pickers[0].getValue()).get(pickers[1].getValue())));
    }

    /**
     * A missing column reports position 0.
     */
    private static int valueOf(NumberPicker picker) {
        return picker == null ? 0 : picker.getValue();
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    /**
     * Collects the picker's settings; build() makes the picker.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * The color is used as given; a resource id is not resolved.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * Wheel text size in sp.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * Whether a tap outside the dialog closes it.
         */
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }

    /**
     * Gets the selected position of each column when the user confirms; v is the 确定 view.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}

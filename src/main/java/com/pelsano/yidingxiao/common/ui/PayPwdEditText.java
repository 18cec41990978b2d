package com.pelsano.yidingxiao.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Numeric pay-password input drawn as a row of boxes, one dot per entered digit. A hidden EditText
 * on top takes the keyboard input.
 */
public class PayPwdEditText extends RelativeLayout {

    private EditText editText;
    private TextView[] boxes;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the boxes.
     *
     * @param bgDrawableRes  background of the whole row
     * @param count          number of digits (and boxes)
     * @param dividerWidth   width in px of the line between two boxes
     * @param dividerColorRes colour of that line
     * @param textColorRes   colour of the dots
     * @param textSize       size of the dots in sp
     */
    public void initStyle(int bgDrawableRes, int count, int dividerWidth, int dividerColorRes, int textColorRes, int textSize) {
        removeAllViews();
        Context context = getContext();

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        boxRow.setBackgroundResource(bgDrawableRes);
        boxes = new TextView[count];
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(ContextCompat.getColor(context, dividerColorRes));
                boxRow.addView(divider, new LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(ContextCompat.getColor(context, textColorRes));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            boxRow.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The input itself is invisible: no background, no text colour, no cursor.
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < s.length() ? "\u25cf" : "");
                }
                // Reported once the last box is filled.
                if (s.length() == boxes.length) {
                    onTextFinishListener.onTextFinish(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * Focuses the input and opens the soft keyboard.
     */
    public void focusInput() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Called with the whole password once all boxes are filled.
     */
    public interface OnTextFinishListener {
        void onTextFinish(String text);
    }
}

package com.sysafen.officemanager.actioncontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number picker in one row: minus, the value (in its formatter's form and its unit), plus. Each
 * button moves the value by the step, within the minimum and maximum, and tells the listener.
 */
public class UiHorizontalNumberPicker extends LinearLayout {

    public interface Formatter {
        String format(float value);
    }

    public interface OnValueChangeListener {
        void onValueChange(View view, float oldValue, float newValue);
    }

    /** The extra button: none, a minus sign, a plus/minus toggle or a decimal point (for the keypad). */
    public enum UniversialButtonType { None, Minus, PlusMinusToggle, Point }

    private final TextView mValueView;
    private float mValue;
    private float mMin;
    private float mMax = 100;
    private float mStep = 1;
    private float mCriterion = Float.NaN;
    private String mUnit = "";
    private Formatter mFormatter;
    private OnValueChangeListener mListener;
    private UniversialButtonType mButtonType = UniversialButtonType.None;

    public UiHorizontalNumberPicker(Context context) {
        this(context, null);
    }

    public UiHorizontalNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> changeCurrent(mValue - mStep));
        mValueView = new TextView(context);
        mValueView.setGravity(Gravity.CENTER);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> changeCurrent(mValue + mStep));
        addView(minus);
        addView(mValueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(plus);
        UpdateValues();
    }

    public void setMinValue(float min) {
        mMin = min;
    }

    public void setMaxValue(float max) {
        mMax = max;
    }

    public void setStep(float step) {
        mStep = step;
    }

    /** The step of each press. */
    public void setVariationValue(float variation) {
        mStep = variation;
    }

    /** A value that the value snaps to when a step passes it. */
    public void setCriterionPointValue(float criterion) {
        mCriterion = criterion;
    }

    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
    }

    public void setFormatter(Formatter formatter) {
        mFormatter = formatter;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public void setUniversialButtonType(UniversialButtonType type) {
        mButtonType = type;
    }

    /** The value is typed on the platform's keypad on every device. */
    public void setUseCustomKeypadDialogForTablet(boolean use) {
    }

    public void setVisibleRowCountOne(boolean one) {
    }

    public float getValue() {
        return mValue;
    }

    /** Sets the value without telling the listener. */
    public void setValue(float value) {
        mValue = Math.max(mMin, Math.min(mMax, value));
        UpdateValues();
    }

    /** Sets the value as a press would, telling the listener of the change. */
    public void changeCurrent(float value) {
        float old = mValue;
        float next = Math.max(mMin, Math.min(mMax, value));
        if (!Float.isNaN(mCriterion) && (old - mCriterion) * (next - mCriterion) < 0)
            next = mCriterion;
        mValue = next;
        UpdateValues();
        if (mListener != null && old != next)
            mListener.onValueChange(this, old, next);
    }

    public void UpdateValues() {
        String text = mFormatter != null ? mFormatter.format(mValue)
                : mValue == (int) mValue ? String.valueOf((int) mValue) : String.valueOf(mValue);
        mValueView.setText(mUnit.isEmpty() ? text : text + " " + mUnit);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setEnabled(enabled);
    }
}

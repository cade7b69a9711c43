package com.sysafen.officemanager.actioncontrol.uicontrol.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privenex.common.UDM;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;

/**
 * The drawing property panel of an annotation or a pen: its title, a size between the subclass's
 * bounds (none when they are equal) and a colour palette; each change goes to the subclass.
 */
public abstract class UiPanelDrawingProperty extends Fragment {

    protected CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
    protected boolean isPriminum;
    private View mView;

    protected abstract String getTitleText();

    protected abstract int getInitSize();

    protected abstract int getMaxValue();

    protected abstract int getMinValue();

    protected abstract int getInitColor();

    protected abstract UDM.preferenceColor getInitColorPalatteType();

    /** The fill colour that the panel starts from, or -2 for a panel without a fill. */
    protected abstract int getInitColorFill();

    protected abstract void setColorUI(int nColor);

    protected abstract void setSizeUI(float old, float cur);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        if (getTitleText() != null) {
            TextView title = new TextView(inflater.getContext());
            title.setText(getTitleText());
            panel.addView(title);
        }
        if (getMaxValue() > getMinValue()) {
            UiHorizontalNumberPicker size = new UiHorizontalNumberPicker(inflater.getContext());
            size.setMinValue(getMinValue());
            size.setMaxValue(getMaxValue());
            size.setStep(1);
            size.UpdateValues();
            size.setValue(getInitSize());
            size.setOnValueChangedListener((view, oldValue, newValue) -> setSizeUI(oldValue, newValue));
            panel.addView(size);
        }
        UiColorPaletteView palette = new UiColorPaletteView(inflater.getContext());
        palette.setPreferenceColors(getInitColorPalatteType(), true);
        palette.setColorWithoutCallBack(getInitColor());
        palette.setOnColorChangedListener((picker, color) -> setColorUI(color));
        panel.addView(palette);
        mView = panel;
        return panel;
    }

    /** The whole panel takes input, or none of it (a premium feature for a free user). */
    public void setEnable(boolean enable) {
        setEnabled(mView, enable);
    }

    private static void setEnabled(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                setEnabled(((ViewGroup) view).getChildAt(i), enable);
    }
}

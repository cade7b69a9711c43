/*
 * Shows an image's brightness, contrast and opacity in three horizontal number pickers and writes
 * changes back to the document engine through CoCoreFunctionInterface. onCreateView binds the
 * views and fills the one-row reset list. onStart then sets each picker's range, unit and step,
 * attaches listeners and loads current values through onRefresh, so onCreateView must have run
 * first. Values flow from getImageProperty into the pickers, and from a picker change or a reset
 * click back out through setImgEffect. The m_bUpdateUI flag is shared by all three paths so that
 * values loaded from the engine are not sent back to it.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiImageAdjustFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, UiHorizontalNumberPicker.OnValueChangeListener {

    private View mView;

    private UiHorizontalNumberPicker m_oBrightnessNumberPicker = null;
    private UiHorizontalNumberPicker m_oContrastNumberPicker = null;
    private UiHorizontalNumberPicker m_oOpacityNumberPicker = null;

    private LinearLayout m_oOpacityLayout = null;

    private ListView m_listViewReset = null;

    /**
     * True only between the first and last lines of onRefresh; both listener callbacks return at
     * once while it is set, so values loaded from the engine are not written back to it.
     */
    private boolean m_bUpdateUI = false;


    /**
     * String resource ids for the rows of the reset list; with a single entry, every click on the
     * list lands on position 0.
     */
    private int list[] = {
            R.string.string_panel_format_reset,
    };

    @Override
    public String getTitleString(Activity activity)
    {
        return activity.getString(R.string.string_ribbon_unit_name_brightness_and_constrast);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.frame_page_word_property_format_adjust, container, false);

        m_oBrightnessNumberPicker = (UiHorizontalNumberPicker)mView.findViewById(R.id.np_brightness);
        m_oContrastNumberPicker = (UiHorizontalNumberPicker)mView.findViewById(R.id.np_contrast);
        m_oOpacityNumberPicker = (UiHorizontalNumberPicker)mView.findViewById(R.id.np_opacity);

        m_oOpacityLayout = (LinearLayout)mView.findViewById(R.id.layout_opacity);

        m_listViewReset = (ListView)mView.findViewById(R.id.reset_listview);

        List<String> itemList = new ArrayList<>();
        // Resolves each id to its text, since the ArrayAdapter shows strings rather than resource
        // ids.
        for(int i=0; i<list.length; i++)
            itemList.add(mView.getContext().getString(list[i]));

        ArrayAdapter<String> ListAdapter = new ArrayAdapter<>(mView.getContext(), R.layout.center_textview_list_item, itemList);
        m_listViewReset.setAdapter(ListAdapter);

        return mView;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Shared by all three pickers; the cast truncates toward zero, so 12.7 shows as 12 and
        // -12.7 as -12.
        UiHorizontalNumberPicker.Formatter oFormatter = new UiHorizontalNumberPicker.Formatter()
        {
            @Override
            public String format(float fValue) {
                return Integer.toString((int)fValue);
            }
        };

        m_oBrightnessNumberPicker.setUnit("%");
        // Brightness and contrast both span -100 to 100 in steps of 10 with a Minus universal
        // button; opacity below spans 0 to 100 with no such button.
        m_oBrightnessNumberPicker.setMinValue(-100);
        m_oBrightnessNumberPicker.setMaxValue(100);
        m_oBrightnessNumberPicker.setVariationValue(10);
        m_oBrightnessNumberPicker.UpdateValues();
        m_oBrightnessNumberPicker.setFormatter(oFormatter);
        m_oBrightnessNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Minus);

        m_oContrastNumberPicker.setUnit("%");
        m_oContrastNumberPicker.setMinValue(-100);
        m_oContrastNumberPicker.setMaxValue(100);
        m_oContrastNumberPicker.setVariationValue(10);
        m_oContrastNumberPicker.UpdateValues();
        m_oContrastNumberPicker.setFormatter(oFormatter);
        m_oContrastNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Minus);

        m_oOpacityNumberPicker.setUnit("%");
        m_oOpacityNumberPicker.setMinValue(0);
        m_oOpacityNumberPicker.setMaxValue(100);
        m_oOpacityNumberPicker.setVariationValue(10);
        m_oOpacityNumberPicker.UpdateValues();
        m_oOpacityNumberPicker.setFormatter(oFormatter);
        m_oOpacityNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);

        m_oBrightnessNumberPicker.setUseCustomKeypadDialogForTablet(false);      // 태블릿에서 커스텀 키패드 다이얼로그 사용여부
        m_oContrastNumberPicker.setUseCustomKeypadDialogForTablet(false);
        m_oOpacityNumberPicker.setUseCustomKeypadDialogForTablet(false);

        // Listeners are attached only after every picker is configured, so this fragment's
        // onValueChange sees only changes made after setup.
        m_oBrightnessNumberPicker.setOnValueChangedListener(this);
        m_oContrastNumberPicker.setOnValueChangedListener(this);
        m_oOpacityNumberPicker.setOnValueChangedListener(this);
        m_listViewReset.setOnItemClickListener(this);

        // The opacity row is hidden, yet onRefresh still loads its picker from the engine.
        m_oOpacityLayout.setVisibility(View.GONE);
        onRefresh();
    }

    /**
     * Copies brightness, contrast and transparency from a fresh engine snapshot into the pickers,
     * with m_bUpdateUI raised so the callbacks ignore what this causes.
     */
    public void onRefresh()
    {
        m_bUpdateUI = true;
        EV.BWP_GRAP_ATTR_INFO sImgAttr = CoCoreFunctionInterface.getInstance().getImageProperty();
        m_oBrightnessNumberPicker.setValue(sImgAttr.nBright);
        m_oContrastNumberPicker.setValue(sImgAttr.nContrast);
        m_oOpacityNumberPicker.setValue(sImgAttr.nTransparency);
        m_bUpdateUI = false;
    }

    /**
     * When the selection moves to another object of the same type the panel stays open, so it
     * reloads that object's values.
     */
    @Override
    public void onDocumentObjectChangedToSameType()
    {
        onRefresh();
    }

    @Override
    public void onValueChange(View v, float fOldValue, float fNewValue)
    {
        if(m_bUpdateUI)
            return;

        int nBright;
        int nContrast;

        // Read fresh from the engine so the value not being edited keeps its current setting:
        // moving brightness to 30 while the image's contrast is 20 sends setImgEffect(30, 20,
        // false, true).
        EV.BWP_GRAP_ATTR_INFO sImgAttr = CoCoreFunctionInterface.getInstance().getImageProperty();

        // The source picker is told apart by view id; an id matching none of the three leaves the
        // snapshot as read.
        if(v.getId() == R.id.np_brightness)
        {
            sImgAttr.nBright = (int)fNewValue;
        }
        else if(v.getId() == R.id.np_contrast)
        {
            sImgAttr.nContrast = (int)fNewValue;
        }
        else if(v.getId() == R.id.np_opacity)
        {
            sImgAttr.nTransparency = (int)fNewValue;
        }

        nBright = sImgAttr.nBright;
        nContrast = sImgAttr.nContrast;

        // Only brightness and contrast are passed to the engine; the third argument is false here,
        // whereas the reset path passes true.
        CoCoreFunctionInterface.getInstance().setImgEffect(nBright, nContrast, false, true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Ignored during a refresh; otherwise any click resets the image, since the position is
        // not examined.
        if(m_bUpdateUI)
            return;

        int nBright =0;
        int nContrast =0;

        EV.BWP_GRAP_ATTR_INFO sImgAttr = CoCoreFunctionInterface.getInstance().getImageProperty();

        sImgAttr.nBright = 0;
        sImgAttr.nContrast = 0;
        sImgAttr.nTransparency = 0;

        m_oBrightnessNumberPicker.setValue(0);
        m_oBrightnessNumberPicker.changeCurrent(100);
        m_oContrastNumberPicker.setValue(0);
        m_oContrastNumberPicker.changeCurrent(100);

        // The opacity picker is reset only when it is enabled; brightness and contrast are reset
        // unconditionally.
        if(m_oOpacityNumberPicker.isEnabled()==true)
        {
            m_oOpacityNumberPicker.setValue(0);
            m_oOpacityNumberPicker.changeCurrent(100);
        }

        nBright = sImgAttr.nBright;
        nContrast = sImgAttr.nContrast;

        // Sends zero brightness and zero contrast, with the third argument true, unlike the picker
        // path.
        CoCoreFunctionInterface.getInstance().setImgEffect(nBright, nContrast, true, true);
    }

    /**
     * Asks the popup host for the full parent width.
     */
    @Override
    protected int getPopupFragmentWidthFromChild(){
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}

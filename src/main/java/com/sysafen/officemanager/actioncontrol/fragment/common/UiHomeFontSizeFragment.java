/*
 * Shows a font size popup that pairs a list of preset sizes with a horizontal number picker
 * limited to 1 through 72. The chosen size goes to the text editor activity's own preference when
 * that activity hosts the popup, and to the document engine otherwise. getFontSize and setFontSize
 * hold that routing, so the list's check mark, the picker value and the ribbon label all read one
 * source. Picking a list item sets the size and dismisses the popup. Changing the picker sets the
 * size and posts a rebuild of the list so the check mark follows. onCreateView must run initList
 * before inflating the container, because the list control it creates is added to that layout.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.log.DocumentLogManager;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiHomeFontSizeFragment extends UiCommonBaseFragment
        implements RibbonDataAccessExtension, UiHorizontalNumberPicker.OnValueChangeListener, UiUnitView.OnCommandListener {

	/**
	 * Items backing the list control; appended to again by mPickerValueChangeRunnable after picker
	 * changes.
	 */
	private List<UiUnit_ListControl.Item> mMenuItems;
    private UiUnit_ListControl m_oListControl;
    private UiHorizontalNumberPicker m_oFontSizeNumberPicker;

    private CoCoreFunctionInterface mCoreInterface;
	
	private TextView m_oRibbonTextView;

    /**
     * Bounds apply to the picker only; the preset list comes from resource arrays and is not
     * checked against them.
     */
    private final int FONT_SIZE_MIN = 1;
    private final int FONT_SIZE_MAX = 72;
	
	@Override
	public void onValueChange(View view, float fValue, float newValue) {
		// Only the font size picker calls setFontSize here; the list rebuild is posted for any
		// view.
		if (view.getId() == R.id.fontsize_picker) {
			setFontSize((int) newValue);
		}
		
		// Posting defers the list rebuild to a later pass of the handler's looper, after this
		// callback has returned.
		mHandler.post(mPickerValueChangeRunnable);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();

		mCoreInterface = CoCoreFunctionInterface.getInstance();
		
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		initList();
		
		View root = inflater.inflate(R.layout.frame_fontsize_fragment_container_layout, container, false);
		LinearLayout parentView = (LinearLayout)root.findViewById(R.id.fragment_container);
		// The list control was created by initList above, so it must already exist for this
		// addView.
		parentView.addView(m_oListControl.getNativeView());
		
		m_oFontSizeNumberPicker = (UiHorizontalNumberPicker) root.findViewById(R.id.fontsize_picker);
		initPicker(context);
		
		mHandler = new Handler();
		
	 	return root;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Logs a click event only when the text editor activity hosts the popup.
		if (getActivity() instanceof UxTextEditorActivity)
			DocumentLogManager.getInstance().recordClickEvent("ViewSetting");
	}
	
	private long				 mIntervalMillis = 300;
    private final Runnable mPickerValueChangeRunnable = new Runnable() {
		@Override
		public void run() {
			// Clears the control's adapter, then appends a new FontSizeItem per preset size and
			// checks only the one equal to the current size, e.g. a current size of 12 with
			// presets 10, 11, 12 checks the third.
			m_oListControl.getAdapter().clear();
			int currentFontSize = getFontSize();
			int length = mSizes.length;
		    for (int i = 0; i < length; ++i) {
		    	menuItem = new FontSizeItem(mSizes[i]);
		    	if( currentFontSize == mSizes[i]) {
		    		menuItem.setChecked(true);
		    	}
		    	else {
		    		menuItem.setChecked(false);
		    	}
		    	mMenuItems.add(menuItem);
		    }
			m_oListControl.setData( mMenuItems );
		}
	};
	
    private void initPicker(Context context){
    	m_oFontSizeNumberPicker.setMinValue(FONT_SIZE_MIN);
    	m_oFontSizeNumberPicker.setMaxValue(FONT_SIZE_MAX);
    	m_oFontSizeNumberPicker.setStep(1);
    	m_oFontSizeNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
    	m_oFontSizeNumberPicker.setVisibleRowCountOne(true);
	    m_oFontSizeNumberPicker.UpdateValues();
	    UiHorizontalNumberPicker.Formatter formatter = new UiHorizontalNumberPicker.Formatter() {
			@Override
			public String format(float value) {
				// Rounds to the nearest integer for display, e.g. 10.6 is shown as 11.
				return Integer.toString(Math.round(value));
			}
		};
		m_oFontSizeNumberPicker.setFormatter(formatter);
		m_oFontSizeNumberPicker.setOnValueChangedListener(this);
		// Starts the picker at the value from getFontSize, which is the editor preference or the
		// engine size.
		m_oFontSizeNumberPicker.setValue(getFontSize());
    }

    private int[] mSizes;

    /**
     * Picks the sheet preset array for sheet documents, builds one FontSizeItem per preset, and
     * wraps them in a list control whose item selection is sent to onCommand.
     */
    private void initList() {    	
        // 3: sheet document
        if( UiNavigationController.getInstance().getActivity().getDocType() == 3)
        	mSizes = getActivity().getResources().getIntArray(R.array.sheet_font_size);
        else
        	mSizes = getActivity().getResources().getIntArray(R.array.font_size);

        // A current size missing from the preset array leaves every item unchecked, while the
        // picker can still show it.
        int currentFontSize = getFontSize();
        int length = mSizes.length;
	    for (int i = 0; i < length; ++i) {
	    	menuItem = new FontSizeItem(mSizes[i]);
	    	if( currentFontSize == mSizes[i]) {
	    		menuItem.setChecked(true);
	    	}
	    	else {
	    		menuItem.setChecked(false);
	    	}
	    	mMenuItems.add(menuItem);
	    }
		
		m_oListControl= new UiUnit_ListControl(getActivity(),
												R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);

		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected,
				UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
	}

	/**
	 * List item named by the decimal size, e.g. 14 becomes "14", which onCommand parses back into
	 * an int.
	 */
	public static class FontSizeItem extends UiUnit_ListControl.Item{
	
		public FontSizeItem(int value) {
			super(String.valueOf(value), -1);
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}
	}
	/**
	 * Scratch item reassigned on each loop pass in initList and in mPickerValueChangeRunnable.
	 */
	FontSizeItem menuItem = null;
	
	@Override
	public void onCommand(UiUnitView oUnit, UiEnum.EUnitCommand E_Cmd, Object... objData) {
		switch (E_Cmd) {
		case eUC_ItemSelect: {
			// objData[0] is the selected position; that item's name is parsed back into the int
			// size.
			int n = (Integer) objData[0];
			int fontSize = Integer.valueOf(mMenuItems.get(n).getName());
			setFontSize(fontSize);
			UiNavigationController.getInstance().dismiss();
			break;

		}
		}
	}
	
	/**
	 * The text editor activity keeps its own preferred size; any other activity sets it on the
	 * engine. Afterwards the ribbon label and the picker are synced to the new value.
	 */
	private void setFontSize(int fontSize){
		UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();
		if(activity instanceof UxTextEditorActivity) {
			((UxTextEditorActivity)activity).setPrefFontSize(fontSize);
		} else {
			mCoreInterface.setFontSize(fontSize);
		}
		
		setRibbonData();
		m_oFontSizeNumberPicker.setValue(fontSize);
	}

	private Handler mHandler;
	
	public void sendData(RibbonCommandEvent action, Object View) {
		m_oRibbonTextView = (TextView)View;
		setRibbonData();
	}

	/**
	 * Outside the text editor, a selected chart object disables the control without touching the
	 * ribbon label; otherwise the label is refreshed and the base class decides.
	 */
	@Override
	public boolean isEnable(RibbonCommandEvent action) {
		// 8: chart object
		if(!(UiNavigationController.getInstance().getActivity() instanceof UxTextEditorActivity)
				&& CoCoreFunctionInterface.getInstance().getCurrentObjectType() == 8)
			return false;

		setRibbonData();
		return super.isEnable(action);
	}
	
	/**
	 * 각 컨트롤의 값을 rubbon 쪽에 할당한다.
	 * rubbon의 dropdown 쪽 컨트롤에 사용한다.
	 */
	private void setRibbonData() {
        if( m_oRibbonTextView != null ) {
            m_oRibbonTextView.setText( String.valueOf( getFontSize() ) );
        }
		return;
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_font_fontsize);
	}
	
	/**
	 * Reads the engine size first, then replaces it with the editor preference when
	 * UxTextEditorActivity is the host.
	 */
	private int getFontSize() {
		int fontSize = CoCoreFunctionInterface.getInstance().getFontSize();

		UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();
		if(activity instanceof UxTextEditorActivity) {
			fontSize = ((UxTextEditorActivity)activity).getPrefFontSize();
		}
		
		return  fontSize;
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
        return 206;
	}

}

/*
 * Popup list of five automatic formulas: sum, average, count, max and min. onCreateView inflates
 * the layout, and init builds the items and wraps them in a list control. The list control reports
 * a selection through onCommand. onAutomaticFormulaItemClick turns the list position into the
 * core's function code and calls setAutoFormula, and onCommand then closes the popup. The order of
 * the list differs from the order of the core codes, so the switch does the translation.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiSheetAutoSumFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener{

    private UiUnit_ListControl mListControl;
    private ArrayList<UiUnit_ListControl.Item> mMunuItems;
    private List<UiUnit_ListControl.Item> mMenuItems;
    private AutomaticFormulaListener mListener;
	private View mView;

    /**
     * Callback type for formula item clicks. setListener stores it in mListener.
     */
    public interface AutomaticFormulaListener {
        public void onAutomaticFormulaItemClick(int position);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_sheet_contextmenu_insert_function);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	mView = inflater.inflate(R.layout.frame_dialog_automatic_formula, container, false);
        init();
        return mView;
	}

	private void init() {
		createMenuItems();
        // The control is built from mMunuItems, so createMenuItems must run first.
        mListControl = new UiUnit_ListControl(getActivity(),R.layout.frame_listcontrol_office_automatic_formula_listitem,mMunuItems);
        mListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        mListControl.registerCommandListener(this);
        mListControl.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A divider height of 0 removes the separators between formula rows.
        mListControl.setDividerHeight(0);
        ((LinearLayout)mView.findViewById(R.id.automatic_formula_container)).addView(mListControl.getNativeView());
	}
	/**
	 * The order of adding (sum, avg, count, max, min) fixes the positions 0 to 4 that
	 * onAutomaticFormulaItemClick translates.
	 */
	private void createMenuItems() {
        mMunuItems = new ArrayList<>();
        UiUnit_ListControl.Item sum = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_sum));
        UiUnit_ListControl.Item avg = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_average));
        UiUnit_ListControl.Item count = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_count));
        UiUnit_ListControl.Item max = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_max));
        UiUnit_ListControl.Item min = new UiUnit_ListControl.Item(getResources().getString(R.string.formula_min));
        mMunuItems.add(sum);
        mMunuItems.add(avg);
        mMunuItems.add(count);
        mMunuItems.add(max);
        mMunuItems.add(min);
    }

    public void setListener(AutomaticFormulaListener listener){
    	mListener = listener;
    }

    @Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand command,Object... object) {
        switch (command) {
            case eUC_ItemSelect:
                // object[0] is the selected position as an Integer. The popup is dismissed after
                // the formula is applied.
                onAutomaticFormulaItemClick((Integer)object[0]);
                UiNavigationController.getInstance().dismiss();
                break;
        }
	}

	protected void onAutomaticFormulaItemClick(int position) {
        int functionNum = -1;
        // Translates the list position to the core code. For example, position 1 (avg) sends 3 and
        // position 3 (max) sends 1. Any other position passes -1 to setAutoFormula as it is.
        switch (position){
            case 0:
                functionNum = 0;
                break;
            case 1:
                functionNum = 3;
                break;
            case 2:
                functionNum = 4;
                break;
            case 3:
                functionNum = 1;
                break;
            case 4:
                functionNum = 2;
                break;
            default:
                functionNum = -1;
                break;
        }
        CoCoreFunctionInterface.getInstance().setAutoFormula(functionNum);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}

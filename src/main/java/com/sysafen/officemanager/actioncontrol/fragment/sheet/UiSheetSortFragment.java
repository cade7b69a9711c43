package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet Home tab's sort list: ascending or descending sorts the selected range, as the data
 * tab's sort commands do.
 */
public class UiSheetSortFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

    /** Row order: each row runs the data tab's command at its position. */
    private static final RibbonCommandEvent[] SORTS = { RibbonCommandEvent.DATA_SORT_ASCENT, RibbonCommandEvent.DATA_SORT_DESCENT };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<UiUnit_ListControl.Item> items = new ArrayList<>();
        items.add(new UiUnit_ListControl.Item(getString(R.string.string_sheet_sort_ascending), R.drawable.ribbon_big_ico_ascending));
        items.add(new UiUnit_ListControl.Item(getString(R.string.string_sheet_sort_descending), R.drawable.ribbon_big_ico_descending));
        UiUnit_ListControl list = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, items);
        list.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        list.registerCommandListener(this);

        View view = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
        ((LinearLayout) view.findViewById(R.id.fragment_container)).addView(list.getNativeView());
        return view;
    }

    @Override
    public void onCommand(UiUnitView view, UiEnum.EUnitCommand command, Object... object) {
        if (command != UiEnum.EUnitCommand.eUC_ItemSelect)
            return;
        new RibbonSheetSingleFunctionManager(getActivity()).execute(RibbonCommandCategory.FUNCTION, SORTS[(int) object[0]]);
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.sort);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}

/*
 * Builds a page from one UiUnit_ListControl of the subclass's rows. A tapped row comes back
 * through onCommand as an item-select command with its position; the subclass acts on it in
 * onRowSelected, the ribbon's unit states are then refreshed to show the change, and the popup is
 * dismissed.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.function.RibbonSingleFunctionManager;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

/**
 * An option page that is one list, as the underline list is: a tapped row does its job, the
 * ribbon's units are updated and the page closes.
 */
public abstract class UiCommonListFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

    /** The rows, in the order that onRowSelected counts them. */
    protected abstract List<UiUnit_ListControl.Item> getRows();

    /**
     * Receives the tapped row's position in getRows order, from 0.
     */
    protected abstract void onRowSelected(int position);

    /** Runs a single command as its ribbon unit does. */
    protected void runFunction(RibbonCommandEvent event) {
        // A new manager per call runs the event under the FUNCTION category.
        new RibbonSingleFunctionManager(getActivity()).execute(RibbonCommandCategory.FUNCTION, event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UiUnit_ListControl list = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, getRows());
        // Maps the list's item-selected event to eUC_ItemSelect, the only command onCommand acts
        // on.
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
        // The first argument is the row position, unboxed to an int.
        onRowSelected((int) object[0]);
        // The ribbon is refreshed after the row's action so it shows the new state, and before the
        // popup closes.
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // Width follows the list's content.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}

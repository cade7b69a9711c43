/*
 * Builds a two-row list (header, then footer) inside a spacing frame, with this fragment as its
 * command listener. Picking a row arrives as the item-select command, which inserts a page number
 * through the engine and then closes the navigation pop-up. Without the listener registration,
 * taps never reach onCommand.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts the page number in the pages' header (0) or footer (1).
 */
public class UiInsertPageNumberFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		List<UiUnit_ListControl.Item> items = new ArrayList<>();
		// Each item gets -1 as its second argument, the slot that the table delete list fills with
		// a drawable, so neither row shows an icon.
		items.add(new UiUnit_ListControl.Item(getString(R.string.string_word_page_layout_header), -1));
		items.add(new UiUnit_ListControl.Item(getString(R.string.string_word_page_layout_footer), -1));
		UiUnit_ListControl list = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, items);
		// Maps the list's item-selected event to the eUC_ItemSelect command that onCommand tests;
		// without this mapping a selection sends nothing this fragment handles.
		list.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		list.registerCommandListener(this);
		View root = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
		((LinearLayout) root.findViewById(R.id.fragment_container)).addView(list.getNativeView());
		return root;
	}

	@Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand command, Object... params) {
		// Any other command is ignored.
		if (command == UiEnum.EUnitCommand.eUC_ItemSelect) {
			// The first parameter is cast to Integer and passed unchanged as the header-or-footer
			// choice; a first parameter of another type throws ClassCastException, and no
			// parameters at all throws ArrayIndexOutOfBoundsException.
			CoCoreFunctionInterface.getInstance().insertPageNumber((Integer) params[0]);
			// Closes the whole navigation pop-up right after the insert, so one tap both inserts
			// and dismisses.
			UiNavigationController.getInstance().dismiss();
		}
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_word_page_number);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return POPUP_FRAGMENT_WIDTH_DEFAULT;
	}
}

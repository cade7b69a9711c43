/*
 * Builds an effect page as one list: a none row with an icon, then one row per preset named after
 * the effect and numbered from 1. Because the none row is at position 0, a tapped row's position
 * is the preset number itself, which goes to apply before the popup closes; subclasses give only
 * the name, the count and apply.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

/**
 * The effect list's sub-pages (shadow, glow, bevel, 3D rotation): no effect (0) or one of the
 * effect's presets (1 and up) for the selected object.
 */
abstract class UiEffectPresetFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/** The effect's name, which titles the page and its presets. */
	protected abstract int getEffectNameId();

	/**
	 * Number of presets; the list has one more row than this.
	 */
	protected abstract int getPresetCount();

	/** Sends the chosen preset (0 for none) to the engine. */
	protected abstract void apply(int preset);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		List<UiUnit_ListControl.Item> items = new ArrayList<>();
		items.add(new UiUnit_ListControl.Item(getString(R.string.common_none), R.drawable.p7_rb_ico_effectnone));
		for (int preset = 1; preset <= getPresetCount(); preset++)
			items.add(new UiUnit_ListControl.Item(getString(getEffectNameId()) + " " + preset, -1));
		UiUnit_ListControl list = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, items);
		list.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		list.registerCommandListener(this);
		View root = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
		((LinearLayout) root.findViewById(R.id.fragment_container)).addView(list.getNativeView());
		return root;
	}

	@Override
	public void onCommand(UiUnitView view, UiEnum.EUnitCommand command, Object... params) {
		if (command == UiEnum.EUnitCommand.eUC_ItemSelect) {
			// Position 0 gives 0, none; position 2 gives preset 2.
			apply((Integer) params[0]);
			UiNavigationController.getInstance().dismiss();
		}
	}

	@Override
	public String getTitleString(Activity activity) {
		// The same name titles the page.
		return activity.getString(getEffectNameId());
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return POPUP_FRAGMENT_WIDTH_DEFAULT;
	}
}

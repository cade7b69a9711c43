/*
 * Plugs the bevel effect into UiEffectPresetFragment: the base asks for the name and preset count,
 * and hands each chosen preset to apply.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/** The selected object's bevel (solid): none or one of the bevel presets. */
public class UiSolidEffectFragment extends UiEffectPresetFragment {

	public static UiSolidEffectFragment newInstance() {
		return new UiSolidEffectFragment();
	}

	@Override
	protected int getEffectNameId() {
		return R.string.string_panel_effect_solid;
	}

	@Override
	protected int getPresetCount() {
		// Six bevel presets; apply passes the number straight to setShapeEffectBevel.
		return 6;
	}

	@Override
	protected void apply(int preset) {
		CoCoreFunctionInterface.getInstance().setShapeEffectBevel(preset, true);
	}
}

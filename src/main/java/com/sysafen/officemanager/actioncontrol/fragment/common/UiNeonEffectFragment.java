/*
 * Plugs the glow effect into UiEffectPresetFragment: the base asks for the effect's name and
 * preset count, and hands each chosen preset number to apply.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/** The selected object's glow (neon): none or one of the glow presets. */
public class UiNeonEffectFragment extends UiEffectPresetFragment {

	public static UiNeonEffectFragment newInstance() {
		return new UiNeonEffectFragment();
	}

	@Override
	protected int getEffectNameId() {
		return R.string.string_panel_effect_neon;
	}

	@Override
	protected int getPresetCount() {
		// Six glow presets; apply forwards the chosen number unchanged.
		return 6;
	}

	@Override
	protected void apply(int preset) {
		CoCoreFunctionInterface.getInstance().setShapeEffectGlow(preset, true);
	}
}

/*
 * Plugs the shadow effect into UiEffectPresetFragment: the base asks for the name and preset
 * count, and hands each chosen preset to apply.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/** The selected object's shadow: none or one of the shadow presets. */
public class UiShadowEffectFragment extends UiEffectPresetFragment {

	public static UiShadowEffectFragment newInstance() {
		return new UiShadowEffectFragment();
	}

	@Override
	protected int getEffectNameId() {
		return R.string.string_panel_effect_shadow;
	}

	@Override
	protected int getPresetCount() {
		// Nine shadow presets, more than the glow and bevel lists have.
		return 9;
	}

	@Override
	protected void apply(int preset) {
		CoCoreFunctionInterface.getInstance().setShapeEffectShadow(preset, true);
	}
}

/*
 * Gives the effect list's 3D rotation page: a none row plus six numbered presets, the chosen one
 * sent to the engine as the selected object's 3D rotation.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/** The selected object's 3D rotation: none or one of the rotation presets. */
public class Ui3dRotationEffectFragment extends UiEffectPresetFragment {

	public static Ui3dRotationEffectFragment newInstance() {
		return new Ui3dRotationEffectFragment();
	}

	@Override
	protected int getEffectNameId() {
		return R.string.string_panel_effect_3d;
	}

	@Override
	protected int getPresetCount() {
		// Six presets give seven rows, none at 0 and presets 1 to 6.
		return 6;
	}

	@Override
	protected void apply(int preset) {
		CoCoreFunctionInterface.getInstance().setShapeEffect3DRotation(preset, true);
	}
}

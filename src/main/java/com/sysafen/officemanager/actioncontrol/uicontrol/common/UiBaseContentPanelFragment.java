package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.app.Fragment;

/**
 * Base of the content panels that an editor shows in its panel holder at the bottom (one at a
 * time: the editor finds it by this class's name).
 */
public class UiBaseContentPanelFragment extends Fragment {
}

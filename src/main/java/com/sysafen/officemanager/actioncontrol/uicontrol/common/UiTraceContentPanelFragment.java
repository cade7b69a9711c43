package com.sysafen.officemanager.actioncontrol.uicontrol.common;

/**
 * The Word editor's content panel of tracked changes, shown in the editor's panel holder.
 */
public class UiTraceContentPanelFragment extends UiBaseContentPanelFragment {
}

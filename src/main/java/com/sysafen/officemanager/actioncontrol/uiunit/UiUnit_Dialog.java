package com.sysafen.officemanager.actioncontrol.uiunit;

/**
 * The ui unit of a dialog. The dialogs that hold one show a platform dialog of their own instead,
 * so it has nothing beyond the unit's command listener.
 */
public class UiUnit_Dialog extends UiUnitView {
}

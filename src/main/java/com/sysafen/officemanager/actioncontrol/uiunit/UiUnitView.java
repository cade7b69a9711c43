package com.sysafen.officemanager.actioncontrol.uiunit;

/**
 * The base of the ui units: a unit reports what the user did to the one OnCommandListener that
 * registered with it, as a UiEnum.EUnitCommand and the values that go with it.
 */
public class UiUnitView {

    public interface OnCommandListener {
        void onCommand(UiUnitView view, UiEnum.EUnitCommand command, Object... params);
    }

    protected OnCommandListener m_oCommandListener;

    public void registerCommandListener(OnCommandListener listener) {
        m_oCommandListener = listener;
    }
}

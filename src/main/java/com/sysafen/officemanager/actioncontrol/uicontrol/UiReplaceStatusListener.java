/*
 * Callback for switching find and replace availability, implemented by UiReplaceOptionFragment.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

public interface UiReplaceStatusListener
{
    public void setEnabled(boolean blFind, boolean blReplace);
}

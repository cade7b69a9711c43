package com.sysafen.officemanager.actioncontrol.uicontrol.common;

/**
 * Told of the colour chosen in a colour picker, with its transparency where the picker offers one.
 */
public interface ColorPickerListener {
    void onColorChanged(int nColor, int nTransparency);

    boolean isUseAlpha();
}

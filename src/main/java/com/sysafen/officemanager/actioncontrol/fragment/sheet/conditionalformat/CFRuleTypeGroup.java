/*
 * Integer IDs of the six rule groups, used as the group argument and as the group stored on each
 * item.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet.conditionalformat;

public interface CFRuleTypeGroup
{
    int HIGHLIGHT_CELLS = 1;
    int TOP_BOTTOM = 2;
    int COLOR_SCALES = 3;
    int ICON_SET = 4;
    int DATA_BARS = 5;
    int DELETE_RULE = 6;
}

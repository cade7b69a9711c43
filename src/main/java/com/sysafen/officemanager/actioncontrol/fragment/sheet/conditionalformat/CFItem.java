/*
 * Describes one conditional-format choice shown in a picker: its icon, sub-text and description
 * resource IDs, a numeric rule type, the group it belongs to, and a text rule value. The static
 * getConditionalFormatType turns a group and a position within that group into the rule type
 * stored on an item. getUserInputType reads that rule type back to decide what kind of value, if
 * any, the user must type before the rule is applied. The rule value starts as "0" and is replaced
 * through setRuleValue once a value is entered.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet.conditionalformat;

import com.privenex.office.evengine.E.EV_SHEET_CONDITIONALFORMAT_TYPE;

public class CFItem implements EV_SHEET_CONDITIONALFORMAT_TYPE
{
    public enum UserInputType
    {
        NONE, PERCENT, COUNTING_NUMBER,
        UNSIGNED_FLOATING_NUMBER, SIGNED_FLOATING_NUMBER, TEXT
    }

    /**
     * Resource IDs for the item's picture, its sub-text and its description. A value of -1 stands
     * for none, and the grid adapter then leaves that part of the cell untouched.
     */
    public int nIconImageResId, nIconSubTextResId, nIconDescriptionResId;
    public int nCFRuleType; // See EV_SHEET_CONDITIONALFORMAT_TYPE
    public int nCFRuleTypeGroup; // See CFRuleTypeGroup
    /**
     * Kept as text, and "0" until setRuleValue is called, so an item committed without any input
     * carries "0".
     */
    private String strRuleValue; // 값 저장

    public void setRuleValue(String strValue)
    {
        this.strRuleValue = strValue;
    }
    public String getRuleValue() { return this.strRuleValue; }
    /**
     * The second argument is stored in nIconSubTextResId, not in a field of its own name.
     */
    public CFItem(int nIconImageResId,  int nIconTextResId, int nIconDescriptionResId,
                  int nCFRuleType, int nCFRuleTypeGroup)
    {
        this.nIconImageResId = nIconImageResId;
        this.nIconSubTextResId = nIconTextResId;
        this.nIconDescriptionResId = nIconDescriptionResId;
        this.nCFRuleType = nCFRuleType;
        this.nCFRuleTypeGroup = nCFRuleTypeGroup;
        strRuleValue = "0";
    }

    /**
     * Chooses the input kind from the rule type alone: 0, 1 and 3 want a signed decimal, 7 and 9 a
     * counting number, 8 and 10 a percentage, and every other code, 6 and 57 included, wants
     * nothing. For example, HIGHLIGHT_CELLS position 2 gives type 3 and so a signed decimal, while
     * a DATA_BARS item of type 15 falls to the default and needs no input.
     */
    public UserInputType getUserInputType()
    {
        UserInputType eUserInputType;
        switch (nCFRuleType)
        {
            case 0: // falls through
            case 1: // falls through
            case 3:
                eUserInputType = UserInputType.SIGNED_FLOATING_NUMBER;
                break;
            case 6:
                eUserInputType = UserInputType.NONE;
                break;
            case 7:
            case 9:
                eUserInputType = UserInputType.COUNTING_NUMBER;
                break;
            case 8:
            case 10:
                eUserInputType = UserInputType.PERCENT;
                break;
            default:
                eUserInputType = UserInputType.NONE;
        }
        return eUserInputType;
    }

    // CFRuleTypeGroup에 따른 Group별 Case의 순서를 유지해야 함
    public static int getConditionalFormatType(final int nCFRuleTypeGroupPosition, final int nIndex)
    {
        // Stays -1 when the group is not one of the six handled below or the position has no case
        // in its group, so TOP_BOTTOM position 4, for instance, returns -1.
        int nCFRuleType = -1;
        // Positions count from 0 in list order within each group. HIGHLIGHT_CELLS maps positions 0
        // to 3 onto 0, 1, 3 and 6.
        switch (nCFRuleTypeGroupPosition)
        {
            case CFRuleTypeGroup.HIGHLIGHT_CELLS:
                switch (nIndex)
                {
                    case 0:
                        nCFRuleType = 0;
                        break;
                    case 1:
                        nCFRuleType = 1;
                        break;
                    case 2:
                        nCFRuleType = 3;
                        break;
                    case 3:
                        nCFRuleType = 6;
                        break;
                }
                break;
            case CFRuleTypeGroup.TOP_BOTTOM:
                switch (nIndex)
                {
                    case 0:
                        nCFRuleType = 7;
                        break;
                    case 1:
                        nCFRuleType = 8;
                        break;
                    case 2:
                        nCFRuleType = 9;
                        break;
                    case 3:
                        nCFRuleType = 10;
                        break;
                }
                break;
            // COLOR_SCALES runs from 25 to 36, each rule type being the position plus 25, so
            // position 4 gives 29.
            case CFRuleTypeGroup.COLOR_SCALES:
                switch (nIndex)
                {
                    case 0:
                        nCFRuleType = 25;
                        break;
                    case 1:
                        nCFRuleType = 26;
                        break;
                    case 2:
                        nCFRuleType = 27;
                        break;
                    case 3:
                        nCFRuleType = 28;
                        break;
                    case 4:
                        nCFRuleType = 29;
                        break;
                    case 5:
                        nCFRuleType = 30;
                        break;
                    case 6:
                        nCFRuleType = 31;
                        break;
                    case 7:
                        nCFRuleType = 32;
                        break;
                    case 8:
                        nCFRuleType = 33;
                        break;
                    case 9:
                        nCFRuleType = 34;
                        break;
                    case 10:
                        nCFRuleType = 35;
                        break;
                    case 11:
                        nCFRuleType = 36;
                        break;
                }
                break;
            // Position p gives 13 + p for p from 0 to 11. The data-bars grid asks for 0 to 5 from
            // its gradient list and 6 to 11 from its solid list.
            case CFRuleTypeGroup.DATA_BARS:
                switch (nIndex)
                {
                    case 0:
                        nCFRuleType = 13;
                        break;
                    case 1:
                        nCFRuleType = 14;
                        break;
                    case 2:
                        nCFRuleType = 15;
                        break;
                    case 3:
                        nCFRuleType = 16;
                        break;
                    case 4:
                        nCFRuleType = 17;
                        break;
                    case 5:
                        nCFRuleType = 18;
                        break;
                    case 6:
                        nCFRuleType = 19;
                        break;
                    case 7:
                        nCFRuleType = 20;
                        break;
                    case 8:
                        nCFRuleType = 21;
                        break;
                    case 9:
                        nCFRuleType = 22;
                        break;
                    case 10:
                        nCFRuleType = 23;
                        break;
                    case 11:
                        nCFRuleType = 24;
                        break;
                }
                break;
            case CFRuleTypeGroup.ICON_SET:
                switch (nIndex)
                {
                    case 0:
                        nCFRuleType = 37;
                        break;
                    case 1:
                        nCFRuleType = 48;
                        break;
                    case 2:
                        nCFRuleType = 53;
                        break;
                }
                break;
            // The position is ignored here, so any index returns 57.
            case CFRuleTypeGroup.DELETE_RULE:
                nCFRuleType = 57;
                break;
        }
        return nCFRuleType;
    }
}

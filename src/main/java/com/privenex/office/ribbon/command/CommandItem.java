package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

/**
 * One row of a ribbon command table: the command, the tabs it shows on (a bit of the tab
 * visibility list, -1 for every tab), the class that runs it, the kind of unit that shows it and
 * its icon and text resources (0 for none).
 */
public class CommandItem {

    public final RibbonCommandEvent commandEvent;
    public final int tabVisibility;
    public final String functionClassName;
    public final UiMakeUnitFactory.UnitType unitType;
    public final int iconId;
    public final int textId;

    public CommandItem(RibbonCommandEvent commandEvent, int tabVisibility, String functionClassName, UiMakeUnitFactory.UnitType unitType, int iconId, int textId) {
        this.commandEvent = commandEvent;
        this.tabVisibility = tabVisibility;
        this.functionClassName = functionClassName;
        this.unitType = unitType;
        this.iconId = iconId;
        this.textId = textId;
    }

    public CommandItem(RibbonCommandEvent commandEvent, String functionClassName, UiMakeUnitFactory.UnitType unitType, int iconId, int textId) {
        this(commandEvent, -1, functionClassName, unitType, iconId, textId);
    }
}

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

    /**
     * The ribbon's commands for an editor's document type (1 Word, 2 sheet, 3 slide, 5 PDF, 6 HWP,
     * 8 text), from the table of that type, or null for a type that has none.
     */
    public static CommandItem[] getCommandItemArray(int docType) {
        CommandItemList list = listOf(docType);
        return list == null ? null : list.getCommandItemArray(docType);
    }

    /** The rows of the type's own table, without the common rows, or null for a type that has none. */
    public static CommandItem[] getTypeCommandItemArray(int docType) {
        CommandItemList list = listOf(docType);
        return list == null ? null : list.getChooseCommands();
    }

    private static CommandItemList listOf(int docType) {
        switch (docType) {
            case 1: case 6: return new CommandItemListWordHwp();
            case 2: return new CommandItemListSheet();
            case 3: return new CommandItemListSlide();
            case 5: return new CommandItemListPdf();
            case 8: return new CommandItemListText();
            default: return null;
        }
    }

    /** The name of a ribbon tab (its bit in the tab visibility), or 0 for a tab that has none. */
    public static int getTabNameId(int tab) {
        Integer name = CommandItemList.getTabTypeNameMap(0).get(tab);
        return name == null ? 0 : name;
    }
}

/*
 * Holds the spreadsheet ribbon's command table and hands it out through the getChooseCommands
 * override. Each entry binds one RibbonCommandEvent to five values: a flags value, the fully
 * qualified name of a handler class given as a plain string, a UnitType, a drawable icon and a
 * string resource. The table is complete as soon as an instance is constructed. No call order is
 * needed, and no state is shared except the array each instance holds.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory.UnitType;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Package-private, so only code in com.privenex.office.ribbon.command can create it. It declares
 * no constructor and no members beyond the table and one override. As a CommandItemList subclass,
 * an instance can be used wherever that type is expected, and it answers with the sheet entries
 * below.
 */
class CommandItemListSheet extends CommandItemList
{
	/**
	 * Filled by an instance initializer, so every new object gets its own array holding the same
	 * 44 entries. The flags values used are 1, 32, 1024, 2048 and 32768, each a single power of
	 * two. Handler names are strings, so the compiler does not check them against real classes,
	 * and renaming or moving one of those classes leaves its string stale. Several entries name
	 * the same handler and differ only in event, icon and label: five formula categories use
	 * UiSheetFunctionFragment, and many others use RibbonSheetSingleFunctionManager. In those
	 * cases the event is the only thing that tells the entries apart. A string resource of 0 is
	 * not a valid Android resource ID, so some entries carry no label resource. These include
	 * CELL_NAME, FONT_DOUBLE_UNDERLINE, the two DATA_SORT entries and the six
	 * SHEET_PARAGRAPH_ALIGNMENT entries. Icons are reused as well: both underline entries share
	 * one drawable, as do both filter entries and CELL_DATA_SORT with CELL_ALIGNMENT.
	 */
	private CommandItem[] m_SheetCommandItemArray =
	{
		// CommandEvent, Flags, ClassName, UiType, Icon, StringResID
		new CommandItem(RibbonCommandEvent.CELL_NAME, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiCellFragment", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_cell, 0),
		new CommandItem(RibbonCommandEvent.CELL_FILL_COLOR, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiCellFillColorPaletteFragment", UnitType.COLOR, R.drawable.ribbon_big_ico_fillcolor, R.string.string_ribbon_unit_name_cell_fill_color),
		new CommandItem(RibbonCommandEvent.CELL_BORDER, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetBorderFragment", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_border_01, R.string.string_common_toolbar_border),
		new CommandItem(RibbonCommandEvent.CELL_WRAP_TEXT, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_wraptext, R.string.string_panel_align_text_control_wrap_text),
		new CommandItem(RibbonCommandEvent.CELL_INSERT_AND_DELETE_LIST, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiCellFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_cellinsert, R.string.word_trace_settings_add_and_delete),
		new CommandItem(RibbonCommandEvent.CELL_FORMAT_LIST, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiCellFormatFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_cellformat, R.string.string_common_toolbar_cell),
		new CommandItem(RibbonCommandEvent.CELL_MERGE, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_cellmergecenter, R.string.string_dialog_merge_cells_title),
        new CommandItem(RibbonCommandEvent.CELL_DISPLAY_FORMAT, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.number.UiSheetNumberFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_wordcount,R.string.string_panel_number_number),
        new CommandItem(RibbonCommandEvent.CONDITIONAL_FORMATTING, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.conditionalformat.UiConditionalFormatCategoryFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_conditional, R.string.string_contextmenu_object_conditional_formatting),
        new CommandItem(RibbonCommandEvent.CELL_DELETE, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetClearFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_erase, R.string.string_contextmenu_object_clear),
        new CommandItem(RibbonCommandEvent.CELL_DATA_SORT, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetSortOptionDialogFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_alignsort, R.string.sort),
        new CommandItem(RibbonCommandEvent.CELL_ALIGNMENT, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetSortFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_alignsort, R.string.sort),
        new CommandItem(RibbonCommandEvent.CELL_FILTER_LIST, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_filter, R.string.string_sheet_contextmenu_tools_filter),
        new CommandItem(RibbonCommandEvent.FONT_UNDERLINE_LIST, 1, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiFontUnderLineFragment", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_underline, R.string.string_word_subtoolbar_fontstyle_underline),

        new CommandItem(RibbonCommandEvent.FORMULA_AUTO_SUM_LIST, 1024, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetAutoSumFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_function_autosum, R.string.string_ribbon_unit_name_formula_auto_sum),
        new CommandItem(RibbonCommandEvent.FORMULA_RECENTLY_USED, 1024, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetRecentlyUsedFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_function_recent, R.string.string_sheet_contextmenu_insert_function_recent),
        new CommandItem(RibbonCommandEvent.FORMULA_FINANCIAL, 1024, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetFunctionFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_function_financial, R.string.string_sheet_contextmenu_insert_function_category_financial),
        new CommandItem(RibbonCommandEvent.FORMULA_LOGICAL, 1024, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetFunctionFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_function_logic, R.string.string_sheet_contextmenu_insert_function_category_logical),
        new CommandItem(RibbonCommandEvent.FORMULA_TEXT, 1024, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetFunctionFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_function_text, R.string.string_sheet_contextmenu_format_numbers_text),
        new CommandItem(RibbonCommandEvent.FORMULA_DATE_AND_TIME, 1024, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetFunctionFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_function_datetime, R.string.string_sheet_contextmenu_insert_function_category_datetime),
        new CommandItem(RibbonCommandEvent.FORMULA_LOOKUP_REFERENCE, 1024, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetFunctionFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_function_lookup, R.string.string_ribbon_unit_name_formula_lookup_reference),
        new CommandItem(RibbonCommandEvent.FORMULA_MORE_FUNCTIONS, 1024, "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetMoreFunctionCategoryFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_function_etc, R.string.string_ribbon_unit_name_formula_more_functions),

        new CommandItem(RibbonCommandEvent.FORMULA_CALCULATE_NOW, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_calculate_now, R.string.string_ribbon_unit_name_formula_calculate_now),
     	new CommandItem(RibbonCommandEvent.PROTECT_AND_UNPROTECT_SHEET, 32, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_sheetprotection, R.string.string_sheeteditor_mainmenu_protect),
        new CommandItem(RibbonCommandEvent.VIEW_SHEET_FREEZE_PANES, 32768, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_freeze, R.string.string_sheet_contextmenu_tools_freeze),
        new CommandItem(RibbonCommandEvent.FONT_UNDERLINE, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_underline, R.string.string_word_subtoolbar_fontstyle_underline),
        new CommandItem(RibbonCommandEvent.FONT_DOUBLE_UNDERLINE, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_underline_double, 0),
        new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST, 1, "com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeAlignFragment", UnitType.NORMAL, R.drawable.ribbon_big_ico_alignleft, 0),

        new CommandItem(RibbonCommandEvent.FORMULA_AUTO_SUM, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_fxsum, R.string.string_ribbon_unit_name_formula_auto_sum),
        new CommandItem(RibbonCommandEvent.FORMULA_AVERAGE, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_fxavg, R.string.formula_average),
        new CommandItem(RibbonCommandEvent.FORMULA_NUMBER_COUNT, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_fxcount, R.string.formula_count),
        new CommandItem(RibbonCommandEvent.FORMULA_MAX_VALUE, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_fxmax, R.string.formula_max),
        new CommandItem(RibbonCommandEvent.FORMULA_MIN_VALUE, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_fxmin, R.string.formula_min),

        new CommandItem(RibbonCommandEvent.DATA_SORT_ASCENT, 2048, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_ascending, 0),
        new CommandItem(RibbonCommandEvent.DATA_SORT_DESCENT, 2048, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_descending, 0),
        new CommandItem(RibbonCommandEvent.CELL_FILTER, 2048, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_filter, R.string.string_sheet_contextmenu_tools_filter),
        new CommandItem(RibbonCommandEvent.CELL_FILTER_CLEAR, 2048, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_filter_delete, R.string.string_contextmenu_object_clear),
        new CommandItem(RibbonCommandEvent.DELETE_MEMO_CURRENT, 32, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.ribbon_big_ico_memo_delete, R.string.proofreading_delete_letters),

        new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_LEFT, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_alignleft, 0),
        new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_CENTER, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_aligncenter, 0),
        new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_RIGHT, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_alignright, 0),
        new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_TOP, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_aligntop, 0),
        new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_MIDDLE, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_alignmiddle, 0),
        new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_BOTTOM, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.ribbon_big_ico_alignbottom, 0),
	};


	/**
	 * Supplies the sheet table to callers of CommandItemList's getChooseCommands. It does no
	 * filtering by flags or anything else, so every entry is returned whatever its flags value.
	 * The result is not null, because the private field is set by its initializer and nothing in
	 * this class reassigns it.
	 */
	@Override
	public CommandItem[] getChooseCommands(){
		// Returns the instance's own array rather than a copy. A caller that writes into a slot
		// therefore changes what later calls on the same object return, while other instances keep
		// their own arrays. The length always matches the number of entries written in the
		// initializer, 44 here. Adding or removing an entry above changes how many items every
		// caller iterates over, and inserting one in the middle shifts the index of each entry
		// after it.
		return m_SheetCommandItemArray;
	}

}

/*
 * Supplies a fixed table of ribbon commands. Each CommandItem pairs a RibbonCommandEvent with an
 * integer, the fully qualified name of a handler class, a UiMakeUnitFactory.UnitType, an icon
 * drawable and a label string resource. The table is built as an instance field each time the
 * class is constructed. getChooseCommands, which overrides CommandItemList, hands that same array
 * to every caller. Nothing in this class reads, sorts or changes the table after construction, so
 * its contents and order are exactly as written in the initializer.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Declared without an access modifier, so only code in com.privenex.office.ribbon.command can name
 * it directly. Its own behaviour is limited to the getChooseCommands override, and the command
 * table is the only state it adds. Because the table is an instance field rather than static,
 * every instance builds and holds its own array of freshly constructed CommandItem objects.
 */
class CommandItemListWordHwp extends CommandItemList
{

	/**
	 * Overrides the CommandItemList hook without building or filtering anything; it only exposes
	 * the table below. Adding, removing or reordering a command therefore means editing
	 * m_DocumentCommandItemArray. The order written there is the order of the returned array, so
	 * the entries come back grouped by their second constructor argument, just as the initializer
	 * lists them.
	 */
	@Override
	public CommandItem[] getChooseCommands()
	{
		// Returns the field reference itself, not a copy. Every call on one instance yields the
		// same array object, so a caller that overwrites an element changes what later callers
		// see. Java runs field initializers only after the CommandItemList constructor has
		// returned, so a call reaching this method during superclass construction would get null.
		return m_DocumentCommandItemArray;
	}

	/**
	 * Every entry passes its arguments in the same order: event, integer, handler class name, unit
	 * type, drawable id, string id. The integer is shared within each group, with groups using 1,
	 * 256, 512, 32, 32768, 0 and 4194304. Handler names are plain strings, so the compiler does
	 * not check them, and renaming a listed class leaves its string stale. Several entries share a
	 * handler. For example, INSERT_HEADER and HEADER_LIST have the same handler, icon and label
	 * but take 256 and 1. Some entries pass 0 for the label or both ids, and 0 is never a
	 * generated Android resource id.
	 */
	private CommandItem[]	m_DocumentCommandItemArray	=
													{
														new CommandItem( RibbonCommandEvent.FONT_HIGHLIGHT,						1,		"com.sysafen.officemanager.actioncontrol.fragment.word.UiHomeTextHilightFragment",							UiMakeUnitFactory.UnitType.COLOR,				R.drawable.ribbon_big_ico_accent,			R.string.string_ribbon_unit_name_font_highlight)
														,new CommandItem( RibbonCommandEvent.FONT_UNDERLINE_LIST,					1,		"com.sysafen.officemanager.actioncontrol.fragment.sheet.UiFontUnderLineFragment",							UiMakeUnitFactory.UnitType.CHECKABLE,			R.drawable.ribbon_big_ico_underline,		R.string.string_word_subtoolbar_fontstyle_underline)

														,new CommandItem( RibbonCommandEvent.PARAGRAPH_FORMATTING_MARK,				1,		"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.CHECKABLE,			R.drawable.ribbon_big_ico_editingmark,		R.string.string_ribbon_unit_name_edit_marks)
														,new CommandItem( RibbonCommandEvent.PARAGRAPH_NUMBERING,					1,		"com.sysafen.officemanager.actioncontrol.fragment.word.UiHomeNumberringFragment",							UiMakeUnitFactory.UnitType.CHECKABLE,			R.drawable.ribbon_big_ico_numbering,		R.string.string_numbering)
														,new CommandItem( RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST,				1,		"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeAlignFragment",								UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_alignleft,		0)
														,new CommandItem( RibbonCommandEvent.TEXT_STYLE,							1,		"com.sysafen.officemanager.actioncontrol.fragment.word.UiHomeTextStyleFragment",							UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_wordartstyle,		R.string.string_word_style)

														,new CommandItem( RibbonCommandEvent.NEW_PAGE,								256,	"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_newpage,			R.string.string_ribbon_unit_name_new_page)
														,new CommandItem( RibbonCommandEvent.DIVIDE_PAGE,							256,	"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_pagesplit,		R.string.string_ribbon_unit_name_divide_page)
														,new CommandItem( RibbonCommandEvent.INSERT_FOOTNOTE,						256,	"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_footnote,			R.string.string_word_contextmenu_footnote)
														,new CommandItem( RibbonCommandEvent.INSERT_ENDNOTE,						256,	"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_endnote,			R.string.string_word_contextmenu_endnote)
														,new CommandItem( RibbonCommandEvent.INSERT_HEADER,							256,	"com.sysafen.officemanager.actioncontrol.fragment.word.UiInsertHeaderFragment",									UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_header,			R.string.string_word_page_layout_header)
														,new CommandItem( RibbonCommandEvent.INSERT_FOOTER,							256,	"com.sysafen.officemanager.actioncontrol.fragment.word.UiInsertFooterFragment",									UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_footer,			R.string.string_word_page_layout_footer)
														,new CommandItem( RibbonCommandEvent.INSERT_PAGE_NUMBER,					256,	"com.sysafen.officemanager.actioncontrol.fragment.word.UiInsertPageNumberFragment",								UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_pagenumber,		R.string.string_word_page_number)

														,new CommandItem( RibbonCommandEvent.LAYOUT_MARGIN,							512, "com.sysafen.officemanager.actioncontrol.fragment.word.UiLayoutMarginFragment",							UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_margin,			R.string.dialog_page_layout_margins)
														,new CommandItem( RibbonCommandEvent.LAYOUT_PAGE_DIRECTION,					512, "com.sysafen.officemanager.actioncontrol.fragment.word.UiLayoutOrientationFragment",						UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_direction,		R.string.string_ribbon_unit_name_page_direction)
														,new CommandItem( RibbonCommandEvent.LAYOUT_SIZE,							512, "com.sysafen.officemanager.actioncontrol.fragment.word.UiLayoutSizeFragment",								UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_pagescale,		R.string.dialog_page_layout_size)
														,new CommandItem( RibbonCommandEvent.LAYOUT_COLUMN,							512, "com.sysafen.officemanager.actioncontrol.fragment.word.UiLayoutColumnFragment",								UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_page_column,		R.string.dialog_page_layout_columns)
														,new CommandItem( RibbonCommandEvent.LAYOUT_TEXT_DIRECTION,					512, "com.sysafen.officemanager.actioncontrol.fragment.common.UiTextDirectionFragment",							UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_textdirection,	R.string.string_panel_paragraph_direction)
														,new CommandItem( RibbonCommandEvent.LAYOUT_PAGE_LAYOUT,					512, "com.sysafen.officemanager.actioncontrol.fragment.word.UiPageLayoutDialogFragment",						UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_setlayout,		R.string.activity_page_layout_page_layout)

														,new CommandItem( RibbonCommandEvent.HEADER_LIST,							1,		"com.sysafen.officemanager.actioncontrol.fragment.word.UiInsertHeaderFragment",								UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_header,			R.string.string_word_page_layout_header)
														,new CommandItem( RibbonCommandEvent.FOOTER_LIST,							1,		"com.sysafen.officemanager.actioncontrol.fragment.word.UiInsertFooterFragment",								UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_footer,			R.string.string_word_page_layout_footer)
														,new CommandItem( RibbonCommandEvent.HEADER_FOOTER_OPTION,					1,		"com.sysafen.officemanager.actioncontrol.fragment.word.UiHeaderFooterOptionFragment",						UiMakeUnitFactory.UnitType.CHECKABLE,			R.drawable.ribbon_big_ico_header_option,		R.string.string_ribbon_unit_name_header_footer_option)
														,new CommandItem( RibbonCommandEvent.HEADER_FOOTER_CLOSE,					1,		"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.NORMAL,				R.drawable.ribbon_big_ico_slide_close,		R.string.string_header_footer_close)

														,new CommandItem( RibbonCommandEvent.SPELL_CHECK,							32,			"com.privenex.office.ribbon.function.RibbonWordHidableFunctionManager",									UiMakeUnitFactory.UnitType.CHECKABLE,			R.drawable.ribbon_big_ico_spellingcheck,	R.string.document_spellchecker_title )
														,new CommandItem( RibbonCommandEvent.SHOW_MEMO,								32,			"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.CHECKABLE,			R.drawable.ribbon_big_ico_memo_pane,			R.string.string_word_menu_memo )
														,new CommandItem( RibbonCommandEvent.REVIEW_TRACK_CHANGE,					32,			"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.CHECKABLE,			R.drawable.ribbon_big_ico_track_changes,		R.string.string_tracking )

														,new CommandItem( RibbonCommandEvent.REVIEW_TRACK_CHANGE_OPTION,			32,			"com.sysafen.officemanager.actioncontrol.fragment.word.UiReviewTraceSettingFragment",						UiMakeUnitFactory.UnitType.REVIEW_TRACE_CHANGE_OPTION,	0,	0 )
														,new CommandItem( RibbonCommandEvent.REVIEW_TRACK_CHANGE_SHOW_MARKUP,		32,			"com.sysafen.officemanager.actioncontrol.fragment.word.UiReviewTraceShowFragment",							UiMakeUnitFactory.UnitType.NORMAL,		R.drawable.ribbon_big_ico_track_showmarkup, R.string.string_trace_show )

														,new CommandItem( RibbonCommandEvent.REVIEW_TRACK_CHANGE_ACCEPT,			32,			"com.sysafen.officemanager.actioncontrol.fragment.word.UiReviewTraceChangeAcceptionFragment",				UiMakeUnitFactory.UnitType.CHECKABLE,		R.drawable.ribbon_big_ico_apply,	R.string.string_ribbon_unit_name_track_change_accept)
														,new CommandItem( RibbonCommandEvent.REVIEW_TRACK_CHANGE_REJECT,			32,			"com.sysafen.officemanager.actioncontrol.fragment.word.UiReviewTraceChangeAcceptionFragment",				UiMakeUnitFactory.UnitType.CHECKABLE,		R.drawable.ribbon_big_ico_noapply,	R.string.string_ribbon_unit_name_track_change_reject)

														,new CommandItem( RibbonCommandEvent.REVIEW_TRACK_CHANGE_PREVIOUS,			32,			"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.NORMAL,			R.drawable.ribbon_big_ico_change_previous, R.string.string_tts_backward )
														,new CommandItem( RibbonCommandEvent.REVIEW_TRACK_CHANGE_NEXT,				32,			"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.NORMAL,			R.drawable.ribbon_big_ico_change_next, R.string.string_tts_forward )

														,new CommandItem( RibbonCommandEvent.VIEW_MODE_LIST,						32768,		"com.sysafen.officemanager.actioncontrol.fragment.word.UiViewModeFragment",									UiMakeUnitFactory.UnitType.FONT_FACE, 0, 0 )
														,new CommandItem( RibbonCommandEvent.VIEW_REFLOW_TEXT,						32768,		"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.CHECKABLE,		R.drawable.ribbon_big_ico_realignment, R.string.string_wordeditor_mainmenu_reflowtext )
														,new CommandItem( RibbonCommandEvent.VIEW_PRINT_LAYOUT,						32768,		"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.CHECKABLE,		R.drawable.ribbon_big_ico_printshape, R.string.string_ribbon_unit_name_view_print_layout )
														,new CommandItem( RibbonCommandEvent.VIEW_WITHOUT_MARGIN,					32768,		"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.CHECKABLE,		R.drawable.ribbon_big_ico_nomargin, R.string.string_word_menu_full_width_view )
														,new CommandItem( RibbonCommandEvent.VIEW_RULER,								32768,		"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.CHECKABLE,		R.drawable.ribbon_big_ico_ruler, R.string.string_mainmenu_ruler_on )

														,new CommandItem( RibbonCommandEvent.VIEWMODE_PREFERENCE,					0,			"com.sysafen.officemanager.actioncontrol.fragment.word.UiViewModeHomeShowSettingFragment",					UiMakeUnitFactory.UnitType.CHECKABLE,	 R.drawable.ribbon_big_ico_viewset	,R.string.string_mainmenu_document_view_mode)
														,new CommandItem( RibbonCommandEvent.VIEWMODE_STRAIGHT_VIEW, 				0,			"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",													UiMakeUnitFactory.UnitType.CHECKABLE,	 R.drawable.ribbon_big_ico_straightview	,R.string.string_pdf_menu_continous_page)

														,new CommandItem( RibbonCommandEvent.TABLE_TEXT_ALIGN_WORD,					4194304,	"com.sysafen.officemanager.actioncontrol.fragment.common.UiTableTextAlignFragment",							UiMakeUnitFactory.UnitType.CHECKABLE,	 R.drawable.ribbon_big_ico_aligntext	,R.string.string_ribbon_unit_name_text_align)

														,new CommandItem( RibbonCommandEvent.REVIEW_TRACK_CHANGE_OPTION_LIST,		32,			"com.privenex.office.ribbon.function.ribbonDummyMenu",														UiMakeUnitFactory.UnitType.NORMAL,		R.drawable.ribbon_big_ico_trackbox,	 R.string.string_ribbon_unit_name_track_change_option )

														,new CommandItem( RibbonCommandEvent.MOBILE_VIEW,							32768,		"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.CHECKABLE,		R.drawable.p7_pn_ico_mobileview_selector, R.string.string_editor_mobile_view_mode )
														,new CommandItem( RibbonCommandEvent.NIGHT_MODE,							32768,		"com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager",										UiMakeUnitFactory.UnitType.CHECKABLE,		R.drawable.p7_pn_btn_nightmode_selector, R.string.string_ribbon_unit_name_night_mode )

														,new CommandItem( RibbonCommandEvent.PANEL_VIEW_MODE_PREFERENCE,			32768,		"com.sysafen.officemanager.actioncontrol.fragment.word.UiViewModeHomeShowSettingFragment",					UiMakeUnitFactory.UnitType.NORMAL,	 R.drawable.ribbon_big_ico_settings	,0)

														,new CommandItem( RibbonCommandEvent.PANEL_MOVE_TO,							32768,		"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomePageMoveFragment",							UiMakeUnitFactory.UnitType.NORMAL,		R.drawable.p7_pn_ico_movepage,	 R.string.string_common_button_move )
														};

}

/*
 * Assembles ribbon command lists: two per-instance arrays of CommandItem entries, a common set and
 * a property set, are spliced together with a third set from getChooseCommands according to a mode
 * number. Static helpers expose a table of single-bit tab flags and a lazily built map from two of
 * those flags to tab-name string resources. getCommandItemArray is the only method that reads the
 * instance arrays, and the static members share no state with them beyond using the same flag
 * values, such as 1 and 256, that the entries carry as their second constructor argument. Because
 * getChooseCommands returns null as written, getCommandItemArray returns null unless a subclass
 * overrides it, so callers must handle null.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.officedocument.word.docx.document.viewer.R;

import java.util.HashMap;

/**
 * Package-private, so only code in this package can name it. Its two CommandItem arrays are
 * instance fields with initializers, so every construction repeats all 119 constructor calls and
 * gives that instance its own CommandItem objects, while the static table and map are shared by
 * all instances. The common array holds 65 entries and the property array 54, and this class never
 * reassigns or writes into either. Each entry passes an event constant, an int flag, a class name
 * string or null, a UnitType, a drawable id or 0, and a string id or 0.
 */
class CommandItemList {
	
	
	/**
	 * Builds a new array for one mode by joining the common entries, the entries from
	 * getChooseCommands and, for some modes, the property entries. Returns null in two cases:
	 * getChooseCommands yields null, or the mode is not 1, 2, 3, 5, 6, 8, 32 or 33. The array is
	 * new on each call, but its elements are the same CommandItem references held in this
	 * instance's fields and in the chosen array, so editing an element through the result edits
	 * those objects for later calls too.
	 */
	public CommandItem[] getCommandItemArray(int mode)
	{	
		// Fetched once, before the mode is examined, so the sizing step and the copy steps below
		// both use the length of this one array; an override that returned a different array on
		// each call cannot make the reserved space and the copied length disagree.
		CommandItem[] chooseCommands = getChooseCommands();
		// Checked before the switch, so a null here gives null even for a supported mode; with
		// getChooseCommands as defined in this class, every call on an instance that does not
		// override it returns at this point. An empty array passes the test and simply adds no
		// entries.
		if (chooseCommands == null)
			return null;
		
		// Left unassigned at declaration; Java's definite-assignment rule is met because each
		// branch of the switch, default included, stores a value before the return, so dropping
		// the default assignment would stop the method compiling.
		CommandItem[] itemArray;
		
		// Modes fall into three groups: 1, 2, 3 and 6 take all three sources, while 5 and 8, and
		// 32 and 33, take only common and chosen entries. Any other value, including 0, 4 and 7,
		// reaches default. The mode is only compared here and is never checked against the tab
		// table below.
		switch (mode)
		{
		// Several empty case labels share one body through fall-through, so another mode needing
		// the property entries only needs another label in this group.
		case 1:	case 2:
		// 6 joins 1, 2 and 3 rather than 5 and 8, so the groups go by value, not by numeric range.
		case 3:	case 6:
			// Total length is common plus property plus chosen, 65 + 54 + K for K chosen entries;
			// with K = 3 that is 122 slots. The three copies below fill every slot, so no element
			// is null unless a source array itself holds null.
			itemArray = new CommandItem[m_CommonCommandItemArray.length + m_PropertyCommandItemArray.length + chooseCommands.length];
			// Common entries go first from index 0, so for these modes slots 0 through 64 match
			// m_CommonCommandItemArray in the same order.
			System.arraycopy(m_CommonCommandItemArray, 0, itemArray, 0, m_CommonCommandItemArray.length);
			// Chosen entries start right after the common block at index 65 and fill 65 through 64
			// + K; with K = 3 they take 65, 66 and 67. Nothing removes duplicates, so an event
			// present in both sources appears twice.
			System.arraycopy(chooseCommands, 0, itemArray, m_CommonCommandItemArray.length, chooseCommands.length);
			// Property entries go last, starting at common length plus chosen length, so with K =
			// 3 they fill 68 through 121. The offset must include the chosen length: using the
			// common length alone would overwrite the chosen block and leave the final K slots
			// null.
			System.arraycopy(m_PropertyCommandItemArray, 0, itemArray, m_CommonCommandItemArray.length + chooseCommands.length, m_PropertyCommandItemArray.length);
			// Stops fall-through: without it control would run the case 5 body, replace itemArray
			// with a shorter array and lose every property entry.
			break;			
			
		// Modes 5 and 8 leave out the property entries, so the chosen entries form the tail of the
		// result.
		case 5:
		case 8:
			// Sized for common plus chosen only, 65 + K; with K = 3 that is 68 slots, and the two
			// copies below fill all of them.
			itemArray = new CommandItem[m_CommonCommandItemArray.length  + chooseCommands.length];
			System.arraycopy(m_CommonCommandItemArray, 0, itemArray, 0, m_CommonCommandItemArray.length);
			// Chosen entries fill indices 65 through 64 + K and end exactly at the last index,
			// because the length above has no other term.
			System.arraycopy(chooseCommands, 0, itemArray, m_CommonCommandItemArray.length, chooseCommands.length);
			// Without this break control would fall into the 32 and 33 body, which builds an
			// identical array, so the result would not change but the allocation and copies would
			// run twice.
			break;
			
		// Modes 32 and 33 build the same layout as 5 and 8 but have their own body, so editing one
		// group leaves the other as it is.
		case 32:
		case 33:
			// Same 65 + K sizing as the 5 and 8 branch.
			itemArray = new CommandItem[m_CommonCommandItemArray.length + chooseCommands.length];
			System.arraycopy(m_CommonCommandItemArray, 0, itemArray, 0, m_CommonCommandItemArray.length);
			// The common and chosen ranges do not overlap, so only the offsets matter here, not
			// which copy runs first.
			System.arraycopy(chooseCommands, 0, itemArray, m_CommonCommandItemArray.length, chooseCommands.length);
			// Needed because default follows: without it control would fall into default and
			// replace the built array with null.
			break;
			
		// Reached by every mode not listed above; callers cannot tell this null from the one
		// returned when getChooseCommands yields null.
		default :
			itemArray = null;
		}
		
		// For listed modes the caller owns the new array; it is not kept here, so changes to its
		// slots never reach later calls, though changes to the CommandItem objects inside it do.
		return itemArray;
	}
	
	
	/**
	 * Static table indexed first by a tab type from 0 to 3, then by position. Row 0 is empty, rows
	 * 1 and 2 hold 14 values each and row 3 holds 17. Apart from 0, every value is a single bit,
	 * up to Integer.MIN_VALUE, which is bit 31. Many match the second CommandItem argument: 1 on
	 * font, paragraph and text items, 2 on pen items, 256 on insert items, 262144 and 524288 on
	 * picture and shape properties. OBJECT_WRAP_TEXT carries 786432, which is 262144 plus 524288,
	 * so an entry's flag can join two of these bits.
	 */
	private static final int[][] mTabVisibility = new int[][]
	{		
		new int[]{								
		},	
		new int[] {			
			0, 1, 4, 256, 16, 32, 64, 2,
			4194304, 524288, 262144, 2097152, 8388608, 16777216,
		},
		new int[] {									
			0, 2, 1, 256, 1024, 32, 64,
			4194304, 524288, 262144, 2097152, 268435456, 8388608, 16777216,
		},
		new int[] {									
			0, 1, 2, 256, 32, 64, 131072,
			4194304, 524288, 262144, 2097152, 8388608, 16777216,
			536870912, 1073741824, Integer.MIN_VALUE, 1,
		}
	};
	
	/**
	 * Returns the row itself, not a copy, so a caller that writes into it changes the shared table
	 * for every later caller of both getters. Rows differ in order: rows 1 and 3 have 1 at index 1
	 * while row 2 has 2 there, and row 3 holds 1 again as its last element, so a caller walking
	 * row 3 meets that value twice.
	 */
	public static int [] getTabVisibilityList( int nTabType )
	{
		// Only tab types 0 to 3 are valid; any other value, negatives included, throws
		// ArrayIndexOutOfBoundsException. Type 0 gives an empty array, so a loop over it runs zero
		// times.
		return mTabVisibility[nTabType];
	}
	
	/**
	 * Reads one value straight from the table with no bounds handling of its own. Example:
	 * getTabVisibility(1, 1) returns 1, getTabVisibility(2, 1) returns 2, and getTabVisibility(3,
	 * 16) returns 1, the last entry of row 3.
	 */
	public static int getTabVisibility( int nTabType, int nIndex )
	{
		// Both indexes must be in range: nTabType from 0 to 3, and nIndex below the row length, 14
		// for types 1 and 2 and 17 for type 3. Row 0 has no valid index, so getTabVisibility(0, n)
		// throws for every n.
		return mTabVisibility[nTabType][nIndex];
	}
	
	/**
	 * Static, so one map serves every caller and every instance; it stays null until the first
	 * getTabTypeNameMap call and is never replaced after that.
	 */
	private static HashMap<Integer,Integer> mVisMap = null; 

	/**
	 * Ignores nTabType: every call returns the same two-entry map whatever tab type is passed.
	 * Keys are flag values and values are string resource ids.
	 */
	public static HashMap<Integer,Integer> getTabTypeNameMap(int nTabType)
	{
		// Once built, the map is returned with no copy, so a caller that puts or removes keys
		// changes what every later caller receives.
		if( mVisMap != null )
			return mVisMap;
		
		// Runs on the first call only. Int keys and resource ids are autoboxed to Integer, and
		// HashMap.get returns null for any key other than 1 and 256.
		mVisMap = new HashMap<Integer,Integer>();
		// Key 1 is the flag carried by the font, paragraph and text commands in the common array,
		// and maps to the home tab's name resource.
		mVisMap.put(1, R.string.string_ribbon_tab_name_home);
		// Key 256 is the flag of the insert commands, INSERT_BOOKMARK through INSERT_SYMBOL plus
		// INSERT_MEMO, and maps to the insert tab's name resource. Other flags in the table, such
		// as 2 or 32, have no entry.
		mVisMap.put(256, R.string.string_ribbon_tab_name_insert);
		
		// The same instance comes back on the first call and on every later one.
		return mVisMap;
		
	}
	
	
	/**
	 * Supplies the middle block that getCommandItemArray places between the common and property
	 * entries. It is public and not final, so a subclass can override it; the length of the array
	 * it returns is the K in the sizes above, and its elements are copied into the result in their
	 * own order.
	 */
	public CommandItem[] getChooseCommands() 
	{
		// As defined here it returns null, which makes getCommandItemArray return null for every
		// mode. An override that returns an empty array gets only the common entries, plus the
		// property entries for modes 1, 2, 3 and 6.
		return null;
	};
	
	// ************* COMMON COMMAND ************* 
	private CommandItem[] m_CommonCommandItemArray = new CommandItem[]{
			
			new CommandItem(RibbonCommandEvent.DOCUMENT_MENU,
							-1,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL_DOCUMENT_BACKGROUND,  			
							0, // document button has no icon
							R.string.string_ribbon_document_menu), 	

			new CommandItem(RibbonCommandEvent.FONT_FACE,
							1, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeFontFaceFragment",
							UiMakeUnitFactory.UnitType.FONT_FACE,
							0,	
							0),

			new CommandItem(RibbonCommandEvent.FONT_SIZE,
							1, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeFontSizeFragment",
							UiMakeUnitFactory.UnitType.FONT_SIZE,
							0,
							0),	

			new CommandItem(RibbonCommandEvent.FONT_SIZE_PANEL,
							1, 
							null,
							UiMakeUnitFactory.UnitType.FONT_SIZE_PANEL,
							0,
							0),	
			
			new CommandItem(RibbonCommandEvent.FONT_BOLD,	
							1,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_bold,
							0),
			
			new CommandItem(RibbonCommandEvent.FONT_ITALIC,	
							1,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_italic,
							0),		
			
			new CommandItem(RibbonCommandEvent.FONT_STRIKEOUT_LIST,	
							1,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeStrikeFragment",
							UiMakeUnitFactory.UnitType.CHECKABLE,	
							R.drawable.ribbon_big_ico_strikethrough,
							0),
					
			new CommandItem(RibbonCommandEvent.FONT_SCRIPT_LIST,	
							1,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeScriptFragment",
							UiMakeUnitFactory.UnitType.CHECKABLE,	
							R.drawable.ribbon_big_ico_superscript,
							0),
					
			new CommandItem(RibbonCommandEvent.FONT_CHANGE_CASE,
							1, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeUpperLowerFragment",
							UiMakeUnitFactory.UnitType.NORMAL,
							R.drawable.ribbon_big_ico_changecase,
							R.string.string_ribbon_unit_name_change_case),
					
			new CommandItem(RibbonCommandEvent.FONT_COLOR,
							1, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiFontForeColorPaletteFragment",
							UiMakeUnitFactory.UnitType.COLOR,
							R.drawable.ribbon_big_ico_fontcolor,
							R.string.string_panel_font_fontcolor ),
					
			new CommandItem(RibbonCommandEvent.PARAGRAPH_BULLETING,
							1, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeBulletFragment",
							UiMakeUnitFactory.UnitType.CHECKABLE,
							R.drawable.ribbon_big_ico_bullet,
							R.string.string_ribbon_unit_name_bullets),
					
			new CommandItem(RibbonCommandEvent.PARAGRAPH_INDENT_LIST,
							1, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeIndentFragment",
							UiMakeUnitFactory.UnitType.NORMAL,
							R.drawable.ribbon_big_ico_indent,
							0),
					
			new CommandItem(RibbonCommandEvent.PARAGRAPH_SPACE,
							1, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeSpacingFragment",
							UiMakeUnitFactory.UnitType.NORMAL,
							R.drawable.ribbon_big_ico_linespacing,
							R.string.string_ribbon_unit_name_line_paragraph_spacing),
					
			new CommandItem(RibbonCommandEvent.PARAGRAPH_SPACE_OPTION,
							1, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeSpacingOptionFragment",
							UiMakeUnitFactory.UnitType.NORMAL,
							R.drawable.ribbon_big_ico_linespacing,
							R.string.string_ribbon_unit_name_line_paragraph_spacing),

			new CommandItem(RibbonCommandEvent.PARAGRAPH_SPACE_PHONE,
							1, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiPhoneHomeSpacingOptionFragment",
							UiMakeUnitFactory.UnitType.NORMAL,
							R.drawable.ribbon_big_ico_linespacing,
							R.string.string_ribbon_unit_name_line_paragraph_spacing),
					
			new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_JUSTIFY,			
							1,		
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,	
							R.drawable.ribbon_big_ico_justify,
							0),
			
			new CommandItem(RibbonCommandEvent.TEXT_FIND,	
							1,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_find,
							R.string.string_mainmenu_find),
			
			new CommandItem(RibbonCommandEvent.TEXT_REPLACE,	
							1,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_text_replace,
							0),
			
			new CommandItem(RibbonCommandEvent.MOVE_TO,
							1,	
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomePageMoveFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,	 
							R.drawable.ribbon_big_ico_movepage,
							R.string.string_common_button_move),

			new CommandItem(RibbonCommandEvent.TEXT_TO_SPEECH, 
							1,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeSpeechFragment",
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_reading,
							R.string.string_ribbon_unit_name_text_to_speech), 
			
			new CommandItem(RibbonCommandEvent.INSERT_BOOKMARK,
							256, 
							"com.sysafen.officemanager.actioncontrol.fragment.word.UiInsertBookmarkFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,	 
							R.drawable.ribbon_big_ico_bookmark,	
							R.string.string_word_contextmenu_insert_bookmark), 		
			
			new CommandItem(RibbonCommandEvent.INSERT_TABLE,
							256, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiInsertTableFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,	 
							R.drawable.ribbon_big_ico_table,	
							R.string.string_panel_style_table), 

			new CommandItem(RibbonCommandEvent.INSERT_GALLERY,
							256, 
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,	 
							R.drawable.ribbon_big_ico_image,	
							R.string.string_ribbon_unit_name_headerfooter_image), 
			
			new CommandItem(RibbonCommandEvent.INSERT_PICTURE,
							256, 
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,	 
							R.drawable.ribbon_big_ico_camera,	
							R.string.string_object_insert_camera), 

			new CommandItem(RibbonCommandEvent.INSERT_SHAPE,
							256, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiInsertShapeFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,	 
							R.drawable.ribbon_big_ico_shape,	
							R.string.string_panel_style_shape), 
			
			new CommandItem(RibbonCommandEvent.INSERT_CHART,
							256, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiInsertChartFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,	 
							R.drawable.ribbon_big_ico_chart,	
							R.string.string_common_context_object_chart), 
					
			new CommandItem(RibbonCommandEvent.INSERT_HYPERLINK,
							256, 
							"com.sysafen.officemanager.actioncontrol.fragment.word.UiInsertHyperLinkDialogFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,	 	
							R.drawable.ribbon_big_ico_hyperlink,
							R.string.string_word_contextmenu_insert_hyperlink), 	
					
			new CommandItem(RibbonCommandEvent.INSERT_TEXTBOX,
							256,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,	 	
							R.drawable.ribbon_big_ico_horizontaltextbox,
							0),
					
			new CommandItem(RibbonCommandEvent.INSERT_SYMBOL,
							256, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiInsertSymbolFragment",
							UiMakeUnitFactory.UnitType.NORMAL,	 	
							R.drawable.ribbon_big_ico_symbol,
							R.string.string_panel_symbol), 	
			
			new CommandItem(RibbonCommandEvent.VIEW_READ_MODE,	
							32768,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_readmode,
							R.string.string_ribbon_unit_name_read_mode),

			new CommandItem(RibbonCommandEvent.VIEW_ONE_PAGE,	
							32768,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_pageone,
							R.string.string_ribbon_unit_name_view_one_page),

			new CommandItem(RibbonCommandEvent.VIEW_PAGE_WIDTH,	
							32768,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_pagewidth,
							R.string.string_ribbon_unit_name_view_page_width),

			new CommandItem(RibbonCommandEvent.VIEW_DEFAULT,	
							32768,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_page_100,
							R.string.string_ribbon_unit_name_zoom_default),
			
			// Pen tab
			new CommandItem(RibbonCommandEvent.PEN_INKMODE_PENCLE,	
							2,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_pen_pen,
							0),
			
			new CommandItem(RibbonCommandEvent.PEN_INKMODE_INK,	
							2,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_penbrush,
							0),
			
			new CommandItem(RibbonCommandEvent.PEN_INKMODE_HIGHLIGHTER,	
							2,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_pen_highlighter,
							0),
			
			new CommandItem(RibbonCommandEvent.PEN_INKMODE_RULER,	
							2,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_pen_ruler,
							0),			
			
			new CommandItem(RibbonCommandEvent.PEN_INKMODE_ERASER,	
							2,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_pen_eraser,
							0),
			
			new CommandItem(RibbonCommandEvent.PEN_INKMODE_CLEAR_ALL,	
							2,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_pen_alldelete,
							R.string.string_sheet_contextmenu_format_clear_all),
			
			new CommandItem(RibbonCommandEvent.PEN_COLOR,	
					2, 
					"com.sysafen.officemanager.actioncontrol.fragment.word.UiPenColorPaletteFragment",
					UiMakeUnitFactory.UnitType.NORMAL, 	
					R.drawable.ribbon_big_ico_pen_color,
					0 ),
			
			new CommandItem(RibbonCommandEvent.PEN_THICKNESS,	
							2, 
							"com.sysafen.officemanager.actioncontrol.fragment.word.UiPenThicknessFragment",
							UiMakeUnitFactory.UnitType.CHECKABLE, 	
							R.drawable.ribbon_big_ico_thickness,
							0 ),			
			
			new CommandItem(RibbonCommandEvent.PEN_SHOW_HIDE,	
							2,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.p7_rb_btn_showink_selector,
							R.string.string_ribbon_unit_name_pen_show_hide),	
				
			new CommandItem(RibbonCommandEvent.PEN_INKMODE_LASSO,	
							2,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_trap,
							0),	
			
			new CommandItem(RibbonCommandEvent.INSERT_MEMO,
					256, 
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,	 
					R.drawable.ribbon_big_ico_memo_new,	
					R.string.string_ribbon_unit_name_new_memo), 		

			new CommandItem(RibbonCommandEvent.EDIT_MEMO, 
							32,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,	 	
							R.drawable.ribbon_big_ico_memo_edit,
							R.string.string_contextmenu_object_memo),

			new CommandItem(RibbonCommandEvent.DELETE_MEMO,
							32, 
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiReviewMemoDeleteFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,	 	
							R.drawable.ribbon_big_ico_memo_delete,
							R.string.proofreading_delete_letters),

			new CommandItem(RibbonCommandEvent.PREVIOUS_MEMO,	
							32,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_memo_previous,
							0),

			new CommandItem(RibbonCommandEvent.NEXT_MEMO,	
							32,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_memo_next,
							0),			
			
			new CommandItem(RibbonCommandEvent.VIEWMODE_EDIT_MODE,	
							0,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_editmode,
							R.string.document_open_edit_mode),
			
			new CommandItem(RibbonCommandEvent.FONT_STRIKEOUT,	
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_strikethrough,
					0),
	
			new CommandItem(RibbonCommandEvent.FONT_DOUBLE_STRIKEOUT,	
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_strikethroughdouble,
					0),
					
			new CommandItem(RibbonCommandEvent.FONT_SUPERSCRIPT,	
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_superscript,
					0),
	
			new CommandItem(RibbonCommandEvent.FONT_SUBSCRIPT,	
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_subscript,
					0),
			
			new CommandItem(RibbonCommandEvent.PARAGRAPH_DECREASE_INDENT,	
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_dent,
					0),
			
			new CommandItem(RibbonCommandEvent.PARAGRAPH_INCREASE_INDENT,	
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_indent,
					0),
			
			new CommandItem(RibbonCommandEvent.PARAGRAPH_INDENT_OPTION,	
					1,
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeIndentOptionFragment", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_indent,
					R.string.common_home_indent_option),
			
							
			new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LEFT,	
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_alignleft,
					0),
					
			new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_CENTER,	
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_aligncenter,
					0),
					
			new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_RIGHT,			
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_alignright,
					0),
			
			new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_TOP,			
					1,	
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,
					R.drawable.ribbon_big_ico_aligntop,
					0),
					
			new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_MIDDLE,		
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_alignmiddle,
					0),
					
			new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_BOTTOM,				
					1,	
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,
					R.drawable.ribbon_big_ico_alignbottom,
					0),
			
			new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_DUMMY,				
					1,	
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.DUMMY,
					0,
					0),
			
			new CommandItem(RibbonCommandEvent.TEXT_FIND_AND_REPLACE,	
					1,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_find,
					R.string.string_mainmenu_find_n_replace),
			
			new CommandItem(RibbonCommandEvent.SCREEN_CAPTURE, 
					32768,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,	 	
					R.drawable.ribbon_big_ico_capture,
					R.string.string_mainmenu_screen_capture),
			
	};	

	
	// ************* PROPERTY COMMAND ************* 
	private CommandItem[] m_PropertyCommandItemArray = new CommandItem[]{
			
			// Object / picture
			new CommandItem(RibbonCommandEvent.OBJECT_WRAP_TEXT,	
							786432,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiObjectTextLineChangeFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_linebreak,
							R.string.string_panel_align_text_control_wrap_text),
						
			new CommandItem(RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST,	
							262144,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiObjectArrageOrderFragment", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_moveforward,
							0),
						
			new CommandItem(RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST,	
							262144,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiObjectArrageOrderFragment", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_movebackward,
							0),
	
			new CommandItem(RibbonCommandEvent.OBJECT_ALIGN,	
									262144,
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiObjectAlignFragment", 
									UiMakeUnitFactory.UnitType.NORMAL,		
									R.drawable.ribbon_big_ico_algnleft01,
									R.string.string_panel_paragraph_alignment ),
			
			new CommandItem(RibbonCommandEvent.OBJECT_GROUP,	
					262144,
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiObjectGroupFragment", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_group,
					R.string.string_contextmenu_object_group),	
			
			new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_LIST,	
									262144,
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiRotateFragment", 
									UiMakeUnitFactory.UnitType.NORMAL,		
									R.drawable.ribbon_big_ico_roatateright90,
									0),
			
			new CommandItem(RibbonCommandEvent.OBJECT_MULTI_SELECTION,	
					262144,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_select_pane,
					R.string.string_object_multi_select),
			
			new CommandItem(RibbonCommandEvent.BRIGHTNESS_AND_CONSTRAST,	
							262144,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiImageAdjustFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_image_adjustment,
							R.string.string_ribbon_unit_name_brightness_and_constrast),
	
			new CommandItem(RibbonCommandEvent.REPLACE_PICTURE,	
							262144,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiImageReplaceFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_image_chang,
							R.string.string_contextmenu_object_replace ),
					
			new CommandItem(RibbonCommandEvent.RESET_PICUTRE,
							262144,
							"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_image_reset,
							R.string.string_ribbon_unit_name_reset_picture),
	
			new CommandItem(RibbonCommandEvent.PICTURE_STYLES,
									262144,
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiImageStyleFragment", 
									UiMakeUnitFactory.UnitType.NORMAL,		
									R.drawable.ribbon_big_ico_image_style,
									R.string.string_word_style),
					
			new CommandItem(RibbonCommandEvent.PICTURE_BORDER,
									262144,
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiImageBorderColorPaletteFragment", 
									UiMakeUnitFactory.UnitType.NORMAL,		
									R.drawable.ribbon_big_ico_image_outline,
									R.string.string_ribbon_unit_name_picture_outline),
			
			new CommandItem(RibbonCommandEvent.PICTURE_EFFECTS,
							262144,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiObjectEffectListFragment", 
							UiMakeUnitFactory.UnitType.NORMAL,		
							R.drawable.ribbon_big_ico_image_effect,
							R.string.string_ribbon_unit_name_picture_effect),
			
			new CommandItem(RibbonCommandEvent.CROP,	
					262144,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_crop,
					R.string.string_contextmenu_object_mask ),
			
			new CommandItem(RibbonCommandEvent.OBJECT_SIZE,	
									262144,
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiResizeRotateFragment", 
									UiMakeUnitFactory.UnitType.NORMAL,		
									R.drawable.ribbon_big_ico_column_width,
									R.string.dialog_page_layout_size ),
			
			// Shape
			new CommandItem(RibbonCommandEvent.SHAPE_STYLE,	
											524288, 
											"com.sysafen.officemanager.actioncontrol.fragment.common.UiShapeStyleFragment", 
											UiMakeUnitFactory.UnitType.CHECKABLE,
											R.drawable.ribbon_big_ico_shape_style,
											R.string.string_shape_style),
			
			new CommandItem(RibbonCommandEvent.SHAPE_FILL,	
					524288, 
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiShapeFillColorPaletteFragment", 
					UiMakeUnitFactory.UnitType.COLOR,
					R.drawable.ribbon_big_ico_fillcolor,
					R.string.string_ribbon_unit_name_shape_fill),
			
			new CommandItem(RibbonCommandEvent.SHAPE_BORDER,	
					524288, 
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiImageBorderColorPaletteFragment", 
					UiMakeUnitFactory.UnitType.COLOR,
					R.drawable.ribbon_big_ico_shape_outline,
					R.string.string_ribbon_unit_name_shape_border),
			
			new CommandItem(RibbonCommandEvent.SHAPE_EFFECT,	
					524288,
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiObjectEffectListFragment", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_shape_effect,
					R.string.string_ribbon_unit_name_shape_effect),
			
			
			new CommandItem(RibbonCommandEvent.SHAPE_LIST,	
					524288,
					"com.privenex.ribbon.ribbonprototype.TestFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_shape,
					0),
			
			new CommandItem(RibbonCommandEvent.SHAPE_REPLACE,	
					524288, 
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiReplaceShapeFragment",
					UiMakeUnitFactory.UnitType.CHECKABLE, 	
					R.drawable.ribbon_big_ico_shape_change,
					R.string.string_ribbon_unit_name_shape_replace),
			
			new CommandItem(RibbonCommandEvent.OBJECT_TEXT_ALIGN,
									524288, 
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiTextAlignFragment", 
									UiMakeUnitFactory.UnitType.NORMAL,	 
									R.drawable.ribbon_big_ico_aligntext,	
									R.string.string_ribbon_unit_name_text_align),
			
			new CommandItem(RibbonCommandEvent.OBJECT_TEXT_DIRECTION,
									524288, 
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiTextDirectionFragment", 
									UiMakeUnitFactory.UnitType.NORMAL,	 
									R.drawable.ribbon_big_ico_textdirection,	
									R.string.string_panel_paragraph_direction),
			
			new CommandItem(RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_horizontaltextbox,
					R.string.string_slide_insert_horizontal_textbox),			
			
			new CommandItem(RibbonCommandEvent.OBJECT_INSERT_VERTI_TEXTBOX,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_verticaltextbox,
					R.string.string_slide_insert_vertical_textbox),	
			
			
			// Table
			new CommandItem(RibbonCommandEvent.TABLE_STYLE_OPTION, 
							4194304,
							"com.sysafen.officemanager.actioncontrol.fragment.common.UiTableStyleOptionFragment", 
							UiMakeUnitFactory.UnitType.CHECKABLE,		
							R.drawable.ribbon_big_ico_table_attribute,
							R.string.string_ribbon_unit_name_style_option),
			
			new CommandItem(RibbonCommandEvent.TABLE_STYLE, 
									4194304,
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiTableStyleFragment", 
									UiMakeUnitFactory.UnitType.CHECKABLE,		
									R.drawable.ribbon_big_ico_tablestyle,
									R.string.string_word_style),
			
			new CommandItem(RibbonCommandEvent.TABLE_SHADE, 
					4194304, 
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiTableFillColorPaletteFragment", 
					UiMakeUnitFactory.UnitType.COLOR, 	
					R.drawable.ribbon_big_ico_fillcolor,
					R.string.string_ribbon_unit_name_table_shading),
			
			new CommandItem(RibbonCommandEvent.TABLE_BORDER_OPTION,
					4194304,
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiTableBorderColorPaletteFragment", 
					UiMakeUnitFactory.UnitType.COLOR,		
					R.drawable.ribbon_big_ico_shape_outline,
					R.string.string_ribbon_unit_name_table_border_option),
					
			new CommandItem(RibbonCommandEvent.TABLE_BORDER,	
					4194304,
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiTableBorderFragment", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_border_01,
					R.string.string_common_toolbar_border),			
							
			new CommandItem(RibbonCommandEvent.TABLE_DELETE,	
														4194304,
														"com.sysafen.officemanager.actioncontrol.fragment.word.UiTableDeleteFragment", 
														UiMakeUnitFactory.UnitType.NORMAL,		
														R.drawable.ribbon_big_ico_deletetable,
														R.string.string_contextmenu_object_delete),
			
			new CommandItem(RibbonCommandEvent.TABLE_INSERT,	
					4194304,
					"com.sysafen.officemanager.actioncontrol.fragment.word.UiTableInsertFragment", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_inserttable,
					R.string.string_ribbon_tab_name_insert),
			
			new CommandItem(RibbonCommandEvent.TABLE_CELL_MERGE, 
											4194304,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_cellmerge,
					0),
			
			new CommandItem(RibbonCommandEvent.TABLE_CELL_SPLIT, 
				4194304,
				"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
				UiMakeUnitFactory.UnitType.CHECKABLE,		
				R.drawable.ribbon_big_ico_cellsplit,
				0),	
			
			new CommandItem(RibbonCommandEvent.TABLE_DISTRIBUTE_HEIGHT, 
					4194304,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_sameheight,
					0),
			
			new CommandItem(RibbonCommandEvent.TABLE_DISTRIBUTE_WIDTH, 
					4194304,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_samewidth,
					0),
			
			new CommandItem(RibbonCommandEvent.OBJECT_SELECT, 
					4194304,
					"com.sysafen.officemanager.actioncontrol.fragment.word.UiTableSelectFragment", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_select,
					R.string.string_common_button_select),
			
			
			// Chart
			new CommandItem(RibbonCommandEvent.CHART_ELEMENT_ADD,	
									2097152,
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiChartElementFragment", 
									UiMakeUnitFactory.UnitType.CHECKABLE,		
									R.drawable.ribbon_big_ico_chart_addelement,
									R.string.string_ribbon_unit_name_chart_add_element),
			
			new CommandItem(RibbonCommandEvent.CHART_STYLE,	
									2097152,
									"com.sysafen.officemanager.actioncontrol.fragment.common.UiChartStyleFragment", 
									UiMakeUnitFactory.UnitType.CHECKABLE,		
									R.drawable.ribbon_big_ico_chartstyle,
									R.string.string_word_style),
			
			new CommandItem(RibbonCommandEvent.CHART_CONVERT_ROWCOL,	
											2097152,
											"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
											UiMakeUnitFactory.UnitType.NORMAL,		
											R.drawable.ribbon_big_ico_change_rowcolumn,
											R.string.string_panel_chart_data_change_rowcol),
					
			new CommandItem(RibbonCommandEvent.CHART_EDIT_DATA,	
									2097152,
									"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
									UiMakeUnitFactory.UnitType.NORMAL,		
									R.drawable.ribbon_big_ico_data_edit,
									R.string.string_ribbon_unit_name_edit_data),
	
			new CommandItem(RibbonCommandEvent.CHART_SHEET_EDIT_DATA,	
					2097152,
					"com.sysafen.officemanager.actioncontrol.fragment.sheet.UiSheetChartEditDataFragment", 
					UiMakeUnitFactory.UnitType.CHECKABLE,		
					R.drawable.ribbon_big_ico_data_edit,
					R.string.string_ribbon_unit_name_edit_data),			
			
			new CommandItem(RibbonCommandEvent.CHART_CHANGE_TYPE,	
											2097152,
											"com.sysafen.officemanager.actioncontrol.fragment.common.UiInsertChartFragment", 
											UiMakeUnitFactory.UnitType.CHECKABLE,		
											R.drawable.ribbon_big_ico_chartchange,
											R.string.string_ribbon_unit_name_change_chart_type),
								
			new CommandItem(RibbonCommandEvent.CHART_BORDER_OPTION,	
											2097152,
											"com.sysafen.officemanager.actioncontrol.fragment.common.UiChartBorderOptionFragment", 
											UiMakeUnitFactory.UnitType.CHECKABLE,		
											R.drawable.ribbon_big_ico_chartintroductory,
											R.string.string_ribbon_unit_name_border_option),
							
			
			
			new CommandItem(RibbonCommandEvent.OBJECT_UNGROUP,	
					16777216,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_ungroup,
					R.string.string_contextmenu_object_ungroup ),
			
			
			
			// Arrange and rotate
			new CommandItem(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_movefront,
					0),
			
			new CommandItem(RibbonCommandEvent.OBJECT_BRING_FORWARD,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_moveforward,
					0),	
			
			new CommandItem(RibbonCommandEvent.OBJECT_SEND_BACKWARD,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_movebackward,
					0),
			
			new CommandItem(RibbonCommandEvent.OBJECT_SEND_VERY_LAST,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_moveback,
					0),
					
					
			new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_roatateright90,
					0),
					
			new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_roatateleft90,
					0),
					
			new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_TB_SYMMETRY,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_rotatedtopbottom,
					0),
					
			new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_BI_SYMMETRY,	
					524288,
					"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", 
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_rotateleftright,
					0),
					
			
			new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_OTHER,	
					524288,
					"com.sysafen.officemanager.actioncontrol.fragment.common.UiResizeRotateFragment",
					UiMakeUnitFactory.UnitType.NORMAL,		
					R.drawable.ribbon_big_ico_morerotationoptions,
					0),
					
	};	

}

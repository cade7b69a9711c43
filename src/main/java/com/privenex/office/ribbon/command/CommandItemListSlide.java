/*
 * Builds a fixed table of ribbon commands for slide editing and returns it through the
 * getChooseCommands override of CommandItemList. Each CommandItem pairs a RibbonCommandEvent with
 * an integer, a fully qualified class name, a UiMakeUnitFactory unit type, a drawable and a string
 * resource. The table is created when an instance is constructed and is never changed afterwards
 * by this class. Callers get the array itself, in the order written here.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Package-private, so only code in com.privenex.office.ribbon.command can create it. Its only
 * state is the command array, and its only behaviour is the single override that returns that
 * array.
 */
class CommandItemListSlide extends CommandItemList {

    /**
     * Holds 31 entries, grouped by their integer argument: 1 (new slide through alignment), 256
     * (insert), 2 (pen), 4096 (transition and the two previews), 8192 (animation), 2 again (slide
     * show), 32768 (view) and 536870912 (video). The value 2 appears in two separate groups, so
     * the order is not sorted by that value. Icons, labels and class names repeat across entries:
     * FONT_UNDERLINE and FONT_UNDERLINE_LIST share an icon and a label, and ANIMATION_EFFECT and
     * ANIMATION_ADD share a class name. Entries therefore differ mainly by their event constant.
     * Class names are plain strings, so the compiler does not check them, and a renamed or moved
     * class must be updated here by hand.
     */
    private CommandItem[] m_SlideCommandItemArray = {
        new CommandItem( RibbonCommandEvent.SLIDE_NEW,                  1,         "com.sysafen.officemanager.actioncontrol.fragment.slide.UiSlideInsertFragment",  UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_newslide, R.string.string_ribbon_unit_name_slide_new ),
        new CommandItem( RibbonCommandEvent.SLIDE_LAYOUT,               1,         "com.sysafen.officemanager.actioncontrol.fragment.slide.UiSlideInsertFragment",  UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_layout, 0 ),
        new CommandItem( RibbonCommandEvent.FONT_UNDERLINE,             1,         "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_underline, R.string.string_word_subtoolbar_fontstyle_underline ),
        new CommandItem( RibbonCommandEvent.FONT_UNDERLINE_LIST,        1,         "com.sysafen.officemanager.actioncontrol.fragment.sheet.UiFontUnderLineFragment",UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_underline, R.string.string_word_subtoolbar_fontstyle_underline ),
        new CommandItem( RibbonCommandEvent.PARAGRAPH_NUMBERING,        1,         "com.sysafen.officemanager.actioncontrol.fragment.slide.UiSlideNumberingFragment",UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_numbering, R.string.string_numbering ),
        new CommandItem( RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST,   1,         "com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeAlignFragment",   UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_alignleft, 0 ),
        new CommandItem( RibbonCommandEvent.INSERT_GALLERY,             256,       "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_image, R.string.string_ribbon_unit_name_headerfooter_image ),
        new CommandItem( RibbonCommandEvent.INSERT_VIDEO,               256,       "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_video, R.string.string_object_insert_video ),
        new CommandItem( RibbonCommandEvent.INSERT_TEXTBOX,             256,       "com.sysafen.officemanager.actioncontrol.fragment.slide.UiInsertTextboxFragment",UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_horizontaltextbox, 0 ),

        new CommandItem( RibbonCommandEvent.PEN_SHOW_HIDE,              2,         "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.p7_rb_btn_showink_selector, R.string.string_ribbon_unit_name_pen_show_hide ),
        new CommandItem( RibbonCommandEvent.TRANSITION_PREVIEW,         4096,      "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_transitionpreview, R.string.string_filemanager_extract_preview ),
        new CommandItem( RibbonCommandEvent.ANIMATION_PREVIEW,          4096,      "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_ani_view, R.string.string_filemanager_extract_preview ),
        new CommandItem( RibbonCommandEvent.TRANSITION_EFFECT,          4096,      "com.sysafen.officemanager.actioncontrol.fragment.slide.UiTransitionFragment",    UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_transition, R.string.string_ribbon_unit_name_transition_effect ),
        new CommandItem( RibbonCommandEvent.TRANSITION_EFFECT_OPTION,   4096,      "com.sysafen.officemanager.actioncontrol.fragment.slide.UiTransitionOptionFragment",UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_scenechange_attribute, R.string.string_ribbon_unit_name_effect_option ),
        new CommandItem( RibbonCommandEvent.TRANSITION_ALL_APPLY,       4096,      "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_allapply, R.string.string_ribbon_unit_name_transition_all_apply ),
        new CommandItem( RibbonCommandEvent.TRANSITION_TIMING,          4096,      "com.sysafen.officemanager.actioncontrol.fragment.slide.UiTransitionTimingFragment",   UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_transitiontime, R.string.slide_show_transition_title4 ),
        new CommandItem( RibbonCommandEvent.ANIMATION_EFFECT,           8192,      "com.sysafen.officemanager.actioncontrol.fragment.slide.UiAnimationFragment",      UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_ani, R.string.string_ribbon_unit_name_animation_effect ),
        new CommandItem( RibbonCommandEvent.ANIMATION_EFFECT_OPTION,    8192,      "com.sysafen.officemanager.actioncontrol.fragment.slide.UiAnimationOptionManager",  UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_ani_option, R.string.string_ribbon_unit_name_effect_option ),
        new CommandItem( RibbonCommandEvent.ANIMATION_ADD,              8192,      "com.sysafen.officemanager.actioncontrol.fragment.slide.UiAnimationFragment",      UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_ani_add, R.string.string_slideeditor_add_animation ),
        new CommandItem( RibbonCommandEvent.ANIMATION_LIST,             8192,      "com.sysafen.officemanager.actioncontrol.fragment.slide.UiAnimationListFragment",  UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_attribute, R.string.string_ribbon_unit_name_animation_list ),
        new CommandItem( RibbonCommandEvent.ANIMATION_STARTING_POINT,   8192,      "com.sysafen.officemanager.actioncontrol.fragment.slide.UiAnimationTimingFragment",  UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_transitiontime, R.string.string_ribbon_unit_name_animation_starting_point ),

        new CommandItem( RibbonCommandEvent.SLIDE_SHOW_START_FROM_BEGINNING,        2,         "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_slideshow_first, R.string.dm_slide_show_start_first_page ),
        new CommandItem( RibbonCommandEvent.SLIDE_SHOW_START_FROM_THIS_SLIDE,        2,         "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_slideshow_now, R.string.dm_slide_show_start_current_page ),
        new CommandItem( RibbonCommandEvent.SLIDE_SHOW_CURRENT_PAGE_HIDE,            2,         "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_slideshow_hide, R.string.string_ribbon_unit_name_slide_show_current_page_hide ),

        new CommandItem( RibbonCommandEvent.VIEW_SINGLE_SLIDE,          32768,     "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_slideview_default, R.string.string_slide_menu_single_slide_view ),
        new CommandItem( RibbonCommandEvent.VIEW_FIT_WINDOW,            32768,     "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_fittowindow, R.string.string_ribbon_unit_name_fit_to_window ),
        new CommandItem( RibbonCommandEvent.VIEW_SLIDE_NOTE,            32768,     "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_slidenote, R.string.string_slideeditor_mainmenu_view_slide_note ),
        new CommandItem( RibbonCommandEvent.VIEW_SMART_GUIDE,           32768,     "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_smartguide, R.string.string_wordeditor_mainmenu_smart_guide ),

        new CommandItem( RibbonCommandEvent.VIDEO_PLAY,                 536870912, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager",        UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.p7_rb_btn_play_selector, 0 ),
        new CommandItem( RibbonCommandEvent.VIDEO_BORDER,               536870912, "com.sysafen.officemanager.actioncontrol.fragment.common.UiImageBorderColorPaletteFragment",UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_image_outline, R.string.string_ribbon_unit_name_video_outline ),
        new CommandItem( RibbonCommandEvent.VIDEO_EFFECTS,              536870912, "com.sysafen.officemanager.actioncontrol.fragment.common.UiObjectEffectListFragment", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_image_effect, R.string.string_ribbon_unit_name_video_effect ),
    };

    
    /**
     * Returns the field directly rather than a copy. If a caller writes into the returned array,
     * every later call on the same instance sees that change, while other instances keep their own
     * arrays because the field is not static.
     */
    @Override
    public CommandItem[] getChooseCommands() {
        // The field initializer runs during construction, so this never returns null. For example,
        // index 0 is the SLIDE_NEW entry and index 30 is VIDEO_EFFECTS, with a length of 31.
        return m_SlideCommandItemArray;
    }

}

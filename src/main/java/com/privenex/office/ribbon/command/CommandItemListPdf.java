/*
 * Supplies the ribbon's PDF command table: a fixed array of command items, each pairing a ribbon
 * event with an integer value, a handler or fragment class given by its fully qualified name, a
 * unit type from UiMakeUnitFactory, an icon drawable and a label string resource. The array is
 * built when the object is constructed and handed out whole through the overridden getter. Code
 * that holds only the base list type reaches these entries through ordinary virtual dispatch.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Package-private, so only code in this package can name it directly; beyond CommandItemList it
 * adds only its own array, returned through the override below.
 */
class CommandItemListPdf extends CommandItemList
{
    /**
     * An instance field, not static, so each new object allocates its own 29 CommandItem entries.
     * Blank lines split them into five groups: seven view and mode commands, ten annotation
     * drawing tools, lasso, erase and clear-all, then fill, border and show/hide, and finally six
     * signature commands. A label argument of 0 means no text resource, since 0 is never a valid
     * Android resource id. The handler class names are plain strings that the compiler does not
     * check, so renaming a referenced class means editing its string here as well.
     */
    private CommandItem[] m_PdfCommandItemArray =
        {
            new CommandItem(RibbonCommandEvent.VIEW_REFLOW_TEXT, 32768, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_realignment, R.string.string_wordeditor_mainmenu_reflowtext),
            new CommandItem(RibbonCommandEvent.VIEWMODE_STRAIGHT_VIEW, 0, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_straightview, R.string.string_pdf_menu_continous_page),
            new CommandItem(RibbonCommandEvent.PDF_NIGHT_MODE, 1, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_nightmode, R.string.string_ribbon_unit_name_night_mode),
            new CommandItem(RibbonCommandEvent.PDF_FULL_MODE, 1, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_fittowindow, R.string.string_see_all),
            new CommandItem(RibbonCommandEvent.PDF_BOOKMARK, 1, "com.sysafen.officemanager.actioncontrol.fragment.pdf.UiPdfBookmarkListFragment", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_bookmark, R.string.string_word_contextmenu_insert_bookmark),
            new CommandItem(RibbonCommandEvent.PDF_ANNOTATION, 1, "com.sysafen.officemanager.actioncontrol.fragment.pdf.UiPdfAnnotationListFragment", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_pdf_showlist, R.string.string_ribbon_unit_name_annotation),
            new CommandItem(RibbonCommandEvent.PDF_SIGNATURE, 1, "com.privenex.office.ribbon.function.ribbonDummyMenu", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdfsign, R.string.string_ribbon_unit_name_signature),

            new CommandItem(RibbonCommandEvent.ANNOTATION_STICKY_NOTE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdf_sticky, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_HIGHLIGHTER, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdf_highlighter, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_UNDER_LINE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdf_underline, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_STRIKEOUT, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdf_strikethrough, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_TEXTBOX, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_horizontaltextbox, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_SQUARE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdf_rectangle, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_OVAL, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdf_oval, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_ARROW, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdf_arrow, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_LINE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdf_line, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_FREE_DRAW, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_draw, 0),


            new CommandItem(RibbonCommandEvent.ANNOTATION_LASSO, 2, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_trap, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_ERASE, 2, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pen_eraser, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_CLEAR_ALL, 2, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_pen_alldelete, R.string.string_sheet_contextmenu_format_clear_all),


            new CommandItem(RibbonCommandEvent.ANNOTATION_FILL, 65536, "com.sysafen.officemanager.actioncontrol.fragment.pdf.UiPdfAnnotationFillColorPaletteFragment", UiMakeUnitFactory.UnitType.COLOR, R.drawable.ribbon_big_ico_fillcolor, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_BORDER, 65536, "com.sysafen.officemanager.actioncontrol.fragment.common.UiPDFAnnotationBorderColorPaletteFragment", UiMakeUnitFactory.UnitType.COLOR, R.drawable.ribbon_big_ico_shape_outline, 0),
            new CommandItem(RibbonCommandEvent.ANNOTATION_SHOW_HIDE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdf_annotationview, R.string.string_ribbon_unit_name_annotation_show_hide),

            new CommandItem(RibbonCommandEvent.SIGNATURE_NEW, 4, "com.privenex.ribbon.ribbonprototype.TestFunctionManager", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_pdfsignnew, 0),
            new CommandItem(RibbonCommandEvent.SIGNATURE_LIST, 4, "com.privenex.ribbon.ribbonprototype.TestFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_pdfsign, R.string.string_ribbon_unit_name_signature),
            new CommandItem(RibbonCommandEvent.SIGNATURE_DELETE, 4, "com.privenex.ribbon.ribbonprototype.TestFunctionManager", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_pdfsigndelete, 0),
            new CommandItem(RibbonCommandEvent.SIGNATURE_COLOR, 4, "com.privenex.ribbon.ribbonprototype.TestFunctionManager", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_pen_color, 0),
            new CommandItem(RibbonCommandEvent.SIGNATURE_THICKNESS, 4, "com.privenex.ribbon.ribbonprototype.TestFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.ribbon_big_ico_thickness, 0),
            new CommandItem(RibbonCommandEvent.SIGNATURE_SECURITY_PREFERENCE, 4, "com.privenex.ribbon.ribbonprototype.TestFunctionManager", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_docuprotection, R.string.string_ribbon_unit_name_signature_security_preference),

        };


    /**
     * Callers holding a CommandItemList reference end up here, so they get the PDF table without
     * knowing the concrete type.
     */
    @Override
    public CommandItem[] getChooseCommands()
    {
        // Returns the field's array itself rather than a copy, so every call on this object yields
        // the same instance, and an element a caller replaces stays replaced for later callers.
        // Entries keep their declared order, with the reflow-text item at index 0 and the
        // signature security preference item last.
        return m_PdfCommandItemArray;
    }
}

/*
 * Supplies the ribbon commands for the plain-text editor as a four-entry CommandItem array,
 * returned unchanged by getChooseCommands. All four entries use the integer 1.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.officedocument.word.docx.document.viewer.R;

class CommandItemListText extends CommandItemList {

    /**
     * TXT_ENCODING and PANEL_TXT_ENCODING name the same fragment class but differ in unit type.
     * One is FONT_FACE with no icon or label resource, and the other is NORMAL with a settings
     * icon and an encoding label.
     */
    private CommandItem[] m_TxtCommandItemArray = {
        new CommandItem( RibbonCommandEvent.TXT_ENCODING,               1,       "com.sysafen.officemanager.actioncontrol.fragment.text.UiHomeEncodingFragment",  UiMakeUnitFactory.UnitType.FONT_FACE, 0, 0 ),
        new CommandItem( RibbonCommandEvent.PANEL_TXT_ENCODING,         1,       "com.sysafen.officemanager.actioncontrol.fragment.text.UiHomeEncodingFragment",  UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_settings, R.string.string_texteditor_pref_encoding ),
        new CommandItem( RibbonCommandEvent.TXT_SIZE,                   1,       "com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeFontSizeFragment",UiMakeUnitFactory.UnitType.FONT_SIZE, 0, 0 ),
        new CommandItem( RibbonCommandEvent.TEXT_THEME,                 1,       "com.sysafen.officemanager.actioncontrol.fragment.text.UiTextBackgroundColorFragment", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_themes, R.string.string_texteditor_preference_theme ),
    };

    
    @Override
    public CommandItem[] getChooseCommands() {
        // Returns the same array instance on every call.
        return m_TxtCommandItemArray;
    }

}

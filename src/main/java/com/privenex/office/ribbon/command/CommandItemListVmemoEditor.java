/*
 * Supplies the voice-memo editor's three ribbon commands and returns them through
 * getChooseCommands: a checkable play control followed by text size and theme.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.officedocument.word.docx.document.viewer.R;

class CommandItemListVmemoEditor extends CommandItemList {

    /**
     * The TXT_SIZE and TEXT_THEME entries repeat those in CommandItemListText argument for
     * argument. Nothing ties the two lists together, so editing one leaves the other unchanged.
     */
    private CommandItem[] m_TxtCommandItemArray = {
        new CommandItem( RibbonCommandEvent.VMEMO_PLAY,             1,   "com.privenex.office.ribbon.function.RibbonVMemoSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.voice_play_button_selector, 0 ),
        new CommandItem( RibbonCommandEvent.TXT_SIZE,               1,   "com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeFontSizeFragment",UiMakeUnitFactory.UnitType.FONT_SIZE, 0, 0 ),
        new CommandItem( RibbonCommandEvent.TEXT_THEME,             1,   "com.sysafen.officemanager.actioncontrol.fragment.text.UiTextBackgroundColorFragment", UiMakeUnitFactory.UnitType.NORMAL, R.drawable.ribbon_big_ico_themes, R.string.string_texteditor_preference_theme ),
    };

    
    @Override
    public CommandItem[] getChooseCommands() {
        return m_TxtCommandItemArray;
    }

}

/*
 * Supplies the voice-memo player's ribbon as a single checkable VMEMO_PLAY command.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.officedocument.word.docx.document.viewer.R;

class CommandItemListVmemoPlayer extends CommandItemList {

    /**
     * This one entry is identical to the first entry of CommandItemListVmemoEditor, so the player
     * offers only play.
     */
    private CommandItem[] m_TxtCommandItemArray = {
        new CommandItem( RibbonCommandEvent.VMEMO_PLAY,             1,   "com.privenex.office.ribbon.function.RibbonVMemoSingleFunctionManager", UiMakeUnitFactory.UnitType.CHECKABLE, R.drawable.voice_play_button_selector, 0 ),
    };

    
    @Override
    public CommandItem[] getChooseCommands() {
        return m_TxtCommandItemArray;
    }

}

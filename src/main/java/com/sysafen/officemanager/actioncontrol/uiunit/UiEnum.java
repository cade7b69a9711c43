/*
 * Gathers the values that ui units and their listeners pass between them: commands that listeners
 * compare one by one, the single event a list maps, dialog styles, and the slide show's extra key
 * with its values.
 */
package com.sysafen.officemanager.actioncontrol.uiunit;

/**
 * The ui units' shared names: the commands a unit sends to its OnCommandListener, the events it
 * maps to them, the dialog styles, and the extras that start a slide show.
 */
public class UiEnum {

    /**
     * eUC_None stands for no command: a list unit whose item selection is mapped to it reports no
     * taps.
     */
    public enum EUnitCommand {
        eUC_None, eUC_ItemSelect, eUC_UserValueInput, eUC_Dialog, eUC_DialogPositiveDismiss,
        eUC_DialogNegativeDismiss, eUC_DialogNeutralDismiss, eUC_ProgressCancel, eUC_LeftPanelOpen,
        eUC_LeftPanelClose, eUC_BottomPanelOpen, eUC_BottomPanelClose, eUC_Multiple_Close,
        eUC_Multiple_Cancel, eUC_File_PptTypeIndex, eUC_FileDownload, eUC_FileCloudCopy,
        eUC_SlideTypeSelect, eUC_SlideInsertDismiss, eUC_SlideDuplicate, eUC_SlideDelete,
        eUC_SlideAddTypeSelect, eUC_SlideAdd, eUC_SlideDialog_Dismiss, eUC_Sheet_Memo_Search_First,
        eUC_Sheet_Memo_Search_Last, eUC_Sheet_Memo_Search_Finish, eUC_TTS_Show_Stop_Button,
        eUC_TTS_Show_Play_Button, eUC_TTS_Select_Play_Complete, eUC_TTS_Audis_Focus_Loss,
        eUC_Custom_Margin, eUC_DualMonitor_Primary, eUc_SlideShow
    }

    /**
     * eUE_ItemSelected is the only event; a list unit's setEvent ties it to the command that a tap
     * sends.
     */
    public enum EUnitEvent {
        eUE_ItemSelected
    }

    /**
     * eUS_Dialog1Button gives a dialog with OK alone; every other style adds a Cancel button.
     */
    public enum EUnitStyle {
        eUS_Dialog1Button, eUS_Dialog1CancelButton, eUS_Dialog2Button, eUS_Dialog3Button,
        eUS_DialogSpinnerButton, eUS_DialogContextMenuButton
    }

    public static class ACTIVITY_EXTRATYPE {
        public static final String EXTRATYPE_SLIDESHOW = "EXTRATYPE_SLIDESHOW";
    }

    /**
     * The two values, 0 and 1, that go with the EXTRATYPE_SLIDESHOW key.
     */
    public static class ACTIVITY_EXTRAVALUE {
        public static final int EXTRAVALUE_SLIDESHOW_FIRST = 0;
        public static final int EXTRAVALUE_SLIDESHOW_CURRENT = 1;
    }
}

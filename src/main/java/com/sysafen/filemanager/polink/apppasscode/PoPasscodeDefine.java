package com.sysafen.filemanager.polink.apppasscode;

/**
 * States of the passcode screen (passed to ActPOPasscode as the ordinal "STATE_ACTION") and the
 * results that it reports (as the ordinal result code).
 */
public class PoPasscodeDefine {
    public enum PoPasscodeState {
        STATE_PASS_LOCK, STATE_PASS_UNLOCK, STATE_PASS_INIT, STATE_PASS_INIT_REENTER,
        STATE_CHANGE_PASS, STATE_CHANGE_PASS_INIT, STATE_CHANGE_PASS_INIT_REENTER
    }

    public enum PoPasscodeResult {
        RESULT_NOT_SETTING, RESULT_PASS_SUCCESS, RESULT_PASS_SETTING, RESULT_SETTING_CLEAR,
        RESULT_SETTING_CLEAR_CANCEL, RESULT_LOGOUT
    }
}

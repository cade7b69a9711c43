/*
 * Lists the class names of the action delegators for each application as viewer-open, editor-open
 * and save entries, covering Write, Calc and Show. Each has an Android-only variant whose open
 * names are empty and which gives only a save delegator. fromIndex maps application types 1, 2 and
 * 3 to Write, Calc and Show, and picks the Android variant when DeviceUtil reports Android. Any
 * other index returns null.
 */
package com.tf.common.framework.commonaction;

import com.privenex.util.DeviceUtil;

public enum CommonActionType {
    Write("com.tf.write.viewer.action.delegator.WriteOpenActionDelegator", "com.tf.write.viewer.action.delegator.WriteOpenActionDelegator",
            "com.tf.write.editor.action.delegator.WriteSaveActionDelegator"),
    // android 에서만
    Write_Android("", "", "com.fenvidor.android.write.editor.action.WriteSaveActionDelegator"),


    Calc("com.tf.cvcalc.view.framework.action.CVCalcOpenActionDelegator", "com.tf.calc.view.framework.action.CalcOpenActionDelegator",
            "com.tf.calc.view.framework.action.CalcSaveActionDelegator"),
    // android 에서만
    Calc_Android("", "", "com.fenvidor.android.calc.edit.CalcAndroidSaveActionDelegator"),


    Show("com.tf.show.viewer.action.file.ShowOpenActionDelegator", "com.tf.show.viewer.action.file.ShowOpenActionDelegator",
            "com.tf.show.editor.action.file.ShowSaveActionDelegator"),
    // android 에서만
    Show_Android("", "", "com.fenvidor.android.show.action.AndroidShowSaveActionDelegator"),
    ;

    private static final CommonActionType[] ACTIONS = {Write, Write_Android, Calc, Calc_Android, Show, Show_Android};

    private String viewerOpenAction;
    private String editorOpenAction;
    public String saveAction;

    private CommonActionType(String viewerOpenAction, String editorOpenAction, String saveAction) {
        this.viewerOpenAction = viewerOpenAction;
        this.editorOpenAction = editorOpenAction;
        this.saveAction = saveAction;
    }

    /**
     * For example, fromIndex(2) on Android gives Calc_Android, whose save delegator is
     * CalcAndroidSaveActionDelegator; off Android it gives Calc.
     */
    public static CommonActionType fromIndex(int idx) {
        switch (idx) {
            case 1:
                return DeviceUtil.isAndroid() ? Write_Android : Write;
            case 2:
                return DeviceUtil.isAndroid() ? Calc_Android : Calc;
            case 3:
                return DeviceUtil.isAndroid() ? Show_Android : Show;
        }
        return null;
    }
}

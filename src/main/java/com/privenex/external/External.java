/*
 * Resolves which activity class opens a document or feature by turning numeric type codes and
 * flags into fully qualified class names and loading them with Class.forName. A class that fails
 * to load, or an extension code with no mapping, comes back as null rather than an exception; only
 * the cast lookup lets ClassNotFoundException escape. Voice memo names are built by prefixing a
 * relative name. getAvailableLauncherActivity lists the canonical names of seven of the editor and
 * viewer classes.
 */
package com.privenex.external;

import com.privenex.CommonContext;
import com.privenex.office.evengine.E;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.officemanager.powerpoint.UxSlideShowActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class External implements E.EV_DOCEXTENSION_TYPE {

    // define activity-class for UxSaveAndCloseActivity.java
    public static final String UX_SAVE_AND_CLOSE_ACTIVITY = "com.privenex.common.UxSaveAndCloseActivity";

    /**
     * Package prefix joined to relative names such as "office.voicememo.UxVMemoEditorActivity" to
     * form the fully qualified names of the voice memo activities.
     */
    private static final String			mClassNamePrefix = "com.privenex.";

    // 해당 확장자에 할당되는 Editor Activity 객체를 리턴한다.
    public static Class<?> getActivityClassByExtensionType(final int extention) {
        String clsName = null;

        // Several codes share one target; for example 24 and 49 both resolve to the word editor
        // class. Any code not listed leaves clsName null.
        switch( extention ) {
            case 4:
            case 24:
            case 37:
            case 38:
            case 45:
            case 49:
                // The string literal is used only when getCanonicalName returns null; otherwise
                // the imported class supplies its own name.
                clsName = (WordEditActivity.class.getCanonicalName()!=null) ?
                        (WordEditActivity.class.getCanonicalName()) : ("com.sysafen.officemanager.docword.UxWordEditorActivity");
                break;
            case 11:
            case 30:
            case 31:
                clsName = (UxHwpEditorActivity.class.getCanonicalName()!=null) ?
                        (UxHwpEditorActivity.class.getCanonicalName()) : ("com.sysafen.officemanager.hwp.UxHwpEditorActivity");
                break;
            case 21:
            case 43:
                clsName = (UxTextEditorActivity.class.getCanonicalName()!=null) ?
                        (UxTextEditorActivity.class.getCanonicalName()) : ("com.sysafen.officemanager.customtext.UxTextEditorActivity");
                break;
            case 17:
                clsName = (UxPdfViewerActivity.class.getCanonicalName()!=null) ?
                        (UxPdfViewerActivity.class.getCanonicalName()) : ("com.sysafen.officemanager.docviewer.UxPdfViewerActivity");
                break;
            case 20:
            case 25:
            case 41:
            case 42:
            case 46:
                clsName = (SheetEditActivity.class.getCanonicalName()!=null) ?
                        (SheetEditActivity.class.getCanonicalName()) : ("com.sysafen.officemanager.excel.UxSheetEditorActivity");
                break;
            case 18:
            case 19:
            case 39:
            case 40:
            case 47:
                clsName = (SlideEditActivity.class.getCanonicalName()!=null) ?
                        (SlideEditActivity.class.getCanonicalName()) : ("com.sysafen.officemanager.powerpoint.UxSlideEditorActivity");
                break;
            case 23:
                // Code 23 resolves by a name string alone, with no compile-time class reference,
                // so whether the class exists is found out only at Class.forName below.
                clsName = "com.sysafen.filemanager.FmFileTreeListActivity";
                break;

            case 50:
            case 51:
                clsName = mClassNamePrefix + "office.voicememo.UxVMemoEditorActivity";
                break;

            case 26:
            case 36:
                clsName = (UxSlideShowActivity.class.getCanonicalName()!=null) ?
                        (UxSlideShowActivity.class.getCanonicalName()) : ("com.sysafen.officemanager.powerpoint.UxSlideShowActivity");
                break;

            default:
                break;
        }

        // A null name skips loading and yields null. A name that Class.forName cannot load is
        // caught and also yields null, so callers must check the result.
        Class<?> clazz = null;
        try
        {
            if(clsName != null ) {
                clazz = Class.forName(clsName);
            }
        }
        catch(Exception ex)
        {
            return null;
        }

        return clazz;
    }

    // launcher를 통해 생성을 허용 하는 Activity 리스트
    public static ArrayList<String> getAvailableLauncherActivity() {

        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that callers
        // can add to or remove from.
        return new ArrayList<String>(
                Arrays.asList(
                        WordEditActivity.class.getCanonicalName(),
                        UxHwpEditorActivity.class.getCanonicalName(),
                        UxTextEditorActivity.class.getCanonicalName(),
                        UxPdfViewerActivity.class.getCanonicalName(),
                        SlideEditActivity.class.getCanonicalName(),
                        UxSlideShowActivity.class.getCanonicalName(),
                        SheetEditActivity.class.getCanonicalName()
                ));
    }

    /**
     * FmLauncherActivity 클래스를 반환, 찾지 못하면 null.
     * @return
     */
    public static Class<?> getFmLauncherClass() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.sysafen.filemanager.FmLauncherActivity");
            return clazz;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Chooses a dialog-style activity on tablets and a full activity otherwise. Unlike the other
     * lookups, a missing class is thrown, not turned into null.
     */
    public static Class<?> getChromeCastActivtyClass() throws ClassNotFoundException {
        if(DeviceUtil.isTablet(CommonContext.getApplicationContext())) {
            return Class.forName("com.privenex.googleservice.chromecast.uicontroller.ChromeCastDialogActivity");
        }
        else {
            return Class.forName("com.privenex.googleservice.chromecast.uicontroller.ChromeCastActivity");
        }
    }

    public static Class<?> getVoiceMemoActivtyClass(int type, boolean isPlay, boolean useEditMode) {
        String clsName = null;

        // isPlay picks the recorder regardless of type. Otherwise type 50 always gives the player,
        // and type 51 gives the editor only when useEditMode is set.
        if(isPlay)
            clsName = "office.voicememo.UxVoiceRecorderActivity";
        else {
            switch (type) {
                case 50:
                    clsName = "office.voicememo.UxVMemoPlayerActivity";
                    break;
                case 51:
                    if(useEditMode)
                        clsName = "office.voicememo.UxVMemoEditorActivity";
                    else
                        clsName = "office.voicememo.UxVMemoPlayerActivity";
                    break;
            }
        }

        // For example "office.voicememo.UxVMemoPlayerActivity" becomes
        // "com.privenex.office.voicememo.UxVMemoPlayerActivity".
        clsName =  mClassNamePrefix + clsName;

        // For example, type 51 with isPlay false and useEditMode true loads
        // com.privenex.office.voicememo.UxVMemoEditorActivity, the same class that
        // getActivityClassByExtensionType returns for 51.
        Class<?> clazz = null;
        try
        {
            if(clsName != null )
                clazz = Class.forName(clsName);
        }
        catch(Exception ex)
        {
            return null;
        }

        return clazz;
    }
}

package office.file.ui;

import com.fenvidor.android.common.app.HWPApp;

/**
 * Application base of the office viewer screens (office/file/ui); the older version's App
 * (word.alldocument.edit.App, through Hilt_App) builds on it. It is the viewer framework's HWPApp,
 * whose application context and licence manager the HWP viewer and licence check take.
 */
public class MyLibApplication extends HWPApp {
}

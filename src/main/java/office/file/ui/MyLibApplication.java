package office.file.ui;

import android.app.Application;

/**
 * Application base of the office viewer screens (office/file/ui); the older version's App
 * (word.alldocument.edit.App, through Hilt_App) builds on it.
 */
public class MyLibApplication extends Application {
}

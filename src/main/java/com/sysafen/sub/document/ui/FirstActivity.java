/*
 * Acts as the launch screen. On create it stores the first-open time once, tries to open a file
 * passed in a fileName extra, asks for storage write permission and fetches remote config.
 * OfficeStart.start runs when the permission step resolves: at once if the permission is held or
 * the API level is below 23, otherwise from the permission result, whatever the answer. A passed
 * file is routed by extension to the PDF viewer or to the sheet, slide or Word editor, and this
 * activity then finishes. Remote config can set the stored US-user flag from the enable_start_sub
 * key.
 */
package com.sysafen.sub.document.ui;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.util.Locale;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.sub.document.init.OfficeStart;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.utils.PreferencesUtils;

import java.io.File;

public class FirstActivity extends Activity {

    /**
     * The log tag used by remoteConfig; the other log calls spell their tags out.
     */
    public static final String MY_TAG = "OFFICE_SUB";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ToolsAll.getIdLayout(this, "activity_first"));
        // A stored 0 means no time has been saved yet, so only the first launch writes the clock
        // time and later launches keep it.
        if (PreferencesUtils.getTimeFirstOpenApp(this) == 0) {
            PreferencesUtils.setTimeFirstOpenApp(this, System.currentTimeMillis());
        }
        // finish only marks the activity to close, so even after a passed file opens an editor,
        // requestStoragePermission and remoteConfig still run in this onCreate.
        getIntentFromShortCut();
        requestStoragePermission();
        remoteConfig();
    }

    private void remoteConfig(){
        try
        {
            Log.d(MY_TAG, "remoteConfig()");
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Sets a one-hour minimum fetch interval (60*60 = 3600 seconds); within that hour
            // fetchAndActivate serves cached values instead of fetching again.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60*60)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // The listener is scoped to this activity, so it is dropped if the activity stops
            // before the task completes, and the flag is then not written.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        Log.d(MY_TAG, "remote_config_success");
                        String value_US = mFirebaseRemoteConfig.getString("enable_start_sub");
                        Log.d(MY_TAG, " " + value_US);
                        // A null or empty value leaves the stored US flag as it was.
                        if (value_US != null && !value_US.equals("")){
                            // parseBoolean gives true only for "true", in any letter case. Other
                            // text such as "1" or "yes" stores false.
                            boolean isUs = Boolean.parseBoolean(value_US);
                            PreferencesUtils.setUserUS(FirstActivity.this, isUs);
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void requestStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above the runtime grant is checked, and init runs at once when it is
                // held, or else after the request returns.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.d("OfficeSub", "Permission is granted");
                    init(this);
                } else {
                    Log.d("OfficeSub", "Permission is revoked");
                    // Request code 1 is not compared in onRequestPermissionsResult; any result
                    // there leads to init.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else { //permission is automatically granted on sdk<23 upon installation
                Log.d("OfficeSub", "Permission is granted");
                init(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is looked at, and only to log it.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("OfficeSub", "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
        // Granted or not, init runs, and nothing is asked again.
        init(this);
    }


    public void init(Activity activity) {
        // A new OfficeStart is created on each call.
        new OfficeStart().start(activity);
    }

    private void getIntentFromShortCut() {
        try {
            Log.e("ShortcutLog", "ShortCutActivity: ");
            Intent intent = getIntent();
            // A null intent or a missing or empty fileName extra all count as a normal launch, and
            // only a log line is written.
            if (intent == null || intent.getStringExtra("fileName") == null || intent.getStringExtra("fileName").equals("")) {
                Log.e("ShortcutLog", "Intent from Splash to Main");
            } else {
                String fileUrl = intent.getStringExtra("fileName");
                File file = new File(fileUrl);
                if (file.getName().endsWith(".pdf") || file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx") || file.getName().endsWith(".ppt")
                        || file.getName().endsWith(".pptx") || file.getName().endsWith(".doc") || file.getName().endsWith(".docx")) {
                } else if (file.getName().endsWith(".docb")) {
                }

                // Every non-empty fileName reaches this call, whatever its extension;
                // setItemFileClick does the routing.
                setItemFileClick(file);
            }
        } catch (Exception ex) {
            // An exception while reading the intent or opening the file is printed, and onCreate
            // goes on to the permission step.
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing for a null argument or for a path that is not an existing regular file, such as
     * a folder, and this activity then stays open.
     */
    private void setItemFileClick(File fileListItem) {
        if (fileListItem != null) {
            Log.d("OFFICE_SUB", "setItemFileClick: 2" + fileListItem.getPath());
        }
        if (fileListItem == null) {

        } else if (fileListItem.isFile()) {
            // Extensions are compared in lower case, so "A.PDF" matches the PDF branch.
            String name = fileListItem.getName().toLowerCase(Locale.ROOT);
            if (name.endsWith(".pdf")) {
                Log.d("OFFICE_SUB", "openFileFinish: ok2: " + fileListItem.getName());
                // PDFs go through startMuPDFActivityWithExampleFile, which checks isFile a second
                // time before launching.
                startMuPDFActivityWithExampleFile(fileListItem.getAbsolutePath());
            } else if (name.endsWith(".xls") || name.endsWith(".xlsx")
                    || name.endsWith(".xlt") || name.endsWith(".xlm") || name.endsWith(".xlsb")) {
                // Covers .xls, .xlsx, .xlt, .xlm and .xlsb. Each editor opened from here gets the
                // absolute path as key_filename, Doc_open_mode 0 and fromShortCut true.
                Intent i = new Intent(this, SheetEditActivity.class);
                i.putExtra("key_filename", fileListItem.getAbsolutePath());
                i.putExtra("Doc_open_mode", 0);
                i.putExtra("fromShortCut", true);
                startActivity(i);
                finish();
                // The transition is set right after finish, using animation ids found by name.
                // getIdentifier returns 0 for a name it cannot find, and 0 means no animation for
                // that side.
                overridePendingTransition(getResources().getIdentifier("slide_up", "anim", getPackageName()),
                        getResources().getIdentifier("no_animation", "anim", getPackageName()));

            } else if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
                // Images open nothing; this activity just finishes.
                finish();
            } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {

                Intent i = new Intent(this, SlideEditActivity.class);
                i.putExtra("key_filename", fileListItem.getAbsolutePath());
                i.putExtra("Doc_open_mode", 0);
                i.putExtra("fromShortCut", true);
                startActivity(i);
                finish();
                overridePendingTransition(getResources().getIdentifier("slide_up", "anim", getPackageName()),
                        getResources().getIdentifier("no_animation", "anim", getPackageName()));

            } else if (name.endsWith(".docb") || name.endsWith(".docx") || name.endsWith(".doc") || name.endsWith(".dotx")) {
                // Covers .docb, .docx, .doc and .dotx. This branch sets no transition after
                // finish.
                Intent i = new Intent(this, WordEditActivity.class);
                i.putExtra("key_filename", fileListItem.getAbsolutePath());
                i.putExtra("Doc_open_mode", 0);
                i.putExtra("fromShortCut", true);
                startActivity(i);
                finish();

            } else {

            }
        }
    }

    /**
     * Shows a short toast when the path is not a regular file. Otherwise it opens the PDF viewer
     * with the same extras the editors get, finishes, and sets the slide-up transition.
     */
    public void startMuPDFActivityWithExampleFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            String content = String.format("Doesn't support this file!");
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();

        } else {
            Intent intent = new Intent(this, UxPdfViewerActivity.class);
            intent.putExtra("key_filename", path);
            intent.putExtra("Doc_open_mode", 0);
            intent.putExtra("fromShortCut", true);
            startActivity(intent);
            finish();
            overridePendingTransition(getResources().getIdentifier("slide_up", "anim", getPackageName()),
                    getResources().getIdentifier("no_animation", "anim", getPackageName()));
        }
    }


    /** The country of the SIM (or, with no SIM, of the network, then of the locale), lower case. */
    public static String getCodeSIM(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // With a SIM whose country code is "FR", this step gives "FR", neither fallback runs, and
        // the method returns "fr".
        String code = tm == null ? null : tm.getSimCountryIso();
        if ((code == null || code.isEmpty()) && tm != null)
            code = tm.getNetworkCountryIso();
        if (code == null || code.isEmpty())
            code = Locale.getDefault().getCountry();
        // Locale.getDefault().getCountry() returns an empty string rather than null, so code is
        // never null here, though it may be empty.
        return code.toLowerCase(Locale.ROOT);
    }
}

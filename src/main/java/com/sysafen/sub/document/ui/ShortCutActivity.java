/*
 * Opens the file whose path arrives in the "fileName" extra, picking a viewer or editor activity
 * by extension, and then closes itself. onCreate wraps the path in a File and passes it to
 * setItemFileClick, which lower-cases the name and matches its suffix. PDFs go through
 * startMuPDFActivityWithExampleFile. Spreadsheets, slides and word files start their edit
 * activities with the path under "key_filename" and open mode 0. Images only close this activity,
 * and names matching no listed suffix leave it open with no layout set. Any exception thrown
 * during this is printed and swallowed.
 */
package com.sysafen.sub.document.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;

import java.io.File;
import java.util.Locale;

public class ShortCutActivity extends Activity {
    private static final int CODE_RESULT_BOOKMARK = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent openFile = getIntent();
            if (openFile != null) {
                // A null name and an empty name both skip all work, so the activity stays open
                // with no layout.
                if (openFile.getStringExtra("fileName") != null) {
                    if (!openFile.getStringExtra("fileName").equals("")) {
                        String ff = openFile.getStringExtra("fileName");
                        File f = new File(ff);
                        Log.e("XTXXXXXXXX", "ShortCutActivity: " + ff);

                        setItemFileClick(f);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setItemFileClick(File item) {
        Intent open = null;
        if (item != null) {
            Log.d("ContentValues", "setItemFileClick: 2" + item.getPath());
        }

        if (item != null) {
            // isFile is false for directories and missing paths, so those fall through with no
            // action.
            if (item.isFile()) {
                // Extensions are compared in lower case, so "REPORT.PDF" matches the PDF branch.
                String name = item.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith(".pdf")) {
                    Log.d("ContentValues", "openFileFinish: ok2: " + item.getName());
                    startMuPDFActivityWithExampleFile(item.getAbsolutePath());

                } else if (name.endsWith(".xls")
                        || name.endsWith(".xlsx")
                        || name.endsWith(".xlt")
                        || name.endsWith(".xlm")
                        || name.endsWith(".xlsb")) {
                    // A name like "budget.xlsx" lands here, while "budget.xlsm" matches none of
                    // these suffixes and opens nothing.
                    open = new Intent(ShortCutActivity.this, SheetEditActivity.class);
                    open.putExtra("key_filename", item.getAbsolutePath());
                    open.putExtra("Doc_open_mode", 0);
                    startActivity(open);
                    finish();
                    // Sets a slide-up enter animation and no exit animation, both looked up by
                    // name after finish.
                    overridePendingTransition(getResources().getIdentifier("slide_up", "anim", getPackageName()), getResources().getIdentifier("no_animation", "anim", getPackageName()));

                } else if (name.endsWith(".jpg")
                        || name.endsWith(".png")
                        || name.endsWith(".gif")) {
                    // Images open nothing; the activity just closes.
                    finish();
                } else if (name.endsWith(".ppt")
                        || name.endsWith(".pptx")) {

                    open = new Intent(ShortCutActivity.this, SlideEditActivity.class);
                    open.putExtra("key_filename", item.getAbsolutePath());
                    open.putExtra("Doc_open_mode", 0);
                    startActivity(open);
                    finish();
                    overridePendingTransition(getResources().getIdentifier("slide_up", "anim", getPackageName()), getResources().getIdentifier("no_animation", "anim", getPackageName()));
                } else if (name.endsWith(".docb")
                        || name.endsWith(".docx")
                        || name.endsWith(".doc")
                        || name.endsWith(".dotx")) {

                    // Unlike the other branches, this one sets no custom transition, so the
                    // default animation plays.
                    open = new Intent(this, WordEditActivity.class);
                    open.putExtra("key_filename", item.getAbsolutePath());
                    open.putExtra("Doc_open_mode", 0);
                    startActivity(open);
                    finish();
                }
            }
        }
    }

    /**
     * Rechecks the path. If it is not a regular file, it shows a toast and keeps the activity
     * open; otherwise it opens the PDF viewer with the same extras as the other branches and
     * finishes.
     */
    public void startMuPDFActivityWithExampleFile(String fileName) {
        File f = new File(fileName);
        if (!f.isFile()) {
            Toast.makeText(this, "Doesn't support this file!", Toast.LENGTH_SHORT).show();
        } else {
            Intent open = new Intent(this, UxPdfViewerActivity.class);
            open.putExtra("key_filename", fileName);
            open.putExtra("Doc_open_mode", 0);
            startActivity(open);
            finish();
            overridePendingTransition(getResources().getIdentifier("slide_up", "anim", getPackageName()), getResources().getIdentifier("no_animation", "anim", getPackageName()));
        }
    }
}

/*
 * Shows a file's name, path, size and last-modified time in a full-width dialog and colours the
 * title by the type code that FileUtilities.fileType returns. All text is filled once in findViews
 * during onCreate, so changes to the file while the dialog is open are not shown.
 */
package com.sysafen.sub.document.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.FileUtilities;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InfomationDialog extends Dialog {
    private TextView tvTitle, tvFullName, tvPath, tvLastModification, tvSize;
    private Context context;
    /**
     * Read only in findViews, where name, path, length and lastModified are taken at that moment.
     */
    private File file;

    public InfomationDialog(Context context, File file) {
        super(context);
        this.context = context;
        this.file = file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window width fills the parent and its height wraps the content; this is set before
        // setContentView.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(ToolsAll.getIdLayout(context,"dialog_infomation"));
        findViews();
    }

    private void findViews() {
        tvTitle = findViewById(ToolsAll.findViewId(context, "tv_title"));
        tvFullName = findViewById(ToolsAll.findViewId(context, "tv_full_name"));
        tvPath = findViewById(ToolsAll.findViewId(context, "tv_path"));
        tvLastModification = findViewById(ToolsAll.findViewId(context, "tv_last_modification"));
        tvSize = findViewById(ToolsAll.findViewId(context, "tv_size"));
        // hh gives a 12-hour clock and aa the AM/PM marker, so a quarter past two in the afternoon
        // shows as 02:15 PM, with month and marker text following the device locale.
        SimpleDateFormat sdate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat stime = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        // File.lastModified returns 0 for a missing or unreadable file, which then displays the
        // epoch time.
        Date date = new Date(file.lastModified());
        tvTitle.setText(file.getName());
        Log.d("InfomationDialog", "findViews: "+FileUtilities.fileType(file));

        // Title colour depends on the file type code returned by FileUtilities
        switch (FileUtilities.fileType(file)) {
            // Type codes other than these four leave the layout's default title colour.
            case 5:
                tvTitle.setTextColor(Color.parseColor("#009f2b"));
                break;
            case 11:
                tvTitle.setTextColor(Color.parseColor("#2392FF"));
                break;
            case 7:
                tvTitle.setTextColor(Color.parseColor("#e10000"));
                break;
            case 8:
                tvTitle.setTextColor(Color.parseColor("#ff853a"));
                break;
        }
        tvFullName.setText(file.getName());
        tvPath.setText(file.getPath());
        // Integer division truncates: 2047 bytes shows as 1kb, and any file under 1024 bytes shows
        // as 0kb.
        tvSize.setText(file.length()/1024+"kb");
        // Date and time are joined by two spaces.
        tvLastModification.setText(sdate.format(date) + "  " +stime.format(date));
    }
}

/*
 * Shows a file's name, path, size in kilobytes and last-modified date and time in a full-width
 * dialog. The title is coloured according to the numeric type that FileUtilities.fileType returns.
 * All values are read from the File once, when the dialog is created, and are not refreshed
 * afterwards.
 */
package com.sysafen.sub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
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

    private TextView tvTitle;
    private TextView tvFullName;
    private TextView tvPath;
    private TextView tvLastModification;
    private TextView tvSize;

    private Context context;
    private File file;

    public InfomationDialog(@NonNull Context context, File file) {
        super(context);
        this.context = context;
        this.file = file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window takes the full screen width but only as much height as its content needs.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(ToolsAll.getIdLayout(context, "dialog_infomation"));
        findViews();
    }

    private void findViews() {
        tvTitle = findViewById(ToolsAll.findViewId(context,"tv_title"));
        tvFullName = findViewById(ToolsAll.findViewId(context,"tv_full_name"));
        tvPath = findViewById(ToolsAll.findViewId(context,"tv_path"));
        tvLastModification = findViewById(ToolsAll.findViewId(context,"tv_last_modification"));
        tvSize = findViewById(ToolsAll.findViewId(context,"tv_size"));
        // init date
        SimpleDateFormat sdate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Uses a 12-hour clock with an AM/PM marker, following the device locale.
        SimpleDateFormat stime = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        // File.lastModified returns 0 for a missing or unreadable file, so such a file shows the
        // epoch date.
        Date date = new Date(file.lastModified());

        tvTitle.setText(file.getName());
        Log.d("InfomationDialog", "findViews: " + FileUtilities.fileType(file));
        // title colour by file type code
        switch (FileUtilities.fileType(file)) {
            // Only these four type codes change the colour; any other code keeps the layout's
            // default colour.
            case 5:
                tvTitle.setTextColor(Color.parseColor("#009f2b"));
                break;
            case 7:
                tvTitle.setTextColor(Color.parseColor("#e10000"));
                break;
            case 8:
                tvTitle.setTextColor(Color.parseColor("#ff853a"));
                break;
            case 11:
                tvTitle.setTextColor(Color.parseColor("#2392FF"));
                break;
        }

        tvFullName.setText(file.getName());
        tvPath.setText(file.getPath());
        // Integer division truncates: a 1,500-byte file shows "1kb", and anything under 1,024
        // bytes, including a missing file, shows "0kb".
        tvSize.setText(String.valueOf(file.length()/1024) + "kb");
        // The date and the time are joined by two spaces, in the day/month/year then hour:minute
        // AM/PM formats built above.
        tvLastModification.setText( sdate.format(date) + "  " + stime.format(date));
    }
}

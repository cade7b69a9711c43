/*
 * Shows one equally wide button per file kind and tells its listener which kind was tapped;
 * accepts tests a file name against a kind. NAMES and EXTENSIONS are indexed by the FILTER_
 * constants. Each button's tag is that index, which onClick reads back to select the button and
 * report the kind.
 */
package com.fenvidor.android.manager;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Locale;

/** The bar above a file list that filters it by kind: all, Word, Excel, slides or PDF files. */
public class FileFilterMenuView extends LinearLayout implements View.OnClickListener {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_WORD = 1;
    public static final int FILTER_EXCEL = 2;
    public static final int FILTER_SLIDES = 3;
    public static final int FILTER_PDF = 4;

    private static final int[] NAMES = {R.string.all, R.string.word, R.string.excel, R.string.slides, R.string.pdf};
    /**
     * The all-kinds entry is empty because accepts returns true for that kind before it looks at
     * extensions.
     */
    private static final String[][] EXTENSIONS = {{}, {"doc", "docx", "rtf", "txt", "hwp"}, {"xls", "xlsx", "csv"},
            {"ppt", "pptx"}, {"pdf"}};

    private FileListCallback listener;

    public FileFilterMenuView(Context context) {
        super(context);
        for (int i = 0; i < NAMES.length; i++) {
            Button button = new Button(context);
            button.setText(NAMES[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setFileFilter(FILTER_ALL);
    }

    public void setFileFilterMenuClickListener(FileListCallback listener) {
        this.listener = listener;
    }

    /** Marks the kind's button as the one checked. */
    public void setFileFilter(int filter) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the child at the filter's index is selected; an index out of range leaves none
            // selected.
            getChildAt(i).setSelected(i == filter);
        }
    }

    @Override
    public void onClick(View v) {
        int filter = (Integer) v.getTag();
        setFileFilter(filter);
        if (listener != null) {
            listener.onCheckedCountChanged(filter);
        }
    }

    /** Whether a file of this name is of the kind. */
    public static boolean accepts(int filter, String name) {
        if (filter <= FILTER_ALL || filter >= EXTENSIONS.length) {
            return true;
        }
        // Lower-cases with a fixed locale and matches the dot too. Under FILTER_EXCEL,
        // "Budget.CSV" becomes "budget.csv" and ends with ".csv", while "notes_csv" does not
        // match.
        String lower = name.toLowerCase(Locale.US);
        for (String extension : EXTENSIONS[filter]) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}

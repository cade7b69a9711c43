/*
 * Lets the user walk the folder tree one level at a time and hands back the folder on screen.
 * onCreate builds the path label, list and OK button in code, then calls show. Each row tap calls
 * show again with a child or the parent, so current names the folder on screen once onCreate has
 * run. onClick reads current to build the result.
 */
package com.fenvidor.android.manager.local;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks a folder: lists the folders of the one shown (from "init_dir", else the storage's top),
 * ".." goes up; OK hands back the folder shown as "selected_dir", with the caller's "onlineTag"
 * and "filePaths". The title is the "title" extra, a text or a string resource.
 */
public class ChooseDirectoryActivity extends LordedorActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * The folder on screen. Only show sets it, and OK returns its path.
     */
    private File current;
    private TextView pathView;
    /**
     * Row labels: ".." first when the folder has a parent, then the names of its visible
     * subfolders.
     */
    private ArrayAdapter<String> folders;
    private Button okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title may come as an Integer resource id, which is how LocalFragment sends
        // R.string.copy or R.string.move, or as any other object, which is shown through toString.
        // With no extras or no title, the activity's default title stays.
        Object title = getIntent().getExtras() != null ? getIntent().getExtras().get("title") : null;
        if (title instanceof Integer) {
            setTitle((Integer) title);
        } else if (title != null) {
            setTitle(title.toString());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        root.addView(pathView);
        ListView list = new ListView(this);
        folders = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(folders);
        list.setOnItemClickListener(this);
        // Height 0 with weight 1 gives the list the space left between the label and the button,
        // so OK stays on screen however long the list gets.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        okButton = new Button(this);
        okButton.setText(R.string.ok);
        okButton.setOnClickListener(this);
        root.addView(okButton);
        setContentView(root);
        String initDir = getIntent().getStringExtra("init_dir");
        // An init_dir that is missing or is not a folder, such as the path of a deleted folder,
        // falls back to the external storage root.
        show(initDir != null && new File(initDir).isDirectory() ? new File(initDir) : Environment.getExternalStorageDirectory());
    }

    private void show(File dir) {
        current = dir;
        pathView.setText(dir.getPath());
        ArrayList<String> names = new ArrayList<String>();
        // listFiles gives null when the folder can't be read. The list then holds only ".." if
        // there is a parent.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Plain files and hidden entries are left out, so only visible folders can be
                // chosen.
                if (f.isDirectory() && !f.isHidden()) {
                    names.add(f.getName());
                }
            }
        }
        // The names are sorted before ".." is added, so ".." stays on top whatever the names are.
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        // At the file system root getParentFile is null, so there is no ".." row and no way
        // further up.
        if (dir.getParentFile() != null) {
            names.add(0, "..");
        }
        // Clearing and refilling the adapter redraws the list for the new folder.
        folders.clear();
        folders.addAll(names);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = folders.getItem(position);
        // A folder name resolves against current. ".." goes to the parent, which is non-null
        // because the row is only added when a parent exists.
        show("..".equals(name) ? current.getParentFile() : new File(current, name));
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // onlineTag and filePaths are copied back from the starting Intent, so the caller gets
        // them with the choice. Each is null if the caller did not send it.
        data.putExtra("selected_dir", current.getPath());
        data.putExtra("onlineTag", getIntent().getStringExtra("onlineTag"));
        data.putExtra("filePaths", getIntent().getStringArrayExtra("filePaths"));
        setResult(RESULT_OK, data);
        finish();
    }
}

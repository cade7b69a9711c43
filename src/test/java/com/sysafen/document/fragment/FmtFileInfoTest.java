/*
 * Shows a real file in FmtFileInfo inside a bare AppCompat activity. It checks the name and parent
 * folder displayed, the commands that the delete and move buttons send with the file, and that
 * fileListUpdated takes in newer state for the same file. The fragment gets its file through the
 * KEY_FILE_ITEM argument. Arguments and listener are both set before the fragment is added.
 */
package com.sysafen.document.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.constants.EFileCommand;
import com.sysafen.filemanager.FmFileItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FmtFileInfoTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    public static class Screen extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it applies to the AppCompat views created
            // afterwards, including the fragment's.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void showsTheFileAndSendsItsCommandsAndFollowsItsNewState() throws Exception {
        File file = dir.newFile("plan.xlsx");
        FmtFileInfo info = new FmtFileInfo();
        Bundle args = new Bundle();
        args.putParcelable(FmtFileInfo.KEY_FILE_ITEM, new FmFileItem(file));
        info.setArguments(args);
        List<String> commands = new ArrayList<>();
        info.setFmtFileInfoListener(new FmtFileInfo.FmtFileInfoListener() {
            @Override public void onClickCmd(ArrayList<FmFileItem> items, EFileCommand command) {
                commands.add(command + " " + items.get(0).getFullFileName());
            }
            @Override public void onClickAddCowork(ArrayList<FmFileItem> items, int shareType) {}
        });
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // commitNow creates the fragment's views synchronously, so they can be looked up on the
        // next line.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commitNow();

        assertEquals("plan.xlsx", ((TextView) screen.findViewById(R.id.tvFileName)).getText().toString());
        // The path shown is the folder that holds the file, not the file's own path.
        assertEquals(dir.getRoot().getPath(), ((TextView) screen.findViewById(R.id.tvFilePath)).getText().toString());
        screen.findViewById(R.id.btnDelete).performClick();
        screen.findViewById(R.id.btnMove).performClick();
        // Each click sends one command with the fragment's single item, and the commands arrive in
        // click order.
        assertEquals(List.of("DELETE plan.xlsx", "MOVE plan.xlsx"), commands);

        FmFileItem changed = new FmFileItem(file);
        changed.m_nSize = 2048;
        ArrayList<FmFileItem> list = new ArrayList<>();
        list.add(changed);
        // The list holds a new item for the same file with size 2048. Reading 2048 back from
        // getFileItem shows the fragment took on the matching item's state.
        info.fileListUpdated(list);
        assertEquals(2048, info.getFileItem().getSize());
    }
}

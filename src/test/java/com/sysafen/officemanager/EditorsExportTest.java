package com.sysafen.officemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatec.wordoffice.FingerKt;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.common.UxDocViewerBase;
import com.sysafen.officemanager.docword.WordEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Word editor's file menu exports the document to PDF in the folder that the save dialog
 * names, and prints it by handing the exported PDF to the platform's print framework.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.sysafen.OfficeApplication.class)
public class EditorsExportTest {

    /** The platform's print manager, which Robolectric leaves without a print service: it keeps each job's document. */
    @Implements(PrintManager.class)
    public static class ShadowPrinting {
        static final List<PrintDocumentAdapter> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobs.add(documentAdapter);
            return null;
        }
    }

    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Opens the file menu by a finger on the action bar's icon and taps the item with the given title. */
    private static void tapFileMenu(UxDocViewerBase editor, int title) {
        FingerKt.fingerTap(editor.findViewById(R.id.vactionbar_icon));
        // The navigation slides out a frame at a time, as it is drawn.
        DrawerLayout navigation = editor.findViewById(R.id.doc_drawer_layout);
        FingerKt.frames(navigation, () -> navigation.isDrawerOpen(Gravity.START));
        RecyclerView menu = editor.findViewById(R.id.recycler_view);
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 1600);
        String text = editor.getString(title);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            TextView rowTitle = row.findViewById(androidx.core.R.id.title); // the banner rows have none
            if (rowTitle != null && text.equals(rowTitle.getText().toString())) {
                row.performClick();
                // A frame lets the layout that the tap asked for run, and the messages queued behind it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("no file menu item " + text);
    }

    private static void assertPdf(File file) throws IOException {
        assertTrue(file.getPath(), file.isFile());
        assertEquals("%PDF", new String(Files.readAllBytes(file.toPath()), 0, 4, "US-ASCII"));
    }

    @Test
    public void exportWritesThePdfInTheChosenFolder() throws IOException {
        UxDocViewerBase editor = EditorsOpenTest.open("report.docx", WordEditActivity.class);
        tapFileMenu(editor, R.string.string_word_menu_pdf_export);
        DialogFragment saveDialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("file_save");
        ((AlertDialog) saveDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertPdf(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "report.pdf"));
    }

    @Test
    @Config(shadows = ShadowPrinting.class)
    public void printHandsTheExportedPdfToThePrintManager() throws IOException {
        UxDocViewerBase editor = EditorsOpenTest.open("report.docx", WordEditActivity.class);
        tapFileMenu(editor, R.string.string_viewer_mainmenu_print);
        assertEquals(1, ShadowPrinting.jobs.size());
        // The job's document is the PDF that the engine exported for it.
        File printed = new File(editor.getCacheDir(), "printed.pdf");
        ShadowPrinting.jobs.get(0).onWrite(new PageRange[]{PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY),
                new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() { });
        assertPdf(printed);
    }
}

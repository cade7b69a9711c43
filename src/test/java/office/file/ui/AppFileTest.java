/*
 * Robolectric tests of AppFile: a serialize and parse round trip of a local file record, and the
 * cloud permission check that waits on a BaseActivity through a pending PermissionCheckAction. The
 * permission is answered at once when granted, or after a denial dialog is dismissed. Both
 * permission tests go through waitForPermission, which sets AppFile's static granted flag and
 * callback before the screen is paused and resumed.
 */
package office.file.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import office.file.ui.editor.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppFileTest {

    @Test
    public void aLocalFileSurvivesItsRecordAndACloudRecordNeedsItsService() throws Exception {
        // The name holds '|', the same character that separates the fields of a serialized record,
        // so the round trip shows the name comes back whole.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a|b.docx");
        assertTrue(file.createNewFile());
        AppFile local = new LocalAppFile(file);

        AppFile back = AppFile.parse(AppFile.serialize(local));

        assertTrue(back.isSameAs(local));
        assertEquals("a|b.docx", back.name);
        assertNull(AppFile.parse("2|--null--|--empty--|--empty--|FALSE|0|0|"));
    }

    /** A cloud permission check waiting on the screen, as AppFile.checkCloudPermission leaves it. */
    private static List<Boolean> waitForPermission(boolean granted) {
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        List<Boolean> answers = new ArrayList<>();
        AppFile.CloudPermissionChecked callback = answers::add;
        AppFile.granted = granted;
        AppFile.mCloudPermissionChecked = callback;
        BaseActivity.pendingAction = new PermissionCheckAction(screen.get(), new LocalAppFile(), callback);
        // The answer is expected only after the screen pauses and resumes and the main looper
        // idles, so the pending action is taken up on resume.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    @Test
    public void aGrantedPermissionIsAnsweredWhenTheScreenComesBack() {
        assertEquals(List.of(true), waitForPermission(true));
    }

    @Test
    public void aFinalDenialIsShownThenAnsweredNo() {
        List<Boolean> answers = waitForPermission(false);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // While the denial dialog is shown nothing is answered; dismissing it answers false and
        // clears the static callback.
        assertTrue(answers.isEmpty());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(false), answers);
        assertNull(AppFile.mCloudPermissionChecked);
    }
}

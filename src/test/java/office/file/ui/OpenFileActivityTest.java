package office.file.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OpenFileActivityTest {

    @Test
    public void aWordFileOpensUnderTheWordBar() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "letter.docx");
        // as the older version's openFile starts it
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
                .setClass(RuntimeEnvironment.getApplication(), OpenFileActivity.class).putExtra("FROM", "recent");
        OpenFileActivity activity = Robolectric.buildActivity(OpenFileActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(file.getPath(), activity.filePath);
        assertEquals(ContextCompat.getColor(activity, R.color.color_doc_toolbar), activity.getWindow().getStatusBarColor());
    }
}

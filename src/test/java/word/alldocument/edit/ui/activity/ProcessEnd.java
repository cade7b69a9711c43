package word.alldocument.edit.ui.activity;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/** The system ends the process (a crash handler asks for it once it has started its screen): the caller gets an exception. */
@Implements(Process.class)
public class ProcessEnd extends ShadowProcess {
    @Implementation
    protected static void killProcess(int pid) {
        throw new IllegalStateException("process " + pid + " ended");
    }
}

package app.lib.common;

import android.content.res.Resources;

import com.officedocument.word.docx.document.viewer.R;

/** The app's resource ids by name, for the screens that name their resources as strings; 0 when there is none. */
public class ResourceLookup {

    public static int getStringId(String name) {
        try {
            return R.string.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** The id of the named resource of the type in the app's package; 0 when there is none. */
    public static int getIdentifier(Resources resources, String name, String type) {
        return resources.getIdentifier(name, type, R.class.getPackage().getName());
    }
}

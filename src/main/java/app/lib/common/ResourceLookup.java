package app.lib.common;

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
}

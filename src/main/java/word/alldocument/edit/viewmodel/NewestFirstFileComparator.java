/*
 * Orders path strings by their files' lastModified times. The second argument's time is passed
 * first, so under an ascending long comparison newer files come earlier.
 */
package word.alldocument.edit.viewmodel;

import app.shared.lib.LongComparisons;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstFileComparator<T> implements Comparator {
    public NewestFirstFileComparator() {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return LongComparisons.compare(new File((String) obj2).lastModified(), new File((String) obj).lastModified());
    }
}

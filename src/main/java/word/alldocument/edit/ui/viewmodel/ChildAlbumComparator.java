/*
 * Used by LoadSpecificFolderTask to sort paths. The arguments are swapped so larger lastModified
 * values sort first, and missing files, which report 0, sort last.
 */
package word.alldocument.edit.ui.viewmodel;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

public final class ChildAlbumComparator<T> implements Comparator {
   // Orders file paths by last-modified time, newest first.
   @Override
   public final int compare(Object a, Object b) {
      Long secondModified = (new File((String)b)).lastModified();
      return ComparisonsKt.compareValues(secondModified, (new File((String)a)).lastModified());
   }
}

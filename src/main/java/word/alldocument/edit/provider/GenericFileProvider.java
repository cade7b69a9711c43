/*
 * Subclasses FileProvider with no members of its own, so all its behavior comes from the library
 * class.
 */
package word.alldocument.edit.provider;

import androidx.core.content.FileProvider;

public final class GenericFileProvider extends FileProvider {
}

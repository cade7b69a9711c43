/*
 * Gson type token capturing plain Object as the target type for deserialization.
 */
package word.alldocument.editor.Repository;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeToken extends TypeToken<Object> {
}

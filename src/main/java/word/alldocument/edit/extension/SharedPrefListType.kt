/*
 * Subclasses Guava's TypeToken so the List<String> element type survives erasure for reflective
 * lookups.
 */
package word.alldocument.edit.extension

import com.google.common.reflect.TypeToken

class SharedPrefListType : TypeToken<List<String>>()

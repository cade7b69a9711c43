/*
 * Room converters that store a string list in one column, joining the items with a marker and
 * splitting on that marker when the value is read back.
 */
package word.alldocument.edit.db

import androidx.room.TypeConverter

class ListStringConverters {
    private val convertersSplit = "<ListSTR>"
    @TypeConverter
    fun stringToListString(string: String): List<String> {
        return string.split(convertersSplit)
    }

    @TypeConverter
    fun listStringToString(listString: List<String>): String {
        val sb = StringBuilder()
        // An empty list gives "", which reads back as a one-item list holding "".
        listString.forEachIndexed{index, s ->
            sb.append(s)
            if (index < listString.size - 1)
                sb.append(convertersSplit)
        }
        return sb.toString()
    }
}

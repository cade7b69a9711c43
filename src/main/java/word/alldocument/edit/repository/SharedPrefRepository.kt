/*
 * Takes a SharedPreferences constructor parameter but keeps no property and declares no members.
 */
package word.alldocument.edit.repository

import android.content.SharedPreferences

class SharedPrefRepository(shardPreference: SharedPreferences)

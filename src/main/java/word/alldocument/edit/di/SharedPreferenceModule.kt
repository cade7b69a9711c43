/*
 * Hilt module that gives injectors the app's private SharedPreferences file, named
 * OfficeSubSharedPreferences.
 */
package word.alldocument.edit.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SharedPreferenceModule {
    private const val mySharedPref = "OfficeSubSharedPreferences"

    @Provides
    fun providesSharedPreferences(@ApplicationContext context: Context): SharedPreferences{
            // Android caches preferences by name, so every injection of this unscoped binding sees
            // the same stored values.
            return context.getSharedPreferences(mySharedPref, Context.MODE_PRIVATE)
    }
}

/*
 * Hilt module in the app-wide singleton component that builds one Room database file named
 * document_db and hands out its DAO.
 */
package word.alldocument.edit.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import word.alldocument.edit.db.DocumentDAO
import word.alldocument.edit.db.DocumentDatabase

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun providesDatabase(@ApplicationContext context: Context): DocumentDatabase {
        // Destructive fallback means a schema version change with no migration drops and recreates
        // the tables, and the stored rows are lost.
        return Room.databaseBuilder(
            context,
            DocumentDatabase::class.java,
            "document_db"
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * This binding is unscoped, so each injection asks the single database for its DAO.
     */
    @Provides
    fun providesMangaDAO(database: DocumentDatabase): DocumentDAO {
        return database.documentDAO()
    }
}

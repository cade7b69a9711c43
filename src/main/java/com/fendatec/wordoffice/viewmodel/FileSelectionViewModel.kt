/*
 * Queries documents of one type from the external and internal MediaStore collections and from app
 * data, merges them newest first, and publishes the list through a StateFlow that starts empty.
 * Opening a document can also be recorded as recent in the database. The init block sets up a
 * shared database repository and builds the Room database when no instance exists yet, so it must
 * run before databaseRepository is read.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.db.DocumentDatabase
import com.fendatec.wordoffice.model.MyDocumentType
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.DatabaseRepository
import com.fendatec.wordoffice.repository.StorageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FileSelectionViewModel : ViewModel() {

    private val storageRepository = StorageRepository()

    // Lazily creates the shared database repository (and the database itself) on first use
    init {
        if (DatabaseRepository.instance == null) {
            val repository = DatabaseRepository()
            if (DocumentDatabase.instance == null) {
                DocumentDatabase.instance = Room.databaseBuilder(
                    OfficeApp.context(),
                    DocumentDatabase::class.java,
                    "document_db"
                ).fallbackToDestructiveMigration().build()
            }
            // An already built database is reused, so only the repository is new here.
            repository.documentDAO = DocumentDatabase.instance!!.documentDAO()
            DatabaseRepository.instance = repository
        }
    }

    /**
     * Initializers run in declaration order, so this reads the instance the init block above has
     * just ensured; moving it above init would make the !! throw.
     */
    private val databaseRepository: DatabaseRepository? = DatabaseRepository.instance!!

    private val _filesStateFlow = MutableStateFlow<List<MyDocument>>(listOf())

    val filesStateFlow: StateFlow<List<MyDocument>> = _filesStateFlow.asStateFlow()

    fun loadFiles(context: Context, type: MyDocumentType) {
        viewModelScope.launch(Dispatchers.Default) {

            val mediaFolderDocument =
                storageRepository.queryDocument(
                    type,
                    context,
                    MediaStore.Files.getContentUri("external")
                )
            val internalAppDocument =
                storageRepository.queryDocument(
                    type,
                    context,
                    MediaStore.Files.getContentUri("internal")
                )

            val appDataDocument =
                storageRepository.queryAppDataDocument(
                    context,
                    type
                )
            // The lists are joined in source order (external, internal, app data), and the stable
            // sort below keeps that order among equal modifyDate values.
            val files = mediaFolderDocument + internalAppDocument + appDataDocument

            // Replaces the whole list and ignores the previous value; for modifyDate values 5, 9
            // and 7 the result is 9, 7, 5.
            _filesStateFlow.update {
                files.sortedWith(
                    compareByDescending { it.modifyDate }
                )
            }

        }
    }

    fun addToRecent(document: MyDocument) {
        viewModelScope.launch(Dispatchers.Default) {
            databaseRepository?.insertFileRecent(document.path)
        }
    }

}

/*
 * Builds MyDocumentViewModel on demand for Hilt, asking the provider for a DatabaseRepository
 * inside each create call. The SavedStateHandle argument is ignored, so this ViewModel gets no
 * saved state through the factory.
 */
package word.alldocument.edit.ui.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import word.alldocument.edit.repository.DatabaseRepository;

public final class MyDocumentViewModel_AssistedFactory implements ViewModelAssistedFactory {
    public final Provider<DatabaseRepository> dbRepository;

    public MyDocumentViewModel_AssistedFactory(Provider<DatabaseRepository> dbRepository) {
        this.dbRepository = dbRepository;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new MyDocumentViewModel(this.dbRepository.get());
    }
}

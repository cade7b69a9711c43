/*
 * Creates CloudViewModel for Hilt's assisted ViewModel factory. It fetches both repositories from
 * their providers each time create is called, not when the factory is built. The SavedStateHandle
 * passed to create is unused, so the ViewModel gets no saved state through it.
 */
package word.alldocument.edit.ui.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import word.alldocument.edit.repository.CloudDataRepository;
import word.alldocument.edit.repository.SharedPrefRepository;

public final class CloudViewModel_AssistedFactory implements ViewModelAssistedFactory {
    public final Provider<CloudDataRepository> dataRepository;
    public final Provider<SharedPrefRepository> prefRepository;

    public CloudViewModel_AssistedFactory(Provider<CloudDataRepository> dataRepository, Provider<SharedPrefRepository> prefRepository) {
        this.dataRepository = dataRepository;
        this.prefRepository = prefRepository;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new CloudViewModel(this.dataRepository.get(), this.prefRepository.get());
    }
}

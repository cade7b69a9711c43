/*
 * Relays the outcome of a view-to-PDF job to the view model's PDF-path event: the new file's path
 * on success, an empty string on failure, posted so any thread may report.
 */
package word.alldocument.edit.viewmodel;

import bundled.lib.common.ViewPdfCreator;

import java.io.File;

public final class CreateFilePdfCallback implements ViewPdfCreator.Listener {

    public final OCRViewModel viewModel;

    public CreateFilePdfCallback(OCRViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCreated(File file) {
        this.viewModel.getNewPDFPathLiveData().postValue(file.getPath());
    }

    @Override
    public void onFailed(Exception e) {
        this.viewModel.getNewPDFPathLiveData().postValue("");
    }

}

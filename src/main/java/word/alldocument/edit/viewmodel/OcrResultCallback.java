package word.alldocument.edit.viewmodel;

import android.graphics.Bitmap;

import word.alldocument.edit.utils.cloud.listener.CloudSimpleCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Errors and successes both fill this bitmap's slot with one string.
 */
public final class OcrResultCallback implements CloudSimpleCallback<String> {

    public final List<String> resultTypes;
    public final int formatResult;
    public final List<Bitmap> size;
    public final OCRViewModel viewModel;

    public OcrResultCallback(List<String> results,
            int index, List<Bitmap> bitmaps,
            OCRViewModel viewModel) {
        this.resultTypes = results;
        this.formatResult = index;
        this.size = bitmaps;
        this.viewModel = viewModel;
    }

    @Override
    public void onError(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.resultTypes.set(this.formatResult, result);
        // Publishes once every bitmap's slot is filled, whichever finishes last. setValue requires
        // the main thread.
        if (!this.resultTypes.contains(null)) {
            this.viewModel.getListOCRResult().setValue(this.resultTypes);
        }

    }

    @Override
    public void onSuccess(String result) {
        this.onError(result);
    }
}

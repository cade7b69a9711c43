package word.alldocument.edit.viewmodel;

import android.graphics.Bitmap;

import word.alldocument.edit.utils.cloud.listener.CloudSimpleCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Errors and successes both append one string, so the list grows by one for each finished bitmap.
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
        this.resultTypes.add(result);
        // Publishes when the callback with the last index fires. For example, with 3 bitmaps that
        // is index 2. setValue requires the main thread.
        if (this.formatResult == this.size.size() - 1) {
            this.viewModel.getListOCRResult().setValue(this.resultTypes);
        }

    }

    @Override
    public void onSuccess(String result) {
        this.onError(result);
    }
}

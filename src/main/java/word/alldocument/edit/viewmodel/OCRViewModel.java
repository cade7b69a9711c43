package word.alldocument.edit.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import bundled.lib.common.ChineseTextRecognizerOptions;
import bundled.lib.common.DevanagariTextRecognizerOptions;
import bundled.lib.common.Dispatchers;
import bundled.lib.common.EventCallback;
import bundled.lib.common.Function1;
import bundled.lib.common.ImageProcessCallable;
import bundled.lib.common.InputImage;
import bundled.lib.common.Intrinsics;
import bundled.lib.common.JapaneseTextRecognizerOptions;
import bundled.lib.common.KoreanTextRecognizerOptions;
import bundled.lib.common.Lazy;
import bundled.lib.common.LazyKt;
import bundled.lib.common.LiveEvent;
import bundled.lib.common.TaskFailureListener;
import bundled.lib.common.TaskSuccessListener;
import bundled.lib.common.TextRecognition;
import bundled.lib.common.TextRecognizer;
import bundled.lib.common.TextRecognizerOptions;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzli;
import com.google.android.gms.internal.mlkit_vision_common.zzlk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

import word.alldocument.edit.model.OCRLanguageType;

/**
 * Holds the OCR, TXT and PDF jobs of one screen. Each job runs in viewModelScope, so it is
 * cancelled when the view model is cleared. Jobs report back only through the LiveData getters
 * below.
 */
public final class OCRViewModel extends ViewModel {

    private final String tag = OCRViewModel.class.getName();

    /**
     * Each LiveData is created on first access and then reused, so observers registered before and
     * after a job start see the same instance.
     */
    private final Lazy newTxtPathLazy = LazyKt.lazy(NewTxtPathFactory.INSTANCE);

    private final Lazy newPdfPathLazy = LazyKt.lazy(NewPdfPathFactory.INSTANCE);


    private final Lazy listOcrResultLazy = LazyKt.lazy(ListOcrResultFactory.INSTANCE);


    private final Lazy mergeProgressLazy = LazyKt.lazy(MergeProgressFactory.INSTANCE);


    private final Lazy splitPdfLazy = LazyKt.lazy(SplitPdfFactory.INSTANCE);

    public final String getTag() {
        return tag;
    }

    /**
     * One-shot event carrying the saved TXT path, or null when writing failed.
     */
    public final LiveEvent<String> getNewTXTPathLiveData() {
        return (LiveEvent) newTxtPathLazy.getValue();
    }

    /**
     * Carries the created PDF path, or an empty string when creation failed.
     */
    public final LiveEvent<String> getNewPDFPathLiveData() {
        return (LiveEvent<String>) newPdfPathLazy.getValue();
    }

    /**
     * Emits the collected OCR texts once the callback for the last bitmap index fires.
     */
    public final LiveEvent<List<String>> getListOCRResult() {
        return (LiveEvent<List<String>>) listOcrResultLazy.getValue();
    }

    /**
     * Keeps the merged PDF path until resetValue clears it.
     */
    public final MutableLiveData<String> getMergeProgressLiveData() {
        return (MutableLiveData) mergeProgressLazy.getValue();
    }

    public final MutableLiveData<List<String>> getSplitPdfLiveData() {
        return (MutableLiveData) splitPdfLazy.getValue();
    }

    /**
     * Lays the views out as pages of path/fileName. The result arrives on getNewPDFPathLiveData,
     * not as a return value.
     */
    public final void createFilePDF(List<? extends View> listImg, String path, String fileName) {
        Intrinsics.checkNotNullParameter(listImg, "listImg");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        kotlinx.coroutines.a.e(ViewModelKt.getViewModelScope(this), Dispatchers.b, 0, new CreateFilePdfJob(listImg, path, fileName, this, null), 2, null);
    }

    /**
     * The output path, with ".pdf" added when missing, arrives on getMergeProgressLiveData.
     */
    public final void mergePDF(List<String> listFile, String outputPath) {
        Intrinsics.checkNotNullParameter(listFile, "listFile");
        Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        kotlinx.coroutines.a.e(ViewModelKt.getViewModelScope(this), Dispatchers.b, 0, new MergePdfJob(outputPath, listFile, this, null), 2, null);
    }

    /**
     * pagesPerFile must be at least 1, because a smaller value never advances the page loop in
     * SplitPdfJob.
     */
    public final void splitPDF(String sourceFile, int pagesPerFile) {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        kotlinx.coroutines.a.e(ViewModelKt.getViewModelScope(this), Dispatchers.b, 0, new SplitPdfJob(sourceFile, pagesPerFile, this, null), 2, null);
    }

    /**
     * Returns a fresh LiveData on each call. It receives a single list holding the pages of all
     * readable files.
     */
    public final LiveData<List<Bitmap>> generatePreviewPDF(List<String> listFile) {
        Intrinsics.checkNotNullParameter(listFile, "listFile");
        MutableLiveData<List<Bitmap>> data = new MutableLiveData<>();
        kotlinx.coroutines.a.e(ViewModelKt.getViewModelScope(this), Dispatchers.b, 0, new GeneratePreviewPdfJob(listFile, data, null), 2, null);
        return data;
    }

    /**
     * fileName gets ".txt" appended unless it already ends with it, ignoring case.
     */
    public final void createFileTxt(Context context, String fileName, String sBody) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(sBody, "sBody");
        kotlinx.coroutines.a.e(ViewModelKt.getViewModelScope(this), Dispatchers.b, 0, new CreateFileTxtJob(fileName, context, sBody, this, null), 2, null);
    }

    /**
     * setValue must run on the main thread. Clearing the value lets an observer tell a new merge
     * result from the previous one.
     */
    public final void resetValue() {
        this.getMergeProgressLiveData().setValue((String) null);
    }

    public static void notifyRecognizeFailure(EventCallback callback, Context context, Exception error) {
        recognizeText$lambda$1(callback, context, error);
    }

    public static void invokeRecognizeSuccess(Function1 function, Object result) {
        recognizeText$lambda$0(function, result);
    }

    /**
     * languageType is compared with OCRLanguageType ordinals, and any value outside the four
     * listed gets the default options. A new recognizer client is made on every call.
     */
    final void recognizeText(Context context, int languageType, Bitmap it, EventCallback<String> eventCallback) {
        TextRecognizer recognizer;
        if (languageType == OCRLanguageType.CHINESE.ordinal()) {
            recognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions(null));
        } else if (languageType == OCRLanguageType.DEVANAGARI.ordinal()) {
            recognizer = TextRecognition.getClient(new DevanagariTextRecognizerOptions(null));
        } else if (languageType == OCRLanguageType.JAPANESE.ordinal()) {
            recognizer = TextRecognition.getClient(new JapaneseTextRecognizerOptions(null));
        } else if (languageType == OCRLanguageType.KOREAN.ordinal()) {
            recognizer = TextRecognition.getClient(new KoreanTextRecognizerOptions(null));
        } else {
            recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        }

        // A null bitmap is reported through onError with the same message as a failed recognition,
        // so callers still count it as one result.
        if (it == null) {
            String message = context.getString(R.string.cannot_reg_text);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.cannot_reg_text)");
            eventCallback.onError(message);
        } else {
            long startTime = SystemClock.elapsedRealtime();
            InputImage inputImg = new InputImage(it, 0);
            int height = it.getHeight();
            int width = it.getWidth();
            int allocationByteCount = it.getAllocationByteCount();
            zzlk.zza(zzli.zzb("vision-common"), -1, 1, startTime, height, width, allocationByteCount, 0);
            MobileVisionBase base = (TextRecognizerImpl) recognizer;
            Task task;
            // Reject a closed detector or an image smaller than 32x32 before scheduling recognition.
            synchronized (base) {
                Preconditions.checkNotNull(inputImg, "InputImage can not be null");
                if (base.a_4.get()) {
                    task = Tasks.forException(new MlKitException("This detector is already closed!", 14));
                } else if (inputImg.a_4 >= 32 && inputImg.b >= 32) {
                    task = base.a_5.a(base.a_8, new ImageProcessCallable(base, inputImg), base.a_7.getToken());
                } else {
                    task = Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
                }
            }
            // Recognized text reaches eventCallback.onSuccess through OcrTextCallback. Failures
            // are routed to TaskFailureListener with the same callback and context.
            final OcrTextCallback callback = new OcrTextCallback(eventCallback);
            Task successTask = task.addOnSuccessListener(new TaskSuccessListener(callback, 1));
            successTask.addOnFailureListener(new TaskFailureListener(eventCallback, context));
        }

    }

    private static final void recognizeText$lambda$0(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    /**
     * Drops the exception and reports only the localized message.
     */
    private static final void recognizeText$lambda$1(EventCallback $eventCallback, Context $context, Exception it) {
        Intrinsics.checkNotNullParameter($eventCallback, "$eventCallback");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(it, "it");
        String message = $context.getString(R.string.cannot_reg_text);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.cannot_reg_text)");
        $eventCallback.onError(message);
    }

    /**
     * Starts one recognition per bitmap. Texts arrive on getListOCRResult.
     */
    public final void handlerOCRImage(final Context context,
            final List<Bitmap> bitmapList, final int languageType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmapList, "bitmapList");
        kotlinx.coroutines.a.e(ViewModelKt.getViewModelScope(this), Dispatchers.a, 0, new HandlerOcrImageJob(bitmapList, this, context, languageType, null), 2, null);
    }

}

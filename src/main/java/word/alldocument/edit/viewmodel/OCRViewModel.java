/*
 * Holds the state behind the OCR and PDF tools: a list of saved files, plus LiveData events that
 * report the results of background work. Each public action checks its arguments and launches a
 * job in viewModelScope. File and PDF work runs on the IO dispatcher and OCR on the Default
 * dispatcher. The job later posts to one of the lazily created LiveData here, so callers observe
 * results instead of getting return values. OCR runs per bitmap through recognizeText, whose ML
 * Kit callbacks fill a shared result list and publish it once every slot is filled.
 */
package word.alldocument.edit.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import word.alldocument.edit.utils.cloud.listener.CloudSimpleCallback;
import kotlin.jvm.functions.Function1;
import com.google.mlkit.vision.common.InputImage;
import kotlin.jvm.internal.Intrinsics;
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions;
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions;
import kotlin.Lazy;
import kotlin.LazyKt;
import word.alldocument.edit.extension.SingleLiveEvent;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import com.google.android.gms.tasks.Task;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;
import word.alldocument.edit.model.MyDocument;

import word.alldocument.edit.model.OCRLanguageType;

public final class OCRViewModel extends ViewModel {

    private final String tag = OCRViewModel.class.getName();

    /**
     * Each Lazy creates its LiveData through its factory on the first getter call and returns that
     * same object afterwards.
     */
    private final Lazy newTxtPathLazy = LazyKt.lazy(NewTxtPathFactory.INSTANCE);

    private final Lazy newPdfPathLazy = LazyKt.lazy(NewPdfPathFactory.INSTANCE);


    private final Lazy listOcrResultLazy = LazyKt.lazy(ListOcrResultFactory.INSTANCE);


    private final Lazy mergeProgressLazy = LazyKt.lazy(MergeProgressFactory.INSTANCE);


    private final Lazy splitPdfLazy = LazyKt.lazy(SplitPdfFactory.INSTANCE);

    /**
     * queryOCRFile fills this with setValue, so that method must run on the main thread.
     */
    private final MutableLiveData<List<MyDocument>> ocrTxtList = new MutableLiveData<>();

    private final MutableLiveData<String> listDocumentType = new MutableLiveData<>();

    /**
     * The saved OCR files that queryOCRFile found.
     */
    public final MutableLiveData<List<MyDocument>> getOcrTxtList() {
        return ocrTxtList;
    }

    /**
     * Asks the saved-file list to query its folder again.
     */
    public final MutableLiveData<String> getListDocumentType() {
        return listDocumentType;
    }

    /**
     * Lists the files directly in folder whose names end with extension, ignoring case, newest
     * first.
     */
    public final void queryOCRFile(String folder, String extension) {
        List<MyDocument> documents = new ArrayList<>();
        // listFiles returns null when the folder is missing or is not a directory; the list is
        // then published empty.
        File[] files = new File(folder).listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                // The match ignores case, so the extension ".txt" also takes "SCAN.TXT";
                // subfolders are never listed.
                if (file.isFile() && StringsKt.endsWith(file.getName(), extension, true)) {
                    documents.add(new MyDocument(file.getPath(), false, null, null));
                }
            }
        }
        ocrTxtList.setValue(documents);
    }

    public final String getTag() {
        return tag;
    }

    /**
     * The text job posts here: the new file's path, or null when writing failed.
     */
    public final SingleLiveEvent<String> getNewTXTPathLiveData() {
        return (SingleLiveEvent) newTxtPathLazy.getValue();
    }

    /**
     * The PDF callback posts here: the new file's path, or an empty string when creation failed.
     */
    public final SingleLiveEvent<String> getNewPDFPathLiveData() {
        return (SingleLiveEvent<String>) newPdfPathLazy.getValue();
    }

    /**
     * OcrResultCallback sets this with one string per bitmap, in bitmap order; each is either the
     * recognized text or the failure message.
     */
    public final SingleLiveEvent<List<String>> getListOCRResult() {
        return (SingleLiveEvent<List<String>>) listOcrResultLazy.getValue();
    }

    /**
     * The merge job posts the output path here; resetValue sets it back to null.
     */
    public final MutableLiveData<String> getMergeProgressLiveData() {
        return (MutableLiveData) mergeProgressLazy.getValue();
    }

    /**
     * The split job posts an empty list here, which marks completion only.
     */
    public final MutableLiveData<List<String>> getSplitPdfLiveData() {
        return (MutableLiveData) splitPdfLazy.getValue();
    }

    /**
     * Arguments are checked for null before the launch; the job joins path and fileName without
     * adding an extension.
     */
    public final void createFilePDF(List<? extends View> listImg, String path, String fileName) {
        Intrinsics.checkNotNullParameter(listImg, "listImg");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CreateFilePdfJob(listImg, path, fileName, this, null));
    }

    /**
     * listFile must not be empty: its first file is copied to outputPath before merging, and an
     * outputPath that already exists makes the merge fail.
     */
    public final void mergePDF(List<String> listFile, String outputPath) {
        Intrinsics.checkNotNullParameter(listFile, "listFile");
        Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MergePdfJob(outputPath, listFile, this, null));
    }

    /**
     * pagesPerFile must be at least 1; the parts are written to the Download folder of external
     * storage, not next to sourceFile.
     */
    public final void splitPDF(String sourceFile, int pagesPerFile) {
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SplitPdfJob(sourceFile, pagesPerFile, this, null));
    }

    /**
     * Each call returns a new LiveData that only this call's job posts to, so observers must
     * subscribe to the returned object.
     */
    public final LiveData<List<Bitmap>> generatePreviewPDF(List<String> listFile) {
        Intrinsics.checkNotNullParameter(listFile, "listFile");
        MutableLiveData<List<Bitmap>> data = new MutableLiveData<>();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GeneratePreviewPdfJob(listFile, data, null));
        return data;
    }

    /**
     * The job adds ".txt" when fileName lacks it and saves the file under the app's external
     * "documents" folder.
     */
    public final void createFileTxt(Context context, String fileName, String sBody) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(sBody, "sBody");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CreateFileTxtJob(fileName, context, sBody, this, null));
    }

    /**
     * Uses setValue, so it must be called on the main thread; observers then see null.
     */
    public final void resetValue() {
        this.getMergeProgressLiveData().setValue(null);
    }

    /**
     * Static bridges that let the listener lambdas in recognizeText reach the private lambda
     * bodies below.
     */
    public static void notifyRecognizeFailure(CloudSimpleCallback callback, Context context, Exception error) {
        recognizeText$lambda$1(callback, context, error);
    }

    public static void invokeRecognizeSuccess(Function1 function, Object result) {
        recognizeText$lambda$0(function, result);
    }

    /**
     * Builds a new ML Kit recognizer on each call from the language ordinal and reports one
     * outcome to eventCallback: the text on success, or the cannot_reg_text message when the
     * bitmap is null or the task fails. Task listeners added without an executor run on the main
     * thread, and OcrResultCallback's setValue depends on that.
     */
    final void recognizeText(Context context, int languageType, Bitmap it, CloudSimpleCallback<String> eventCallback) {
        TextRecognizer recognizer;
        if (languageType == OCRLanguageType.CHINESE.ordinal()) {
            recognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions());
        } else if (languageType == OCRLanguageType.DEVANAGARI.ordinal()) {
            recognizer = TextRecognition.getClient(new DevanagariTextRecognizerOptions());
        } else if (languageType == OCRLanguageType.JAPANESE.ordinal()) {
            recognizer = TextRecognition.getClient(new JapaneseTextRecognizerOptions.Builder().build());
        } else if (languageType == OCRLanguageType.KOREAN.ordinal()) {
            recognizer = TextRecognition.getClient(new KoreanTextRecognizerOptions());
        } else {
            // Any other ordinal falls back to the default Latin-script recognizer.
            recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        }

        // With no bitmap there is nothing to process, so the recognizer is closed at once and the
        // error is reported synchronously.
        if (it == null) {
            String message = context.getString(R.string.cannot_reg_text);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.cannot_reg_text)");
            recognizer.close();
            eventCallback.onError(message);
        } else {
            // Rotation 0 treats the bitmap as already upright.
            InputImage inputImg = InputImage.fromBitmap(it, 0);
            Task task = recognizer.process(inputImg);
            final OcrTextCallback callback = new OcrTextCallback(eventCallback);
            Task successTask = task.addOnSuccessListener(value -> invokeRecognizeSuccess(callback, value));
            // The exception itself is dropped and only the localized message reaches the caller;
            // the complete listener closes the recognizer after success and failure alike.
            successTask.addOnFailureListener(error -> notifyRecognizeFailure(eventCallback, context, error))
                    .addOnCompleteListener(done -> recognizer.close());
        }

    }

    private static final void recognizeText$lambda$0(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    private static final void recognizeText$lambda$1(CloudSimpleCallback $eventCallback, Context $context, Exception it) {
        Intrinsics.checkNotNullParameter($eventCallback, "$eventCallback");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(it, "it");
        String message = $context.getString(R.string.cannot_reg_text);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.cannot_reg_text)");
        $eventCallback.onError(message);
    }

    /**
     * Launches on the Default dispatcher; the results arrive later through getListOCRResult, once
     * every bitmap has an entry.
     */
    public final void handlerOCRImage(final Context context,
            final List<Bitmap> bitmapList, final int languageType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmapList, "bitmapList");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new HandlerOcrImageJob(bitmapList, this, context, languageType, null));
    }

}

/*
 * Gathers image file paths on background coroutines, publishes them through LiveData, and runs ML
 * Kit text recognition over bitmaps. loadAllImage merges an app folder scan and a MediaStore query
 * into listBaseImage, then posts a newest-first copy. loadFolderImage derives the distinct parent
 * folders once and reuses them afterwards. loadImageSpecificFolder hands a single folder to
 * LoadSpecificFolderTask. handlerOCRImage starts one recognition per bitmap; the OCR callbacks
 * append to one shared list and set it on getListOCRResult when the last bitmap's callback runs.
 */
package word.alldocument.edit.ui.viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.JobKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions;
import kotlin.LazyKt;
import kotlin.Lazy;
import word.alldocument.edit.extension.SingleLiveEvent;
import kotlin.jvm.internal.Intrinsics;
import com.google.mlkit.vision.common.InputImage;
import kotlin.ResultKt;
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions;
import word.alldocument.edit.extension.ActivityExtKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions;
import kotlin.Unit;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.text.Text;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import word.alldocument.edit.base.BaseViewModel;

public final class ImageViewModel extends BaseViewModel {
    private final String TAG = ImageViewModel.class.getName();

    /**
     * Each Lazy field runs its factory on the first getter call and is synchronized, so IO-thread
     * posts and main-thread observers reach the same LiveData instance for the ViewModel's
     * lifetime.
     */
    private final Lazy listImage$delegate;

    private final Lazy listFolderLiveData$delegate;

    private final Lazy listOCRResult$delegate;

    /**
     * Working list for loadAllImage. Each run clears and refills it while holding its lock, and
     * only a sorted copy of it is posted.
     */
    private final List<String> listBaseImage;

    /**
     * Cache of the distinct parent folders of MediaStore images, in first-seen order. Nothing here
     * clears it, so the first non-empty scan is reused.
     */
    private final List<String> folderListPath;

    private final Lazy listChildAlbumImage$delegate;
    public ImageViewModel() {
        super();
        this.listImage$delegate = LazyKt.lazy(ImageListFactory.INSTANCE);
        this.listFolderLiveData$delegate = LazyKt.lazy(FolderListFactory.INSTANCE);
        this.listOCRResult$delegate = LazyKt.lazy(OcrResultFactory.INSTANCE);
        this.listBaseImage = new ArrayList<String>();
        this.folderListPath = new ArrayList<String>();
        this.listChildAlbumImage$delegate = LazyKt.lazy(ChildAlbumListFactory.INSTANCE);
    }

    public final String getTAG() {
        return this.TAG;
    }
    public final MutableLiveData<List<String>> getListImage() {
        return (MutableLiveData)this.listImage$delegate.getValue();
    }

    public final MutableLiveData<List<String>> getListFolderLiveData() {
        return (MutableLiveData)this.listFolderLiveData$delegate.getValue();
    }

    public final SingleLiveEvent<List<String>> getListOCRResult() {
        return (SingleLiveEvent)this.listOCRResult$delegate.getValue();
    }

    public final MutableLiveData<List<String>> getListChildAlbumImage() {
        return (MutableLiveData)this.listChildAlbumImage$delegate.getValue();
    }

    /**
     * Cancels the loads running under viewModelScope; the scope itself stays active, so later
     * loads launched from here still run.
     */
    public final void cancelRunningTask() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        CoroutineContext coroutineContext = viewModelScope.getCoroutineContext();
        JobKt.cancelChildren(coroutineContext, (CancellationException) null);
    }

    /**
     * Recognizes text in each bitmap asynchronously; results arrive through OcrSuccessCallback or
     * OcrFailureCallback. An empty bitmapList starts nothing and publishes nothing. Entries are
     * appended in the order the callbacks run, which need not match bitmap order.
     */
    public final void handlerOCRImage(Context context, List<Bitmap> bitmapList, int mode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmapList, "bitmapList");
        // Only the callbacks of this call share this list, so a second call builds and publishes
        // its own.
        final ArrayList<String> listResult = new ArrayList<>();
        int index = 0;
        Iterator<Bitmap> iterator = bitmapList.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Throws if the int counter has wrapped past Int.MAX_VALUE into negative values.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Bitmap bitmap = (Bitmap) item;
            final OcrSuccessCallback onSuccess = new OcrSuccessCallback(listResult, index, bitmapList, this);
            final OcrFailureCallback onFailure = new OcrFailureCallback(listResult, index, bitmapList, this);
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onFailure, "onFailure");

            // mode picks the script model: 1 Chinese, 2 Devanagari, 3 Japanese, 4 Korean. Any
            // other value, such as 0 or 5, gets the default Latin recognizer.
            final TextRecognizer recognizer;
            // A new client is created for every bitmap and closed once its result is in.
            if (mode == 1) {
                recognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions());
            } else if (mode == 2) {
                recognizer = TextRecognition.getClient(new DevanagariTextRecognizerOptions());
            } else if (mode == 3) {
                recognizer = TextRecognition.getClient(new JapaneseTextRecognizerOptions.Builder().build());
            } else {
                recognizer = mode == 4 ? TextRecognition.getClient(new KoreanTextRecognizerOptions()) : TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
            }
            final TextRecognizer client = recognizer;

            // A null bitmap fails at once, on the calling thread, with the cannot_reg_text
            // message. If it is the last bitmap, this still triggers the publish.
            if (bitmap == null) {
                String errorText = context.getString(com.officedocument.word.docx.document.viewer.R.string.cannot_reg_text);
                Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.cannot_reg_text)");
                onFailure.invoke(errorText);
                client.close();
            } else {
                // Rotation 0 means the bitmap is read as already upright.
                InputImage image = InputImage.fromBitmap(bitmap, 0);
                Task task = client.process(image);

                // The complete listener fires after either outcome, so the client is closed once
                // per non-null bitmap. The failure text is the cannot_reg_text string, not the
                // exception's message.
                task
                    .addOnSuccessListener(text -> onSuccess.invoke(((Text) text).getText()))
                    .addOnFailureListener(error -> onFailure.invoke(context.getString(com.officedocument.word.docx.document.viewer.R.string.cannot_reg_text)))
                    .addOnCompleteListener(done -> client.close());
            }
            index = nextIndex;
        }

    }

    /**
     * Launches LoadAllImageTask on the IO dispatcher in viewModelScope, where cancelRunningTask
     * can stop it; the result arrives on getListImage.
     */
    public final void loadAllImage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImageViewModel.LoadAllImageTask(context, null));
    }

    /**
     * Appends MediaStore rows whose _data path matches the image-extension LIKE filter run by the
     * provider, then checks each path on disk.
     */
    private final void loadAllImage(Context context, Uri uri) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection,
                "_data LIKE '%.png' OR _data LIKE '%.jpg'OR _data LIKE '%.jpeg'OR _data LIKE '%.bmp'",
                null, null);
        if (cursor != null) {
            while(cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                Intrinsics.checkNotNullExpressionValue(path, "c.getString(c.getColumnI\u2026Store.Images.Media.DATA))");

                try {
                    File file = new File(path);
                    // Only existing regular files are kept, and paths already present, including
                    // ones loadSavedImages just added, are skipped. contains scans the whole list
                    // on every row.
                    if (file.isFile() && file.exists() && !this.listBaseImage.contains(path)) {
                        this.listBaseImage.add(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            cursor.close();
        }
    }

    /**
     * Launches LoadFolderImageTask on the IO dispatcher; the folder list arrives on
     * getListFolderLiveData.
     */
    public final void loadFolderImage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImageViewModel.LoadFolderImageTask(context, null));
    }

    /**
     * Fills folderListPath with the parent directory of each image row from the same MediaStore
     * filter, keeping each directory once.
     */
    private final void loadAllFolder(Context context, Uri uri) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection,
                "_data LIKE '%.png' OR _data LIKE '%.jpg'OR _data LIKE '%.jpeg'OR _data LIKE '%.bmp'",
                null, null);
        if (cursor != null) {
            while(cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                Intrinsics.checkNotNullExpressionValue(path, "c.getString(c.getColumnI\u2026Store.Images.Media.DATA))");
                File file = new File(path);
                if (file.isFile()) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    Locale locale = Locale.ROOT;
                    name = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // The extension is checked again on the lowercased file name, so a row that
                    // passed the query but doesn't end in .png, .jpeg, .jpg or .bmp is skipped.
                    if (!StringsKt.endsWith(name, ".png", false) && !StringsKt.endsWith(name, ".jpeg", false) && !StringsKt.endsWith(name, ".jpg", false) && !StringsKt.endsWith(name, ".bmp", false)) {
                        continue;
                    }

                    String filePath = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(filePath, "file.path");
                    String searchPath = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(searchPath, "file.path");
                    String separator = File.separator;
                    Intrinsics.checkNotNullExpressionValue(separator, "separator");
                    // Cuts at the last separator to get the parent: /sdcard/Pictures/a.jpg becomes
                    // /sdcard/Pictures.
                    int separatorIndex = StringsKt.lastIndexOf(searchPath, separator, StringsKt.getLastIndex(searchPath), false);
                    path = filePath.substring(0, separatorIndex);
                    Intrinsics.checkNotNullExpressionValue(path, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    // Folders keep the order of their first image in the cursor.
                    if (!this.folderListPath.contains(path)) {
                        this.folderListPath.add(path);
                    }
                }
            }

            cursor.close();
        }
    }

    /**
     * Launches LoadSpecificFolderTask on the IO dispatcher for one folder; its images arrive on
     * getListChildAlbumImage.
     */
    public final void loadImageSpecificFolder(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadSpecificFolderTask(path, this, null));
    }

    /**
     * Adds the non-empty regular files in the folder whose lowercased names end in an image
     * extension. Subfolders aren't entered, and there is no duplicate check because this runs
     * first on a cleared list.
     */
    private final void loadSavedImages(String path) {
        File folder = new File(path);
        File[] files = folder.listFiles();
        // listFiles gives null when the path isn't a readable directory, and then nothing is
        // added.
        if (files != null) {
            for (File file : files) {
                if (file.exists() && file.isFile() && file.length() > 0L) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    Locale locale = Locale.ROOT;
                    name = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    if (StringsKt.endsWith(name, ".png", false) || StringsKt.endsWith(name, ".jpeg", false) || StringsKt.endsWith(name, ".jpg", false) || StringsKt.endsWith(name, ".bmp", false)) {
                        this.listBaseImage.add(file.getPath());
                    }
                }
            }
        }
    }

    /**
     * Coroutine body behind loadAllImage. It has no suspension points, so it runs straight through
     * on the IO thread.
     */
    @DebugMetadata(c = "word.alldocument.edit.ui.viewmodel.ImageViewModel$loadAllImage$1",f = "ImageViewModel.kt",l = {},m = "invokeSuspend"
    )
    final class LoadAllImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
        final Context context;

        // Builds a fresh task through create and runs its body once with Unit as input.
        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ImageViewModel.LoadAllImageTask) (Continuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        // Only the context is carried over; the scope argument is ignored.
        @Override
        public final Continuation create(Object value, Continuation completion) {
            return (Continuation)(new ImageViewModel.LoadAllImageTask(this.context, completion));
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(result);
            // The lock keeps two overlapping runs from interleaving their clear and add steps on
            // the shared list.
            synchronized (ImageViewModel.this.listBaseImage) {
            try {
                ImageViewModel.this.listBaseImage.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The app folder is scanned before MediaStore, so its paths are already in the list
            // when the MediaStore loop checks for duplicates.
            ImageViewModel.this.loadSavedImages(ActivityExtKt.getBaseImageFolder(this.context));
            ImageViewModel.this.loadAllImage(this.context, MediaStore.Images.Media.getContentUri("external"));
            // sortedWith returns a new list, so observers get a snapshot that later clears don't
            // change. postValue is used because this runs off the main thread.
            ImageViewModel.this.getListImage().postValue(CollectionsKt.sortedWith((Iterable)ImageViewModel.this.listBaseImage, new NewestFirstComparator()));
            }
            return Unit.INSTANCE;
        }

        LoadAllImageTask(Context context, Continuation completion) {
            super(2, completion);
            this.context = context;
        }
    }

    /**
     * Coroutine body behind loadFolderImage. Like LoadAllImageTask, it runs straight through on
     * the IO thread.
     */
    @DebugMetadata(c = "word.alldocument.edit.ui.viewmodel.ImageViewModel$loadFolderImage$1",f = "ImageViewModel.kt",l = {},m = "invokeSuspend"
    )
    final class LoadFolderImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
        final Context context;

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ImageViewModel.LoadFolderImageTask) (Continuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return (Continuation)(new ImageViewModel.LoadFolderImageTask(this.context, completion));
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // A non-empty cache is posted without a new query, so folders that gain images later
            // show up only in a new ViewModel. An empty scan leaves the cache empty, and the next
            // call queries again.
            if (!ImageViewModel.this.folderListPath.isEmpty()) {
                ImageViewModel.this.getListFolderLiveData().postValue(ImageViewModel.this.folderListPath);
            } else {
                ImageViewModel.this.loadAllFolder(this.context, MediaStore.Images.Media.getContentUri("external"));
                // Unlike listImage, the shared list itself is posted here, not a copy.
                ImageViewModel.this.getListFolderLiveData().postValue(ImageViewModel.this.folderListPath);
            }

            return Unit.INSTANCE;
        }

        LoadFolderImageTask(Context context, Continuation completion) {
            super(2, completion);
            this.context = context;
        }
    }
}

package word.alldocument.edit.ui.viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.common.core.BinaryFunction;
import app.common.core.CancellableJob;
import app.common.core.CollectionErrors;
import app.common.core.CollectionSorting;
import app.common.core.CoroutineDebugInfo;
import app.common.core.CoroutineLaunch;
import app.common.core.DefaultRecognizerOptions;
import app.common.core.DetectionCallable;
import app.common.core.FirstRecognizerOptions;
import app.common.core.FourthRecognizerOptions;
import app.common.core.ImageFormats;
import app.common.core.LazyDelegates;
import app.common.core.LazyValue;
import app.common.core.LiveEvent;
import app.common.core.NullChecks;
import app.common.core.RecognitionFailureListener;
import app.common.core.RecognitionImage;
import app.common.core.RecognitionSuccessListener;
import app.common.core.ResultChecks;
import app.common.core.SecondRecognizerOptions;
import app.common.core.StorageFolders;
import app.common.core.StringSearch;
import app.common.core.StringSuffixes;
import app.common.core.SuspendBlock;
import app.common.core.TaskContext;
import app.common.core.TaskContinuation;
import app.common.core.TaskDispatchers;
import app.common.core.TaskScope;
import app.common.core.TextRecognizerClient;
import app.common.core.TextRecognizers;
import app.common.core.ThirdRecognizerOptions;
import app.common.core.VoidValue;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzli;
import com.google.android.gms.internal.mlkit_vision_common.zzlk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import word.alldocument.edit.base.BaseViewModel;

/**
 * Gathers image file paths from the saved-images folder and the media store, groups them into
 * parent folders, and runs text recognition over bitmaps. Results go out through LiveData holders
 * that are built by their factories the first time a getter runs.
 */
public final class ImageViewModel extends BaseViewModel {
    private final String TAG = ImageViewModel.class.getName();

    private final LazyValue listImage$delegate;

    private final LazyValue listFolderLiveData$delegate;

    private final LazyValue listOCRResult$delegate;

    /**
     * Cleared at the start of each full load. It is filled from the saved-images folder first and
     * from the media store second.
     */
    private final List<String> listBaseImage;

    /**
     * Filled only once. LoadFolderImageTask queries the media store only while this list is empty,
     * so folders that appear later are not picked up.
     */
    private final List<String> folderListPath;

    private final LazyValue listChildAlbumImage$delegate;
    public ImageViewModel() {
        super();
        this.listImage$delegate = LazyDelegates.create(ImageListFactory.INSTANCE);
        this.listFolderLiveData$delegate = LazyDelegates.create(FolderListFactory.INSTANCE);
        this.listOCRResult$delegate = LazyDelegates.create(OcrResultFactory.INSTANCE);
        this.listBaseImage = new ArrayList<String>();
        this.folderListPath = new ArrayList<String>();
        this.listChildAlbumImage$delegate = LazyDelegates.create(ChildAlbumListFactory.INSTANCE);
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

    public final LiveEvent<List<String>> getListOCRResult() {
        return (LiveEvent)this.listOCRResult$delegate.getValue();
    }

    public final MutableLiveData<List<String>> getListChildAlbumImage() {
        return (MutableLiveData)this.listChildAlbumImage$delegate.getValue();
    }

    /**
     * Cancels the job behind viewModelScope, which covers every load launched from here. Throws
     * IllegalStateException if that scope's context holds no job.
     */
    public final void cancelRunningTask() {
        TaskScope viewModelScope = ViewModelKt.getViewModelScope(this);
        TaskContext coroutineContext = viewModelScope.getCoroutineContext();
        int keyIndex = CancellableJob.KEY_INDEX;
        CancellableJob job = coroutineContext.get(CancellableJob.Key.INSTANCE);
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: "
                    + viewModelScope).toString());
        }
        job.cancel(null);
    }

    /**
     * Recognizes text in each bitmap. Mode 1 to 4 picks the recognizer options, and any other
     * value uses the default options. Result and error strings are appended to one shared list in
     * the order the callbacks fire. The callback holding the last index publishes the list.
     */
    public final void handlerOCRImage(Context context, List<Bitmap> bitmapList, int mode) {
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(bitmapList, "bitmapList");
        final ArrayList<String> listResult = new ArrayList<>();
        int index = 0;
        Iterator<Bitmap> iterator = bitmapList.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // The index turns negative only after more than Integer.MAX_VALUE items, and that case
            // is reported as an index overflow.
            if (index < 0) {
                CollectionErrors.throwIndexOverflow();
                throw null;
            }

            Bitmap bitmap = (Bitmap) item;
            // Each callback keeps its own index, so only the callback for the final bitmap
            // publishes the list.
            final OcrSuccessCallback onSuccess = new OcrSuccessCallback(listResult, index, bitmapList, this);
            final OcrFailureCallback onFailure = new OcrFailureCallback(listResult, index, bitmapList, this);
            NullChecks.checkParameterNotNull(context, "<this>");
            NullChecks.checkParameterNotNull(onSuccess, "onSuccess");
            NullChecks.checkParameterNotNull(onFailure, "onFailure");

            final TextRecognizerClient recognizer;
            // A new client is created for every bitmap.
            if (mode == 1) {
                recognizer = TextRecognizers.getClient(new FirstRecognizerOptions(null));
            } else if (mode == 2) {
                recognizer = TextRecognizers.getClient(new SecondRecognizerOptions(null));
            } else if (mode == 3) {
                recognizer = TextRecognizers.getClient(new ThirdRecognizerOptions(null));
            } else {
                recognizer = mode == 4 ? TextRecognizers.getClient(new FourthRecognizerOptions(null)) : TextRecognizers.getClient(DefaultRecognizerOptions.INSTANCE);
            }
            final TextRecognizerClient client = recognizer;

            // A null bitmap goes through the failure path with the cannot_reg_text string. It
            // still adds one entry and, when it is last, triggers publishing.
            if (bitmap == null) {
                String errorText = context.getString(com.officedocument.word.docx.document.viewer.R.string.cannot_reg_text);
                NullChecks.checkValueNotNull(errorText, "getString(R.string.cannot_reg_text)");
                onFailure.invoke((Object) errorText);
            } else {
                long startTime = SystemClock.elapsedRealtime();
                RecognitionImage image = new RecognitionImage(bitmap, 0);

                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                int byteCount = bitmap.getAllocationByteCount();

                zzlk.zza(
                    zzli.zzb("vision-common"),
                    -1,
                    1,
                    startTime,
                    height,
                    width,
                    byteCount,
                    0
                );

                // This cast requires the client to be a TextRecognizerImpl. Any other client type
                // throws ClassCastException here.
                MobileVisionBase base = (TextRecognizerImpl) client;
                Task task;
                // Reject closed detectors and images smaller than 32x32 before detecting.
                synchronized (base) {
                    Preconditions.checkNotNull(image, "InputImage can not be null");
                    if (base.a_4.get()) {
                        // Both rejections come back as failed Tasks instead of thrown exceptions,
                        // so they reach onFailure through the listener added below.
                        task = Tasks.forException(new MlKitException("This detector is already closed!", 14));
                    } else if (image.width >= 32 && image.height >= 32) {
                        task = base.a_5.a(base.a_8, new DetectionCallable(base, image), base.a_7.getToken());
                    } else {
                        task = Tasks.forException(new MlKitException("InputImage width and height should be at least 32!",
                                3));
                    }
                }

                // Listeners added to a Task that has already failed are still invoked.
                task
                    .addOnSuccessListener(new RecognitionSuccessListener(onSuccess))
                    .addOnFailureListener(new RecognitionFailureListener(onFailure, context));
            }
            index = nextIndex;
        }

    }

    /**
     * Runs LoadAllImageTask on the background dispatcher. The sorted paths arrive in getListImage.
     */
    public final void loadAllImage(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
        CoroutineLaunch.launch(ViewModelKt.getViewModelScope(this), TaskDispatchers.BACKGROUND, 0, new ImageViewModel.LoadAllImageTask(context, null), 2, null);
    }

    /**
     * Adds every existing media-store file whose path ends in .png, .jpg, .jpeg or .bmp and is not
     * already listed. A null cursor adds nothing. If a File check throws, the exception is printed
     * and that row is skipped.
     */
    private final void loadAllImage(Context context, Uri uri) {
        List<String> imageExtensionsList = ImageFormats.EXTENSIONS;
        String[] projection = new String[]{"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection,
                "_data LIKE '%.png' OR _data LIKE '%.jpg'OR _data LIKE '%.jpeg'OR _data LIKE '%.bmp'",
                (String[])null, (String)null);
        if (cursor != null) {
            while(cursor.moveToNext()) {
                // Throws IllegalArgumentException if the _data column is missing from the cursor.
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                NullChecks.checkValueNotNull(path, "c.getString(c.getColumnI\u2026Store.Images.Media.DATA))");

                try {
                    File file = new File(path);
                    // This contains check keeps a file found by both loadSavedImages and this
                    // query to a single entry.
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

    public final void loadFolderImage(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
        CoroutineLaunch.launch(ViewModelKt.getViewModelScope(this), TaskDispatchers.BACKGROUND, 0, new ImageViewModel.LoadFolderImageTask(context, null), 2, null);
    }

    /**
     * Records the parent directory of every media-store image file, each directory once. For
     * example, "/x/Pics/a.JPG" lowercases to a name ending in ".jpg" and gives "/x/Pics".
     */
    private final void loadAllFolder(Context context, Uri uri) {
        List<String> imageExtensionList = ImageFormats.EXTENSIONS;
        String[] projection = new String[]{"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection,
                "_data LIKE '%.png' OR _data LIKE '%.jpg'OR _data LIKE '%.jpeg'OR _data LIKE '%.bmp'",
                (String[])null, (String)null);
        if (cursor != null) {
            while(cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                NullChecks.checkValueNotNull(path, "c.getString(c.getColumnI\u2026Store.Images.Media.DATA))");
                File file = new File(path);
                if (file.isFile()) {
                    String name = file.getName();
                    NullChecks.checkValueNotNull(name, "file.name");
                    Locale locale = Locale.ROOT;
                    // Lowercasing first makes the suffix checks case-insensitive.
                    name = name.toLowerCase(locale);
                    NullChecks.checkValueNotNull(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    List<String> imageExtensions = ImageFormats.EXTENSIONS;
                    if (!StringSuffixes.endsWith(name, ".png", false, 2) && !StringSuffixes.endsWith(name, ".jpeg", false, 2) && !StringSuffixes.endsWith(name, ".jpg", false, 2) && !StringSuffixes.endsWith(name, ".bmp", false, 2)) {
                        continue;
                    }

                    String filePath = file.getPath();
                    NullChecks.checkValueNotNull(filePath, "file.path");
                    String searchPath = file.getPath();
                    NullChecks.checkValueNotNull(searchPath, "file.path");
                    String separator = File.separator;
                    NullChecks.checkValueNotNull(separator, "separator");
                    // A path with no separator returns -1 here, and the substring call below then
                    // throws.
                    int separatorIndex = StringSearch.lastIndexOf(searchPath, separator, 0, false, 6);
                    path = filePath.substring(0, separatorIndex);
                    NullChecks.checkValueNotNull(path, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    if (!this.folderListPath.contains(path)) {
                        this.folderListPath.add(path);
                    }
                }
            }

            cursor.close();
        }
    }

    /**
     * Lists one folder's images in the background and posts them to getListChildAlbumImage.
     */
    public final void loadImageSpecificFolder(String path) {
        NullChecks.checkParameterNotNull(path, "path");
        CoroutineLaunch.launch(ViewModelKt.getViewModelScope(this), TaskDispatchers.BACKGROUND, 0, new LoadSpecificFolderTask(path, this, null), 2, null);
    }

    /**
     * Adds non-empty image files found directly inside path. This runs before the media-store
     * pass, whose duplicate check then skips these paths. A missing folder, or a path that is not
     * a directory, adds nothing.
     */
    private final void loadSavedImages(String path) {
        File folder = new File(path);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Zero-length files are skipped.
                if (file.exists() && file.isFile() && file.length() > 0L) {
                    String name = file.getName();
                    NullChecks.checkValueNotNull(name, "it.name");
                    Locale locale = Locale.ROOT;
                    name = name.toLowerCase(locale);
                    NullChecks.checkValueNotNull(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    List<String> imageExtensions = ImageFormats.EXTENSIONS;
                    if (StringSuffixes.endsWith(name, ".png", false, 2) || StringSuffixes.endsWith(name, ".jpeg", false, 2) || StringSuffixes.endsWith(name, ".jpg", false, 2) || StringSuffixes.endsWith(name, ".bmp", false, 2)) {
                        this.listBaseImage.add(file.getPath());
                    }
                }
            }
        }
    }

    /**
     * Rebuilds listBaseImage from scratch and posts it sorted newest first.
     */
    @CoroutineDebugInfo(c = "word.alldocument.edit.ui.viewmodel.ImageViewModel$loadAllImage$1",f = "ImageViewModel.kt",l = {},m = "invokeSuspend"
    )
    final class LoadAllImageTask extends SuspendBlock implements BinaryFunction {
        final Context context;

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ImageViewModel.LoadAllImageTask)this.create(scope, (TaskContinuation) completion)).invokeSuspend(VoidValue.INSTANCE);
        }

        @Override
        public final TaskContinuation create(Object value, TaskContinuation completion) {
            return (TaskContinuation)(new ImageViewModel.LoadAllImageTask(this.context, completion));
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultChecks.throwOnFailure(result);
            try {
                // Clearing first stops repeated loads from accumulating entries.
                ImageViewModel.this.listBaseImage.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ImageViewModel.this.loadSavedImages(StorageFolders.getSavedImagesPath(this.context));
            ImageViewModel.this.loadAllImage(this.context, MediaStore.Images.Media.getContentUri("external"));
            // The value is posted rather than set because this runs on the dispatcher given at
            // launch.
            ImageViewModel.this.getListImage().postValue(CollectionSorting.sortedWith((Iterable)ImageViewModel.this.listBaseImage, new NewestFirstComparator()));
            return VoidValue.INSTANCE;
        }

        LoadAllImageTask(Context context, TaskContinuation completion) {
            super(2, completion);
            this.context = context;
        }
    }

    /**
     * Posts the cached folder list. It queries the media store only when that list is still empty.
     */
    @CoroutineDebugInfo(c = "word.alldocument.edit.ui.viewmodel.ImageViewModel$loadFolderImage$1",f = "ImageViewModel.kt",l = {},m = "invokeSuspend"
    )
    final class LoadFolderImageTask extends SuspendBlock implements BinaryFunction {
        final Context context;

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ImageViewModel.LoadFolderImageTask)this.create(scope, (TaskContinuation) completion)).invokeSuspend(VoidValue.INSTANCE);
        }

        @Override
        public final TaskContinuation create(Object value, TaskContinuation completion) {
            return (TaskContinuation)(new ImageViewModel.LoadFolderImageTask(this.context, completion));
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultChecks.throwOnFailure(result);
            if (!ImageViewModel.this.folderListPath.isEmpty()) {
                ImageViewModel.this.getListFolderLiveData().postValue(ImageViewModel.this.folderListPath);
            } else {
                ImageViewModel.this.loadAllFolder(this.context, MediaStore.Images.Media.getContentUri("external"));
                ImageViewModel.this.getListFolderLiveData().postValue(ImageViewModel.this.folderListPath);
            }

            return VoidValue.INSTANCE;
        }

        LoadFolderImageTask(Context context, TaskContinuation completion) {
            super(2, completion);
            this.context = context;
        }
    }
}

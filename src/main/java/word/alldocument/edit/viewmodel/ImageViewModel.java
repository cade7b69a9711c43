/*
 * Gathers image file paths from the app's own images folder and from MediaStore, lists the folders
 * that hold images, and saves captured image bytes, all on coroutines launched in the view model
 * scope. Results reach the UI through two lazily created LiveData holders, one for an image list
 * and one for the folder list, plus a fresh LiveData per save. These holders are filled with
 * postValue because the work runs on the IO dispatcher. listBaseImage is the shared accumulator
 * that the full reload clears and refills before posting a sorted copy. Each launched Job is kept
 * in runningJobs so cancelRunningTask can stop them together.
 */
package word.alldocument.edit.viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.shared.lib.CollectionsKt;
import app.shared.lib.Continuation;
import app.shared.lib.CoroutineContext;
import app.shared.lib.CoroutineScope;
import app.shared.lib.DebugMetadata;
import app.shared.lib.Dispatchers;
import app.shared.lib.ErrorReporter;
import app.shared.lib.Function2;
import app.shared.lib.ImageFileTypes;
import app.shared.lib.IndexOverflows;
import app.shared.lib.Intrinsics;
import app.shared.lib.Job;
import app.shared.lib.Lazy;
import app.shared.lib.LazyKt;
import app.shared.lib.PathJoiner;
import app.shared.lib.StringBuilders;
import app.shared.lib.StringConcatenator;
import app.shared.lib.SuspendLambda;
import app.shared.lib.Unit;

import kotlinx.coroutines.BuildersKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageViewModel extends ViewModel {
    /**
     * Accumulates paths for the full reload: saved-folder images are added first, then MediaStore
     * paths not already present, so a path found by both sources is kept once. It is
     * package-private so SpecificFolderLoader can read it.
     */
    final List<String> listBaseImage = new ArrayList<>();
    /**
     * Created on the first getListImage call. Both the full reload and SpecificFolderLoader post
     * into it, so the list shown is whichever of them posted last.
     */
    private final Lazy listImage$delegate = LazyKt.lazy(ListImageLiveDataFactory.INSTANCE);
    private final Lazy listFolderLiveData$delegate = LazyKt.lazy(ListFolderLiveDataFactory.INSTANCE);
    private final String tag = ImageViewModel.class.getName();
    /**
     * Every launch in this class appends its Job here. The list keeps finished jobs too and only
     * shrinks when cancelRunningTask clears it.
     */
    private final List<Job> runningJobs = new ArrayList<>();

    public final MutableLiveData<List<String>> getListImage() {
        return (MutableLiveData) this.listImage$delegate.getValue();
    }

    public final MutableLiveData<List<String>> getListFolderLiveData() {
        return (MutableLiveData) this.listFolderLiveData$delegate.getValue();
    }

    /**
     * Returns the distinct parent directories of MediaStore rows whose path passes the on-disk
     * checks, in first-seen cursor order, since the query asks for no sort. A null cursor gives an
     * empty list.
     */
    private final List<String> loadAllFolder(Context context, Uri uri) {
        List listFolder = new ArrayList();
        // Selection matching any of the known image extensions
        String selection = "";
        int position = 0;
        // Builds an OR chain of suffix matches. For a list [png, jpg], the first pass appends
        // "_data LIKE '%png' OR ". The last pass is found by equality with the list's final
        // element and appends "_data LIKE '%jpg'" with no trailing OR.
        for (Object item : ImageFileTypes.IMAGE_EXTENSIONS) {
            int nextPosition = position + 1;
            if (position < 0) {
                IndexOverflows.throwIndexOverflow();
            }
            String ext = (String) item;
            StringBuilder append = StringBuilders.create(selection).append(Intrinsics.areEqual(ext, CollectionsKt.last(ImageFileTypes.IMAGE_EXTENSIONS)) ? "_data LIKE '%" + ext + "'" : StringConcatenator.concat("_data LIKE '%", ext, "' OR "));
            selection = String.valueOf(append);
            position = nextPosition;
        }
        Cursor c = context.getContentResolver().query(uri, new String[]{"_data"}, selection, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                String string = c.getString(c.getColumnIndexOrThrow("_data"));
                Intrinsics.checkNotNullExpressionValue(string, "c.getString(c.getColumnI…Store.Images.Media.DATA))");
                File file = new File(string);
                // The SQL match only tests how the path ends, so the file must also be a regular
                // file with an image name before its folder counts.
                if (file.isFile() && ImageFileTypes.isImage(file.getName())) {
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        // A linear contains check keeps the folders unique; its cost grows with
                        // folders times rows.
                        if (!listFolder.contains(parentFile.getPath())) {
                            String path = parentFile.getPath();
                            Intrinsics.checkNotNullExpressionValue(path, "it.path");
                            listFolder.add(path);
                        }
                    }
                }
            }
            c.close();
        }
        return listFolder;
    }

    /**
     * Appends every MediaStore path that is an existing regular file and not yet in listBaseImage.
     * The query asks for date_modified DESC, but the caller re-sorts by file time afterwards, and
     * this method posts nothing itself.
     */
    private final void loadAllImage(Context context, Uri uri) {
        // Selection matching any of the known image extensions
        String selection = "";
        int position = 0;
        for (Object item : ImageFileTypes.IMAGE_EXTENSIONS) {
            int nextPosition = position + 1;
            if (position < 0) {
                IndexOverflows.throwIndexOverflow();
            }
            String ext = (String) item;
            StringBuilder append = StringBuilders.create(selection).append(Intrinsics.areEqual(ext, CollectionsKt.last(ImageFileTypes.IMAGE_EXTENSIONS)) ? "_data LIKE '%" + ext + "'" : StringConcatenator.concat("_data LIKE '%", ext, "' OR "));
            selection = String.valueOf(append);
            position = nextPosition;
        }
        Cursor c = context.getContentResolver().query(uri, new String[]{"_data", "date_modified"}, selection, null, "date_modified DESC");
        if (c != null) {
            while (c.moveToNext()) {
                String string = c.getString(c.getColumnIndexOrThrow("_data"));
                Intrinsics.checkNotNullExpressionValue(string, "c.getString(c.getColumnI…Store.Images.Media.DATA))");
                // A failure on one row is printed and skipped, so the remaining rows are still
                // read.
                try {
                    File file = new File(string);
                    if (file.isFile() && file.exists() && !this.listBaseImage.contains(string)) {
                        this.listBaseImage.add(string);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            c.close();
        }
    }

    /**
     * On the IO dispatcher this clears listBaseImage, scans the app images folder and then
     * MediaStore, and posts the merged list.
     */
    public final void loadAllImage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Collects the app's saved images and the MediaStore images, newest first
        @DebugMetadata(c = "word.alldocument.edit.viewmodel.ImageViewModel$loadAllImage$1", f = "ImageViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadAllImageTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public LoadAllImageTask(Continuation<? super LoadAllImageTask> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new LoadAllImageTask((Continuation) continuation);
            }

            @Override
            public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                // Builds a fresh task and runs its body synchronously, returning Unit; the body
                // has no suspension points.
                LoadAllImageTask task = new LoadAllImageTask((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ErrorReporter.throwOnFailure(obj);
                try {
                    // Clearing first makes each call a full reload instead of appending to the
                    // previous results.
                    ImageViewModel.this.listBaseImage.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder builder = new StringBuilder();
                File externalFilesDir = context.getExternalFilesDir(null);
                // This is the same folder SaveImageTask writes to, so photos saved there appear in
                // this list.
                String folderPath = PathJoiner.join(builder.append(externalFilesDir != null ? externalFilesDir.getPath() : null), File.separator, "images");
                File folder = new File(folderPath);
                // Creating the folder up front lets loadSavedImages list it; on first use that
                // list is simply empty.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                String path = folder.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "folder.path");
                // Saved images go in before MediaStore ones, so the duplicate check in the
                // MediaStore pass skips any copy that is also indexed there.
                ImageViewModel.this.loadSavedImages(path);
                Uri contentUri = MediaStore.Images.Media.getContentUri("external");
                Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(\"external\")");
                ImageViewModel.this.loadAllImage(context, contentUri);
                // Ordered by each file's lastModified, newest first, which replaces the
                // date_modified order of the query.
                ImageViewModel.this.getListImage().postValue(CollectionsKt.sortedWith(ImageViewModel.this.listBaseImage, new NewestFirstFileComparator<>()));
                return Unit.INSTANCE;
            }
        }
        // The Job is recorded so cancelRunningTask can cancel this load.
        this.runningJobs.add(BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), Dispatchers.IO, 0, new LoadAllImageTask(null), 2, null));
    }

    /**
     * On the IO dispatcher this posts a list whose first element is the literal "all", followed by
     * the image folders from loadAllFolder.
     */
    public final void loadFolderImage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Posts "all" followed by every folder that holds an image
        @DebugMetadata(c = "word.alldocument.edit.viewmodel.ImageViewModel$loadFolderImage$1", f = "ImageViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadFolderImageTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public LoadFolderImageTask(Continuation<? super LoadFolderImageTask> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new LoadFolderImageTask((Continuation) continuation);
            }

            @Override
            public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                LoadFolderImageTask task = new LoadFolderImageTask((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ErrorReporter.throwOnFailure(obj);
                List folders = new ArrayList<>();
                // Because "all" sits at index 0, each folder's index in the posted list is one
                // higher than in loadAllFolder's result.
                folders.add("all");
                Uri contentUri = MediaStore.Images.Media.getContentUri("external");
                Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(\"external\")");
                folders.addAll(ImageViewModel.this.loadAllFolder(context, contentUri));
                ImageViewModel.this.getListFolderLiveData().postValue(folders);
                return Unit.INSTANCE;
            }
        }
        this.runningJobs.add(BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), Dispatchers.IO, 0, new LoadFolderImageTask(null), 2, null));
    }

    /**
     * Cancels every task this view model has launched, not just one, and leaves the scope usable
     * for later launches. Throws IllegalStateException if the scope has no job.
     */
    public final void cancelRunningTask() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        CoroutineContext coroutineContext = viewModelScope.getCoroutineContext();
        int companionKey = Job.COMPANION_KEY;
        // This lookup only checks that the scope has a Job. Cancellation below acts on the
        // recorded jobs, not on that scope Job.
        Job job = coroutineContext.get(Job.Key.INSTANCE);
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: "
                    + viewModelScope).toString());
        }
        for (Job running : this.runningJobs) {
            running.cancel(null);
        }
        // Later launches start a fresh record; cancelled jobs are not kept.
        this.runningJobs.clear();
    }

    /**
     * Loads one folder's images into the same getListImage holder that the full reload uses; an
     * empty path posts nothing.
     */
    public final void loadImageSpecificFolder(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.runningJobs.add(BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), Dispatchers.IO, 0, new SpecificFolderLoader(path, this, null), 2, null));
    }

    /**
     * Returns a new LiveData per call. It later receives the saved file path, or an empty string
     * if the write fails, once the IO work finishes.
     */
    public final LiveData<String> saveImage(Context context, byte[] capturedImage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(capturedImage, "capturedImage");
        MutableLiveData liveData = new MutableLiveData();
        this.runningJobs.add(BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), Dispatchers.IO, 0, new SaveImageTask(context, liveData, capturedImage, null), 2, null));
        return (LiveData<String>) liveData;
    }

    public final String getTag() {
        return this.tag;
    }

    /**
     * Adds non-empty image files lying directly inside folderPath, without descending into
     * subfolders. There is no duplicate check because it runs right after the clear. A null
     * listFiles, for a missing or unreadable folder, adds nothing.
     */
    private final void loadSavedImages(String folderPath) {
        File folder = new File(folderPath);
        File[] listFiles = folder.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.exists() && file.isFile() && file.length() > 0L) {
                    if (ImageFileTypes.isImage(file.getName())) {
                        this.listBaseImage.add(file.getPath());
                    }
                }
            }
        }
    }
}

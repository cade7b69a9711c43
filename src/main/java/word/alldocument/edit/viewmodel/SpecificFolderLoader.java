/*
 * Lists the image files lying directly inside one folder and posts them, newest first, into
 * ImageViewModel's image-list holder on a background coroutine. It reads the folder from disk
 * rather than from MediaStore and keeps files with an image name, a regular-file type and non-zero
 * length. It then sorts them with SpecificFolderFileComparator. An empty path makes the task
 * return without posting, and a folder that cannot be listed posts an empty list.
 */
package word.alldocument.edit.viewmodel;

import app.shared.lib.CollectionsKt;
import app.shared.lib.Continuation;
import app.shared.lib.CoroutineScope;
import app.shared.lib.DebugMetadata;
import app.shared.lib.ErrorReporter;
import app.shared.lib.Function2;
import app.shared.lib.ImageFileTypes;
import app.shared.lib.Intrinsics;
import app.shared.lib.SuspendLambda;
import app.shared.lib.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "word.alldocument.edit.viewmodel.ImageViewModel$loadImageSpecificFolder$1", f = "ImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class SpecificFolderLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The captured folder path and owning view model are copied into each task that create or
    // invoke builds.
    public final String $folderPath;
    public final ImageViewModel this$0;

    public SpecificFolderLoader(String str, ImageViewModel imageViewModel, Continuation<? super SpecificFolderLoader> continuation) {
        super(2, (Continuation) continuation);
        this.$folderPath = str;
        this.this$0 = imageViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SpecificFolderLoader(this.$folderPath, this.this$0, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        SpecificFolderLoader task = new SpecificFolderLoader(this.$folderPath, this.this$0, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object listIgnore;
        ErrorReporter.throwOnFailure(obj);
        String str = this.$folderPath;
        // An empty path posts nothing, so the previously shown list stays.
        if (str.length() <= 0 ? false : true) {
            File[] listFiles = new File(this.$folderPath).listFiles();
            List foundPaths = new ArrayList();
            // listFiles returns null when the path is not a directory or cannot be read; the empty
            // list is then posted, clearing the display.
            if (!(listFiles != null)) {
                listIgnore = foundPaths;
            } else {
                ImageViewModel imageViewModel = this.this$0;
                String str2 = this.$folderPath;
                for (File file : listFiles) {
                    File it = file;
                    // Zero-length files are left out, as in loadSavedImages.
                    if (ImageFileTypes.isImage(it.getName()) && it.isFile() && it.exists() && it.length() > 0 && !imageViewModel.listBaseImage.contains(str2)) {
                        String path = it.getPath();
                        Intrinsics.checkNotNullExpressionValue(path, "it.path");
                        foundPaths.add(path);
                    }
                }
                listIgnore = foundPaths;
            }
            // Sorted by file time: under an ascending long comparison, a file modified at 300
            // comes before one modified at 200.
            this.this$0.getListImage().postValue(CollectionsKt.sortedWith((List) listIgnore, new SpecificFolderFileComparator()));
        }
        return Unit.INSTANCE;
    }
}

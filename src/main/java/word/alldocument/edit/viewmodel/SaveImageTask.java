/*
 * Writes captured image bytes to a new file in the app's external images folder on a background
 * coroutine. It reports the outcome through the LiveData handed in by ImageViewModel.saveImage.
 * The file is named after the current time in milliseconds plus ".jpg", and the folder is created
 * first if needed. On success the full file path is posted. On an IOException the trace is printed
 * and an empty string is posted instead, so observers get one value once the write is attempted.
 */
package word.alldocument.edit.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.shared.lib.Continuation;
import app.shared.lib.CoroutineScope;
import app.shared.lib.DebugMetadata;
import app.shared.lib.ErrorReporter;
import app.shared.lib.Function2;
import app.shared.lib.Intrinsics;
import app.shared.lib.PathJoiner;
import app.shared.lib.SuspendLambda;
import app.shared.lib.Unit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@DebugMetadata(c = "word.alldocument.edit.viewmodel.ImageViewModel$saveImage$1", f = "ImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveImageTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // These fields hold saveImage's arguments so that create and invoke can build fresh tasks with
    // the same inputs.
    public final byte[] $capturedImage;
    public final Context $context;
    public final MutableLiveData<String> $liveData;

    public SaveImageTask(Context context, MutableLiveData<String> mutableLiveData, byte[] bArr, Continuation<? super SaveImageTask> continuation) {
        super(2, (Continuation) continuation);
        this.$context = context;
        this.$liveData = mutableLiveData;
        this.$capturedImage = bArr;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveImageTask(this.$context, this.$liveData, this.$capturedImage, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        SaveImageTask task = new SaveImageTask(this.$context, this.$liveData, this.$capturedImage, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        ErrorReporter.throwOnFailure(obj);
        StringBuilder builder = new StringBuilder();
        File externalFilesDir = this.$context.getExternalFilesDir(null);
        String folderPath = PathJoiner.join(builder.append(externalFilesDir != null ? externalFilesDir.getPath() : null), File.separator, "images");
        File rootDir = new File(folderPath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        String str3 = rootDir.getPath();
        Intrinsics.checkNotNullExpressionValue(str3, "folder.path");
        // The name comes from the clock, so a reading of 1234 gives the file 1234.jpg.
        File imageFile = new File(str3, System.currentTimeMillis() + ".jpg");
        MutableLiveData<String> mutableLiveData = this.$liveData;
        // try-with-resources closes the stream whether or not the write succeeds.
        try (FileOutputStream outputStream = new FileOutputStream(imageFile.getPath())) {
            outputStream.write(this.$capturedImage);
            str = imageFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            str = "";
        }
        // postValue is used because this runs off the main thread; LiveData delivers the value to
        // observers on the main thread.
        mutableLiveData.postValue(str);
        return Unit.INSTANCE;
    }
}

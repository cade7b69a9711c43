/*
 * Writes OCR text to a file as the coroutine body that OCRViewModel.createFileTxt launches on the
 * IO dispatcher. It makes sure the name ends in ".txt", creates a "documents" folder under the
 * app's external files directory when needed, writes the body there and posts the file's path to
 * the view model's text-path event. An IOException posts null instead, so observers must treat
 * null as failure.
 */
package word.alldocument.edit.viewmodel;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@DebugMetadata(
        c = "word.alldocument.edit.viewmodel.OCRViewModel$createFileTxt$1",
        f = "OCRViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CreateFileTxtJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String fileName;
    public final Context context;
    public final String body;
    public final OCRViewModel viewModel;

    public CreateFileTxtJob(
            String fileName,
            Context context,
            String body, OCRViewModel viewModel, Continuation<? super CreateFileTxtJob> completion) {
        super(2, (Continuation) completion);
        this.fileName = fileName;
        this.context = context;
        this.body = body;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CreateFileTxtJob job = new CreateFileTxtJob(this.fileName,
                this.context, this.body, this.viewModel, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((CreateFileTxtJob) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);

        try {
            String name = this.fileName;
            Intrinsics.checkNotNullParameter(name, "<this>");
            // "notes" becomes "notes.txt"; "Notes.TXT" is kept, because the match ignores case.
            String txtName = !StringsKt.endsWith(name, ".txt", true) ? this.fileName + ".txt" : this.fileName;
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            StringBuilder builder = new StringBuilder();
            // When external storage is unavailable this is null, the builder appends the text
            // "null", and the folder path becomes the relative "null/documents".
            File externalFilesDir = context.getExternalFilesDir(null);
            String folderPath = builder.append(externalFilesDir != null ? externalFilesDir.getPath() : null)
                    .append(File.separator).append("documents").toString();
            File folder = new File(folderPath);
            // The result of mkdirs is not checked; if the folder still cannot be made, the
            // FileWriter below throws IOException and the failure branch runs.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String path = folder.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "folder.path");
            File documentsDir = new File(path);
            File textFile = new File(documentsDir, txtName);
            // An existing file with the same name is overwritten, not appended to.
            FileWriter writer = new FileWriter(textFile);
            try {
                writer.append(this.body);
                writer.flush();
            } finally {
                writer.close();
            }
            this.viewModel.getNewTXTPathLiveData().postValue(textFile.getPath());
        } catch (IOException e) {
            this.viewModel.getNewTXTPathLiveData().postValue(null);
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}

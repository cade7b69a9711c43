/*
 * Runs as the coroutine body that OCRViewModel.createFilePDF launches on the IO dispatcher. It
 * joins the target folder and file name into one path, then hands the views to the shared
 * ViewPdfCreator's CreatePdfTask with a CreateFilePdfCallback as listener. The outcome reaches the
 * view model only through that callback's posts, never through this job's return value.
 */
package word.alldocument.edit.viewmodel;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import bundled.lib.common.ViewPdfCreator;

import java.io.File;
import java.util.List;
import java.util.Objects;

@DebugMetadata(
        c = "word.alldocument.edit.viewmodel.OCRViewModel$createFilePDF$1",
        f = "OCRViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CreateFilePdfJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List<View> views;
    public final String path;
    public final String fileName;
    public final OCRViewModel viewModel;


    public CreateFilePdfJob(List<? extends View> views, String path,
            String fileName, OCRViewModel viewModel, Continuation<? super CreateFilePdfJob> completion) {
        super(2, (Continuation) completion);
        this.views = (List<View>) views;
        this.path = path;
        this.fileName = fileName;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh job that holds the same captured arguments and is bound to the given
        // completion, as the coroutine machinery requires before running it.
        CreateFilePdfJob job = new CreateFilePdfJob(this.views,
                this.path, this.fileName, this.viewModel, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((CreateFilePdfJob) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Creates the shared creator on first use; later jobs reuse the same one.
        if (ViewPdfCreator.instance == null) {
            ViewPdfCreator.instance = new ViewPdfCreator();
        }

        ViewPdfCreator creator = ViewPdfCreator.instance;
        // For example, path "/storage/Docs" and name "scan.pdf" give "/storage/Docs/scan.pdf"; no
        // extension is added here, so fileName must carry its own.
        String outputPath = this.path + File.separator + this.fileName;
        CreateFilePdfCallback callback = new CreateFilePdfCallback(viewModel);
        Objects.requireNonNull(creator);
        new ViewPdfCreator.CreatePdfTask(this.views, outputPath, callback).execute(new Void[0]);

        return Unit.INSTANCE;
    }
}

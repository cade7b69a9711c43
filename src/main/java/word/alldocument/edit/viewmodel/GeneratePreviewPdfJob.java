/*
 * Renders every page of a list of PDF files to bitmaps as the coroutine body that
 * OCRViewModel.generatePreviewPDF launches on the IO dispatcher. Files are walked in list order
 * and pages in page order. The collected bitmaps are posted once, as a single list, to the
 * LiveData that the view model created and already returned to its caller. Any error while opening
 * or rendering ends the job without a post, so observers then see no value at all.
 */
package word.alldocument.edit.viewmodel;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.PdfRenderer.Page;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(
        c = "word.alldocument.edit.viewmodel.OCRViewModel$generatePreviewPDF$1",
        f = "OCRViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class GeneratePreviewPdfJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableLiveData<List<Bitmap>> liveData;
    public final List<String> paths;


    public GeneratePreviewPdfJob(List<String> paths,
            MutableLiveData<List<Bitmap>> data, Continuation<? super GeneratePreviewPdfJob> completion) {
        super(2, (Continuation) completion);
        this.paths = paths;
        this.liveData = data;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        GeneratePreviewPdfJob job = new GeneratePreviewPdfJob(this.paths,
                this.liveData, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((GeneratePreviewPdfJob) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);

        try {
            List<Bitmap> bitmaps = new ArrayList<>();
            Iterator<String> pathIterator = this.paths.iterator();

            while (pathIterator.hasNext()) {
                String path = pathIterator.next();
                // Paths that cannot be read are skipped without a placeholder, so
                // bitmap positions do not match listFile indices.
                if (new File(path).canRead()) {
                    // Each file gets its own descriptor, renderer and page; the nested finally
                    // blocks close them in reverse order of opening, even when rendering throws.
                    ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                    try {
                        PdfRenderer renderer = new PdfRenderer(fd);
                        try {
                            int pageCount = renderer.getPageCount();

                            for (int index = 0; index < pageCount; ++index) {
                                Page page = renderer.openPage(index);
                                try {
                                    // Each preview is a fixed 600×800 ARGB_8888 bitmap of
                                    // 1,920,000 bytes, whatever the page's own size, and all of
                                    // them stay in memory until the post; it is painted white
                                    // first so parts the page leaves undrawn do not stay
                                    // transparent.
                                    Bitmap bitmap = Bitmap.createBitmap(600, 800, Config.ARGB_8888);
                                    (new Canvas(bitmap)).drawColor(Color.WHITE);
                                    // With a null clip and a null transform, the page is scaled to
                                    // fill the whole bitmap.
                                    page.render(bitmap, null, null, Page.RENDER_MODE_FOR_DISPLAY);
                                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                                    bitmaps.add(bitmap);
                                } finally {
                                    // PdfRenderer allows only one open page at a time, so each
                                    // page must be closed before the next openPage.
                                    page.close();
                                }
                            }
                        } finally {
                            renderer.close();
                        }
                    } finally {
                        fd.close();
                    }
                }
            }

            this.liveData.postValue(bitmaps);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original exception, checked or not, so the coroutine fails
            // with it.
            throw sneakyThrow(thrown);
        }

        return Unit.INSTANCE;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

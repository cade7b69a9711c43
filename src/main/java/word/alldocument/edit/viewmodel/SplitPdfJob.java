/*
 * Splits one PDF into consecutive chunks of pagesPerFile pages as the coroutine body that
 * OCRViewModel.splitPDF launches on the IO dispatcher. The source is opened for reading, and each
 * chunk is built as a separate PdfDocument that writes into its own in-memory stream. After the
 * source is closed, each chunk is finished and written to "split_test_<n>.pdf" in the external
 * Download folder. Completion is signalled by posting an empty list; on failure the source is
 * closed and the error is rethrown, with nothing posted.
 */
package word.alldocument.edit.viewmodel;

import android.os.Environment;

import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.itextpdf.kernel.pdf.DocumentProperties;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.itextpdf.kernel.pdf.WriterProperties;

import com.itextpdf.kernel.PdfException;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@DebugMetadata(
        c = "word.alldocument.edit.viewmodel.OCRViewModel$splitPDF$1",
        f = "OCRViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SplitPdfJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String sourcePath;
    public final int pagesPerFile;
    public final OCRViewModel viewModel;

    public SplitPdfJob(String sourcePath,
            int pagesPerFile, OCRViewModel viewModel, Continuation<? super SplitPdfJob> completion) {
        super(2, (Continuation) completion);
        this.sourcePath = sourcePath;
        this.pagesPerFile = pagesPerFile;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SplitPdfJob job = new SplitPdfJob(this.sourcePath,
                this.pagesPerFile, this.viewModel, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SplitPdfJob) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Declared outside the try so the catch block can close it when a later step fails.
        PdfDocument pdfDocument = null;
        try {
            ResultKt.throwOnFailure($result);
            Object writerConstant = PdfWriter.k;
            String sourcePath = this.sourcePath;
            WriterProperties properties = new WriterProperties();
            Object documentConstant = PdfDocument.a_6;
            DocumentProperties documentProperties = new DocumentProperties();
            // The source is read (a writer over it would empty the file before its pages are copied).
            pdfDocument = new PdfDocument(new PdfReader(sourcePath));
            pdfDocument.b();
            if (pdfDocument.a_11 != null) {
                throw new PdfException("Cannot split document that is being written.");
            }
            // pagesPerFile must be at least 1; with 0, start never advances and the loop never
            // ends.
            int pagesPerFile = this.pagesPerFile;
            ArrayList<PdfDocument> pdfPageList = new ArrayList<>();
            ArrayList<java.io.ByteArrayOutputStream> chunkStreams = new ArrayList<>();
            int end;
            // With N() at 7 and pagesPerFile 3, the chunks run 1–3, 4–6 and 7–7; the min cuts the
            // last one short.
            for (int start = 1; start <= pdfDocument.N(); start = end) {
                end = start + pagesPerFile;
                int copyToFile = Math.min(end - 1, pdfDocument.N());
                // Every chunk stays in memory until the write loop below, so peak memory grows
                // with the total size of all parts.
                java.io.ByteArrayOutputStream outPath = new java.io.ByteArrayOutputStream();
                WriterProperties tempProperties = new WriterProperties();
                PdfWriter tempDirectory = new PdfWriter(outPath, tempProperties);
                DocumentProperties newDst = new DocumentProperties();
                newDst.a = null;
                PdfDocument writerProperties = new PdfDocument(tempDirectory, newDst);
                if (pdfDocument.l0()) {
                    writerProperties.C0();
                }
                if (pdfDocument.e0()) {
                    writerProperties.b();
                    writerProperties.P(false);
                }
                // The next chunk starts at end, one past copyToFile, so neighbouring chunks
                // neither share nor skip a number.
                pdfDocument.f(start, copyToFile, writerProperties);
                // The two lists are filled together, so index i of the stream list belongs to part
                // i.
                pdfPageList.add(writerProperties);
                chunkStreams.add(outPath);
            }

            // The source is closed only after every chunk has been filled from it.
            pdfDocument.close();
            int index = 0;

            for (PdfDocument part : pdfPageList) {
                int next = index + 1;
                // The index turns negative only after Integer.MAX_VALUE parts; the check raises an
                // overflow error instead.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                // The Download folder is not created here; if it is missing, the FileOutputStream
                // below throws and the job fails.
                String path = Environment.getExternalStorageDirectory().getPath();
                String separator = File.separator;
                String downloadDir = path + separator + "Download";
                // For example, index 0 gives ".../Download/split_test_0.pdf". An existing file of
                // that name is overwritten. Numbering starts at 0, while page ranges start at 1.
                String file1 = downloadDir + separator + "split_test_" + index + ".pdf";
                File file2 = new File(file1);
                // Closing the part first lets its writer finish, so the stream holds the complete
                // file before its bytes are copied out.
                part.close();
                byte[] content = chunkStreams.get(index).toByteArray();
                Intrinsics.checkNotNullExpressionValue(content, "chunkStreams[index]");
                FileOutputStream fos = new FileOutputStream(file2);
                try {
                    fos.write(content);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(fos, e);
                    throw e;
                }

                CloseableKt.closeFinally(fos, null);
                index = next;
            }

            // The posted list is always empty; observers learn only that all parts were written,
            // not their paths.
            this.viewModel.getSplitPdfLiveData().postValue(EmptyList.INSTANCE);
        } catch (Throwable thrown) {
            if (pdfDocument != null) {
                try {
                    pdfDocument.close();
                } catch (Throwable closeError) {
                    // A failure while closing is attached as suppressed, so the original error is
                    // still the one rethrown.
                    thrown.addSuppressed(closeError);
                }
            }
            throw sneakyThrow(thrown);
        }

        return Unit.INSTANCE;
    }

    // Erasure makes the cast unchecked, so the original throwable is thrown unchanged; the
    // RuntimeException return type lets callers write "throw sneakyThrow(...)".
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

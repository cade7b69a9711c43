/*
 * Merges PDF files into one as the coroutine body that OCRViewModel.mergePDF launches on the IO
 * dispatcher. It first adds ".pdf" to the output path if it is missing and copies the first source
 * file there; this also creates missing parent folders and refuses an output that already exists.
 * It then reopens the output for writing, hands the pages of every source to the merged document
 * in list order, the first source included, and posts the final output path to the view model's
 * merge LiveData. Any failure is rethrown after closing whatever was opened, and nothing is
 * posted.
 */
package word.alldocument.edit.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.itextpdf.kernel.pdf.DocumentProperties;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.itextpdf.kernel.pdf.WriterProperties;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;

@DebugMetadata(
        c = "word.alldocument.edit.viewmodel.OCRViewModel$mergePDF$1",
        f = "OCRViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MergePdfJob
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final String outputPath;
    public final List<String> paths;

    public final OCRViewModel viewModel;


    public MergePdfJob(String outputPath,
            List<String> paths,
            OCRViewModel viewModel, Continuation<? super MergePdfJob> completion) {
        super(2, (Continuation) completion);
        this.outputPath = outputPath;
        this.paths = paths;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MergePdfJob job = new MergePdfJob(this.outputPath,
                this.paths, this.viewModel, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((MergePdfJob) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        try {
            // A failed result from the coroutine machinery is rethrown here and takes the same
            // sneakyThrow path as every other error.
            ResultKt.throwOnFailure($result);
            String newOutputPath;
            // For example, "out" becomes "out.pdf"; "a.PDF" stays.
            if (!kotlin.text.StringsKt.endsWith(this.outputPath, ".pdf", true)) {
                newOutputPath = this.outputPath + ".pdf";
            } else {
                newOutputPath = this.outputPath;
            }
            // The list must hold at least one path, because first throws NoSuchElementException on
            // an empty list.
            String pdfPaths = (String) CollectionsKt.first(this.paths);
            File src = new File(pdfPaths);
            File dst = new File(newOutputPath);
            // Copy the selected source file to the output path; fails if the output already exists.
            if (!src.exists()) {
                throw new NoSuchFileException(src, null, "The source file doesn't exist.");
            }
            // Running the same merge twice with one output name therefore fails here on the second
            // run.
            if (dst.exists()) {
                throw new FileAlreadyExistsException(src, dst, "The destination file already exists.");
            }
            if (!src.isDirectory()) {
                File parentFile = dst.getParentFile();
                if (parentFile != null) {
                    // Creating missing parent folders lets both this copy and the writer below
                    // open the output path.
                    parentFile.mkdirs();
                }
                InputStream input = new FileInputStream(src);
                try {
                    OutputStream output = new FileOutputStream(dst);
                    try {
                        // read returns -1 at the end of the file, and only the bytes actually read
                        // are written; for example, a 20,000-byte file goes over as 8192, 8192 and
                        // 3616 bytes.
                        byte[] buffer = new byte[8192];
                        for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                            output.write(buffer, 0, read);
                        }
                    } catch (Throwable copyError) {
                        // closeFinally closes the stream and attaches any close error as
                        // suppressed to the copy error, which is then rethrown.
                        CloseableKt.closeFinally(output, copyError);
                        throw copyError;
                    }
                    CloseableKt.closeFinally(output, null);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                CloseableKt.closeFinally(input, null);
            } else if (!dst.mkdirs()) {
                throw new FileSystemException(src, dst, "Failed to create target directory.");
            }
            Object writerConstant = PdfWriter.k;
            WriterProperties writerProperties = new WriterProperties();
            // Opening this stream truncates the copied file, so the merged document written
            // through it replaces the copy.
            FileOutputStream fileStream = new FileOutputStream(newOutputPath);
            PdfWriter writer = null;
            PdfDocument mergedDocument = null;
            try {
            BufferedOutputStream bufferedStream = new BufferedOutputStream(fileStream);
            writer = new PdfWriter(bufferedStream, writerProperties);
            Object documentConstant = PdfDocument.a_6;
            DocumentProperties documentProperties = new DocumentProperties();
            mergedDocument = new PdfDocument(writer, documentProperties);
            // Each source path, the first included, is opened in turn and passed to g together
            // with its page list and the merged document.
            Iterator<String> pathIterator = this.paths.iterator();

            while (pathIterator.hasNext()) {
                String path = pathIterator.next();
                PdfReader reader = new PdfReader(path);
                PdfDocument pdfDocument = null;
                try {
                pdfDocument = new PdfDocument(reader);
                int totalPages = pdfDocument.N();
                ArrayList<Integer> pageList = new ArrayList<>(totalPages - 1);

                // Collect the page numbers 1..totalPages.
                for (int page = 1; page <= totalPages; page++) {
                    pageList.add(page);
                }

                if (pdfDocument.l0()) {
                    mergedDocument.C0();
                }
                if (pdfDocument.e0()) {
                    mergedDocument.b();
                    mergedDocument.P(false);
                }
                int numOfPage = mergedDocument.N() + 1;
                pdfDocument.g(pageList, mergedDocument, numOfPage, null);
                // On success the reader is closed explicitly; on failure closeFinally closes the
                // source document and the reader while keeping the original error primary.
                reader.close();
                pdfDocument.close();
                } catch (Throwable readError) {
                    if (pdfDocument != null) {
                        CloseableKt.closeFinally(pdfDocument, readError);
                    }
                    CloseableKt.closeFinally(reader, readError);
                    throw readError;
                }
            }

            mergedDocument.close();
            mergedDocument.close();
            writer.close();
            } catch (Throwable mergeError) {
                // The null checks skip whatever had not yet been constructed when the error hit;
                // the partly written output file is left on disk.
                if (mergedDocument != null) {
                    CloseableKt.closeFinally(mergedDocument, mergeError);
                }
                if (writer != null) {
                    CloseableKt.closeFinally(writer, mergeError);
                }
                CloseableKt.closeFinally(fileStream, mergeError);
                throw mergeError;
            }
            // The post happens only after every source has been merged and all streams are closed,
            // so observers receive the complete file's path with ".pdf" included.
            MutableLiveData<String> progress = this.viewModel.getMergeProgressLiveData();
            progress.postValue(newOutputPath);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, checked or not, without wrapping it, so
            // the launched coroutine fails with it.
            throw sneakyThrow(thrown);
        }

        return Unit.INSTANCE;
    }

    // Erasure makes the cast unchecked, so the throwable is thrown unchanged; the RuntimeException
    // return type lets callers write "throw sneakyThrow(...)".
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

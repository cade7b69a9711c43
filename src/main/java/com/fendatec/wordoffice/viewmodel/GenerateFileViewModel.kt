/*
 * Builds PDF and text files from bitmaps and strings, renders PDF pages to bitmaps, runs ML Kit
 * text recognition, and merges, password-protects and splits PDFs. Most entry points start a
 * viewModelScope coroutine and report through the LiveData fields below instead of returning a
 * value, so callers observe before or after calling and read the posted path, list or failure
 * marker. setFilePassword runs on the caller's thread, and addPasswordToPDF wraps it on the IO
 * dispatcher. listFilePathFilter is shared state: splitPdfTextEdit rewrites it and
 * generateFileTextEdit republishes it.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.fendatec.wordoffice.extension.SingleLiveEvent
import com.fendatec.wordoffice.extension.isFileHasPassword
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.model.OCRLanguageType
import com.officedocument.word.docx.document.viewer.R
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import com.tom_roush.pdfbox.multipdf.Splitter
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.security.Security
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bouncycastle.jce.provider.BouncyCastleProvider
import com.fendatec.wordoffice.logging.logError
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory

class GenerateFileViewModel : ViewModel() {
    val tag = GenerateFileViewModel::class.java.name
    /**
     * Receives the written .txt path, or null when writing throws an IOException.
     */
    val newTXTPathLiveData by lazy { SingleLiveEvent<String?>() }
    /**
     * Receives the created PDF path, or an empty string when an IOException stops creation.
     */
    val newPDFPathLiveData by lazy { SingleLiveEvent<String?>() }
    /**
     * Receives one entry per OCR image in input order; an image that failed holds the failure
     * message instead of text.
     */
    val listOCRResult by lazy { SingleLiveEvent<List<String?>>() }
    /**
     * Receives the merged output path once merging returns.
     */
    val mergeProgressLiveData by lazy { MutableLiveData<String?>() }
    /**
     * Receives split output paths; splitPDF posts an empty list here.
     */
    val splitPdfLiveData by lazy { MutableLiveData<List<String>>() }

    /** The files that the last split wrote. */
    val listFilePathFilter = arrayListOf<String>()

    /**
     * Scales the bitmap by one factor so it fits within reqWidth by reqHeight while keeping its
     * aspect ratio; if scaling throws, the input bitmap is returned unchanged.
     */
    private fun decodeSampledBitmapFromResource(bitmap: Bitmap, reqWidth: Int, reqHeight: Int): Bitmap {
        var bm = bitmap
        try {
            // The larger of the two ratios is the limiting side: a 2340x3326 bitmap into 1170x1663
            // gives max(2.0, 2.0) = 2, so 1170x1663; a ratio below 1 enlarges a smaller bitmap.
            val ratio = max(bitmap.height / reqHeight.toFloat(), bitmap.width / reqWidth.toFloat())
            val bitmapScaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width / ratio).toInt(), (bitmap.height / ratio).toInt(), true)
            bm = bitmapScaled
        } catch (e: Exception) {
        }
        return bm
    }

    /**
     * Reports the recognized text, or a localized failure message, to callback, and closes the
     * recognizer in both cases.
     */
    private fun recognizeText(context: Context, languageIndex: Int, bitmap: Bitmap?, callback: SimpleActionCallback) {
        // pick the recognizer matching the selected OCR language, Latin by default
        val recognizer: TextRecognizer = when (languageIndex) {
            OCRLanguageType.CHINESE.ordinal -> {
                TextRecognition.getClient(ChineseTextRecognizerOptions())
            }
            OCRLanguageType.DEVANAGARI.ordinal -> {
                TextRecognition.getClient(DevanagariTextRecognizerOptions())
            }
            OCRLanguageType.JAPANESE.ordinal -> {
                TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
            }
            OCRLanguageType.KOREAN.ordinal -> {
                TextRecognition.getClient(KoreanTextRecognizerOptions())
            }
            else -> {
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            }
        }
        // A null bitmap fails synchronously, so the recognizer is closed here because no task
        // listener will run.
        if (bitmap == null) {
            recognizer.close()
            callback.onFailure(context.getString(R.string.cannot_reg_text))
        } else {
            val image = InputImage.fromBitmap(bitmap, 0)
            recognizer.process(image)
                    .addOnSuccessListener { callback.onSuccess(it.text) }
                    .addOnFailureListener { callback.onFailure(context.getString(R.string.cannot_reg_text)) }
                    .addOnCompleteListener { recognizer.close() }
        }

    }

    /**
     * Puts each bitmap, scaled to fit and centered, on its own A2 page as a JPEG at the given
     * quality, then saves to path/fileName.
     */
    fun createFilePDF(images: List<Bitmap>, path: String, fileName: String, quality: Float = 1.0f) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val file = File(path, fileName)
                val fos = FileOutputStream(file)
                // The whole document stays in heap memory until saved, so very many or very large
                // images raise memory use.
                val document = PDDocument(MemoryUsageSetting.setupMainMemoryOnly())
                var saved = false
                try {
                    images.forEach {
                        val page = PDPage(PDRectangle.A2)
                        document.documentCatalog.pages.add(page)
                        val contentStream = PDPageContentStream(document, page)
                        // Subtracting 20 keeps at least 10 points of margin on each side once
                        // centered; drawImage with only a position draws one bitmap pixel per
                        // point.
                        val resizeBitmap = decodeSampledBitmapFromResource(it, page.mediaBox.width.toInt() - 20, page.mediaBox.height.toInt() - 20)
                        val pdImage = JPEGFactory.createFromImage(document, resizeBitmap, quality)
                        contentStream.drawImage(pdImage, (page.mediaBox.width - resizeBitmap.width) / 2, (page.mediaBox.height - resizeBitmap.height) / 2)
                        // Each page's stream must be closed before the next page is added and
                        // before the document is saved.
                        contentStream.close()
                    }
                    document.save(fos)
                    saved = true
                } finally {
                    document.close()
                    fos.close()
                    // Removes the partly written file when any page or the save threw.
                    if (!saved) file.delete()
                }
                // Reached only after a successful save, because an exception skips straight to the
                // catch block.
                newPDFPathLiveData.postValue(file.path)
            } catch (e: IOException) {
                e.printStackTrace()
                newPDFPathLiveData.postValue("")
            }
        }
    }

    fun createFileTxt(context: Context, fileName: String, sBody: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The .txt check ignores case: "notes" becomes "notes.txt", while "a.TXT" is kept
                // as is.
                val name = if (!fileName.endsWith(".txt", true)) "$fileName.txt" else fileName
                val folder = File(context.getExternalFilesDir(null)?.path + File.separator + "documents")
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val pathFile = folder.path
                val txtFile = File(File(pathFile), name)
                // FileWriter replaces any existing file of the same name, and use closes it even
                // when appending throws.
                FileWriter(txtFile).use { writer ->
                    writer.append(sBody)
                    writer.flush()
                }
                newTXTPathLiveData.postValue(txtFile.path)
            } catch (e: IOException) {
                newTXTPathLiveData.postValue(null)
                e.printStackTrace()
            }
        }
    }

    /**
     * Preview of a single file: the first page bitmap, or null when the file is password-protected
     * or has no pages.
     */
    fun generatePreviewPDF(file: String): LiveData<Bitmap?> {
        val data = MutableLiveData<Bitmap?>()
        // observeForever must be called on the main thread, which is why this coroutine uses
        // Dispatchers.Main.
        viewModelScope.launch(Dispatchers.Main) {
            val previews = generatePreviewPDF(listOf(file))
            // With no lifecycle owner to end the observation, the observer removes itself after
            // the first list.
            previews.observeForever(object : Observer<List<Bitmap>> {
                override fun onChanged(value: List<Bitmap>) {
                    previews.removeObserver(this)
                    data.postValue(value.firstOrNull())
                }
            })
        }
        return data
    }

    /**
     * Renders every page of every file that is not password-protected into 600x800 bitmaps, in
     * file then page order, posting all of them once at the end.
     */
    fun generatePreviewPDF(listFile: List<String>): LiveData<List<Bitmap>> {
        val data = MutableLiveData<List<Bitmap>>()
        viewModelScope.launch(Dispatchers.IO) {
            val bitmaps = mutableListOf<Bitmap>()
            listFile.forEach {
                if (!it.isFileHasPassword()) {
                    // The file, the renderer and each page are closed even when one of them throws.
                    ParcelFileDescriptor.open(File(it), ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                        PdfRenderer(fd).use { pdfRenderer ->
                            for (i in 0 until pdfRenderer.pageCount) {
                                pdfRenderer.openPage(i).use { page ->
                                    val bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
                                    // The page is drawn over a white fill so transparent page
                                    // areas show as white instead of transparent pixels.
                                    Canvas(bitmap).apply { drawColor(Color.WHITE) }
                                    // With null clip and transform the renderer scales the page to
                                    // fill the whole 600x800 bitmap.
                                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                    bitmaps += bitmap
                                }
                            }
                        }
                    }
                }
            }
            data.postValue(bitmaps)
        }
        return data
    }

    /**
     * Runs recognition for each bitmap and publishes all results together once the last one
     * completes.
     */
    fun handlerOCRImage(context: Context, bitmapList: List<Bitmap>, languageIndex: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            // Each result is stored at its image's index, so results arriving out of order still
            // come out in input order.
            val textList = arrayOfNulls<String>(bitmapList.size)
            var finished = 0
            bitmapList.forEachIndexed { index, bitmap ->
                recognizeText(context, languageIndex, bitmap, object : SimpleActionCallback {
                    override fun onSuccess(result: Any?) {
                        textList[index] = result as String?
                        // Results are published, in image order, only once every image has
                        // reported, so an empty bitmap list publishes nothing. Task listeners run
                        // on the main thread by default, which allows setting value directly.
                        if (++finished == bitmapList.size) listOCRResult.value = textList.toList()
                    }

                    // A failure fills the image's slot with the error message and still counts
                    // toward completion, so one failure does not block publishing.
                    override fun onFailure(error: Any?) {
                        textList[index] = error as String?
                        if (++finished == bitmapList.size) listOCRResult.value = textList.toList()
                    }

                })
            }
        }
    }

    /**
     * Merges the listed PDFs in list order into outputPath, adding ".pdf" when missing ("out"
     * becomes "out.pdf").
     */
    fun mergePDF(listFile: List<String>, outputPath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val pdfOutPath = if (!outputPath.isPdfFile()) {
                "$outputPath.pdf"
            } else {
                outputPath
            }
            // listFile must not be empty, because first() throws on an empty list; the copy
            // overwrites any existing output file.
            File(listFile.first()).copyTo(File(pdfOutPath), true)
            val ut = PDFMergerUtility()
            for (file in listFile) {
                val f = File(file)
                ut.addSource(f)
            }
            FileOutputStream(pdfOutPath).use {
                ut.destinationStream = it
                // Temp-file-only memory settings keep the merged content off the heap while
                // merging.
                ut.mergeDocuments(MemoryUsageSetting.setupTempFileOnly())
            }
            mergeProgressLiveData.postValue(pdfOutPath)
        }
    }

    /**
     * Loads oldPath, encrypts it with newPassword as both owner and user password and printing
     * denied, and saves to newPath; load errors are thrown to the caller rather than caught.
     */
    fun setFilePassword(oldPath: String, newPath: String, newPassword: String, oldPassword: String): MutableLiveData<String?> {
        val newPathLiveData = MutableLiveData<String?>()
        val accessPermission = AccessPermission()
        accessPermission.setCanPrint(false)
        val policy = StandardProtectionPolicy(newPassword, newPassword, accessPermission)
        policy.setOwnerPassword(newPassword)
        policy.setUserPassword(newPassword)
        policy.encryptionKeyLength = 128
        policy.permissions = accessPermission
        // Security.addProvider skips a provider already installed, so repeated calls do not
        // register duplicates.
        Security.addProvider(BouncyCastleProvider())
        // An empty or null oldPassword opens the file with an empty password.
        val document = if (!oldPassword.isNullOrEmpty()) {
            PDDocument.load(File(oldPath), oldPassword, MemoryUsageSetting.setupMainMemoryOnly())
        } else {
            PDDocument.load(File(oldPath), "", MemoryUsageSetting.setupMainMemoryOnly())
        }
        try { //set password to our document
            document.protect(policy)
            val newFile = File(newPath)
            BufferedOutputStream(FileOutputStream(newFile)).use { document.save(it) }
            newPathLiveData.postValue(newPath)
        } catch (e: IOException) {
            logError("${e.message}hehe")
            newPathLiveData.postValue(null)
        } finally {
            // The document is closed whether saving succeeded or threw.
            document.close()
        }
        return newPathLiveData
    }

    /**
     * Protects the PDF with newPassword in a copy beside it ("name_protected.pdf") and hands its
     * path to onResult on the main thread, or null when oldPassword does not open the file.
     */
    fun addPasswordToPDF(context: Context, path: String, newPassword: String, oldPassword: String, onResult: (String?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val source = File(path)
            // The copy sits beside the source: "/docs/report.pdf" gives
            // "/docs/report_protected.pdf".
            val newPath = File(source.parentFile, source.nameWithoutExtension + "_protected.pdf").path
            // runCatching turns any exception, such as a wrong oldPassword at load time, into a
            // null outcome.
            val outcome = runCatching { setFilePassword(path, newPath, newPassword, oldPassword) }.getOrNull()
            // onResult is called on the main thread, so it may update views directly.
            withContext(Dispatchers.Main) { onResult(if (outcome?.value != null && File(newPath).exists()) newPath else null) }
        }
    }

    fun splitPDF(sourceFile: String, outputPath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val pdfOutPath = if (!outputPath.isPdfFile()) {
                "$outputPath.pdf"
            } else {
                outputPath
            }
            // Passing false makes copyTo throw when the output file already exists.
            File(sourceFile).copyTo(File(pdfOutPath), false)
            splitPdfLiveData.postValue(emptyList())
        }
    }

    /**
     * Splits each PDF of listFilePath into one file a page, beside its source and named after
     * fileName: "a.pdf" gives "a_1.pdf", "a_2.pdf" and so on. The paths replace listFilePathFilter
     * and go to splitPdfLiveData.
     */
    fun splitPdfTextEdit(fileName: String, listFilePath: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Cleared first so the list holds only this run's files.
            listFilePathFilter.clear()
            // removeSuffix is case-sensitive, so "a.PDF" keeps its extension in the base name.
            val baseName = fileName.removeSuffix(".pdf")
            for (path in listFilePath) {
                val folder = File(path).parentFile
                PDDocument.load(File(path)).use { document ->
                    Splitter().split(document).forEach { part ->
                        val out = File(folder, "${baseName}_${listFilePathFilter.size + 1}.pdf")
                        // Each single-page document is closed right after it is saved, so pages
                        // are not held open together.
                        part.use { it.save(out) }
                        listFilePathFilter.add(out.path)
                    }
                }
            }
            // A copy is posted so that a later clear or add does not change the list observers
            // already received.
            splitPdfLiveData.postValue(listFilePathFilter.toList())
        }
    }

    /** Hands the files of the last split to splitPdfLiveData again. */
    fun generateFileTextEdit() {
        // Posts a copy for the same reason, and posts an empty list if no split has run yet.
        splitPdfLiveData.postValue(listFilePathFilter.toList())
    }
}

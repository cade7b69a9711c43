/*
 * Exercises the PDF view model on real files in the app's files folder. Solid-colour bitmaps
 * become PDFs, which are then merged, locked with a password or split, and PDFBox reopens each
 * result to count its pages. Results arrive through LiveData set from other threads, so each read
 * goes through await. Every test first initialises PDFBox's resource loader.
 */
package com.fendatec.wordoffice.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.LiveData
import com.fendatec.wordoffice.business.OfficeApp
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PDF tools: pictures to a PDF, merge, and a password. */
@RunWith(RobolectricTestRunner::class)
class GenerateFileViewModelTest {
    private val folder = OfficeApp.context().filesDir

    /**
     * Idles the main looper and returns the first non-null value; a LiveData that stays null for
     * 20 seconds fails the test.
     */
    private fun <T> LiveData<T>.await(): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    /**
     * Small 60 by 80 bitmaps of one colour are enough, since only page counts are checked.
     */
    private fun picture(color: Int) = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * The empty default password opens unprotected files, and PDFBox throws
     * InvalidPasswordException when it is used on a locked one, as the password test relies on.
     */
    private fun pages(path: String, password: String = "") = PDDocument.load(File(path), password).use { it.numberOfPages }

    @Test
    fun picturesMakeOnePageEachAndMergeKeepsAllPages() {
        PDFBoxResourceLoader.init(OfficeApp.context())
        val model = GenerateFileViewModel()
        // Two pictures give two pages; 0.7f is passed only here, and the other calls leave that
        // argument at its default.
        model.createFilePDF(listOf(picture(Color.RED), picture(Color.BLUE)), folder.path, "scan.pdf", 0.7f)
        val scan = model.newPDFPathLiveData.await()!!
        assertEquals(2, pages(scan))

        // A second view model keeps the two results apart, since await would return a value
        // already set on the first model's newPDFPathLiveData.
        val other = GenerateFileViewModel()
        other.createFilePDF(listOf(picture(Color.GREEN)), folder.path, "one.pdf")
        val one = other.newPDFPathLiveData.await()!!
        model.mergePDF(listOf(scan, one), File(folder, "merged").path)
        assertEquals(3, pages(model.mergeProgressLiveData.await()!!))
    }

    @Test
    fun aPasswordIsAskedForOnceSet() {
        PDFBoxResourceLoader.init(OfficeApp.context())
        val model = GenerateFileViewModel()
        model.createFilePDF(listOf(picture(Color.BLACK)), folder.path, "plain.pdf")
        val plain = model.newPDFPathLiveData.await()!!
        val result = androidx.lifecycle.MutableLiveData<String?>()
        // The callback gets the locked file's path; setting it on a MutableLiveData lets the same
        // await wait for it.
        model.addPasswordToPDF(OfficeApp.context(), plain, "1234", "") { result.value = it }
        val locked = result.await()!!
        assertThrows(InvalidPasswordException::class.java) { pages(locked) }
        assertEquals(1, pages(locked, "1234"))
    }

    @Test
    fun splitWritesOneFileAPage() {
        PDFBoxResourceLoader.init(OfficeApp.context())
        val model = GenerateFileViewModel()
        model.createFilePDF(listOf(picture(Color.RED), picture(Color.GREEN), picture(Color.BLUE)), folder.path, "three.pdf")
        val three = model.newPDFPathLiveData.await()!!
        model.splitPdfTextEdit("part.pdf", listOf(three))
        val parts = model.splitPdfLiveData.await()
        // From the name part.pdf the split writes part_1.pdf to part_3.pdf, numbering pages from 1
        // before the extension.
        assertEquals(listOf("part_1.pdf", "part_2.pdf", "part_3.pdf"), parts.map { File(it).name })
        assertEquals(listOf(1, 1, 1), parts.map { pages(it) })
    }
}

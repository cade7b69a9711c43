/*
 * Renders each view into a bitmap and embeds it as a JPEG image that fills a page of the same
 * size, then reports either the saved file or the exception to the listener. CreatePdfTask runs on
 * the calling thread, and execute ignores its arguments.
 */
package bundled.lib.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import java.io.File

/**
 * Lays views out as the pages of a PDF: each view is measured at its own size, drawn on a white
 * page of that size, and the file is written to the given path.
 */
class ViewPdfCreator {
    interface Listener {
        fun onCreated(file: File)
        fun onFailed(e: Exception)
    }

    class CreatePdfTask(private val views: List<View>, private val path: String, private val listener: Listener) {
        fun execute(vararg params: Void?) {
            try {
                PDDocument().use { document ->
                    views.forEach { view ->
                        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        // UNSPECIFIED in both directions lets the view report its natural size,
                        // with no limit from a parent.
                        view.measure(spec, spec)
                        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                        // A view measured 0 wide or tall still gets a 1-pixel side, because
                        // createBitmap rejects zero sizes; so a 0x0 view gives a 1x1 page.
                        val bitmap = Bitmap.createBitmap(maxOf(view.measuredWidth, 1), maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)
                        Canvas(bitmap).apply { drawColor(Color.WHITE) }.also { view.draw(it) }
                        // One bitmap pixel becomes one PDF point, so a 600x800-pixel view gives a
                        // 600x800-point page.
                        val page = PDPage(PDRectangle(bitmap.width.toFloat(), bitmap.height.toFloat()))
                        document.addPage(page)
                        PDPageContentStream(document, page).use {
                            it.drawImage(JPEGFactory.createFromImage(document, bitmap), 0f, 0f)
                        }
                    }
                    File(path).parentFile?.mkdirs()
                    document.save(File(path))
                }
                // This call is inside the try, so an exception thrown by the listener's onCreated
                // is also delivered to onFailed.
                listener.onCreated(File(path))
            } catch (e: Exception) {
                listener.onFailed(e)
            }
        }
    }

    companion object {
        @JvmField
        var instance: ViewPdfCreator? = null
    }
}

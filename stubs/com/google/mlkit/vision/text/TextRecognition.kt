// Stand-in for ML Kit text recognition (Google Maven only): the picture's words are read by
// Debian's tesseract-ocr command in the options' language; without that command, recognition fails.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.File
import java.util.concurrent.TimeUnit

/** Options that name the tesseract language a recognizer reads. */
open class TextRecognizerOptionsInterface(val tesseractLanguage: String)

class Text(val text: String)

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface) = TextRecognizer(options.tesseractLanguage)
}

class TextRecognizer(private val language: String) {
    fun process(image: InputImage): Task<Text> = try {
        val bitmap = if (image.rotationDegrees == 0) image.bitmap else Bitmap.createBitmap(
            image.bitmap, 0, 0, image.bitmap.width, image.bitmap.height,
            Matrix().apply { postRotate(image.rotationDegrees.toFloat()) }, true
        )
        val picture = File.createTempFile("ocr", ".png")
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val process = ProcessBuilder("tesseract", picture.path, "stdout", "-l", language).redirectErrorStream(false).start()
        val words = process.inputStream.bufferedReader().readText()
        process.waitFor(60, TimeUnit.SECONDS)
        picture.delete()
        if (process.exitValue() == 0) Tasks.forResult(Text(words.trim())) else Tasks.forException(Exception("tesseract failed"))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun close() {}
}

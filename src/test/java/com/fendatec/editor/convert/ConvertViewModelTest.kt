/*
 * Tests ConvertViewModel on its own, built by viewModel(). Its ConvertStrategyFactory holds the
 * DOCX and PDF strategies and an .hwp strategy whose repository calls a Retrofit
 * HwpConversionApiService at the given base URL. Each test calls convert() and then advances or
 * polls the main looper until convertState holds a result. A text file becomes a PDF once the
 * interstitial ad is dismissed. A text file with a null document view ends in Error. An .hwp file
 * is fetched from a local HttpServer.
 */
package com.fendatec.editor.convert

import android.net.Uri
import com.artifex.sonui.editor.DocumentViewFactory
import com.fendatec.editor.convert.strategy.ConvertStrategyFactory
import com.fendatec.editor.convert.strategy.Default2DocxStrategy
import com.fendatec.editor.convert.strategy.Default2PdfStrategy
import com.fendatec.editor.convert.strategy.Hwp2DocxStrategy
import com.fendatec.editor.convert.ui.ConvertState
import com.fendatec.editor.convert.ui.ConvertViewModel
import com.fendatec.wordoffice.repository.HwpConversionRepository
import com.ikameglobal.core.coroutines.event.EventChannel
import com.ikameglobal.core.network.api.HwpConversionApiService
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ConvertViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun viewModel(baseUrl: String = "http://localhost/"): ConvertViewModel {
        // Gson parses the server's JSON reply. The default base URL is used only by the tests that
        // never reach the network.
        val api = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
            .build().create(HwpConversionApiService::class.java)
        val factory = ConvertStrategyFactory(Default2DocxStrategy(), Default2PdfStrategy(), Hwp2DocxStrategy(HwpConversionRepository(api)))
        return ConvertViewModel(factory, EventChannel())
    }

    @Test
    fun textDocumentConvertsToPdfInDownloadsAfterTheAd() {
        val source = File(context.filesDir, "notes.txt").apply { writeText("hello") }
        // The factory picks a view type from the file name, and start() opens the file Uri into
        // it.
        val view = DocumentViewFactory.create(context, source.name).apply { start(Uri.fromFile(source), 0, false) }
        val model = viewModel()

        model.convert(view, source.path, ConvertFormat.PDF)
        // Three seconds of looper time let the export finish. The state is read only after the ad
        // is dismissed, with no idle in between.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        model.onInterAdDismissed()

        val state = model.convertState.value as ConvertState.Success
        assertEquals("notes.pdf", File(state.outputPath).name)
        // ISO-8859-1 maps each byte to one character, so binary PDF content decodes without error
        // and the "%PDF" header can be compared.
        assertTrue(File(state.outputPath).readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun conversionWithoutAnOpenDocumentEndsInError() {
        val model = viewModel()
        model.convert(null, File(context.filesDir, "notes.txt").path, ConvertFormat.DOCX)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The Error is compared with equals, message included.
        assertEquals(ConvertState.Error("DocumentView is null - cannot export"), model.convertState.value)
    }

    /** The conversion server's stand-in on this machine: converts by answering a download URL. */
    private fun conversionServer(converted: ByteArray) = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/convert") { exchange ->
            exchange.requestBody.readBytes()
            val body = """{"downloadUrl":"http://localhost:${address.port}/result.docx"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong()); exchange.responseBody.use { it.write(body) }
        }
        createContext("/result.docx") { exchange ->
            exchange.sendResponseHeaders(200, converted.size.toLong()); exchange.responseBody.use { it.write(converted) }
        }
        start()
    }

    @Test
    fun hangulDocumentConvertsToDocxThroughTheConversionServer() {
        val server = conversionServer("PK converted".toByteArray())
        try {
            val source = File(context.filesDir, "report.hwp").apply { writeText("hwp") }
            val model = viewModel("http://localhost:${server.address.port}/")
            // No document view is passed. The .hwp path reaches Success through the server without
            // one.
            model.convert(null, source.path, ConvertFormat.DOCX)
            val deadline = System.currentTimeMillis() + 10_000
            // Stopping on Error as well makes a failed conversion end the wait at once. The cast
            // below then fails straight away instead of after ten seconds.
            while (model.convertState.value !is ConvertState.Success && model.convertState.value !is ConvertState.Error &&
                System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val state = model.convertState.value as ConvertState.Success
            assertEquals("PK converted", File(state.outputPath).readText())
        } finally {
            server.stop(0)
        }
    }
}

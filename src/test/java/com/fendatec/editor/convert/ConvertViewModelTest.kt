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

@RunWith(RobolectricTestRunner::class)
class ConvertViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun viewModel(): ConvertViewModel {
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(HwpConversionApiService::class.java)
        val factory = ConvertStrategyFactory(Default2DocxStrategy(), Default2PdfStrategy(), Hwp2DocxStrategy(HwpConversionRepository(api)))
        return ConvertViewModel(factory, EventChannel())
    }

    @Test
    fun textDocumentConvertsToPdfInDownloadsAfterTheAd() {
        val source = File(context.filesDir, "notes.txt").apply { writeText("hello") }
        val view = DocumentViewFactory.create(context, source.name).apply { start(Uri.fromFile(source), 0, false) }
        val model = viewModel()

        model.convert(view, source.path, ConvertFormat.PDF)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        model.onInterAdDismissed()

        val state = model.convertState.value as ConvertState.Success
        assertEquals("notes.pdf", File(state.outputPath).name)
        assertTrue(File(state.outputPath).readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun conversionWithoutAnOpenDocumentEndsInError() {
        val model = viewModel()
        model.convert(null, File(context.filesDir, "notes.txt").path, ConvertFormat.DOCX)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(ConvertState.Error("DocumentView is null - cannot export"), model.convertState.value)
    }
}

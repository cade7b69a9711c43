/*
 * Runs the .hwp-to-DOCX path from the editor to the saved file. A local HttpServer answers the
 * conversion request, and its base URL is put in the hwp.conversion.url system property. The
 * editor opens the file as the list's convert action does, and the convert handler then opens
 * ConvertFragment. The test polls that fragment's view model until Success. It then checks the
 * downloaded bytes in Download/report.docx, reads the Compose screen's semantics for the name
 * field, and clicks Close to finish the activity. The finally block clears the property and stops
 * the server even when an assertion fails.
 */
package com.fendatec.editor.convert

import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fendatec.editor.activity.CollectUiStateLambda
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.convert.ui.ConvertFragment
import com.fendatec.editor.convert.ui.ConvertState
import com.officedocument.word.docx.document.viewer.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class ConvertToDocxTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The conversion server's stand-in on this machine: converts by answering a download URL. */
    private fun conversionServer() = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/convert") { exchange ->
            exchange.requestBody.readBytes()
            val body = """{"downloadUrl":"http://localhost:${address.port}/result.docx"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong()); exchange.responseBody.use { it.write(body) }
        }
        createContext("/result.docx") { exchange ->
            val body = "PK converted".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong()); exchange.responseBody.use { it.write(body) }
        }
        // With no executor set, the server handles requests on its own thread, apart from the
        // Robolectric main looper.
        start()
    }

    /** The convert screen's nodes, each with its merged text and click. */
    private fun nodes(screen: ConvertFragment) =
        ((screen.mBinding!!.root as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)

    @Test
    fun hangulDocumentOpenedToConvertIsConvertedByTheServerAndTheEditorLeavesOnClose() {
        val server = conversionServer()
        // The property is set before the editor opens.
        System.setProperty("hwp.conversion.url", "http://localhost:${server.address.port}/")
        try {
            ShadowEnvironment.addExternalDir("storage/emulated/0")
            val source = File(app.filesDir, "report.hwp").apply { writeText("hwp") }
            // as the list's convert action (BaseFragment.doConvertToDocX) opens it
            DocumentEditorActivity.startEditor(app, Uri.fromFile(source), 3)
            val activity = Robolectric.buildActivity(DocumentEditorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val editor = activity.supportFragmentManager.findFragmentById(R.id.frameContainer) as DocEditorFragment
            // The other generation's convert click (UiStateCollector, which binds it to the convert button, is out)
            CollectUiStateLambda(editor, 0).invoke(editor.mBinding!!.btnConvert)
            shadowOf(Looper.getMainLooper()).idle()

            val screen = activity.supportFragmentManager.fragments.last() as ConvertFragment
            val deadline = System.currentTimeMillis() + 10_000
            // The conversion runs off the main thread, so the wait uses wall time. It idles the
            // looper in 100 ms steps for up to ten seconds.
            while (screen.viewModel.convertState.value !is ConvertState.Success && System.currentTimeMillis() < deadline)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The output keeps the source's base name with a .docx extension, in the external
            // Download folder.
            val docx = File(Environment.getExternalStorageDirectory(), "Download/report.docx")
            assertEquals("PK converted", docx.readText())
            // One more idle lets Compose redraw with the Success state before its nodes are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The editable name field shows "report", the source file name without its extension.
            assertTrue(nodes(screen).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "report" })

            // single() requires exactly one node whose text matches the Close string; its OnClick
            // action is invoked directly.
            nodes(screen).single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == app.getString(R.string.close) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(activity.isFinishing)
        } finally {
            System.clearProperty("hwp.conversion.url")
            server.stop(0)
        }
    }
}

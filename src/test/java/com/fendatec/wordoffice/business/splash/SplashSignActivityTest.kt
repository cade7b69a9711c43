/*
 * Hands a small file starting with a PDF header to SplashSignActivity as a VIEW intent of type
 * application/pdf, after checking that the manifest routes such intents to it. After twelve
 * seconds of looper time, the started intents are read until one targets DocumentEditorActivity.
 * That intent must carry the file's path and "external_signature" as where the document came from.
 */
package com.fendatec.wordoffice.business.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.TestWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** A PDF opened from outside through the signing entry reaches the editor as a signature job. */
@RunWith(RobolectricTestRunner::class)
class SplashSignActivityTest {
    @Test
    fun pdfOpenedForSigningReachesTheEditorAsASignatureJob() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("storage/emulated/0")
        // WorkManager is started for the application before any activity is built.
        TestWorkManager.start(app)
        val file = File(app.cacheDir, "a.pdf").apply { writeText("%PDF-1.4") }
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        assertTrue(app.packageManager.queryIntentActivities(view, 0).any { it.activityInfo.name == SplashSignActivity::class.java.name })

        Robolectric.buildActivity(SplashSignActivity::class.java, view).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        // generateSequence ends at the first null, so if no started intent targets the editor,
        // first() throws and the test fails.
        val editor = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DocumentEditorActivity::class.java.name }
        assertEquals(file.path, editor.data?.path)
        assertEquals("external_signature", editor.getStringExtra("open_document_from"))
    }
}

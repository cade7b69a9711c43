/*
 * Stores two templates of different types through the config repository, then asks the template
 * view model for the docx type. It polls the view model's LiveData while idling the main looper,
 * for up to 10 seconds. Only the template stored with type docx should be listed.
 */
package com.fendatec.wordoffice.viewmodel

import android.os.Looper
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto
import com.fendatec.wordoffice.logging.Logger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The template list comes from the remote-config templates that the config database keeps. */
@RunWith(RobolectricTestRunner::class)
class TemplateViewModelTest {
    @Test
    fun templateListKeepsTheStoredTemplatesOfTheType() {
        val repository = Logger.providesCustomConfigRepository()
        // The insert runs to completion inside runBlocking before the view model is created, so
        // its query sees both rows.
        runBlocking {
            repository.insertTemplateConfig(listOf(
                OfficeTemplateDto("Resume", "docx", "https://templates.example/resume.png", "https://templates.example/resume.docx"),
                OfficeTemplateDto("Budget", "xlsx", "https://templates.example/budget.png", "https://templates.example/budget.xlsx"),
            ))
        }
        val model = TemplateViewModel()
        model.getTemplateList(OfficeApp.context(), "docx")
        val end = System.currentTimeMillis() + 10_000
        while (model.templateLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Resume"), model.templateLiveData.value!!.map { it.name })
    }
}

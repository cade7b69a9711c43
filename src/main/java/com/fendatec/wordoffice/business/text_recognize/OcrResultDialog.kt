/*
 * The dialog's own view is a bare FrameLayout with a generated id. A PreviewTextRecognizeFragment
 * is placed inside it as a child, holding the recognized texts.
 */
package com.fendatec.wordoffice.business.text_recognize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/**
 * The text read from each picture, shown full screen in the preview that saves or copies it.
 */
class OcrResultDialog(private val resultList: ArrayList<String?>) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog window is built, for the full-screen
        // theme to apply.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores the preview itself, and adding it
        // again would stack a second copy.
        if (savedInstanceState != null) return
        childFragmentManager.beginTransaction().replace(view.id, PreviewTextRecognizeFragment().apply {
            arguments = Bundle().apply {
                putString("fileName", "")
                // Null results become empty strings, so ["abc", null] is passed on as ["abc", ""].
                putStringArrayList("result", ArrayList(resultList.map { it ?: "" }))
            }
        }).commit()
    }
}

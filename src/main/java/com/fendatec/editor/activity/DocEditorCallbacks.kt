/*
 * Routes the editor's callbacks into calls on one DocEditorFragment: document scroll, page
 * changes, tab titles, save completion, a boolean activity result and the back handler. It keeps
 * no state apart from the fragment reference. Each callback reads the fragment's binding, document
 * view and adapter as they are at the moment it fires, so any of them may be null at that point.
 */
package com.fendatec.editor.activity

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageView
import com.artifex.sonui.editor.DocView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.NUIDocView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.extension.visible
import com.dortalor.android.sdk.IKSdkOptions
import com.officedocument.word.docx.document.viewer.R

class DocEditorCallbacks(
    private val fragment: DocEditorFragment,
) : DocView.OnDocScrollListener,
NUIDocView.ChangePageListener,
    TabLayoutMediator.TabConfigurationStrategy,
DocumentView.OnSaveListener,
    ActivityResultCallback<Boolean>,
    NUIDocView.GoBackHandler {

    /**
     * A successful save runs the fragment's read-file ad script with DocEditorLambda5 index 2; a
     * failed save shows the generic error dialog.
     */
    override fun done(z: Boolean) {
        if (z) {
            fragment.showInterAdsReadFileScript(
                DocEditorLambda5(fragment, 2),
            )
        } else {
            val context = fragment.context
            fragment.showDialogError(context?.getString(R.string.error_sth_wrong))
        }
    }

    override fun handleGoBack(): Boolean {
        val binding = fragment.mBinding as ActivityEditDocumentBinding?
        binding?.btnToolbarBack?.performClick()
        // Reports the back press as handled even when the binding is null and no click happens.
        return true
    }

    /**
     * If the result is granted, camera insertion starts; otherwise the user gets a message asking
     * them to grant it.
     */
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            IKSdkOptions.c = false
            fragment.mDocumentView?.onInsertCamera()
        } else {
            val context = fragment.context
            fragment.showMessage(context?.getString(R.string.please_grant_it_to_use_the_full_functionality_of_the_app), "", null)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val adapter = fragment.listFragmentAdapter
        tab.text =
            if (adapter != null) {
                // The title is looked up by tab position in the adapter's listTitle.
                adapter.listTitle[i]
            } else {
                null
            }
    }

    /**
     * Called when the viewport is scrolled.
     */
    override fun onDocScroll(i: Int) {
        if (fragment.allowCursor()) {
            val binding = fragment.mBinding
            if (binding != null) {
                val viewCursor = binding.cursor
                // Travel range of the cursor: the container height minus the handle image height,
                // so the handle stays inside the container.
                val scrollHeightFade = viewCursor.height - viewCursor.findViewById<AppCompatImageView>(R.id.cursorView).height
                // Falls back to 1 when there is no document view; the zero check below prevents
                // division by zero.
                val scrollHeight = fragment.mDocumentView?.scrollHeight ?: 1
                if (scrollHeight != 0) {
                    // Maps the scroll offset proportionally onto that range. For example, range
                    // 900, scrollHeight 3000 and i 1500 give 450. Integer multiplication happens
                    // before division.
                    val minYInFade = scrollHeightFade * i / scrollHeight
                    viewCursor.visible()
                    viewCursor.updatePositionCursor(minYInFade.toFloat())
                }
            }
        }
        fragment.fadeOutPageView()
        // Passes true only when the offset equals the fragment's minYShowCursor value.
        fragment.changeBottomReadView(i == fragment.minYShowCursor())
    }

    override fun onPage(i: Int) {
        fragment.updatePageOnScroll(i)
    }
}

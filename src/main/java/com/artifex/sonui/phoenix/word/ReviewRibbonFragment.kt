/*
 * Drives the Word review ribbon: it toggles tracking and showing of tracked changes on a
 * DocumentViewDoc, adds comments, accepts or rejects changes, steps between them, and wires the
 * shared delete/cut/copy/paste/undo/redo buttons. prepare must run before onStart, because the
 * click handlers and updateUI read mDocViewDoc. The binding exists only between onCreateView and
 * onDestroyView. After each toggle, updateUI derives every button's enabled state and alpha again
 * from the document's current flags and selection.
 */
package com.artifex.sonui.phoenix.word

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewDoc
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentWordReviewRibbonBinding

class ReviewRibbonFragment : CommonOfficeRibbonFragment() {
    /**
     * Assigned only in prepare; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mDocViewDoc: DocumentViewDoc
    private var _binding: FragmentWordReviewRibbonBinding? = null
    /**
     * Non-null view of _binding, valid only while the view exists; the !! throws after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Hands the base class the scroller that holds this ribbon's buttons.
     */
    override fun getScrollView(): HorizontalScrollView = binding.horizontalScrollView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentWordReviewRibbonBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Listeners are set again on every start. Each action is gated by
        // checkTrackChangesFeature, and when that returns false the click does nothing.
        binding.trackChangesContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature()) {
                // saveComment runs before the flag flips. updateUI then refreshes the toggle icons
                // and the buttons that depend on the flag.
                mDocViewDoc.saveComment()
                mDocViewDoc.trackingChanges = !mDocViewDoc.trackingChanges
                updateUI()
            }
        }

        binding.showChangesContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature()) {
                mDocViewDoc.saveComment()
                mDocViewDoc.showingTrackedChanges = !mDocViewDoc.showingTrackedChanges
                updateUI()
            }
        }

        // This handler and the four below it do not call updateUI themselves.
        binding.commentContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature())
                mDocViewDoc.addComment()
        }

        binding.acceptContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature())
                mDocViewDoc.acceptTrackedChange()
        }

        binding.rejectContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature())
                mDocViewDoc.rejectTrackedChange()
        }

        binding.nextContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature())
                mDocViewDoc.nextTrackedChange()
        }

        binding.previousContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature())
                mDocViewDoc.previousTrackedChange()
        }

        // cut/copy/paste/undo/redo common buttons
        val buttonDelete = binding.buttonDelete
        val buttonCut = binding.buttonCut
        val buttonCopy = binding.buttonCopy
        val buttonPaste = binding.buttonPaste
        val buttonUndo = binding.buttonUndo
        val buttonRedo = binding.buttonRedo
        // as? yields null instead of throwing when the view is not a DocumentViewOffice, and
        // setupCommonButtons then receives null.
        var officeView: DocumentViewOffice? = mDocViewDoc as? DocumentViewOffice
        setupCommonButtons(buttonDelete,
            buttonCut,
            buttonCopy,
            buttonPaste,
            buttonUndo,
            buttonRedo,
            officeView)
    }

    /**
     * Call before onStart; the cast below throws if view is null or is not a DocumentViewDoc.
     */
    fun prepare(view: DocumentView?) {
        mDocumentView = (view)

        // downcast to DocumentViewDoc
        mDocViewDoc = view as DocumentViewDoc
    }

    /**
     * Touches binding, so call it only while the view exists.
     */
    fun updateUI() {
        // state of cut/copy/paste/undo/redo common buttons
        updateCommonButtons(mDocViewDoc)

        val showingTrackedChanges = mDocViewDoc.showingTrackedChanges
        val trackingChanges = mDocViewDoc.trackingChanges

        // set appearance of toggles
        if (showingTrackedChanges) {
            binding.iconShowChanges.setImageResource(R.drawable.sodk_editor_mui_icon_toggle_on)

        } else {
            binding.iconShowChanges.setImageResource(R.drawable.sodk_editor_mui_icon_toggle_off)

        }

        if (trackingChanges) {
            binding.iconTrackChanges.setImageResource(R.drawable.sodk_editor_mui_icon_toggle_on)

        } else {
            binding.iconTrackChanges.setImageResource(R.drawable.sodk_editor_mui_icon_toggle_off)
        }


        // various selection checks for determining enabled/disabled state of other buttons
        val selectionActive = mDocViewDoc.isSelectionActive
        // The popup query is skipped when there is no active selection.
        val selectionHasPopup = if (selectionActive) mDocViewDoc.getSelectionHasAssociatedPopup() else false
        // A text selection is taken to be an active selection with no associated popup; for
        // example, active = true and popup = false gives true, while active = true and popup =
        // true gives false.
        val selectionHasText = if (selectionActive && !selectionHasPopup) true else false // use this to test if a text selection is active

        // Both conditions are required, so a text selection alone leaves the comment button
        // disabled while changes are hidden.
        if (selectionHasText && showingTrackedChanges) {
            // allow adding a comment, but only if there's a text range selected, and only if showing tracked changes is turned on
            // otherwise disable the add button
            binding.commentContainer.isEnabled = true
            binding.commentContainer.alpha = enabledAlpha
        } else {
            binding.commentContainer.isEnabled = false
            binding.commentContainer.alpha = disabledAlpha
        }

        // disable next/previous buttons if not showing changes
        if (!showingTrackedChanges) {
            binding.previousContainer.isEnabled = false
            binding.nextContainer.isEnabled = false
            binding.previousContainer.alpha = disabledAlpha
            binding.nextContainer.alpha = disabledAlpha

        } else {
            binding.previousContainer.isEnabled = true
            binding.nextContainer.isEnabled = true
            binding.previousContainer.alpha = enabledAlpha
            binding.nextContainer.alpha = enabledAlpha
        }

        // allow / disallow acceptance / rejection based on whether a tracked change is selected
        var enableAcceptReject = false
        // Queried on every update, even when the show or track flag already rules acceptance out.
        val canReview = mDocViewDoc.selectionIsReviewable()

        // All three must hold; for example, showing on with tracking off disables accept and
        // reject even over a reviewable selection.
        if (showingTrackedChanges && trackingChanges && canReview) {
            enableAcceptReject = true
        }

        if (enableAcceptReject) {
            binding.acceptContainer.isEnabled = true
            binding.rejectContainer.isEnabled = true
            binding.acceptContainer.alpha = enabledAlpha
            binding.rejectContainer.alpha = enabledAlpha

        } else {
            binding.acceptContainer.isEnabled = false
            binding.rejectContainer.isEnabled = false
            binding.acceptContainer.alpha = disabledAlpha
            binding.rejectContainer.alpha = disabledAlpha
        }
    }
}

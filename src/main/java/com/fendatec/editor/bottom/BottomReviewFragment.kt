/*
 * Drives the review tab of the document editor's bottom bar: track-change and show-change toggles,
 * accept and reject, stepping through tracked changes, adding a comment, and an author action.
 * Each action logs a tracking event with the file path and user type, then calls the document view
 * reached by casting bottomEventListener to WordEditorFragment (or DocEditorFragment for the
 * author action). The two toggles share one flow: clicking the button asks for the opposite of its
 * switch's state, and the switch's change listener does the logging and the document call. When
 * bottomEventListener is null, the document calls are skipped but the tracking events still fire.
 */
package com.fendatec.editor.bottom

import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewDoc
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.WordEditorFragment
import com.fendatec.editor.bottom.listener.BottomReviewListener
import com.fendatec.wordoffice.databinding.LayoutReadTabReviewBinding
import com.fendatec.wordoffice.extension.setCustomEnable
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class BottomReviewFragment :
    BaseBottomFragment<LayoutReadTabReviewBinding>(R.layout.layout_read_tab_review) {

    /**
     * Host that receives the review actions; each handler casts it to a concrete editor fragment
     * before use.
     */
    var bottomEventListener: BottomReviewListener? = null

    override fun observeData() {
        //not-action
    }

    override fun trackingFragmentName(): String {
        return "BottomReviewFm"
    }

    override fun bindView() {
        super.bindView()

        // The click only requests the inverse of the switch's current checked state; logging and
        // the document update are left to the switch listener below.
        mBinding?.btnTrackChange?.let { button ->
            this.setOnWaitClickListener(button) {
                (mBinding?.btnTrackChange)?.setButtonChecked(
                    mBinding?.btnTrackChange?.switchCompat?.isChecked != true
                )
            }
        }
        // The event name follows the new state, so checking gives "check_track_change" and
        // unchecking gives "uncheck_track_change".
        mBinding?.btnTrackChange?.switchCompat?.setOnCheckedChangeListener { _, isChecked ->
            CustomTracking.trackingEditFileAction(
                "${if (isChecked) "check" else "uncheck"}_track_change",
                userFilePath,
                userType
            )
            // Any pending comment is saved before the document's tracking mode is changed.
            bottomEventListener?.let { listener ->
                (listener as WordEditorFragment).wordDocumentView?.saveComment()
                listener.wordDocumentView?.setTrackingChanges(isChecked)
            }
            // Turning tracking on also turns show-changes on, so new tracked edits are visible.
            // Turning it off leaves show-changes as it was.
            if (isChecked) {
                mBinding?.btnShowChange?.setButtonChecked(true)
            }
        }

        mBinding?.btnShowChange?.let { button ->
            this.setOnWaitClickListener(button) {
                (mBinding?.btnShowChange)?.setButtonChecked(
                    mBinding?.btnShowChange?.switchCompat?.isChecked != true
                )
            }
        }
        // Same flow as the track-change switch, but it sets whether tracked changes are displayed
        // in the document view.
        mBinding?.btnShowChange?.switchCompat?.setOnCheckedChangeListener { _, isChecked ->
            CustomTracking.trackingEditFileAction(
                "${if (isChecked) "check" else "uncheck"}_show_change",
                userFilePath,
                userType
            )
            bottomEventListener?.let { listener ->
                (listener as WordEditorFragment).wordDocumentView?.saveComment()
                listener.wordDocumentView?.showingTrackedChanges = isChecked
            }
        }

        mBinding?.btnChangeAccept?.let { button ->
            this.setOnWaitClickListener(button) {
                CustomTracking.trackingEditFileAction("click_accept_track_change", userFilePath, userType)
                bottomEventListener?.let { listener ->
                    (listener as WordEditorFragment).wordDocumentView?.acceptTrackedChange()
                }
            }
        }

        mBinding?.btnChangeReject?.let { button ->
            this.setOnWaitClickListener(button) {
                CustomTracking.trackingEditFileAction("click_reject_track_change", userFilePath, userType)
                bottomEventListener?.let { listener ->
                    (listener as WordEditorFragment).wordDocumentView?.rejectTrackedChange()
                }
            }
        }

        mBinding?.btnNewComment?.let { button ->
            this.setOnWaitClickListener(button) {
                CustomTracking.trackingEditFileAction("click_new_comment", userFilePath, userType)
                bottomEventListener?.let { listener ->
                    listener as WordEditorFragment
                    // A comment needs a text selection; with no selection, a please-select-text
                    // message is shown instead.
                    if (listener.wordDocumentView?.selectionAsText != null) {
                        // The comparison ignores case, so a default author of "SmartOffice User"
                        // in any casing is renamed before the comment is added.
                        if (listener.wordDocumentView?.author?.equals(
                                "SmartOffice User",
                                true
                            ) == true
                        )
                            listener.wordDocumentView?.author = "Office App User"
                        listener.wordDocumentView?.addComment()
                    } else {
                        listener.showMessage(
                            listener.context?.getString(R.string.please_select_text),
                            "",
                            null
                        )
                    }
                }
            }
        }

        // The next and previous buttons step through tracked changes in the document view.
        mBinding?.btnNextComment?.let { button ->
            this.setOnWaitClickListener(button) {
                CustomTracking.trackingEditFileAction("click_find_next_comment", userFilePath, userType)
                bottomEventListener?.let { listener ->
                    (listener as WordEditorFragment).wordDocumentView?.nextTrackedChange()
                }
            }
        }

        mBinding?.btnPreviousComment?.let { button ->
            this.setOnWaitClickListener(button) {
                CustomTracking.trackingEditFileAction("click_find_prev_comment", userFilePath, userType)
                bottomEventListener?.let { listener ->
                    (listener as WordEditorFragment).wordDocumentView?.previousTrackedChange()
                }
            }
        }

        mBinding?.btnAuthor?.let { button ->
            this.setOnWaitClickListener(button) {
                CustomTracking.trackingEditFileAction("click_author_comment", userFilePath, userType)
                // The author action needs only DocEditorFragment, not the WordEditorFragment used
                // by the other handlers.
                bottomEventListener?.let { listener ->
                    (listener as DocEditorFragment).onAuthor()
                }
            }
        }
    }

    /**
     * Refreshes button state from the document view. Views that are not DocumentViewDoc are
     * ignored.
     */
    override fun updateBottomUI(view: DocumentView) {
        (view as? DocumentViewDoc)?.let {
            // Showing tracked changes is forced on here, so the checks below always see true. Next
            // and previous are therefore enabled, and new comment depends only on whether text is
            // selected.
            if (it.showingTrackedChanges.not()) {
                it.showingTrackedChanges = true
            }
            mBinding?.btnNextComment?.setCustomEnable(it.showingTrackedChanges)
            mBinding?.btnPreviousComment?.setCustomEnable(it.showingTrackedChanges)
            mBinding?.btnNewComment?.setCustomEnable(
                it.showingTrackedChanges && (view as DocumentViewDoc).selectionAsText != null
            )
        }
    }

    /**
     * Drawables come from the parent fragment. If the parent is not a DocEditorFragment, no
     * background is set.
     */
    override fun setupButtonBackground() {
        mBinding?.let { binding ->
            val editFragment = parentFragment as? DocEditorFragment
            val (btnShowTrackChanges, btnTrackChanges) = Pair(
                binding.btnShowChange,
                binding.btnTrackChange
            )
            editFragment?.let {
                val drawableNormal = it.mainPressBackground()
                // The with receiver applies only to the first call; the other buttons are named
                // explicitly, so every review button gets the same normal background.
                with(btnTrackChanges) {
                    setBackground(drawableNormal)
                    binding.btnAuthor.setBackground(drawableNormal)
                    binding.btnNewComment.setBackground(drawableNormal)
                    binding.btnNextComment.setBackground(drawableNormal)
                    binding.btnPreviousComment.setBackground(drawableNormal)
                    btnShowTrackChanges.setBackground(drawableNormal)
                    binding.btnChangeAccept.setBackground(drawableNormal)
                    binding.btnChangeReject.setBackground(drawableNormal)
                }
            }
            val editFilter = parentFragment as? DocEditorFragment
            editFilter?.let {
                // Only the two switch buttons get a checked-state background.
                val drawable = it.mainCheckedBackground()
                with(btnTrackChanges) {
                    setCheckedBackground(drawable)
                    btnShowTrackChanges.setCheckedBackground(drawable)
                }
            }
        }
    }


}

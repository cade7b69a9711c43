/*
 * Runs the document editor's editing toolbar. Each button first sends a tracking event, then
 * passes a clipboard, format, font, alignment, indent or list request to bottomEventListener.
 * updateBottomUI reads the selection state of a DocumentView and enables, disables and highlights
 * the buttons to match. updateFontUI refreshes only the font name and size labels. Bullet and
 * numbering clicks cast the listener to DocEditorFragment and build a list-style task, while
 * setupButtonBackground and updateButtonPremium take their styling and premium marks from the
 * parent DocEditorFragment.
 */
package com.fendatec.editor.bottom

import com.artifex.solib.SODoc
import com.fendatec.editor.activity.IndentType
import com.fendatec.editor.activity.TextFormatType
import com.fendatec.editor.activity.TextActionType
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.editor.DocumentViewPpt
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.DocEditorFragmentDoBulletingListStyle11
import com.fendatec.editor.bottom.listener.BottomEditListener
import com.fendatec.wordoffice.databinding.LayoutReadTabEditBinding
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.setVisible
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class BottomEditFragment : BaseBottomFragment<LayoutReadTabEditBinding>(R.layout.layout_read_tab_edit) {
    /**
     * Receives every editing request and may be null. Each handler calls it with ?., so a click
     * with no listener still sends its tracking event and then does nothing more. The bullet and
     * numbering handlers also need it to be a DocEditorFragment.
     */
    var bottomEventListener: BottomEditListener? = null

    /**
     * Calls super first, then wires every button. Each line goes through mBinding?., so no click
     * handler is attached if the binding is still null when this runs.
     */
    override fun bindView() {
        super.bindView()
        // Text actions sent to the listener are cut, copy, paste and delete. Each
        // click is tracked first, even when no listener is set.
        mBinding?.btnCut?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_cut", userFilePath, userType)
            // The action is chosen by its position in TextActionType.values(), so reordering that
            // enum's constants changes which action each button sends.
            bottomEventListener?.onTextAction(TextActionType.values()[0])
        }
        mBinding?.btnCopy?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_copy", userFilePath, userType)
            bottomEventListener?.onTextAction(TextActionType.values()[1])
        }
        mBinding?.btnPaste?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_paste", userFilePath, userType)
            bottomEventListener?.onTextAction(TextActionType.values()[2])
        }
        mBinding?.btnDelete?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_delete", userFilePath, userType)
            bottomEventListener?.onTextAction(TextActionType.values()[3])
        }
        mBinding?.btnEditBold?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_bold", userFilePath, userType)
            // Formats are bold, italic, underline and strike-through.
            bottomEventListener?.onTextFormat(TextFormatType.values()[0])
        }

        mBinding?.btnEditItalic?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_italic", userFilePath, userType)
            // Formats are also picked by index into values(), so each button is tied to a
            // constant's declared position.
            bottomEventListener?.onTextFormat(TextFormatType.values()[1])
        }

        mBinding?.btnEditUnderline?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_underline", userFilePath, userType)
            bottomEventListener?.onTextFormat(TextFormatType.values()[2])
        }

        mBinding?.btnEditLineThrough?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_strike_through", userFilePath, userType)
            bottomEventListener?.onTextFormat(TextFormatType.values()[3])
        }

        mBinding?.btnFontColor?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_font_color", userFilePath, userType)
            bottomEventListener?.onFontColorSelected()
        }

        mBinding?.btnFontName?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_font_name", userFilePath, userType)
            bottomEventListener?.onFontSelected()
        }

        mBinding?.btnFontSize?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_font_size", userFilePath, userType)
            bottomEventListener?.onFontSizeSelected()
        }

        mBinding?.btnEmphasisColor?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_bg_color", userFilePath, userType)
            // The emphasis button asks the listener for a background color, and its tracking key
            // is click_bg_color.
            bottomEventListener?.onFontBackgroundColorSelected()
        }

        // format
        mBinding?.btnEditAlightLeft?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_txt_align_left", userFilePath, userType)
            // The SODoc alignment constants passed here are the same ones updateBottomUI compares
            // against when it highlights the active alignment button.
            bottomEventListener?.onAlightText(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT)
        }

        mBinding?.btnEditAlightCenter?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_txt_align_center", userFilePath, userType)
            bottomEventListener?.onAlightText(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER)
        }

        mBinding?.btnEditAlightRight?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_txt_align_right", userFilePath, userType)
            bottomEventListener?.onAlightText(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT)
        }

        mBinding?.btnEditAlightFull?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_txt_align_justify", userFilePath, userType)
            bottomEventListener?.onAlightText(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_JUSTIFY)
        }

        mBinding?.btnIndentLeft?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_txt_indent_left", userFilePath, userType)
            // Indents are left and right.
            bottomEventListener?.onIndent(IndentType.values()[0])
        }

        mBinding?.btnIndentRight?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_txt_indent_right", userFilePath, userType)
            // Index 1 of IndentType is sent for the right indent button and index 0 for the left,
            // again by declared position.
            bottomEventListener?.onIndent(IndentType.values()[1])
        }

        mBinding?.btnBulleting?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_txt_bulleting", userFilePath, userType)
            // The listener must be the DocEditorFragment itself, because the `as` cast throws
            // ClassCastException otherwise. If its mDocumentView is not a DocumentViewOffice,
            // nothing happens after tracking. The task, built with 0 here and 1 for numbering, is
            // stored in pendingPremiumTask before the free-to-edit check, so the fragment holds it
            // even when the unlock prompt is shown instead.
            bottomEventListener?.let { listener ->
                val editorFragment = listener as DocEditorFragment
                (editorFragment.mDocumentView as? DocumentViewOffice)?.let { office ->
                    editorFragment.pendingPremiumTask = DocEditorFragmentDoBulletingListStyle11(office, editorFragment, 0)
                    // Premium feature: users not free to edit are asked to unlock it
                    if (editorFragment.isUserFreeToEdit()) {
                        editorFragment.pendingPremiumTask?.invoke()
                    } else {
                        // Only this argument and the task's list argument differ from the
                        // numbering branch, which passes 15 and 1.
                        editorFragment.showUnlockFeature(14)
                    }
                }
            }
        }
        mBinding?.btnNumbering?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_txt_numbering", userFilePath, userType)
            // Same flow as bulleting, with list argument 1 and unlock argument 15.
            bottomEventListener?.let { listener ->
                val editorFragment = listener as DocEditorFragment
                (editorFragment.mDocumentView as? DocumentViewOffice)?.let { office ->
                    editorFragment.pendingPremiumTask = DocEditorFragmentDoBulletingListStyle11(office, editorFragment, 1)
                    // Premium feature: users not free to edit are asked to unlock it
                    if (editorFragment.isUserFreeToEdit()) {
                        editorFragment.pendingPremiumTask?.invoke()
                    } else {
                        editorFragment.showUnlockFeature(15)
                    }
                }
            }
        }
    }

    /**
     * Nothing is observed here. The toolbar state changes only through updateBottomUI,
     * updateFontUI, updateButtonPremium and setupButtonBackground.
     */
    override fun observeData() {}

    /**
     * Both background sources are applied only when the parent is a DocEditorFragment and returns
     * a non-null value. The two color buttons get the mainPressBackground value through
     * setBackground, and the other sixteen buttons get the mainPressSquare resource.
     */
    override fun setupButtonBackground() {
        mBinding?.run {
            (parentFragment as? DocEditorFragment)?.mainPressBackground()?.let { background ->
                btnFontColor.setBackground(background)
                btnEmphasisColor.setBackground(background)
            }
            (parentFragment as? DocEditorFragment)?.mainPressSquare()?.let { backgroundRes ->
                btnCopy.setBackgroundResource(backgroundRes)
                btnPaste.setBackgroundResource(backgroundRes)
                btnCut.setBackgroundResource(backgroundRes)
                btnDelete.setBackgroundResource(backgroundRes)
                btnBulleting.setBackgroundResource(backgroundRes)
                btnNumbering.setBackgroundResource(backgroundRes)
                btnIndentLeft.setBackgroundResource(backgroundRes)
                btnIndentRight.setBackgroundResource(backgroundRes)
                btnEditBold.setBackgroundResource(backgroundRes)
                btnEditItalic.setBackgroundResource(backgroundRes)
                btnEditUnderline.setBackgroundResource(backgroundRes)
                btnEditLineThrough.setBackgroundResource(backgroundRes)
                btnEditAlightCenter.setBackgroundResource(backgroundRes)
                btnEditAlightFull.setBackgroundResource(backgroundRes)
                btnEditAlightLeft.setBackgroundResource(backgroundRes)
                btnEditAlightRight.setBackgroundResource(backgroundRes)
            }
        }
    }

    /**
     * A fixed name that identifies this fragment for tracking.
     */
    override fun trackingFragmentName(): String = "BottomEditFm"

    /**
     * An office view drives every control from its current selection. Any other view disables the
     * format, alignment, color, list and paste controls and resets both labels.
     */
    override fun updateBottomUI(view: DocumentView) {
        if (view is DocumentViewOffice) {
            // Cut uses the same copy check, so the two buttons are always enabled or disabled
            // together.
            mBinding?.btnCopy?.setCustomEnable(view.canCopySelection())
            mBinding?.btnCut?.setCustomEnable(view.canCopySelection())
            mBinding?.btnDelete?.setCustomEnable(view.canDeleteSelection())
            // The line-format group and its divider are hidden whenever the view is a
            // DocumentViewPpt and shown otherwise.
            mBinding?.layoutLineFormat?.setVisible(view !is DocumentViewPpt)
            mBinding?.dividerLineFormat?.setVisible(view !is DocumentViewPpt)
            mBinding?.textFontName?.setCustomEnable(view.isSelectionActive)
            // Without an active selection the font name label shows "--" and is disabled.
            mBinding?.textFontName?.text = if (view.isSelectionActive) {
                view.selectionFontName
            } else {
                "--"
            }
            // A size is shown truncated: 11.5 becomes "11". A size of 0.0 or below shows "--".
            mBinding?.textFontSize?.text = if (view.selectionFontSize > 0.0) {
                view.selectionFontSize.toInt().toString()
            } else {
                "--"
            }
            mBinding?.btnFontColor?.setCustomEnable(view.isSelectionActive)
            mBinding?.btnEmphasisColor?.setCustomEnable(view.isSelectionActive)
            mBinding?.btnBulleting?.setCustomEnable(view.isSelectionActive)
            mBinding?.btnNumbering?.setCustomEnable(view.isSelectionActive)

            // The code reads levelArr as [current, max]. For [0, 3], left is disabled and right is
            // enabled. For [3, 3], left is enabled and right is disabled. An array of any other
            // size disables both. When the array is null, both indent buttons keep their previous
            // state.
            val levelArr = view.indentationLevel
            if (levelArr != null) {
                mBinding?.btnIndentLeft?.setCustomEnable(view.isSelectionActive && levelArr.size == 2 && levelArr[0] > 0)
                mBinding?.btnIndentRight?.setCustomEnable(view.isSelectionActive && levelArr.size == 2 && levelArr[0] < levelArr[1])
            }
            // Paste ignores the selection and depends only on the view having focus and the
            // clipboard holding data.
            mBinding?.btnPaste?.setCustomEnable(view.hasFocus() && view.clipboardHasData())
            mBinding?.btnEditAlightLeft?.setCustomEnable(view.isSelectionActive)
            mBinding?.btnEditAlightCenter?.setCustomEnable(view.isSelectionActive)
            mBinding?.btnEditAlightRight?.setCustomEnable(view.isSelectionActive)
            mBinding?.btnEditAlightFull?.setCustomEnable(view.isSelectionActive)

            mBinding?.btnEditBold?.setCustomEnable(view.isSelectionActive)
            // isActivated shows whether the selection already has bold, separately from whether
            // the button can be pressed. The same pattern follows for italic, underline and
            // strike-through.
            mBinding?.btnEditBold?.isActivated = view.selectionIsBold

            mBinding?.btnEditItalic?.setCustomEnable(view.isSelectionActive)
            mBinding?.btnEditItalic?.isActivated = view.selectionIsItalic

            mBinding?.btnEditUnderline?.setCustomEnable(view.isSelectionActive)
            mBinding?.btnEditUnderline?.isActivated = view.selectionIsUnderlined

            mBinding?.btnEditLineThrough?.setCustomEnable(view.isSelectionActive)
            mBinding?.btnEditLineThrough?.isActivated = view.selectionIsLinethrough

            // Exactly one alignment button is activated for each of the four known alignments.
            when (view.selectionHorizontalAlignment) {
                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT -> {
                    mBinding?.btnEditAlightLeft?.isActivated = true
                    mBinding?.btnEditAlightCenter?.isActivated = false
                    mBinding?.btnEditAlightRight?.isActivated = false
                    mBinding?.btnEditAlightFull?.isActivated = false
                }

                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER -> {
                    mBinding?.btnEditAlightLeft?.isActivated = false
                    mBinding?.btnEditAlightCenter?.isActivated = true
                    mBinding?.btnEditAlightRight?.isActivated = false
                    mBinding?.btnEditAlightFull?.isActivated = false
                }

                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT -> {
                    mBinding?.btnEditAlightLeft?.isActivated = false
                    mBinding?.btnEditAlightCenter?.isActivated = false
                    mBinding?.btnEditAlightRight?.isActivated = true
                    mBinding?.btnEditAlightFull?.isActivated = false
                }

                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_JUSTIFY -> {
                    mBinding?.btnEditAlightLeft?.isActivated = false
                    mBinding?.btnEditAlightCenter?.isActivated = false
                    mBinding?.btnEditAlightRight?.isActivated = false
                    mBinding?.btnEditAlightFull?.isActivated = true
                }

                else -> {
                    // Any other alignment value leaves no alignment button activated.
                    mBinding?.btnEditAlightLeft?.isActivated = false
                    mBinding?.btnEditAlightCenter?.isActivated = false
                    mBinding?.btnEditAlightRight?.isActivated = false
                    mBinding?.btnEditAlightFull?.isActivated = false
                }
            }
        } else {
            // This branch does not touch copy, cut, delete, the indent buttons or any isActivated
            // flag, so those keep whatever state they had before.
            mBinding?.btnEditBold?.setCustomEnable(false)
            mBinding?.btnEditItalic?.setCustomEnable(false)
            mBinding?.btnPaste?.setCustomEnable(false)
            mBinding?.btnEditUnderline?.setCustomEnable(false)
            mBinding?.btnEditLineThrough?.setCustomEnable(false)

            mBinding?.btnEditAlightLeft?.setCustomEnable(false)
            mBinding?.btnEditAlightCenter?.setCustomEnable(false)
            mBinding?.btnEditAlightRight?.setCustomEnable(false)
            mBinding?.btnEditAlightFull?.setCustomEnable(false)

            mBinding?.btnFontColor?.setCustomEnable(false)
            mBinding?.btnEmphasisColor?.setCustomEnable(false)
            mBinding?.btnBulleting?.setCustomEnable(false)
            mBinding?.btnNumbering?.setCustomEnable(false)

            // Both labels reset to "--", matching the no-selection text in the office branch.
            mBinding?.textFontName?.text = "--"
            mBinding?.textFontSize?.text = "--"
        }
    }

    override fun updateButtonPremium() {
        // If the parent is not a DocEditorFragment, isPurchase is false and all seven buttons
        // below are marked premium.
        val isPurchase = (parentFragment as? DocEditorFragment)?.isUserFreeToEdit() ?: false
        mBinding?.run {
            // Only these seven controls carry a premium mark. Bold, italic, underline, alignment
            // and clipboard buttons are never marked.
            btnEditLineThrough.setPremium(!isPurchase)
            btnFontColor.setPremium(!isPurchase)
            btnEmphasisColor.setPremium(!isPurchase)
            btnBulleting.setPremium(!isPurchase)
            btnNumbering.setPremium(!isPurchase)
            btnIndentLeft.setPremium(!isPurchase)
            btnIndentRight.setPremium(!isPurchase)
        }
    }

    /**
     * Refreshes only the two font labels and leaves every button unchanged.
     */
    fun updateFontUI(view: DocumentViewOffice) {
        // Unlike updateBottomUI, there is no > 0.0 check here, so a size of 0.0 shows as "0"
        // instead of "--".
        mBinding?.textFontSize?.text = view.selectionFontSize.toInt().toString()
        // The name label is enabled by selectionAsText being non-null, not by isSelectionActive as
        // in updateBottomUI.
        if (view.selectionAsText != null) {
            mBinding?.textFontName?.setCustomEnable(true)
            // A null font name still shows "--" while the label stays enabled.
            mBinding?.textFontName?.text = view.selectionFontName ?: "--"
        } else {
            mBinding?.textFontName?.setCustomEnable(false)
            mBinding?.textFontName?.text = "--"
        }
    }
}

/*
 * Wires the slide-format bottom bar of the document editor, whose buttons act on the selected
 * shape or image in a presentation. Each click first logs an edit action through CustomTracking,
 * then reaches the editor by casting bottomEventListener to SlideEditorFragment. Colour and stroke
 * buttons build a panel task on the editor's bottom area and run it only when editing is free;
 * otherwise they show an unlock prompt. updateBottomUI enables buttons from the current selection,
 * while updateButtonPremium and setupButtonBackground read state and styling from a parent
 * DocEditorFragment.
 */
package com.fendatec.editor.bottom

import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPpt
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.SlideEditorShapeColorPanel
import com.fendatec.editor.activity.SlideEditorFragment
import com.fendatec.editor.activity.SlideStrokeSizeSetup
import com.fendatec.editor.activity.ArrangeStyle
import com.fendatec.editor.bottom.listener.BottomFormatListener
import com.fendatec.wordoffice.databinding.LayoutReadTabFormatBinding
import com.fendatec.wordoffice.extension.setCustomEnable
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class BottomFormatFragment : BaseBottomFragment<LayoutReadTabFormatBinding>(
  R.layout.layout_read_tab_format
) {
  /**
   * Must be a SlideEditorFragment or null: the casts in the click handlers throw for any other
   * listener type, and null makes each click do nothing beyond logging.
   */
  var bottomEventListener : BottomFormatListener? = null
  /**
   * Set by any arrange click and read by updateBottomUI to disable all four arrange buttons while
   * true; nothing in this class sets it back to false.
   */
  var arranging : Boolean = false

  override fun bindView() {
    super.bindView()

    mBinding?.btnShapeColor?.setOnWaitClickListener {
      CustomTracking.trackingEditFileAction("click_shape_color", userFilePath, userType)
      // Returns early if no listener is set or the editor's bottom edit list is not bound, so no
      // task is created.
      val editorFragment = bottomEventListener as SlideEditorFragment? ?: return@setOnWaitClickListener
      val subBottom = editorFragment.mBinding?.bottomEdit?.bottomEditCustomList ?: return@setOnWaitClickListener
      // The task is stored on the editor before the access check, so after the unlock prompt it is
      // still there as pendingPremiumTask. Shape colour passes 0 here and stroke colour passes 2
      // to the same panel class.
      editorFragment.pendingPremiumTask = SlideEditorShapeColorPanel(subBottom, editorFragment, 0)
      if (editorFragment.isUserFreeToEdit()) editorFragment.pendingPremiumTask?.invoke()
      else editorFragment.showUnlockFeature(8)
    }

    mBinding?.btnStrokeStyle?.setOnWaitClickListener {
      CustomTracking.trackingEditFileAction("click_shape_stroke_style", userFilePath, userType)
      val editorFragment = bottomEventListener as SlideEditorFragment? ?: return@setOnWaitClickListener
      editorFragment.slideDocumentView?.goToPage(editorFragment.currentPage)
      val subBottom = editorFragment.mBinding?.bottomEdit?.bottomEditKakanPicker ?: return@setOnWaitClickListener
      // Stroke style and stroke size share SlideStrokeSizeSetup and the same picker, differing
      // only in the passed value (1 here, 0 for size).
      editorFragment.pendingPremiumTask = SlideStrokeSizeSetup(subBottom, editorFragment, 1)
      if (editorFragment.isUserFreeToEdit()) editorFragment.pendingPremiumTask?.invoke()
      else editorFragment.showUnlockFeature(9)
    }

    mBinding?.btnStrokeColor?.setOnWaitClickListener {
      CustomTracking.trackingEditFileAction("click_shape_stroke_color", userFilePath, userType)
      val editorFragment = bottomEventListener as SlideEditorFragment? ?: return@setOnWaitClickListener
      editorFragment.slideDocumentView?.goToPage(editorFragment.currentPage)
      val subBottom = editorFragment.mBinding?.bottomEdit?.bottomEditCustomList ?: return@setOnWaitClickListener
      editorFragment.pendingPremiumTask = SlideEditorShapeColorPanel(subBottom, editorFragment, 2)
      if (editorFragment.isUserFreeToEdit()) editorFragment.pendingPremiumTask?.invoke()
      else editorFragment.showUnlockFeature(10)
    }

    mBinding?.btnStrokeSize?.setOnWaitClickListener {
      CustomTracking.trackingEditFileAction("click_shape_stroke_size", userFilePath, userType)
      (bottomEventListener as SlideEditorFragment?)?.let {
        it.slideDocumentView?.goToPage(it.currentPage)
        val subBottom = it.mBinding?.bottomEdit?.bottomEditKakanPicker ?: return@setOnWaitClickListener
        it.pendingPremiumTask = SlideStrokeSizeSetup(subBottom, it, 0)
        if (it.isUserFreeToEdit()) it.pendingPremiumTask?.invoke()
        else it.showUnlockFeature(11)
      }
    }

    // Arrange styles: 1 = to back, 2 = to front, 3 = backward, 4 = forward
    mBinding?.btnArrangeToFront?.setOnWaitClickListener {
      CustomTracking.trackingEditFileAction("click_shape_bring_front", userFilePath, userType)
      arranging = true
      (bottomEventListener as SlideEditorFragment?)?.onArrangeStyle(ArrangeStyle.FRONT)
    }
    mBinding?.btnArrangeToBack?.setOnWaitClickListener {
      CustomTracking.trackingEditFileAction("click_shape_bring_back", userFilePath, userType)
      arranging = true
      (bottomEventListener as SlideEditorFragment?)?.onArrangeStyle(ArrangeStyle.BACK)
    }
    mBinding?.btnArrangeForward?.setOnWaitClickListener {
      CustomTracking.trackingEditFileAction("click_shape_bring_forward", userFilePath, userType)
      arranging = true
      (bottomEventListener as SlideEditorFragment?)?.onArrangeStyle(ArrangeStyle.FORWARD)
    }
    mBinding?.btnArrangeBackward?.setOnWaitClickListener {
      CustomTracking.trackingEditFileAction("click_shape_bring_backward", userFilePath, userType)
      arranging = true
      (bottomEventListener as SlideEditorFragment?)?.onArrangeStyle(ArrangeStyle.BACKWARD)
    }
  }

  override fun updateButtonPremium() {
    // Any parent that is not a DocEditorFragment counts as not free, so all four paid buttons show
    // as premium.
    val isFreeAccess = (parentFragment as? DocEditorFragment)?.isUserFreeToEdit()?:false
    mBinding?.apply {
      btnShapeColor.setPremium(isFreeAccess.not())
      btnStrokeColor.setPremium(isFreeAccess.not())
      btnStrokeSize.setPremium(isFreeAccess.not())
      btnStrokeStyle.setPremium(isFreeAccess.not())
    }
  }

  override fun updateBottomUI(view: DocumentView) {
    // Throws if the view is not a DocumentViewPpt, so this bar must only be updated from a
    // presentation view.
    val ppt = view as DocumentViewPpt
    mBinding?.btnShapeColor?.setCustomEnable(ppt.isSelectionAutoShapeOrImage)
    // btnStroke follows the selection like the others but has no click handler, premium state or
    // background set here.
    mBinding?.btnStroke?.setCustomEnable(ppt.isSelectionAutoShapeOrImage)
    mBinding?.btnStrokeColor?.setCustomEnable(ppt.isSelectionAutoShapeOrImage)
    mBinding?.btnStrokeSize?.setCustomEnable(ppt.isSelectionAutoShapeOrImage)
    mBinding?.btnStrokeStyle?.setCustomEnable(ppt.isSelectionAutoShapeOrImage)

    // Example: with a shape selected and arranging true, the colour and stroke buttons are enabled
    // while all arrange buttons stay disabled.
    mBinding?.btnArrangeBackward?.setCustomEnable(ppt.isSelectionAutoShapeOrImage && !arranging)
    mBinding?.btnArrangeForward?.setCustomEnable(ppt.isSelectionAutoShapeOrImage && !arranging)
    mBinding?.btnArrangeToFront?.setCustomEnable(ppt.isSelectionAutoShapeOrImage && !arranging)
    mBinding?.btnArrangeToBack?.setCustomEnable(ppt.isSelectionAutoShapeOrImage && !arranging)
  }

  override fun setupButtonBackground() {
    // Without a DocEditorFragment parent this returns early and leaves every button background as
    // it is.
    val bg = (parentFragment as? DocEditorFragment)?.mainPressBackground() ?: return
    mBinding?.apply {
      btnShapeColor.setBackground(bg)
      btnStrokeColor.setBackground(bg)
      btnStrokeStyle.setBackground(bg)
      btnStrokeSize.setBackground(bg)
      // The arrange buttons take the same value as a resource id, while the four format buttons
      // pass it to their own setBackground.
      btnArrangeForward.setBackgroundResource(bg)
      btnArrangeToFront.setBackgroundResource(bg)
      btnArrangeToBack.setBackgroundResource(bg)
      btnArrangeBackward.setBackgroundResource(bg)
    }
  }

  /**
   * Fixed name this fragment reports to the base class's tracking hook.
   */
  override fun trackingFragmentName() = "BottomFormatFm"
}

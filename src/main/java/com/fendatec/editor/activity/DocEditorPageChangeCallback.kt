/*
 * Handles page changes for several ViewPager2 screens in one class. The constructor's integer
 * picks a branch, and the two untyped arguments are cast to what that branch expects, so a caller
 * must pass the matching pair or the cast throws. Branch 0 drives the document editor's bottom
 * tool tabs: it shows or hides the page list, builds the search bar and leaves draw mode. Branches
 * 1, 2 and the fallback update a "current/total" label, a stored position and the state and icons
 * of the previous and next arrows. Branches 3 and 4 restart a delayed runnable, and branch 5
 * reports an intro page and relabels its continue button.
 */
package com.fendatec.editor.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.viewpager2.widget.ViewPager2
import com.fendatec.editor.bottom.BaseBottomFragment
import com.fendatec.editor.bottom.BottomAnnotateFragment
import com.fendatec.editor.bottom.BottomFindFragment
import com.fendatec.editor.bottom.BottomPageFragment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.editimage.CropImageFragment
import com.fendatec.wordoffice.business.editimage.EditImageFragment
import com.fendatec.wordoffice.business.editimage.PreviewImageFragment
import com.fendatec.wordoffice.business.splash.intro.IntroHybridActivity
import com.fendatec.wordoffice.business.text_recognize.PreviewTextRecognizeFragment
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.databinding.ActivityIntroBaseBinding
import com.fendatec.wordoffice.databinding.FragmentCropPreeditBinding
import com.fendatec.wordoffice.databinding.FragmentEditImageBinding
import com.fendatec.wordoffice.databinding.FragmentTextRecognizeResultBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.tracking.CustomTracking
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet
import java.io.File
import kotlin.jvm.internal.Ref

// Shared page-change callback; [classId] selects which screen it serves.
class DocEditorPageChangeCallback(
    private val classId: Int,
    private val target: Any,
    private val owner: Any
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Runs on each selection and keeps no state of its own; anything remembered between calls
     * lives in the objects passed in, such as the skip flag in branch 0.
     */
    override fun onPageSelected(position: Int) {
        when (classId) {
            0 -> {
                // The flag is shared with the caller. When it is set, this one selection is not
                // tracked and the flag is cleared, so only later selections are reported.
                val skipTracking = target as Ref.BooleanRef
                val doc = owner as DocEditorFragment
                if (skipTracking.element) {
                    skipTracking.element = false
                } else {
                    // The action name comes from the selected bottom fragment. If no fragment
                    // exists at the position, the string template produces "select_null".
                    val fragment = doc.listFragmentAdapter?.getChildAt(position) as BaseBottomFragment?
                    val nameFragment = fragment?.trackingFragmentName()
                    CustomTracking.trackingEditFileAction(
                        "select_$nameFragment",
                        doc.userFilePath,
                        doc.userType
                    )
                }
                // The page thumbnail list is shown only while the page tab is selected and is
                // hidden for every other tab.
                val pageFragment =
                    doc.listFragmentAdapter?.getChildAt(position) as BaseBottomFragment?
                if (pageFragment is BottomPageFragment) {
                    doc.mDocumentView?.showPageList()
                } else {
                    doc.mDocumentView?.hidePageList()
                }
                val findFragment =
                    doc.listFragmentAdapter?.getChildAt(position) as BaseBottomFragment?
                if (findFragment is BottomFindFragment) {
                    // Marks search as active before the edit and holder bars are swapped out for
                    // the search bar.
                    doc.isSearchActive = true
                    val bindingHolder = doc.mBinding as ActivityEditDocumentBinding?
                    if (bindingHolder != null) {
                        bindingHolder.bottomEdit.root.gone()
                        bindingHolder.bottomHolder.gone()
                        val itemBinding = bindingHolder.bottomSearch
                        val vSearch = itemBinding.root.apply {
                            visible()
                            doc.setOnWaitClickListener(this, false, action = { })
                        }
                        // Runs on every layout pass and sets the bar's bottom margin to the root's
                        // bottom minus the bottom of the window's visible frame. For example, 2000
                        // and 1200 give a margin of 800, and equal values give 0.
                        itemBinding.root.viewTreeObserver?.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            // A single rectangle is reused by every layout pass instead of
                            // allocating a new one each time.
                            val rect = Rect()

                            override fun onGlobalLayout() {
                                itemBinding.root.getWindowVisibleDisplayFrame(rect)
                                vSearch.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                    bottomMargin = itemBinding.root.bottom - rect.bottom
                                }
                            }
                        })

                        itemBinding.btnClose.apply {
                            // Close calls the same hide method that runs when any other tab is
                            // selected.
                            doc.setOnWaitClickListener(this, false, action = { doc.hideSearchToolbar() })
                        }

                        itemBinding.btnClear.apply {
                            // Clearing the text also fires the text listener below, which disables
                            // both find buttons.
                            doc.setOnWaitClickListener(this, false, action = {
                                itemBinding.edtInput.setText("")
                            })
                        }

                        itemBinding.btnFindPrev.apply {
                            doc.setOnWaitClickListener(this, false, action = {
                                doc.mDocumentView?.doSearchBackward()
                            })
                        }

                        itemBinding.btnFindNext.apply {
                            doc.setOnWaitClickListener(this, false, action = {
                                doc.mDocumentView?.doSearchForward()
                            })
                        }

                        // Both find buttons are enabled only when the field already holds text.
                        // After that they follow every edit, so an empty query leaves them
                        // disabled.
                        itemBinding.edtInput.apply {
                            itemBinding.btnFindPrev.setCustomEnable(text?.isEmpty() == false)
                            itemBinding.btnFindNext.setCustomEnable(text?.isEmpty() == false)
                            addTextChangedListener {
                                itemBinding.btnFindPrev.setCustomEnable(it?.isEmpty() == false)
                                itemBinding.btnFindNext.setCustomEnable(it?.isEmpty() == false)
                            }
                        }
                    }
                } else {
                    // Selecting any tab other than find closes the search bar.
                    doc.hideSearchToolbar()
                }
                // Any exception thrown while handling draw mode is caught and dropped.
                kotlin.runCatching {
                    doc.mDocumentView?.apply {
                        // Switching tabs turns draw mode off, then refreshes the annotate tab's
                        // bottom controls so they match the new state.
                        if (isDrawModeOn) {
                            setDrawModeOff()
                            val fragmentAnnotate =
                                doc.listFragmentAdapter?.listFragment?.find { it is BottomAnnotateFragment } as? BottomAnnotateFragment
                                    ?: return
                            fragmentAnnotate.updateBottomUI(this)
                        }
                    }
                }
            }

            1 -> {
                val fragment = target as CropImageFragment
                // Stores the index on the fragment and in its view model. The label shows a
                // one-based index over the image count, so position 0 of 3 images reads "1/3".
                fragment.mCurrentItem = position
                (fragment.mBinding as FragmentCropPreeditBinding?)?.tvIndex?.text =
                    StringBuilder().append(position + 1).append(File.separator)
                        .append(fragment.mAdapter?.mImages?.size)
                fragment.mViewModel.setCurrentPosition(position)
                fragment.mAdapter?.setScanState(position, false, true)

                val binding = owner as FragmentCropPreeditBinding
                // A single item is checked first because position 0 would then also be the last,
                // and both arrows must be off. With 3 items, position 0 disables only the left
                // arrow, position 2 disables only the right, and position 1 disables neither.
                if (binding.viewPager.adapter?.itemCount == 1) {
                    binding.ivLeft.isEnabled = false
                    binding.ivRight.isEnabled = false
                    binding.ivLeft.setImageResource(R.drawable.ic_edit_img_prev_disable)
                    binding.ivRight.setImageResource(R.drawable.ic_edit_img_next_disable)
                } else if (position == 0) {
                    binding.ivLeft.isEnabled = false
                    binding.ivRight.isEnabled = true
                    binding.ivLeft.setImageResource(R.drawable.ic_edit_img_prev_disable)
                    binding.ivRight.setImageResource(R.drawable.ic_edit_img_next)
                } else if (position == binding.viewPager.adapter?.itemCount!! - 1) {
                    binding.ivLeft.isEnabled = true
                    binding.ivRight.isEnabled = false
                    binding.ivLeft.setImageResource(R.drawable.ic_edit_img_prev)
                    binding.ivRight.setImageResource(R.drawable.ic_edit_img_next_disable)
                } else {
                    binding.ivLeft.isEnabled = true
                    binding.ivRight.isEnabled = true
                    binding.ivLeft.setImageResource(R.drawable.ic_edit_img_prev)
                    binding.ivRight.setImageResource(R.drawable.ic_edit_img_next)
                }
            }

            2 -> {
                // The label's total here is the page adapter's fragment list size, not the pager's
                // item count.
                val fragment = target as EditImageFragment
                (fragment.mBinding as FragmentEditImageBinding?)?.tvIndex?.text =
                    StringBuilder().append(position + 1).append(File.separator)
                        .append(fragment.pageAdapter?.listFragment?.size)
                // The preview fragment at the new position becomes the fragment's current child
                // image.
                fragment.currentChildImage =
                    fragment.pageAdapter?.getChildAt(position) as PreviewImageFragment?
                fragment.mViewModel.setCurrentPosition(position)

                val binding = owner as FragmentEditImageBinding
                // Uses the same arrow rules and icons as branch 1, applied to this screen's pager.
                if (binding.vpImg.adapter?.itemCount == 1) {
                    binding.ivLeft.isEnabled = false
                    binding.ivRight.isEnabled = false
                    binding.ivLeft.setImageResource(R.drawable.ic_edit_img_prev_disable)
                    binding.ivRight.setImageResource(R.drawable.ic_edit_img_next_disable)
                } else if (position == 0) {
                    binding.ivLeft.isEnabled = false
                    binding.ivRight.isEnabled = true
                    binding.ivLeft.setImageResource(R.drawable.ic_edit_img_prev_disable)
                    binding.ivRight.setImageResource(R.drawable.ic_edit_img_next)
                } else if (position == binding.vpImg.adapter?.itemCount!! - 1) {
                    binding.ivLeft.isEnabled = true
                    binding.ivRight.isEnabled = false
                    binding.ivLeft.setImageResource(R.drawable.ic_edit_img_prev)
                    binding.ivRight.setImageResource(R.drawable.ic_edit_img_next_disable)
                } else {
                    binding.ivLeft.isEnabled = true
                    binding.ivRight.isEnabled = true
                    binding.ivLeft.setImageResource(R.drawable.ic_edit_img_prev)
                    binding.ivRight.setImageResource(R.drawable.ic_edit_img_next)
                }
            }
            3 -> {
                val mHandler = target as Handler
                val runnable = owner as Runnable
                // Removing the runnable before posting it restarts the countdown on each page
                // change, so it runs only 2,500 ms after the last change. For example, selections
                // at 0 s and 1 s make it run at 3.5 s.
                mHandler.removeCallbacks(runnable)
                mHandler.postDelayed(runnable, 2_500)
            }

            4 -> {
                val mHandler = target as Handler
                val runnable = owner as Runnable
                // Same restart-the-countdown behavior as branch 3, for a second screen's handler
                // and runnable.
                mHandler.removeCallbacks(runnable)
                mHandler.postDelayed(runnable, 2_500)
            }

            5 -> {
                // Screen names are one-based, so position 0 gives "intro_hybrid_1".
                val screenName = "intro_hybrid_${position + 1}"
                val activity = target as IntroHybridActivity
                // Passes "screen_active" with a bundle holding the action type, the screen name,
                // "start" and "yes" or "no" from the internet check.
                a.a("screen_active", bundleOf(
                    "action_type" to "action",
                    "screen_name" to screenName,
                    "action_name" to "start",
                    "internet_status" to if (isInternet(activity)) "yes" else "no"
                ))
                val binding = owner as ActivityIntroBaseBinding
                when (position) {
                    // On the third page the button may switch to the allow label. On API 30 and
                    // up, only the all-files access check runs, because the first branch matches
                    // whenever the version check holds. Below API 30, the label changes if either
                    // the read or the write storage permission is missing. When access is granted,
                    // the label is left as it was.
                    2 -> {
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                                if (!Environment.isExternalStorageManager()) {
                                    binding.btnContinue.text = activity.getString(R.string.allow)
                                }
                            }
                            ContextCompat.checkSelfPermission(
                                activity ?: OfficeApp.context(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                                activity ?: OfficeApp.context(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED -> {
                                binding.btnContinue.text = activity.getString(R.string.allow)
                            }
                        }
                    }

                    3 -> {
                        // The fourth page sets the continue label, replacing any allow label the
                        // third page set.
                        binding.btnContinue.text = activity.getString(R.string.sodk_editor_str_continue)
                    }
                }
            }
            else -> {
                // This fallback handles every class id other than 0 to 5.
                val fragment = target as PreviewTextRecognizeFragment
                val context = fragment.context
                val screenName = "PreviewTextRegFragment"
                // Sends the same event name as the intro branch, but with a fixed screen name and
                // "scroll_page" as the action.
                a.a("screen_active", bundleOf(
                    "action_type" to "action",
                    "screen_name" to screenName,
                    "action_name" to "scroll_page",
                    "internet_status" to if (isInternet(context)) "yes" else "no"
                ))

                fragment.currentPosition = position
                val binding = owner as FragmentTextRecognizeResultBinding
                // For example, position 1 with 4 results shows "2/4".
                binding.tvIndicator.text =
                    "${position + 1}${File.separator}${binding.vpResult.adapter?.itemCount}"

                // Uses the same arrow rules as branches 1 and 2. Disabled arrows get ic_left_4 and
                // enabled arrows get ic_left_5, in both directions.
                if (binding.vpResult.adapter?.itemCount == 1) {
                    binding.ivLeft.isEnabled = false
                    binding.ivRight.isEnabled = false
                    binding.ivLeft.setImageResource(R.drawable.ic_left_4)
                    binding.ivRight.setImageResource(R.drawable.ic_left_4)
                } else if (position == 0) {
                    binding.ivLeft.isEnabled = false
                    binding.ivRight.isEnabled = true
                    binding.ivLeft.setImageResource(R.drawable.ic_left_4)
                    binding.ivRight.setImageResource(R.drawable.ic_left_5)
                } else if (position == binding.vpResult.adapter?.itemCount!! - 1) {
                    binding.ivLeft.isEnabled = true
                    binding.ivRight.isEnabled = false
                    binding.ivLeft.setImageResource(R.drawable.ic_left_5)
                    binding.ivRight.setImageResource(R.drawable.ic_left_4)
                } else {
                    binding.ivLeft.isEnabled = true
                    binding.ivRight.isEnabled = true
                    binding.ivLeft.setImageResource(R.drawable.ic_left_5)
                    binding.ivRight.setImageResource(R.drawable.ic_left_5)
                }
            }
        }
    }
}

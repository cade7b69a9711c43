/*
 * Bottom-sheet star rating prompt. The star container drives the title text as the rating changes,
 * and the submit button branches on the chosen rating: one star goes to the left-button path, two
 * or more to the right-button path. optionClickListener is untyped; when it is a DialogListener it
 * takes over both paths, otherwise the dialog opens RateButtonDialog or the store page itself. The
 * from string selects which home or file tracking events fire on show and on submit.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.DialogRateBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.utility.excutor.MainThreadExecutor
import com.officedocument.word.docx.document.viewer.R

class RateDialog(context: Context, val from: String, val optionClickListener : Any?) :
    BaseBottomSheetDialog<DialogRateBinding>(context, R.layout.dialog_rate) {
    override val dialogName: String
        get() = "RateDialog"
    /**
     * Supplies the runnable and handler used below to apply content padding after bindData
     * returns.
     */
    private var liveStateListener =
        MainThreadExecutor()

    override fun bindData() {
        mBinding?.apply {
            dialogRateButton.setOnDelayClickListener {
                // A rating of 0 means no star is picked; a toast asks for one and the dialog stays
                // open.
                if (rateDialogStarsContainer.getRate() == 0) {
                    ToastUtils.make(
                        context,
                        context.getString(R.string.please_rate_first)
                    )
                    return@setOnDelayClickListener
                }
                // Rating 1 always dismisses, whether a DialogListener handled it or
                // RateButtonDialog was opened.
                when (rateDialogStarsContainer.getRate()) {
                    1 -> {
                        if (optionClickListener is DialogListener) {
                            optionClickListener.onLeftButClick()
                        } else {
                            val dialog = RateButtonDialog(context, from, optionClickListener)
                            dialog.show()
                        }
                        dismiss()
                    }

                    else -> {
                        // For 2 to 5 stars the dialog dismisses itself only on the market path; a
                        // DialogListener must close it.
                        if (optionClickListener is DialogListener) {
                            optionClickListener.onRightButClick()
                        } else {
                            openMarketForRating()
                            dismiss()
                        }
                        // Any other from value sends no submit tracking.
                        if (from == "home_screen") {
                            context.trackingScreenActive("HomeScreen", "click_home_rate_star")
                        }
                        if (from == "file_screen") {
                            context.trackingScreenActive("FileScreen", "click_file_rate_star")
                        }

                    }

                }
            }


            rateDialogStarsContainer.setOnRatingChangeListener {
                // Each value from 1 to 5 maps to its label; anything else, such as 0, shows the
                // tap-to-rate prompt.
                when (it) {
                    1 -> dialogRateTitle.text =
                        context.getString(R.string.txt_Terrible)

                    2 -> dialogRateTitle.text =
                        context.getString(R.string.txt_Bad)

                    3 -> dialogRateTitle.text =
                        context.getString(R.string.txt_Okay)

                    4 -> dialogRateTitle.text =
                        context.getString(R.string.txt_Good)

                    5 -> dialogRateTitle.text =
                        context.getString(R.string.txt_Awesome)

                    else -> dialogRateTitle.text =
                        context.getString(R.string.txt_Please_tap_to_rate)

                }
            }

            liveStateListener.apply {
                runnable = Runnable {
                    setDialogContentPadding(mBinding)
                }
                // The 1 ms delay queues the padding call on the handler instead of running it
                // inside bindData.
                handler.postDelayed(runnable, 1L)
            }
        }


        // Load events fire each time the dialog is shown, only for the home and file sources.
        setOnShowListener {
            if (from == "home_screen") {
                context.trackingScreenActive("HomeScreen", "load_home_rate_dialog")
            }
            if (from == "file_screen") {
                context.trackingScreenActive("FileScreen", "load_file_rate_dialog")
            }
        }
    }



}

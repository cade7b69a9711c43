/*
 * Collects user feedback as a set of checked chips plus free text, and sends it to the developer
 * as an email. bindView wires the toolbar, one listener per chip and the send button. checkChip
 * keeps selectedChips in tap order and toggles the send button. mailTo turns that list and the
 * text into a mailto intent with device and app version details, falling back to a plain-text
 * share chooser. After launching mail, the fragment pops itself off the back stack.
 */
package com.fendatec.wordoffice.business.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.google.android.material.chip.Chip
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentFeedbackBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isNotNullOrEmpty
import com.fendatec.wordoffice.utility.DeviceUtils.getDeviceName
import com.fendatec.wordoffice.extension.trackingScreenActive

class FeedbackFragment : BaseFragment<FragmentFeedbackBinding>(R.layout.fragment_feedback) {
    /**
     * Holds chips in the order they were checked, and that order sets the order of hashtags in the
     * mail body.
     */
    private val selectedChips = arrayListOf<Chip>()
    override fun observeData() {
    }

    @SuppressLint("SetTextI18n")
    override fun bindView() {
        mBinding?.apply {
            feedbackDialogToolbar.apply {
                btnTitleBack.setOnDelayClickListener {
                    handlerBackPress()
                }
                textTilte.text = getString(R.string.feedback)
                btnTitleAction.gone()
            }
            // Material 1.4.0 (the newest that this build's aapt reads) has no group-wide listener
            // for several checked chips, so each chip reports its own change to checkChip.
            feedbackFmChipGroup.children.forEach { chip ->
                (chip as Chip).setOnCheckedChangeListener { _, _ ->
                    checkChip(chip)
                }
            }
            feedbackFmButton.setOnDelayClickListener {
                trackingScreenActive(context, trackingFragmentName(), "click_send_request")
                mailTo(context, feedbackFmEt.text?.toString())
                // The fragment closes right after the mail or share screen is started.
                popBackStackImmediate()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates through a clone of the inflater wrapped in FeedbackFmTheme, so the chips and
        // fields take that theme's styling rather than the activity's.
        mBinding = DataBindingUtil.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.FeedbackFmTheme)),
            layoutId,
            container,
            false
        )
        mBinding?.root?.setOnDelayClickListener { }
        return mBinding?.root
    }

    private fun checkChip(feedbackChip: Chip?) {
        // Each check change toggles membership: a chip already in the list is removed, and any
        // other is appended.
        if (selectedChips.contains(feedbackChip)) {
            selectedChips.remove(feedbackChip)
        } else {
            selectedChips.add(feedbackChip!!)
        }
        mBinding?.apply {
            // The send button is enabled when at least one chip is selected or the text field is
            // non-empty; here this is recomputed only on chip changes.
            feedbackFmButton.isEnabled =
                selectedChips.isNotEmpty() || feedbackFmEt.text?.isNotEmpty()!!
        }
    }

    private fun mailTo(mContext: Context?, content: String?) {
        // Example: chips "Bug", "Slow" and content "x" give "#Bug, #Slow\n\nx". The content is
        // added after the last chip, or alone when no chip is selected.
        var contentMail: String? = ""
        selectedChips.forEachIndexed { index, chip ->
            contentMail += "#" + chip.text +
                    if (index != (selectedChips.size - 1)) ", " else (if (content.isNotNullOrEmpty()) "\n\n$content"
                    else "")
        }
        if (selectedChips.isEmpty() && content.isNotNullOrEmpty()) contentMail += content
        mContext?.apply {
            val subjectMail = getString(R.string.EMAIL_DEVELOPER)
            // pInfo stays null if the package lookup fails, and the title and body then show the
            // version as the text null.
            var pInfo: PackageInfo? = null
            try {
                // API 33 and later take the PackageInfoFlags overload; older releases use the
                // int-flag form.
                pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    packageManager.getPackageInfo(packageName, 0);
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // Example: app name "Docs " with version 2.1 gives a title of "Docs - 2.1 - " followed
            // by the device name, since trim drops the trailing space.
            val title =
                "${getString(R.string.app_name).trim()} - ${pInfo?.versionName} - ${getDeviceName()}"
            val body = ("Content:\n"
                    + contentMail
                    + "\n--------------------\n"
                    + "Device information:\n"
                    + "\nPhone name: " + getDeviceName()
                    + "\nAPI Level: " + Build.VERSION.SDK_INT
                    + "\nVersion: " + Build.VERSION.RELEASE
                    + "\nApp version: " + pInfo?.versionName
                    + "\nUsername: " + "customer").trim()
            // The EMAIL_DEVELOPER string is the recipient, and Uri.encode escapes each part so
            // spaces, newlines and separators in the body stay inside the query values.
            var intent: Intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(
                    "mailto:"
                            + Uri.encode(subjectMail)
                            + "?subject=" + Uri.encode(title)
                            + "&body=" + Uri.encode(body)
                )
            }
            // No mail app handles mailto: fall back to a plain-text share chooser
            if (packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                intent = Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        // EXTRA_EMAIL expects an array of addresses, hence the one-element array.
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(subjectMail))
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        putExtra(Intent.EXTRA_TEXT, body)
                    }, "Send feedback to developer"
                )

            }
            // NEW_TASK lets the intent start from mContext even when that is not an Activity;
            // setFlags replaces any flags already on the intent.
            startActivity(
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun handlerBackPress() {
        trackingScreenActive(context, trackingFragmentName(), "click_back")
        popBackStack()
    }

    override fun trackingFragmentName() = "FeedbackFragment"
}

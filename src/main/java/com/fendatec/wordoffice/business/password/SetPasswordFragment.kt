/*
 * Collects a new password for the PDF passed as "keyPath" and has
 * GenerateFileViewModel.addPasswordToPDF write a protected copy. bindView first checks whether the
 * file already has a password. If it does, the old-password row is shown, required and sent along;
 * otherwise an empty old password is sent. Text watchers enable the set button only when every
 * required field is non-empty, and the button refuses mismatched new entries. The view model
 * answers through onCheckResult, and isBackAllow blocks the back arrow while that request is
 * running.
 */
package com.fendatec.wordoffice.business.password

import androidx.databinding.ViewDataBinding
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels

import com.artifex.sonui.editor.Utilities
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentSetPasswordBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isFileHasPassword
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.listener.PasswordActionCallback
import com.fendatec.wordoffice.viewmodel.GenerateFileViewModel
import com.dortalor.android.sdk.data.dto.pub.IkmAdRequest
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * Expects a "keyPath" string argument; without it, tapping the set button only runs the mismatch
 * check.
 */
class SetPasswordFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_set_password) {
    /**
     * When set, it receives the protected file's path after success; when null, the fragment pops
     * itself instead.
     */
    var onActionCallback: PasswordActionCallback? = null

    /* view model */
    private val generateFileViewModel by viewModels<GenerateFileViewModel>()

    /* variable */
    private var isBackAllow = true
    /**
     * Holds the output path returned by the view model and is set only when that result is
     * non-empty.
     */
    internal var protectedNewPath = ""
    /**
     * Decides whether the old-password field is shown, whether it counts toward enabling the
     * button, and whether its text is sent.
     */
    private var fileHasPassword = false

    override fun trackingFragmentName(): String {
        return "PDFPasswordSetFm"
    }

    override fun nativeScreenName(): String {
        return "pdf_password"
    }

    override fun bindView() {
        val filePath = arguments?.getString("keyPath")
        filePath?.let {
            try {
                fileHasPassword = it.isFileHasPassword()
            } catch (e: Exception) {
                // If the check throws, the file is treated as protected, so the old-password row
                // appears and must be filled.
                fileHasPassword = true
                e.printStackTrace()
            }
        }

        (mBinding as? FragmentSetPasswordBinding)?.parent?.setOnDelayClickListener(action = {
            Utilities.hideKeyboard(context, it)
        })

        (mBinding as? FragmentSetPasswordBinding)?.apply {
            lnOldPassword.setVisible(fileHasPassword)
            // Starts disabled because every field is empty; the watchers below enable it as fields
            // get filled.
            tvSetPass.isEnabled = false
            edPass0.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // edPass0 matters only for protected files, so for other files this watcher
                    // leaves the button to the other two watchers.
                    if (fileHasPassword) {
                        tvSetPass.isEnabled =
                            edPass0.text.isNotEmpty() && edPass1.text.isNotEmpty() && edPass2.text.isNotEmpty()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            edPass1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    val edPass = edPass1
                    val tvPass = tvPassDes1
                    // Example: for an unprotected file with edPass1 "a" and edPass2 empty this
                    // gives false; typing into edPass2 then makes its watcher give true.
                    tvSetPass.isEnabled = if (fileHasPassword) {
                        edPass0.text.isNotEmpty() && edPass.text.isNotEmpty() && edPass2.text.isNotEmpty()
                    } else {
                        edPass.text.isNotEmpty() && edPass2.text.isNotEmpty()
                    }

                    // Editing the field clears the mismatch mark set by the set button and
                    // restores the grey description colour.
                    if (edPass.isActivated) {
                        edPass.isActivated = false
                        tvPass.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.text_888,
                                null
                            )
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            edPass2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    val edPass = edPass2
                    val tvPass = tvPassDes2
                    tvSetPass.isEnabled = if (fileHasPassword) {
                        edPass0.text.isNotEmpty() && edPass1.text.isNotEmpty() && edPass.text.isNotEmpty()
                    } else {
                        edPass1.text.isNotEmpty() && edPass.text.isNotEmpty()
                    }

                    // Same mismatch reset as for edPass1, applied to the confirmation field.
                    if (edPass.isActivated) {
                        edPass.isActivated = false
                        tvPass.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.text_888,
                                null
                            )
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            ivEye0.setOnDelayClickListener {
                edPass0.apply {
                    // The match is against the shared singleton instances; if the field uses any
                    // other transformation, neither branch matches and the tap changes nothing.
                    when (transformationMethod) {
                        HideReturnsTransformationMethod.getInstance() -> {
                            transformationMethod =
                                PasswordTransformationMethod.getInstance()
                            ivEye0.setImageResource(R.drawable.ic_password_hide)
                        }
                        PasswordTransformationMethod.getInstance() -> {
                            transformationMethod =
                                HideReturnsTransformationMethod.getInstance()
                            ivEye0.setImageResource(R.drawable.ic_password_show)
                        }
                    }
                }
            }
            // Same show/hide toggle, for the first new-password field.
            ivEye1.setOnDelayClickListener {
                edPass1.apply {
                    when (transformationMethod) {
                        HideReturnsTransformationMethod.getInstance() -> {
                            transformationMethod =
                                PasswordTransformationMethod.getInstance()
                            ivEye1.setImageResource(R.drawable.ic_password_hide)
                        }
                        PasswordTransformationMethod.getInstance() -> {
                            transformationMethod =
                                HideReturnsTransformationMethod.getInstance()
                            ivEye1.setImageResource(R.drawable.ic_password_show)
                        }
                    }
                }
            }
            // Same show/hide toggle, for the confirmation field.
            ivEye2.setOnDelayClickListener {
                edPass2.apply {
                    when (transformationMethod) {
                        HideReturnsTransformationMethod.getInstance() -> {
                            transformationMethod =
                                PasswordTransformationMethod.getInstance()
                            ivEye2.setImageResource(R.drawable.ic_password_hide)
                        }
                        PasswordTransformationMethod.getInstance() -> {
                            transformationMethod =
                                HideReturnsTransformationMethod.getInstance()
                            ivEye2.setImageResource(R.drawable.ic_password_show)
                        }
                    }
                }
            }

            // Success path: re-enables back, then posts to the main looper so the callback or the
            // pop runs on the main thread whatever thread delivered the result.
            val onPasswordCreated: (String) -> Unit = { path ->
                CustomTracking.trackingScreenActive(context, trackingFragmentName(), "create_password_success")
                isBackAllow = true
                Handler(Looper.getMainLooper()).post {
                    val callback = onActionCallback
                    if (callback != null) {
                        callback.onActionDone(path)
                    } else {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }
            }

            // an empty result means the old password was rejected
            val onCheckResult: (String?) -> Unit = { newPath ->
                if (!newPath.isNullOrEmpty()) {
                    protectedNewPath = newPath!!
                    // Success goes through the activity's interstitial first, and
                    // onPasswordCreated runs from its callback.
                    baseActivity?.showInterAd({
                        onPasswordCreated(protectedNewPath)
                    }, "password_pdf_confirm")
                } else {
                    // A rejected old password marks edPass0 and shows the incorrect-password text
                    // in the accent colour; progress is hidden and back re-enabled so the user can
                    // try again.
                    edPass0.isActivated = true
                    tvPassDes0.text = getString(R.string.password_incorrect)
                    tvPassDes0.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.color_pdf_toolbar,
                            null
                        )
                    )
                    progress.gone()
                    tvSetPass.text = getString(R.string.set_password)
                    isBackAllow = true
                }
            }

            tvSetPass.setOnDelayClickListener {
                // Exact string comparison comes before any work; for example "abc" against "abd"
                // marks both fields and returns without calling the view model.
                if (edPass1.text.toString() != edPass2.text.toString()) {
                    if (!edPass1.isActivated) {
                        edPass1.isActivated = true
                        tvPassDes1.setTextColor(
                            ResourcesCompat.getColor(
                                requireContext().resources,
                                R.color.active,
                                null
                            )
                        )
                    }
                    if (!edPass2.isActivated) {
                        edPass2.isActivated = true

                        tvPassDes2.setTextColor(
                            ResourcesCompat.getColor(
                                requireContext().resources,
                                R.color.active,
                                null
                            )
                        )
                    }
                    return@setOnDelayClickListener
                }

                filePath?.let { path ->
                    val oldPassword = if (fileHasPassword) edPass0.text.toString() else ""
                    context?.let {
                        // Back stays blocked and progress visible until onCheckResult or
                        // onPasswordCreated sets isBackAllow to true again.
                        isBackAllow = false
                        progress.setVisible(true)
                        generateFileViewModel.addPasswordToPDF(
                            it,
                            path,
                            edPass2.text.toString(),
                            oldPassword,
                            onCheckResult
                        )
                    }
                }
            }
            ivPassBack.setOnDelayClickListener {
                // The toolbar arrow does nothing while a request is in flight.
                if (isBackAllow) {
                    handlerBackPress()
                }
            }
            loadBaseBannerAds()
        }
    }

    /**
     * Unlike the toolbar arrow, this method does not check isBackAllow; it pops only after the
     * interstitial callback runs.
     */
    override fun handlerBackPress() {
        showInterAd({
            activity?.supportFragmentManager?.popBackStack()
        }, "password_pdf_back")
    }

    /**
     * Nothing is observed here; results arrive through the onCheckResult lambda passed to
     * addPasswordToPDF.
     */
    override fun observeData() {
    }

    override fun loadBaseBannerAds() {
        // Inflated with a null parent, then its ad slots are wired to the custom_* views of the
        // medium native layout before being given to layoutBanner.
        val currentLayout = (LayoutInflater.from(context).inflate(
            R.layout.layout_custom_admob_medium,
            null,
            false
        ) as? IkmWidgetAdLayout)?.apply {
            titleView = findViewById(R.id.custom_headline)
            bodyView = findViewById(R.id.custom_body)
            callToActionView = findViewById(R.id.custom_call_to_action)
            iconView = findViewById(R.id.custom_app_icon)
            mediaView = findViewById(R.id.custom_media)
        }
        (mBinding as? FragmentSetPasswordBinding)?.layoutBanner?.let {
            // the banner container shows the inflated ad layout
            it.showNativeAd(requireActivity(), currentLayout!!, IkmAdRequest.Builder().build())
        }
    }
}

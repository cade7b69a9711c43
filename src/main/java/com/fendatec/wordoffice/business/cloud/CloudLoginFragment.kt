/*
 * Runs the cloud login screen: it lists saved accounts for a drive type and lets the user sign in
 * to Google Drive or OneDrive. observeData checks policy acceptance and loads stored accounts, and
 * bindView wires the login buttons and the sign-in result handler. A login click sets currentCloud
 * and calls initData. A returned account opens CloudFileFragment, while null starts signIn, which
 * gives either an Intent to launch or an account directly. Each path that calls onSignedIn also
 * reloads the active account afterwards.
 */
package com.fendatec.wordoffice.business.cloud

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fendatec.wordoffice.logging.Logger
import com.fendatec.wordoffice.logging.logError
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.fendatec.editor.dialog.CloudLoginActionCallback
import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.BottomPolicyDialog
import com.fendatec.wordoffice.business.main.storage.FileAdapter
import com.fendatec.wordoffice.business.search.SearchClickCallback
import com.fendatec.wordoffice.databinding.FragmentCloudLoginBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.repository.CloudDataRepository
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.viewmodel.CloudViewModel
import com.dortalor.android.sdk.IKSdkOptions
import com.officedocument.word.docx.document.viewer.R

class CloudLoginFragment :
    BaseFragment<FragmentCloudLoginBinding>(R.layout.fragment_cloud_login) {
    /**
     * Registered in bindView and null until then, so launches use a safe call. Its handler reads
     * the returned data with GoogleSignIn whatever currentCloud is.
     */
    private var mResultSignInIntent: ActivityResultLauncher<Intent>? = null
    /**
     * Scoped to the host activity, so other fragments of that activity share this same view model
     * instance.
     */
    internal val cloudNewViewModel: CloudViewModel by activityViewModels()
    /**
     * Drive type of the login in progress. It selects the cloud manager given to the view model
     * and is appended to every tracking event name, so each login path sets it before calling
     * initData.
     */
    internal var currentCloud = CloudDriveType.GOOGLE_DRIVE
    /**
     * Tapping a saved account reuses the sign-in bookkeeping: the account is saved under
     * currentCloud and the active account is reloaded.
     */
    private val accountAdapter = FileAdapter(true, SearchClickCallback(0, this) {
        onSignedIn(it)
        cloudNewViewModel.getActiveAccount()
    })

    override fun observeData() {
        // The policy sheet is shown only when the stored acceptance is false; true does nothing.
        cloudNewViewModel.isAcceptPolicy().observe(this) {
            if (!it) {
                trackingScreenActive("show_policy_cloud")
                BottomPolicyDialog(getNonNullContext(), CloudFileFragmentCallback(this, 1)).show()
            }
        }
        // Each emitted error is logged, tracked under the current drive type and shown as a short
        // toast.
        cloudNewViewModel.mLoginErrorLiveData.observe(this){
            logError(it)
            trackingScreenActive("login_error_${currentCloud.value}" )
            Toast.makeText(
                requireContext(),
                getString(R.string.login_error),
                Toast.LENGTH_SHORT
            ).show()
        }
        // An empty list shows the login panel and hides the list and the add button, and a
        // non-empty list does the reverse. A null value leaves the views unchanged but still hides
        // the loading indicator.
        cloudNewViewModel.mAccountLiveData.observe(this) {
            hideLoading()
             it?.let {
                 if (it.isEmpty()){
                     mBinding?.dialogSelectLogin?.lnInfoLogin?.visible()
                     mBinding?.rvCloudAccount?.gone()
                     mBinding?.lnToolbar?.btnTitleAction?.gone()
                 }else{
                     mBinding?.dialogSelectLogin?.lnInfoLogin?.gone()
                     mBinding?.rvCloudAccount?.visible()
                     mBinding?.lnToolbar?.btnTitleAction?.visible()
                     accountAdapter.submitList(it)
                     accountAdapter.notifyDataSetChanged()
                 }
            }
        }
        // Loads accounts for currentCloud, which is Google Drive unless a login button has already
        // changed it.
        cloudNewViewModel.getAllAccount(OfficeApp.getCloudManager(currentCloud))
    }

    override fun handlerBackPress() {
        popBackStack()
    }

    override fun bindView() {
        // The three login handlers capture this context, so if it is null none of them is wired.
        // The back button, list adapter and result launcher below are still set up.
        context?.let { mContext ->
            mBinding?.dialogSelectLogin?.tvGgDriveLogin?.setOnDelayClickListener {
                currentCloud = CloudDriveType.GOOGLE_DRIVE
                trackingScreenActive("click_login_new_${currentCloud.value}")
                cloudNewViewModel.initData(mContext, OfficeApp.getCloudManager(currentCloud), null)
                    .observe(
                        this
                    ) {
                        onInitDataSuccess(it as CloudAccountDto?)
                    }
            }
            mBinding?.dialogSelectLogin?.tvOnedriveLogin?.setOnDelayClickListener {
                currentCloud = CloudDriveType.ONE_DRIVE
                trackingScreenActive("click_login_new_${currentCloud.value}")
                cloudNewViewModel.initData(mContext, OfficeApp.getCloudManager(currentCloud), null)
                    .observe(
                        this
                    ) {
                        onInitDataSuccess(it as CloudAccountDto?)
                    }
            }
            mBinding?.lnToolbar?.btnTitleAction?.setOnDelayClickListener {
                // Shared by both choices in the picker dialog and follows the same steps as the
                // two login buttons above, with the drive type passed in.
                val onCloudPicked = { cloudType: CloudDriveType ->
                    currentCloud = cloudType
                    trackingScreenActive("click_login_new_${currentCloud.value}")
                    cloudNewViewModel.initData(mContext, OfficeApp.getCloudManager(currentCloud), null)
                        .observe(
                            this
                        ) {
                            onInitDataSuccess(it as CloudAccountDto?)
                        }
                }
                // Declared before construction so the callbacks can dismiss their own dialog. It
                // is assigned before show, so by the time a callback runs it is non-null.
                var dialog: GoToPageDialog? = null
                dialog = GoToPageDialog(mContext, object : CloudLoginActionCallback {
                    override fun onLoginGoogleDrive() {
                        dialog?.dismiss()
                        onCloudPicked(CloudDriveType.GOOGLE_DRIVE)
                    }

                    override fun onLoginOneDrive() {
                        dialog?.dismiss()
                        onCloudPicked(CloudDriveType.ONE_DRIVE)
                    }
                })
                dialog.show()
            }
        }
        mBinding?.lnToolbar?.btnTitleBack?.setOnDelayClickListener {
            activity?.onBackPressed()
        }
        mBinding?.rvCloudAccount?.adapter =
            accountAdapter
        mResultSignInIntent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_CANCELED) {
                    trackingScreenActive("login_cancel_${currentCloud.value}")
                }

                // Only RESULT_OK is processed. A missing data Intent skips everything.
                when (result.resultCode) {
                    RESULT_OK -> {
                        (result.data)?.let {
                            GoogleSignIn.getSignedInAccountFromIntent(it)
                                .addOnSuccessListener { googleSignInAccount: GoogleSignInAccount ->
                                    val accountDto =
                                        CloudDataRepository.parseGoogleAccount(googleSignInAccount)
                                    // The account is saved only when the full Drive scope is
                                    // already granted. Otherwise permissions are requested with
                                    // request code 8989, and nothing is saved in this callback.
                                    if (!GoogleSignIn.hasPermissions(
                                            GoogleSignIn.getLastSignedInAccount(
                                                getNonNullContext()
                                            ),
                                            Scope(Scopes.DRIVE_FULL)
                                        )
                                    ) {
                                        GoogleSignIn.requestPermissions(
                                            this,
                                            8989,
                                            GoogleSignIn.getLastSignedInAccount(
                                                getNonNullContext()
                                            ),
                                            Scope(Scopes.DRIVE_FULL)
                                        )
                                    } else {
                                        // If parseGoogleAccount returns null, nothing is saved or
                                        // tracked.
                                        accountDto?.let {
                                            trackingScreenActive("login_success_${currentCloud.value}")
                                            onSignedIn(it)
                                            cloudNewViewModel.getActiveAccount()
                                        }
                                    }

                                }.addOnFailureListener { e ->
                                    logError(e)
                                }
                                .addOnCanceledListener {
                                    trackingScreenActive("login_cancel_${currentCloud.value}")
                                }
                        }
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * A non-null account means initData already holds a usable account, so the file browser opens
     * directly. Null means currentCloud still needs a sign-in.
     */
    internal fun onInitDataSuccess(accountDto: CloudAccountDto?) {
        if (accountDto != null) {
            trackingScreenActive("sign_in_success_${currentCloud.value}")
            addFragment(CloudFileFragment.newInstance(accountDto), true)

        } else {
            // The two branches are identical apart from the type. Any other drive type does
            // nothing and shows no loading indicator.
            when (currentCloud) {
                CloudDriveType.GOOGLE_DRIVE -> {
                    showLoading()
                    activity?.let {
                        cloudNewViewModel.signIn(it, OfficeApp.getCloudManager(currentCloud))
                            .observe(this,
                                Observer { result ->
                                    // Either an intent to launch for sign-in, or the signed-in account
                                    if (result is Intent) {
                                        // This path finishes in the result handler registered in
                                        // bindView.
                                        mResultSignInIntent?.launch(result)
                                    } else if (result is CloudAccountDto) {
                                        onSignedIn(result)
                                        trackingScreenActive("login_success_${currentCloud.value}")
                                        cloudNewViewModel.getActiveAccount()
                                    }
                                    // Runs for either result type, and also when the result is
                                    // neither, so loading always ends once signIn emits.
                                    hideLoading()
                                })
                    }
                }
                CloudDriveType.ONE_DRIVE -> {
                    showLoading()
                    activity?.let {
                        cloudNewViewModel.signIn(it, OfficeApp.getCloudManager(currentCloud))
                            .observe(this,
                                Observer { result ->
                                    if (result is Intent) {
                                        // Same as the Google branch: the launched Intent's result
                                        // goes through the GoogleSignIn parsing in bindView.
                                        mResultSignInIntent?.launch(result)
                                    } else if (result is CloudAccountDto) {
                                        onSignedIn(result)
                                        trackingScreenActive("login_success_${currentCloud.value}")
                                        cloudNewViewModel.getActiveAccount()
                                    }
                                    hideLoading()
                                })
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Stores the account only when its email is non-blank. Otherwise it shows the login error
     * toast and stores nothing.
     */
    private fun onSignedIn(account: CloudAccountDto) {
        // Ad SDK option flag
        IKSdkOptions.c = true
        var hasError = false
        if (!account.email.isNullOrBlank()) {
            cloudNewViewModel.saveAccount(account, OfficeApp.getCloudManager(currentCloud))
            // Creates the shared preference repository on first use so the non-null assertion
            // below cannot fail.
            if (Logger.prefRepository == null) {
                Logger.prefRepository = SharedPrefRepository()
            }
            val prefRepository = Logger.prefRepository!!
            // A null personId is stored as "none", so the current cloud id key is always written.
            prefRepository.settingPref?.edit()
                ?.putString(prefRepository.currentCloudId, account.personId ?: "none")
                ?.apply()
            // Example: a null firstName with lastName "Lee" stores "Lee", and both null stores the
            // buddy string resource.
            val name =
                account.firstName ?: account.lastName ?: getString(R.string.buddy)
            prefRepository.settingPref?.edit()
                ?.putString(prefRepository.keyCloudUserName, name)
                ?.apply()
        } else {
            hasError = true
        }
        if (hasError) {
            Toast.makeText(
                context,
                getString(R.string.login_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Fixed name that the base fragment uses for screen tracking.
     */
    override fun trackingFragmentName(): String {
        return "CloudLoginFragment"
    }
}

/*
 * Runs the cloud sign-in screen: it lists saved drive accounts, signs new ones in, signs them out,
 * and opens a chosen account's files. Clicks and dialogs call the activity-scoped
 * CloudViewModelRemake, and the fragment reacts to its LiveData in observeData. A data load either
 * opens an account or starts sign-in. Sign-in either launches the drive's screen through
 * mResultSignInIntent or hands back an account for onSignedIn. currentCloud is shared state: each
 * path sets it before getManager() reads it, so the drive picked last decides which cloud manager
 * is used.
 */
package word.alldocument.edit.ui.fragment

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.officedocument.word.docx.document.viewer.R

import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.setActiveCloudId
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.ui.activity.CloudActivity
import word.alldocument.edit.ui.adapter.CloudAccountAdapter
import word.alldocument.edit.ui.dialog.ConfirmLoginDialog
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.ui.viewmodel.CloudViewModelRemake
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager
import word.alldocument.edit.utils.cloud.util.CloudDriveType

class CloudLoginFragment : BaseFragment(R.layout.fragment_cloud_login) {

    val RC_REQUEST_STEP_COUNT_AND_CONTINUE_SUBSCRIPTION = 8989
    /**
     * Scoped to the activity, so CloudTypeCallback and any other fragment of the same activity
     * reach this same instance.
     */
    val cloudNewViewModel by activityViewModels<CloudViewModelRemake>()
    /**
     * Registered in bindView; the sign-in observer launches it, so bindView must run before a
     * sign-in intent arrives.
     */
    lateinit var mResultSignInIntent: ActivityResultLauncher<Intent>

    /**
     * Each flag is set when the user taps that drive's sign-in row; an account click for that
     * drive then skips the data load.
     */
    var isInitGG = false
    var isInitOneDrive = false

    var currentCloud: CloudDriveType = CloudDriveType.GOOGLE_DRIVE

    /**
     * cloudType "one-drive" selects ONE_DRIVE, and any other string selects GOOGLE_DRIVE.
     * currentCloud is set first because getManager() below reads it.
     */
    var accountAdapter = CloudAccountAdapter(onItemClick = {
        currentCloud = when (it.cloudType) {
            "google-drive" -> CloudDriveType.GOOGLE_DRIVE
            "one-drive" -> CloudDriveType.ONE_DRIVE
            else -> CloudDriveType.GOOGLE_DRIVE
        }

        val isInit = when (currentCloud) {
            CloudDriveType.GOOGLE_DRIVE -> isInitGG
            CloudDriveType.ONE_DRIVE -> isInitOneDrive
            else -> false
        }
        if (isInit) {
            // Clears the view model's data, then opens the account straight away.
            cloudNewViewModel.clearData()
            startFlowLoginSuccess(account = it)
        } else {
            // No sign-in row was tapped for this drive, so the account goes through initData, and
            // mInitLiveData decides what happens next.
            cloudNewViewModel.initData(getNonNullContext(), getManager(), it)
        }

    }, onLogoutClick = {
        val cloudName = it.displayName ?: it.email
        val callback = object : DialogActionCallback<Any?>() {
            override fun onClickEvent(output: Any?) {
                // The spinner stays until an observer calls hideLoading.
                showLoading()
                cloudNewViewModel.signOut(getNonNullContext(), it, getManager())
            }
        }
        val confirmDeleteDialog = Dialog(getNonNullContext(), R.style.DialogStyle)
        confirmDeleteDialog.setContentView(R.layout.dialog_confirm_logout)
        confirmDeleteDialog.findViewById<TextView>(R.id.tv_acc_logout).text = cloudName
        confirmDeleteDialog.findViewById<TextView>(R.id.tv_confirm_logout).setOnClickListener {
            callback.onClickEvent(true)
            confirmDeleteDialog.dismiss()
        }
        confirmDeleteDialog.findViewById<TextView>(R.id.tv_cancel_logout).setOnClickListener {
            confirmDeleteDialog.dismiss()
        }
        confirmDeleteDialog.findViewById<ImageView>(R.id.iv_close_logout).setOnClickListener {
            confirmDeleteDialog.dismiss()
        }
        confirmDeleteDialog.show()
    })

    override fun bindView() {
        val from = activity?.intent?.getStringExtra("from")

        // currentCloud and the flag are set before the dialog opens, so the confirmation loads
        // this drive.
        requireView().findViewById<LinearLayout>(R.id.tv_gg_drive_login).setOnClickListener {
            val cal = CloudDriveType.GOOGLE_DRIVE
            currentCloud = cal
            isInitGG = true
            handleLogin(cal)
        }

        requireView().findViewById<LinearLayout>(R.id.tv_onedrive_login).setOnClickListener {
            val cal = CloudDriveType.ONE_DRIVE
            currentCloud = cal
            isInitOneDrive = true
            handleLogin(cal)
        }

        // Adds another account to the drive selected last, which is Google Drive by default.
        requireView().findViewById<ImageView>(R.id.iv_add_account).setOnClickListener {
            handleLogin(currentCloud)
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }

        val rvAccount = requireView().findViewById<RecyclerView>(R.id.rv_cloud_account)
        rvAccount.adapter = accountAdapter

        mResultSignInIntent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A cancelled screen or a missing result goes to the else branch and shows the
                // login error.
                if (it.resultCode == RESULT_OK && it.data != null) {
                    val accountTask: Task<GoogleSignInAccount> =
                        GoogleSignIn.getSignedInAccountFromIntent(it.data)
                    // The result is always read as a Google sign-in, whatever the drive, and
                    // currentCloud is stored as the type. Null names, email or photo become empty
                    // strings.
                    accountTask.addOnSuccessListener { signedInAccount ->
                        val cloudDto = CloudAccountDto(
                            personId = signedInAccount.id,
                            displayName = signedInAccount.displayName.orEmpty(),
                            cloudType = currentCloud.value,
                            email = signedInAccount.email.orEmpty(),
                            photoUrl = signedInAccount.photoUrl?.toString().orEmpty()
                        )
                        onSignedIn(signedInAccount = cloudDto)
                    }.addOnFailureListener {
                        Toast.makeText(context, getString(R.string.login_error), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, getString(R.string.login_error), Toast.LENGTH_SHORT).show()
                }
            }
    }

    override fun observeData() {
        // errors are not shown on this screen
        cloudNewViewModel.mErrorLiveData.observe(this) {}
        // Accounts show the list and the add button; none shows the sign-in rows.
        cloudNewViewModel.mAccountLiveData.observe(this) {
            // Shows the sign-in rows for a null or empty list, and the list and add button
            // otherwise. A null list is passed on as an empty copy.
            hideLoading()
            val hasAccounts = !it.isNullOrEmpty()
            requireView().findViewById<View>(R.id.ln_info_login).isVisible = !hasAccounts
            requireView().findViewById<View>(R.id.rv_cloud_account).isVisible = hasAccounts
            requireView().findViewById<View>(R.id.iv_add_account).isVisible = hasAccounts
            accountAdapter.submitList((it ?: emptyList()).toMutableList())
        }
        // A saved account opens its files; none starts the chosen drive's sign-in.
        cloudNewViewModel.mInitLiveData.observe(this) { (_, account) ->
            if (account != null) {
                startFlowLoginSuccess(account)
            } else {
                showLoading()
                // Uses the manager of the drive chosen before initData ran.
                cloudNewViewModel.signIn(requireActivity(), getManager())
            }
        }
        // Sign-in hands on either the drive's sign-in screen, whose result comes back through
        // mResultSignInIntent, or the signed-in account.
        cloudNewViewModel.mSignInLiveData.observe(this) { (account, signInIntent) ->
            if (signInIntent != null) {
                mResultSignInIntent.launch(signInIntent)
            } else if (account != null) {
                onSignedIn(account)
            } else {
                // Neither an intent nor an account comes back after sign-out, so this case reports
                // the unlink.
                Toast.makeText(context, getString(R.string.unlink_success), Toast.LENGTH_SHORT).show()
            }
            // Runs after every case, ending the spinner that was shown before signIn or signOut.
            hideLoading()
        }

        // Loads the saved accounts with the manager for the current drive once all observers are
        // in place.
        cloudNewViewModel.getAllAccount(getManager())
    }

    /**
     * ConfirmLoginDialog is set up for this drive, and its confirmation goes to CloudTypeCallback.
     */
    private fun handleLogin(cloud: CloudDriveType) {
        val callback = CloudTypeCallback(this)
        val confirmLoginDialog = ConfirmLoginDialog(getNonNullContext(), callback)
        confirmLoginDialog.initDialog(cloud)
        confirmLoginDialog.show()
    }

    /**
     * Returns the singleton manager for currentCloud. Any other value falls back to Google Drive.
     */
    private fun getManager() = when (currentCloud) {
        CloudDriveType.GOOGLE_DRIVE -> GoogleCloudManager.getInstance(getNonNullContext())
        CloudDriveType.ONE_DRIVE -> OneDriveCloudManager.getInstance(getNonNullContext())
        else -> GoogleCloudManager.getInstance(getNonNullContext())
    }

    fun onSignedIn(signedInAccount: CloudAccountDto) {
        // A blank email, for example from a Google result with a null email, saves nothing and
        // shows the login error.
        if (signedInAccount.email.isNotBlank()) {
            cloudNewViewModel.saveAccount(signedInAccount, getManager())
            // A null personId is stored as "none".
            setActiveCloudId(requireContext(), signedInAccount.personId ?: "none")
            val intent = Intent(ACTION_CLOUD_LOGIN_EVENT)
            intent.putExtra("result", true)
            requireContext().sendBroadcast(intent)
        } else {
            Toast.makeText(context, getString(R.string.login_error), Toast.LENGTH_SHORT).show()
        }
    }

    fun startFlowLoginSuccess(account: CloudAccountDto) {
        // Unlike onSignedIn, this broadcast carries no "result" extra.
        val intent = Intent(ACTION_CLOUD_LOGIN_EVENT)
        activity?.sendBroadcast(intent)
        // The cast throws if the fragment is not hosted by a CloudActivity.
        val cloudActivity = activity as CloudActivity
        // The type comes from currentCloud, not from account.cloudType. On the account-click path
        // they agree, because currentCloud was just set from it.
        val accountType = this.currentCloud
        val f = CloudFileFragment()
        val b = Bundle()
        b.putParcelable("account", account)
        b.putString("accountType", accountType.value)
        f.arguments = b
        cloudActivity.replaceFragment(R.id.fragment_container, f)

    }

    companion object {
        /**
         * Action used by both broadcasts, after a sign-in and on opening an account.
         */
        const val ACTION_CLOUD_LOGIN_EVENT = "cloud_login_event"
    }
}

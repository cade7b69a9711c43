/*
 * Handles a click on a cloud account row and serves as the row's click function. classId picks the
 * action: 0 opens a logout dialog, and anything else opens the account. The adapter's
 * SearchClickCallback classId picks the host screen: 0 is CloudLoginFragment, and anything else is
 * StorageFragment. On the login screen each action is also tracked. Opening an account there loads
 * data through the view model for the chosen drive, while on the storage screen it shows loading
 * and starts account setup.
 */
package com.fendatec.wordoffice.business.cloud.viewholder

import android.view.View
import androidx.lifecycle.Observer
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.cloud.CloudLoginFragment
import com.fendatec.wordoffice.business.cloud.LoginDataObserver
import com.fendatec.wordoffice.business.cloud.manager.GoogleCloudManager
import com.fendatec.wordoffice.business.dialog.CloudLogoutDialog
import com.fendatec.wordoffice.business.main.storage.FileAdapter
import com.fendatec.wordoffice.business.main.storage.StorageFragment
import com.fendatec.wordoffice.business.main.storage.StorageSignInCallback
import com.fendatec.wordoffice.business.search.SearchClickCallback
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.viewmodel.CloudAccountCallback
import com.fendatec.wordoffice.viewmodel.SignOutCallback
import com.fendatec.wordoffice.tracking.CustomTracking

class AccountItemClickAction(
    val adapter: FileAdapter,
    val item: CloudAccountDto,
    val classId: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (classId) {
            0 -> {
                // The click callback's own id tells which screen it belongs to
                val callback = adapter.onClick as SearchClickCallback
                when (callback.classId) {
                    0 -> {
                        val fragment = callback.fragment as CloudLoginFragment
                        // Event names carry the account's cloudType after the click_logout_
                        // prefix.
                        CustomTracking.trackingScreenActive(
                            fragment.context,
                            "CloudLoginFragment",
                            "click_logout_${item.cloudType}"
                        )
                        // The dialog names the account by displayName, falling back to email when
                        // that is null.
                        CloudLogoutDialog(
                            fragment.getNonNullContext(),
                            item.displayName ?: item.email,
                            "CloudLoginFragment",
                            item.cloudType,
                            CloudAccountCallback(1, fragment, item)
                        ).show()
                    }
                    else -> {
                        val fragment = callback.fragment as StorageFragment
                        CloudLogoutDialog(
                            fragment.requireContext(),
                            item.displayName ?: item.email,
                            "StorageFragment",
                            item.cloudType,
                            SignOutCallback(
                                fragment,
                                item,
                                if (item.cloudType == CloudDriveType.GOOGLE_DRIVE.value) {
                                    CloudDriveType.GOOGLE_DRIVE
                                } else {
                                    CloudDriveType.ONE_DRIVE
                                }
                            )
                        ).show()
                    }
                }
            }
            else -> {
                // The same cast rules apply as in the logout branch.
                val callback = adapter.onClick as SearchClickCallback
                when (callback.classId) {
                    0 -> {
                        val fragment = callback.fragment as CloudLoginFragment
                        CustomTracking.trackingScreenActive(
                            fragment.context,
                            "CloudLoginFragment",
                            "click_access_account_${item.cloudType}"
                        )
                        // This must be assigned before getCloudManager below reads currentCloud.
                        // Unknown cloud types fall back to GOOGLE_DRIVE here, unlike the logout
                        // branch.
                        fragment.currentCloud = when (item.cloudType) {
                            CloudDriveType.GOOGLE_DRIVE.value -> {
                                CloudDriveType.GOOGLE_DRIVE
                            }
                            CloudDriveType.ONE_DRIVE.value -> {
                                CloudDriveType.ONE_DRIVE
                            }
                            else -> {
                                CloudDriveType.GOOGLE_DRIVE
                            }
                        }
                        // Results arrive in LoginDataObserver, with the fragment as the lifecycle
                        // owner.
                        fragment.cloudNewViewModel.initData(
                            fragment.getNonNullContext(),
                            OfficeApp.getCloudManager(fragment.currentCloud),
                            item
                        ).observe(fragment, Observer(LoginDataObserver(fragment, 1)))
                    }
                    else -> {
                        val fragment = callback.fragment as StorageFragment
                        // Loading is shown before initAccount starts. The account is passed by
                        // email, and StorageSignInCallback is given the fragment and the item for
                        // the result.
                        fragment.showLoading()
                        fragment.cloudViewModel.initAccount(
                            fragment.requireContext(),
                            item.email,
                            GoogleCloudManager.crateOrGetInstance()!!,
                            StorageSignInCallback(15, fragment, item)
                        )
                    }
                }
            }
        }
    }
}

/*
 * Hosts the cloud-storage screens. bindView opens the file list for an account passed through
 * start, or the login fragment when no account is passed. The folder history lives in the manager
 * from CloudInstance.getCloudManager, and onBackPressed uses it to go up one folder before it
 * leaves the list. hasAccountExtra, set in bindView, decides whether leaving the list finishes the
 * activity or pops the fragment back stack.
 */
package word.alldocument.edit.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import word.alldocument.edit.base.BaseActivity
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.ui.fragment.CloudFileFragment
import word.alldocument.edit.ui.fragment.CloudLoginFragment
import word.alldocument.edit.utils.cloud.CloudInstance
import word.alldocument.edit.utils.cloud.util.CloudDriveType
import com.officedocument.word.docx.document.viewer.R

class CloudActivity : BaseActivity(R.layout.activity_secondary) {

    var hasAccountExtra = false

    companion object {
        fun start(context: Context, account: CloudAccountDto?, from: String) {
            val intent = Intent(context, CloudActivity::class.java)
            // "from" is written only together with an account; a null account opens the activity
            // with no extras.
            account?.let {
                intent.putExtra("account", it)
                intent.putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }

    override fun bindView() {
        findViewById<ProgressBar>(R.id.loading_view)?.gone()
        val account = intent.getParcelableExtra<CloudAccountDto>("account")
        if (account != null) {
            hasAccountExtra = true
            CloudFileFragment.openCloudFile(
                this, account,
                if (account.cloudType == "one-drive") CloudDriveType.ONE_DRIVE else CloudDriveType.GOOGLE_DRIVE
            )
        } else {
            replaceFragment(R.id.fragment_container, CloudLoginFragment())
        }
    }

    override fun onBackPressed() {
        // The last BaseFragment in the list is treated as the visible one; fragments that are not
        // BaseFragment are ignored.
        val currentFragment =
            supportFragmentManager.fragments.filterIsInstance<BaseFragment>().lastOrNull()

        when (currentFragment) {
            null -> {
                super.onBackPressed()
            }
            is CloudLoginFragment -> {
                finish()
            }
            is CloudFileFragment -> {
                // The drive's manager holds the folder stack that the file list walks down.
                val manager = CloudInstance.getCloudManager(this, currentFragment.currentCloud)

                val popOrFinish = {
                    if (hasAccountExtra) {
                        finish()
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }

                // At "root", or with at most one history entry, there is no folder to go up to.
                // Otherwise history [root, A, B] drops B, sets the path to A and reloads A.
                if (manager.mCurrentPath == "root" || manager.mListParentFolder.size <= 1) {
                    popOrFinish()
                } else {
                    // Go up one folder and reload its content
                    currentFragment.showLoading()
                    // The entry must be removed before last() is read, so that the parent becomes
                    // the current path.
                    manager.mListParentFolder.removeAt(manager.mListParentFolder.size - 1)
                    manager.mCurrentPath = manager.mListParentFolder.last()
                    currentFragment.cloudNewViewModel.getAllFile(
                        currentFragment.requireContext(),
                        manager.mCurrentPath,
                        manager
                    )
                }
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun observeData() {
    }
}

package word.alldocument.edit.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.core.common.BaseActivity
import app.core.common.BaseFragment
import app.core.common.CloudAccountsFragment
import app.core.common.CloudFileFragment
import app.core.common.CloudPathStore
import app.core.common.CloudType
import app.core.common.StorageFragment
import app.core.common.ViewUtils
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.App
import com.officedocument.word.docx.document.viewer.R

/**
 * Shows the cloud account list, or goes straight to a Google Drive file list when an account extra
 * is passed.
 */
class CloudActivity : BaseActivity(R.layout.activity_secondary) {

    /**
     * True when opened for one account. Backing out of the top folder then closes the activity
     * instead of returning to the account list.
     */
    var hasAccountExtra = false

    companion object {
        fun start(context: Context, account: CloudAccountDto?, from: String) {
            val intent = Intent(context, CloudActivity::class.java)
            account?.let {
                intent.putExtra("account", it)
                // "from" is stored only together with an account.
                intent.putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }

    override fun bindView() {
        App.instance.appController().refresh()
        val pbLoadingCloud = findViewById<ProgressBar>(R.id.loading_view)
        ViewUtils.updateVisibility(pbLoadingCloud)
        val account = intent.getParcelableExtra<CloudAccountDto>("account")
        if (account != null) {
            hasAccountExtra = true
            CloudFileFragment.show(this, account, CloudType.GOOGLE_DRIVE)
        } else {
            replaceFragment(R.id.fragment_container, CloudAccountsFragment())
        }
    }

    override fun onBackPressed() {
        // The last BaseFragment in the manager is treated as the visible screen.
        val currentFragment =
            supportFragmentManager.fragments.filterIsInstance<BaseFragment>().lastOrNull()

        when (currentFragment) {
            null -> {
                super.onBackPressed()
            }
            is CloudAccountsFragment -> {
                finish()
            }
            is CloudFileFragment -> {
                // A lambda rather than a value, so every call re-reads the path state and sees the
                // stack after removeLast.
                val pathInfo = {
                    CloudPathStore.get(currentFragment.pathStates(), currentFragment.cloudKey)
                }

                val popOrFinish = {
                    if (hasAccountExtra) {
                        finish()
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }

                // At "root" or with a single folder on the stack there is no parent folder to go
                // up to.
                if (pathInfo().folderId == "root" || pathInfo().folderStack.size == 1) {
                    popOrFinish()
                } else {
                    // Go up one folder and reload its content
                    currentFragment.showLoading()
                    // The top entry is the current folder. The stack holds at least two here, so
                    // last() after removal is the parent to reload.
                    pathInfo().folderStack.removeLast()
                    currentFragment.cloudViewModel().getAllFile(
                        currentFragment.requireContext(),
                        pathInfo().folderStack.last(),
                        pathInfo()
                    )
                }
            }
            is StorageFragment -> {
                val superBackPressed = { super.onBackPressed() }
                // The current folder is dropped first, and then its breadcrumb view. An empty path
                // leaves the screen, one entry reloads root storage, and more entries load the new
                // last folder.
                currentFragment.folderPath.removeLast()

                val linearLayout =
                    currentFragment.requireView().findViewById<LinearLayout>(R.id.ln_path)
                if (linearLayout.childCount > 0) {
                    linearLayout.removeViewAt(linearLayout.childCount - 1)
                }

                when {
                    currentFragment.folderPath.isEmpty() -> superBackPressed()
                    currentFragment.folderPath.size == 1 -> {
                        currentFragment.documentViewModel().getRootStorage(currentFragment.requireContext())
                    }
                    else -> {
                        currentFragment.documentViewModel().loadAllFolder(
                            currentFragment.folderPath.last()
                        )
                    }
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

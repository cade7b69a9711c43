/*
 * Shows the bundled privacy policy page in a WebView and logs a "policy_start" screen event to
 * Firebase Analytics. It hides the hosting activity's loading indicator if the activity has one
 * and sends the back button to the activity's back handling. observeData has nothing to observe.
 */
package word.alldocument.edit.ui.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.webkit.WebView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone

class PolicyFragment : BaseFragment(R.layout.fragment_policy) {

    override fun bindView() {
        val context = requireContext()
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val TASK_ID = "screen"
            val bundle =
                Bundle().apply { putString(TASK_ID, "policy_start") }
            mFirebaseAnalytics.logEvent("ev_flow_app", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val activity = activity

        // The loading view is looked up in the activity's layout, and the safe calls skip it when
        // the fragment is detached or the layout has no such view.
        activity?.let {
            val loadingView = it.findViewById<ProgressBar>(R.id.loading_view)
            loadingView?.gone()
        }

        requireView().findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.privacy_policy)
        requireView().findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/policy.html")
        requireView().findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener { activity?.onBackPressed() }
    }

    override fun observeData() {}
}

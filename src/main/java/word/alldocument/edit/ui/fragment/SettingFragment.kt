/*
 * Sets up the settings screen: bindView hides the host's loading bar, attaches handlers that open
 * the language, rating, update and purchase dialogs, links and feedback, and asks OfficeConfigAds
 * to fill the ad container. Whether the premium banner shows depends on
 * PurchaseAdLibrary.isEnableSub, checked once in bindView and again each time a "billing_success"
 * broadcast reaches broadcastRemoveAd. That receiver is registered in observeData and unregistered
 * in onDestroy, so the two calls must stay paired. Most clicks also log an analytics event inside
 * try/catch, so a logging failure only prints a stack trace.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.activity.SecondaryActivity
import word.alldocument.edit.ui.dialog.LanguageSelectClickListener
import word.alldocument.edit.ui.dialog.PurchaseAppDialog
import word.alldocument.edit.ui.dialog.UpdateDialogClickListener
import word.alldocument.edit.utils.MyUtils
import word.office.ads.iap_sub.PurchaseAdLibrary
import kotlin.jvm.internal.Ref

class SettingFragment : BaseFragment(R.layout.fragment_setting) {

    override fun bindView() {
        val context = requireContext()
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("screen", "setting_start")
            firebaseAnalytics.logEvent("ev_flow_app", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The ?. chain skips hiding when the fragment has no activity or the activity has no
        // loading_view.
        this.activity?.findViewById<ProgressBar>(R.id.loading_view)?.gone()
        // Subscribers get no premium banner, and everyone else sees it.
        if (PurchaseAdLibrary.isEnableSub(requireContext())) {
            requireView().findViewById<View>(R.id.fr_banner_setting).gone()
        } else {
            requireView().findViewById<View>(R.id.fr_banner_setting).visible()
        }
        // Read once per bindView. getString may return null, so later uses fall back to "en". The
        // click handler below captures this value rather than reading the preferences again.
        var language =
            requireContext().getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
                .getString("LANGUAGE", "en")
        requireView().findViewById<LinearLayout>(R.id.ln_language).setOnClickListener {
            // The chosen language is saved by LanguageSelectClickListener, which restarts the app.
            val dialog = Dialog(getNonNullContext(), R.style.DialogStyle)
            dialog.setContentView(R.layout.dialog_language)
            // Looks up the radio button for the stored code; a code outside these six, such as
            // "fr", yields null and leaves every button unchecked.
            mapOf("en" to R.id.rb_en, "es" to R.id.rb_es, "ja" to R.id.rb_ja, "ko" to R.id.rb_ko, "de" to R.id.rb_de, "hi" to R.id.rb_hi)[language ?: "en"]
                ?.let { dialog.findViewById<RadioButton>(it).isChecked = true }
            dialog.findViewById<TextView>(R.id.tv_confirm)
                .setOnClickListener(LanguageSelectClickListener(Ref.ObjectRef<String>().apply { element = language ?: "en" }, dialog, this))
            dialog.show()
        }
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            (activity as SecondaryActivity).onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.tv_go_premium).setOnClickListener {
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                val bundle = Bundle()
                bundle.putString("action_type", "action")
                bundle.putString("action_name", "click_go_premium_banner")
                // The concatenation gives the event name screen_setting_action, which the feedback
                // and version handlers also use.
                firebaseAnalytics.logEvent("screen_setting" + "_action", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // No dialog is shown if the fragment has already lost its activity.
            getActivity()?.let { it1 ->
                PurchaseAppDialog("setting").createDialog(it1, null).show()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ln_policy).setOnClickListener {
            requireContext().openLink(requireContext().getText(R.string.link_privacy_policy).toString(), "")
        }
        requireView().findViewById<LinearLayout>(R.id.ln_term_of_use).setOnClickListener {
            requireContext().openLink(requireContext().getText(R.string.link_terms_of_use).toString(), "")
        }
        requireView().findViewById<LinearLayout>(R.id.ln_rate).setOnClickListener {
            // The rate row is passed both as the anchor view and to RateActionCallback, which also
            // gets this fragment for its context and activity.
            ratingApp(requireContext(), FROM_SETTING, requireView().findViewById<LinearLayout>(R.id.ln_rate),
                RateActionCallback(this, requireView().findViewById<LinearLayout>(R.id.ln_rate)))
        }
        requireView().findViewById<LinearLayout>(R.id.ln_feedback).setOnClickListener {
            MyUtils.feedback(requireContext(), "")
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                val bundle = Bundle()
                bundle.putString("action_type", "action")
                bundle.putString("action_name", "click_feedback")
                firebaseAnalytics.logEvent("screen_setting" + "_action", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ln_version).setOnClickListener {
            val nonNullContext = getNonNullContext()
            val dialog = Dialog(nonNullContext, R.style.DialogStyle)
            dialog.setContentView(R.layout.dialog_update)
            // The store version comes from the remote config object. When it is missing, the
            // threshold is 1, so any installed versionCode of 1 or more counts as current.
            val versionStoreCurrent = OfficeConfigAds.getInstance().storeVersionDto?.versionCode ?: 1L
            val packageInfo = nonNullContext.packageManager
                .getPackageInfo(nonNullContext.packageName, 0)
            // Stays -1 if reading versionCode fails, which is below any threshold of 0 or more and
            // so shows the update prompt. Example: installed 118 with store 120 takes the update
            // branch, and installed 120 with store 120 takes the up-to-date branch.
            var versionCurrent = -1L
            try {
                versionCurrent = packageInfo.versionCode.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (versionCurrent < versionStoreCurrent) {
                dialog.findViewById<TextView>(R.id.tv_update_content)
                    .setText(nonNullContext.getString(R.string.the_current_version_is_old_nplease_update_to_the_latest_version))
                dialog.findViewById<TextView>(R.id.tv_update_now)
                    .setOnClickListener(UpdateDialogClickListener(nonNullContext, dialog))
            } else {
                dialog.findViewById<TextView>(R.id.tv_update_content)
                    .setText(nonNullContext.getString(R.string.this_ver_updated))
                dialog.findViewById<TextView>(R.id.tv_update_now)
                    .setText(nonNullContext.getString(R.string.sodk_editor_dismiss))
                // In the up-to-date case the button only closes the dialog.
                dialog.findViewById<TextView>(R.id.tv_update_now).setOnClickListener { dialog.dismiss() }
            }
            dialog.show()
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                val bundle = Bundle()
                bundle.putString("action_type", "action")
                bundle.putString("action_name", "click_version")
                firebaseAnalytics.logEvent("screen_setting" + "_action", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Fills ln_native_banner_ad for the "setting" placement; the last lambda empties that
        // container when OfficeConfigAds invokes it.
        OfficeConfigAds.getInstance().handleShowBannerAdsType(requireActivity(), requireView().findViewById(R.id.ln_native_banner_ad), "setting", "setting", null, {
            requireView().findViewById<LinearLayout>(R.id.ln_native_banner_ad).removeAllViews()
        })
    }

    override fun observeData() {
        // Listens for the "billing_success" broadcast so the banners react to a purchase made
        // while this screen is open.
        requireContext().registerReceiver(broadcastRemoveAd, IntentFilter("billing_success"))
    }

    private val broadcastRemoveAd: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // After a purchase, both the premium banner and the native ad container are hidden;
            // otherwise only the premium banner is shown again and the ad container is left as it
            // is.
            if (PurchaseAdLibrary.isEnableSub(requireContext())) {
                requireView().findViewById<View>(R.id.fr_banner_setting).gone()
                requireView().findViewById<LinearLayout>(R.id.ln_native_banner_ad).gone()
            } else {
                requireView().findViewById<View>(R.id.fr_banner_setting).visible()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with observeData; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        requireContext().unregisterReceiver(broadcastRemoveAd)
    }
}

/*
 * Lets the user pick the app language from a fixed list, saves the choice, applies it to the
 * process locale, and then routes onward. setupViews builds the list with the saved language
 * checked and wires an adapter whose tap callback moves the single check mark. It also hooks the
 * accept button, which stores the code, updates the locale and calls proceedToNext. Both
 * proceedToNext and onBackPressed consult shouldShowIntro: when it holds, navigateToIntro shows an
 * interstitial and then opens IntroActivity, otherwise navigateToMain opens the premium screen or
 * MainActivity and finishes. A native ad and a preloaded interstitial are set up alongside the
 * list.
 */
package com.fendatec.wordoffice.business.language

import adapter.LanguageAdapter
import ads.AdsManagerProvider
import analytics.LogEventUtils
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.q_2
import base.BaseActivity
import callback.AdsShowCallback
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.fendatec.wordoffice.business.intro.IntroActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.model.StartAppConfig
import com.fendatec.wordoffice.model.data.LanguageDto
import com.officedocument.word.docx.document.viewer.R
import databinding.ActivityLanguageBinding
import di.AppInstances
import java.util.Locale
import locale.LanguageCodes
import prefs.SettingPreferences
import user.UserDataLocal
import utils.AdsHelper
import utils.hide
import utils.loadDelay1sWithDelayBackAction
import utils.show

open class LanguageActivity : BaseActivity<ActivityLanguageBinding>(
    R.layout.activity_language
) {
    /**
     * The adapter receives this same list, and the tap callback mutates these objects in place, so
     * after a tap exactly one entry has isCheck set.
     */
    private val languages = arrayListOf<LanguageDto>()
    /**
     * Index of the checked row. It stays 0 when no saved code matches, so accepting without
     * tapping uses the first entry.
     */
    private var selectedIndex = 0

    final override fun onPostInit() {

    }

    final override fun setupViews() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.blue)
        // The shared settings object is created lazily here and again in shouldShowIntro, so each
        // works whichever runs first.
        if (AppInstances.settingPreferences == null) {
            AppInstances.settingPreferences = SettingPreferences()
        }
        val setting = AppInstances.settingPreferences!!
        LogEventUtils.logEvent(this, "LanguageScreen", "start")
        // The opened flag is written as soon as the screen is set up, before any choice is made.
        setting.sharedPreferences?.edit()?.putBoolean(setting.keyLanguageOpened, true)?.apply()
        // Each entry pairs a language id, later turned into a code by LanguageCodes.getCode, with
        // whether the saved code matches; list order is display order, not id order.
        languages.add(LanguageDto(1, setting.getLang() == "en"))
        languages.add(LanguageDto(2, setting.getLang() == "es"))
        languages.add(LanguageDto(4, setting.getLang() == "ar"))
        languages.add(LanguageDto(5, setting.getLang() == "hi"))
        languages.add(LanguageDto(3, setting.getLang() == "ko"))
        languages.add(LanguageDto(6, setting.getLang() == "ja"))
        languages.add(LanguageDto(8, setting.getLang() == "zh"))
        languages.add(LanguageDto(7, setting.getLang() == "de"))
        languages.add(LanguageDto(10, setting.getLang() == "fr"))
        languages.add(LanguageDto(11, setting.getLang() == "pt"))
        languages.add(LanguageDto(9, setting.getLang() == "ru"))

        // The codes are distinct, so at most one entry matches, and its index becomes the initial
        // selection.
        languages.forEachIndexed { index, languageDto ->
            if (languageDto.isCheck) selectedIndex = index
        }

        // The callback clears every flag, checks the tapped row, then refreshes only the old and
        // new rows with the adapter's payload. The old index must be notified before selectedIndex
        // is overwritten, and tapping the already checked row just refreshes it twice.
        val listAdapter = LanguageAdapter(languages) { item, position ->
            languages.forEach { it.isCheck = false }
            languages.getOrNull(position)?.isCheck = true
            item.notifyItemChanged(selectedIndex, item.payload)
            item.notifyItemChanged(position, item.payload)
            selectedIndex = position
        }
        binding?.rvLanguage?.layoutManager =
            LinearLayoutManager(this@LanguageActivity, LinearLayoutManager.VERTICAL, false)
        binding?.rvLanguage?.adapter = listAdapter
        val dividerItemDecoration = (q_2(this@LanguageActivity))
        ContextCompat.getDrawable(
            this@LanguageActivity,
            com.applovin.sdk.R.drawable.abc_list_divider_material
        )?.let {
            dividerItemDecoration.a_6 = it
        }
        binding?.rvLanguage?.addItemDecoration(dividerItemDecoration)
        binding?.btnAccept?.loadDelay1sWithDelayBackAction {
            binding?.progressBar?.show()
            // For example, selectedIndex 2 gives the entry with id 4, while an id of 0 or an index
            // outside the list falls back to id 1.
            val languageChoiceId = languages.getOrNull(selectedIndex)?.let { languageDto ->
                if (languageDto.languageId == 0) 1 else languageDto.languageId
            } ?: 1
            val languageCode = LanguageCodes.getCode(languageChoiceId)
            // The code is persisted first, and then the same code is applied to the default locale
            // and to this activity's resources configuration.
            setting.sharedPreferences?.edit()?.putString(setting.keyLanguage, languageCode)?.apply()
            val configuration = resources.configuration
            val locale = Locale(languageCode)
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            if (Build.VERSION.SDK_INT >= 24) {
                createConfigurationContext(configuration)
            }
            resources.updateConfiguration(configuration, resources.displayMetrics)
            LogEventUtils.logEvent(this@LanguageActivity, "LanguageScreen", "start_flow_by_accept")
            proceedToNext()
        }
        // The ad layout is inflated detached, and its root must be an IkmWidgetAdLayout, otherwise
        // nativeAd is null and the !! below throws.
        val customAdView = LayoutInflater.from(this@LanguageActivity)
            .inflate(R.layout.layout_custom_admob_medium, null, false)
        val nativeAd: IkmWidgetAdLayout? = customAdView as? IkmWidgetAdLayout
        // The asset views are found by id here and handed to the layout, which only stores them.
        nativeAd?.apply {
            titleView = this.findViewById(R.id.custom_headline)
            bodyView = this.findViewById(R.id.custom_body)
            callToActionView = this.findViewById(R.id.custom_call_to_action)
            iconView = this.findViewById(R.id.custom_app_icon)
            mediaView = this.findViewById(R.id.custom_media)
        }

        binding?.adsView?.showCustomNativeAd(
            R.layout.shimmer_loading_native_language,
            nativeAd!!,
            "act_language",
            "act_language",
            null
        )
        // Loads an interstitial ahead of time without showing it.
        AdsManagerProvider.getInstance().loadInterWithoutShow(
            this@LanguageActivity, "intro_bottom",
            "intro_bottom"
        )
    }

    override fun onBackPressed() {
        // Back saves no language; it logs and routes like accept, except that an existing
        // MainActivity is returned to by finishing.
        LogEventUtils.logEvent(this, "LanguageScreen", "start_flow_by_press_back")
        if (shouldShowIntro()) navigateToIntro()
        // Nếu MainActivity.instance đang tồn tại và Intro không next -> finish để về lại Main
        else if (MainActivity.instance != null) {
            finish()
        } else {
            navigateToMain()
        }
    }

    /**
     * This is open so subclasses can change where accept leads; the base version chooses intro or
     * main.
     */
    open fun proceedToNext() {
        if (shouldShowIntro()) navigateToIntro()
        else navigateToMain()
    }

    private fun shouldShowIntro(): Boolean {
        // Only an exact true in the remote config map counts, so a missing key or any other value
        // means no intro.
        val isFirstIntro = AdsManagerProvider.getInstance().mOtherConfig[StartAppConfig.FIRST_INTRO.value] == true
        if (isFirstIntro) {
            if (AppInstances.settingPreferences == null) {
                AppInstances.settingPreferences = SettingPreferences()
            }
            val setting = AppInstances.settingPreferences!!
            // A missing preferences object also counts as not shown, because the null result is
            // not true.
            if (setting.sharedPreferences?.getBoolean(setting.keyIntroShown, false) != true) {
                return true
            }
        }
        return false
    }

    fun navigateToIntro() {
        binding?.progressBar?.hide()
        // The progress bar is hidden before the ad, and this activity is not finished on this
        // path.
        AdsHelper.showInterAd(
            AdsManagerProvider.getInstance(),
            this,
            "language_to_intro",
            "language_to_intro",
            object : AdsShowCallback {
                // A failed ad takes the same path as a dismissed one, so the user still reaches
                // the intro.
                override fun onAdsShowFail(code: Int) {
                    onAdsDismiss()
                }

                override fun onAdsDismiss() {
                    // Posting to the main looper runs the navigation on the UI thread after the
                    // current callback returns.
                    Handler(Looper.getMainLooper()).post {
                        IntroActivity.navigate(this@LanguageActivity)
                    }
                }
            }
        )
    }

    open fun navigateToMain() {
        binding?.progressBar?.hide()
        // The premium screen goes only to non-premium users when the remote flag is exactly true,
        // and both branches finish this activity.
        if (!UserDataLocal.isPremium() && AdsManagerProvider.getInstance().mOtherConfig["first_premium"] == true) {
            showPremium()
            finish()
        } else {
            val mainIntent = Intent(this, MainActivity::class.java)
            // With CLEAR_TOP, activities above an existing MainActivity in its task are removed
            // rather than another one being stacked on top.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(mainIntent)
            finish()
        }
    }
}

/*
 * Shows a language picker made of an optional native ad banner and a fixed list of languages, with
 * the one matching the stored app language preselected. bindView builds languageList, records the
 * selected index in position, and wires a FirstLanguageAdapter whose click callback marks the
 * tapped row selected and redraws the affected rows. The confirm button saves the chosen code and
 * calls onLocaleChange, which subclasses may override. By default it runs startApp, which uses
 * remote config flags and purchase state to choose between opening MainActivity directly, after an
 * interstitial, or through the premium splash.
 */
package com.fendatec.wordoffice.business.language

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.ik_sdk.e.s2
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.ActivityLanguageBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.data.Language
import com.fendatec.wordoffice.model.data.LanguageDto
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IkmAdRequest
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.officedocument.word.docx.document.viewer.R

import kotlin.jvm.internal.Ref

@SuppressLint("IncludeLayoutParam", "CustomSplashScreen")
open class SplashLanguageActivity : BaseActivity<ActivityLanguageBinding>(R.layout.activity_language) {

    /**
     * Index into languageList of the chosen language; the confirm button reads it, so it must stay
     * within the list's range.
     */
    var position = 0

    /**
     * Filled during bindView; the adapter holds this same instance, so the isSelected flags set
     * here are what the rows display.
     */
    internal val languageList = ArrayList<LanguageDto>()

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun bindView() {
        // When ads have been removed, the native ad is never requested and the banner is hidden.
        if (AdsConstant.isUserRemoveAds()) {
            mBinding?.layoutBanner?.gone()
        } else {
            val manager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
            // On API 23+ the active network counts only if it has Wi-Fi, cellular or Ethernet
            // transport; older versions use the deprecated NetworkInfo connected flag.
            @Suppress("DEPRECATION")
            val isNetworkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities = manager?.activeNetwork?.let { manager.getNetworkCapabilities(it) }
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                manager?.activeNetworkInfo?.isConnected == true
            }
            // Without a connection the banner is hidden instead of requesting an ad.
            if (!isNetworkAvailable) {
                mBinding?.layoutBanner?.gone()
            } else {
                val inflater = LayoutInflater.from(this)
                val adView = inflater.inflate(
                    R.layout.layout_custom_admob_medium_language, null, false
                ) as? IkmWidgetAdLayout
                // Registers the custom headline, body, button and icon views so the ad content can
                // be placed into them before showNativeAd runs.
                adView?.setTitleView(adView.findViewById(R.id.custom_headline))
                adView?.setBodyView(adView.findViewById(R.id.custom_body))
                adView?.setCallToActionView(adView.findViewById(R.id.custom_call_to_action))
                adView?.setIconView(adView.findViewById(R.id.custom_app_icon))
                // adView!! throws if the inflated root is not an IkmWidgetAdLayout.
                mBinding?.layoutBanner?.showNativeAd(
                    this, adView!!, IkmAdRequest.Builder().build()
                )
            }
        }

        // Creates the shared repository lazily so that the non-null assertion on the next line
        // holds.
        if (SharedPrefRepository.prefRepository == null) {
            SharedPrefRepository.prefRepository = SharedPrefRepository()
        }
        val prefRepository = SharedPrefRepository.prefRepository!!
        trackingScreenActive("LanguageScreen", "start")
        // Records that this screen was reached as soon as it binds, before any language is chosen.
        prefRepository.settingPref?.edit()?.putBoolean(prefRepository.keySplashLanguageSelected, true)?.apply()
        // True when the stored code matches any Language entry. For example, a stored code that
        // matches no entry gives false, so ENGLISH becomes the preselected row.
        val language = Language.entries.any { li ->
            li.getCode() == prefRepository.getAppLanguage()
        }
        // DEFAULT is never preselected; every other row compares the stored code with its own
        // fixed two-letter code.
        languageList.add(LanguageDto(Language.DEFAULT, false))
        languageList.add(
            LanguageDto(
                Language.ENGLISH,
                isSelected = (!language || prefRepository.getAppLanguage() == "en")
            )
        )
        languageList.add(LanguageDto(Language.SPANISH,
            isSelected = (prefRepository.getAppLanguage() == "es")
        )
        )
        languageList.add(LanguageDto(Language.ARABIC,
            isSelected = (prefRepository.getAppLanguage() == "ar")
        )
        )

        languageList.add(LanguageDto(Language.INDIAN,
            isSelected = (prefRepository.getAppLanguage() == "hi")
        )
        )

        languageList.add(
            LanguageDto(
                Language.KOREAN, isSelected = (prefRepository.getAppLanguage() == "ko")
            )
        )
        languageList.add(
            LanguageDto(
                Language.JAPANESE, isSelected = (prefRepository.getAppLanguage() == "ja")
            )
        )
        languageList.add(
            LanguageDto(
                Language.TRADITIONAL_CHINESE, isSelected = (prefRepository.getAppLanguage() == "zh")
            )
        )
        languageList.add(
            LanguageDto(
                Language.GERMAN, isSelected = (prefRepository.getAppLanguage() == "de")
            )
        )
        languageList.add(
            LanguageDto(
                Language.FRENCH, isSelected = (prefRepository.getAppLanguage() == "fr")
            )
        )

        languageList.add(
            LanguageDto(
                Language.PORTUGUESE, isSelected = (prefRepository.getAppLanguage() == "pt")
            )
        )
        // Takes the last selected index; if no row matched, position keeps its earlier value,
        // which is 0 on the first bind.
        languageList.forEachIndexed { index, languageDto ->
            if (languageDto.isSelected) {
                position = index
            }
        }

        // A mutable flag the click lambda can flip, so that only the first accepted tap also
        // redraws the DEFAULT row.
        val isFirstTime = Ref.BooleanRef().apply { element = true }
        val adapter = FirstLanguageAdapter(languageList) { oldPos, pos ->
            if (oldPos != pos && oldPos != -1) {
                val rcvAdapter = mBinding?.actLanguageRcv?.adapter
                if (isFirstTime.element) {
                    isFirstTime.element = false
                    // On the first change, both the DEFAULT row and the previous row are redrawn.
                    // The payload passed is the item itself rather than the adapter's "check"
                    // string, so these rows get a full bind.
                    languageList.forEachIndexed { index, item ->
                        if (item.data == Language.DEFAULT) {
                            runOnUiThread { rcvAdapter?.notifyItemChanged(index, languageList[index]) }
                        }
                        if (oldPos == index) runOnUiThread { rcvAdapter?.notifyItemChanged(index, languageList[index]) }
                    }
                } else {
                    // Later changes redraw only the previous row.
                    languageList.forEachIndexed { index, _ ->
                        if (oldPos == index) runOnUiThread { rcvAdapter?.notifyItemChanged(index, languageList[index]) }
                    }
                }
                // Example: tapping row 3 while row 1 is selected marks row 3 selected, redraws it,
                // and stores 3 in position for the confirm button.
                languageList[pos].isSelected = true
                languageList.forEachIndexed { index, _ ->
                    if (pos == index) runOnUiThread { rcvAdapter?.notifyItemChanged(index, languageList[index]) }
                }
                this.position = pos
            }
        }

        mBinding?.actLanguageRcv?.layoutManager = LinearLayoutManager(this)
        mBinding?.actLanguageRcv?.adapter = adapter
        val rect = Rect()
        // Reads listDivider from the theme and logs a warning when it is unset; the TypedArray is
        // recycled after the read.
        val typedArray = obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val mDivider = typedArray.getDrawable(0)
        if (mDivider == null) {
            Log.w(
                "DividerItem", "@android:attr/listDivider was not set in the theme used for this " + "DividerItemDecoration. Please set that attribute all call setDrawable()"
            )
        }
        typedArray.recycle()
        ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_list_divider_material)
        // Saves the code of languageList[position], then hands off to onLocaleChange.
        mBinding?.splashLanguageCheck?.setOnDelayClickListener {
            prefRepository.setAppLanguage(languageList[position].data.getCode())
            onLocaleChange()
        }
    }

    override fun observeData() {
    }

    /**
     * Back finishes the flow: with no MainActivity instance the app starts as usual, otherwise
     * this screen just closes.
     */
    override fun onBackPressed() {
        trackingScreenActive("LanguageScreen", "start_flow_by_press_back")
        if (MainActivity.instance == null) startApp() else finishDelay()
    }

    open fun onLocaleChange() {
        startApp()
    }

    fun openMainActivity() {
        val value = (IKSdkController.getRemoteConfigData())["flow_splash_hzl_config"]
        // showPermission is true unless flow_splash_hzl_config reads true; a missing key also
        // gives true.
        val showPermission = value?.getBoolean() != true
        Intent(this, MainActivity::class.java).apply {
            putExtra("should_show_permission", showPermission)
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new
            // one.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(this)
        }
        finishDelay()
    }

    open fun startApp() {
        val value = (IKSdkController.getRemoteConfigData())["flow_splash_hzl_config"]
        // With the config true, a true premium config opens main directly, and otherwise the
        // language_to_main interstitial is shown first. With the config false, purchasers open
        // main, the premium splash opens when first_premium is true, and main opens otherwise.
        if (value?.getBoolean() == true) {
            mBinding?.loadingView?.gone()
            val vl = ((IKSdkController.getRemoteConfigData())["flow_splash_hzl_premium_config"])
            // A missing premium key counts as false.
            if (vl?.getBoolean() ?: false) openMainActivity() else showInterAd(
                { openMainActivity() }, "language_to_main"
            )
        } else {
            mBinding?.loadingView?.gone()
            if (AdsConstant.isUserPurchaseApp()) {
                openMainActivity()
            } else {
                // Only a stored value equal to true counts; null or any other value opens main.
                if (s2.j["first_premium"] == true) {
                    startPremiumSplashActivity()
                    finishDelay()
                } else {
                    openMainActivity()
                }
            }
        }
    }
}

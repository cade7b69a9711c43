/*
 * Shows a storage permission prompt and routes the app onward when the user declines. Allow sends
 * a "click_allow" bundle and calls the inherited requestStoragePms(). The two launchers registered
 * here each reduce their result to one Boolean and pass it to requestPmsStorageCallback. Later and
 * back both go through handleClickLater, which sends "click_later" and calls
 * startAppAfterRequestPms. That method picks the next screen from the user tier, the unlock flag
 * and the stored session count.
 */
package com.fendatec.wordoffice.request_pms

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.language.SplashLanguageActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.ActivityRequestStoragePmsBinding
import com.fendatec.wordoffice.extension.finishDelay
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.utility.FirebaseConfig.UserTier
import com.dortalor.sdk.ik_sdk.d0.a
import com.moloco.sdk.acm.d
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet

open class RequestStoragePmsActivity :
    BaseActivity<ActivityRequestStoragePmsBinding>(R.layout.activity_request_storage_pms) {

    // Invoked with whether storage access was granted
    val requestPmsStorageCallback: (Boolean) -> Unit = { }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private val requestPmsPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // True only if every requested permission was granted: {READ: true, WRITE: false}
            // gives false. An empty map gives true, because all() on no elements is true.
            requestPmsStorageCallback(it.values.all { permission -> permission })
        }

    private val requestPmsManageExternalStorage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On Android 11 (R) and later, the all-files access state decides the result and the
            // returned result code is ignored. Below R, both runtime storage permissions are
            // checked instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestPmsStorageCallback(Environment.isExternalStorageManager())
            } else {
                val writePermission = ContextCompat.checkSelfPermission(
                    this@RequestStoragePmsActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                val readPermission = ContextCompat.checkSelfPermission(
                    this@RequestStoragePmsActivity, Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                // Both are required; read granted alone still reports false.
                requestPmsStorageCallback(writePermission && readPermission)
            }
        }

    private val handler = Handler(Looper.getMainLooper())

    final override fun bindView() {
        a.a(
            "screen_active",
            bundleOf(
                "action_type" to "action",
                "screen_name" to trackingActivity,
                "action_name" to "start",
                "internet_status" to if (isInternet(this@RequestStoragePmsActivity)) "yes" else "no"
            )
        )
        mBinding?.apply {
            btnRequest.setOnDelayClickListener {
                a.a(
                    "screen_active",
                    bundleOf(
                        "action_type" to "action",
                        "screen_name" to trackingActivity,
                        "action_name" to "click_allow",
                        "internet_status" to if (isInternet(this@RequestStoragePmsActivity)) "yes" else "no"
                    )
                )
                requestStoragePms()
            }

            btnLater.setOnDelayClickListener {
                handleClickLater()
            }
        }
    }

    /**
     * Screen name sent in every bundle from this class.
     */
    override val trackingActivity: String
        get() = "RequestStoragePmsScreen"

    fun handleClickLater() {
        a.a(
            "screen_active",
            bundleOf(
                "action_type" to "action",
                "screen_name" to trackingActivity,
                "action_name" to "click_later",
                "internet_status" to if (isInternet(this@RequestStoragePmsActivity)) "yes" else "no"
            )
        )
        startAppAfterRequestPms()
    }

    final override fun onBackPressed() {
        handleClickLater()
    }

    /**
     * Open so subclasses can replace the routing. Called from handleClickLater, so both Later and
     * back reach it.
     */
    open fun startAppAfterRequestPms() {
        when {
            // The tier check comes first; the session count below is consulted only for non-tier-1
            // users.
            UserTier.isTier1() -> {
                when {
                    // A tier-1 user without isUnlockFeature goes to the premium splash; one with
                    // it goes straight to MainActivity.
                    !AdsConstant.isUnlockFeature -> {
                        // Nếu chưa mua thì qua Splash Premium
                        startPremiumSplashActivity(trackingActivity)
                        finish()
                    }
                    else -> {
                        // Nếu đã mua rồi, qua main
                        MainActivity.startMainActivity(this, true)
                        finishDelay()
                    }
                }
            }
            else -> {
                // Filled with a new SharedPrefRepository only when null, so an existing instance
                // is reused and the !! below finds a value.
                if (d.prefRepository == null) {
                    d.prefRepository = SharedPrefRepository()
                }
                val pref = d.prefRepository!!
                // A userSession of 0 or 1 (or below) leads to the language splash; 2 or more leads
                // to MainActivity.
                if (pref.userSession <= 1) {
                    val intent = Intent(this, SplashLanguageActivity::class.java).apply {
                        // CLEAR_TOP removes any activities above an existing
                        // SplashLanguageActivity in the stack; NEW_TASK starts it as the root of a
                        // new task if it has none.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                    finish()
                } else {
                    MainActivity.startMainActivity(this, true)
                    finishDelay()
                }
            }
        }
    }
}

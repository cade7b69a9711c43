/*
 * Runs one of several editor-fragment actions each time it is invoked as a no-argument function,
 * with the classId given at construction picking the action. Id 0 reacts to the keyboard state the
 * base activity reports. Ids 2 and 4 move paragraph indentation down or up within bounds. Id 6
 * ends tutorial mode and decides whether the banner area is shown, and the remaining ids quit
 * through quitActivity with different flags. All state lives on the fragment, and this class only
 * reads and changes it.
 */
package com.fendatec.editor.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.artifex.sonui.editor.DocumentViewOffice
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.dortalor.android.sdk.IKSdkController

class DocEditorFragmentBindView3(
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : Function0<Unit?> {
    /**
     * Returns Unit on every path except id 6 when no banner is shown; there it passes through the
     * result of gone() on a layout that may be null.
     */
    override fun invoke(): Unit? {
        when (classId) {
            0 -> {
                val baseActivity = fragment.baseActivity
                if (baseActivity != null && baseActivity.isKeyboardShow) {
                    // Keyboard shown: tint the keyboard button and hide the bottom banner if configured
                    fragment.mBinding?.bottomEdit?.btnEditKeyboard?.imageTintList = ColorStateList.valueOf(fragment.mainColorFilter())
                    // The remote-config flag apply_bottom_banner_edit is read again on each call,
                    // and a missing key or a non-true value leaves the banner alone.
                    val applyBottom = IKSdkController.getRemoteConfigData()["apply_bottom_banner_edit"]?.boolean
                    if (applyBottom == true) {
                        fragment.nativeScreenLayout()?.gone()
                    }
                    // This is posted to the main looper with a 300 ms delay rather than called
                    // now, so the document view is laid out again after this callback has
                    // returned.
                    Handler(Looper.getMainLooper()).postDelayed({
                        fragment.mDocumentView?.requestLayout()
                    }, 300)
                } else {
                    // Keyboard hidden: clear the tint and bring the bottom banner back if configured
                    fragment.mBinding?.bottomEdit?.btnEditKeyboard?.imageTintList = null
                    val applyBottom = IKSdkController.getRemoteConfigData()["apply_bottom_banner_edit"]?.boolean
                    if (applyBottom == true) {
                        // Showing the banner waits 100 ms, and nothing cancels the posted block,
                        // so it still runs if the keyboard comes back within that window.
                        Handler(Looper.getMainLooper()).postDelayed({
                            fragment.nativeScreenLayout()?.visible()
                        }, 100)

                    }
                }
            }
            1 -> {
                fragment.quitActivity(true)
            }
            2 -> {
                // indentationLevel is used as a pair: index 0 is the current level and index 1 the
                // upper bound, and any other size does nothing. For example, [2, 4] drops to 1,
                // while [0, 4] stays as it is. mDocumentView must be a DocumentViewOffice or the
                // cast throws.
                val levels = (fragment.mDocumentView as DocumentViewOffice).indentationLevel
                if (levels.size == 2 && levels[0] > 0)
                    (fragment.mDocumentView as DocumentViewOffice).setIndentationLevel(levels[0] - 1)
            }
            3 -> {
                fragment.quitActivity(true)
            }
            4 -> {
                // For example, [2, 4] rises to 3, while [4, 4] is left as is because index 1 caps
                // the level.
                val levels = (fragment.mDocumentView as DocumentViewOffice).indentationLevel
                if (levels.size == 2 && levels[0] < levels[1])
                    (fragment.mDocumentView as DocumentViewOffice).setIndentationLevel(levels[0] + 1)
            }
            5 -> {
                fragment.quitActivity(false)
            }
            6 -> {
                // Releases any fixed orientation before updateUIAfterTutorialComplete runs.
                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                fragment.updateUIAfterTutorialComplete()
                // Users who removed ads skip the network check and go straight to hiding the
                // banner area.
                if (AdsConstant.isUserRemoveAds().not()) {
                    val cm =
                        (fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE)) as? ConnectivityManager
                    // On API 23 and up, the active network counts as connected only with a Wi-Fi,
                    // cellular or ethernet transport. A network with only some other transport,
                    // such as Bluetooth, reads as offline.
                    val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val network = cm?.activeNetwork
                        val capabilities = network?.let { cm?.getNetworkCapabilities(it) }
                        (
                                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
                                )
                    } else {
                        // Older releases use activeNetworkInfo instead, and a null manager or no
                        // active network gives false.
                        @Suppress("DEPRECATION")
                        val networkInfo = cm?.activeNetworkInfo
                        networkInfo?.isConnected == true
                    }

                    if (isConnected) {
                        fragment.nativeScreenLayout()?.visible()
                        fragment.loadBaseBannerAds()
                        // The early return keeps the gone() call below from undoing the show.
                        return Unit
                    }
                }
                return fragment.nativeScreenLayout()?.gone()
            }
            7 -> {
                fragment.quitActivity(true)
            }
            else -> fragment.quitActivity(fragment.isDocOpenSuccess)
        }
        return Unit
    }
}

/*
 * Sends the end of an interstitial ad back to the screen that asked for it. The integer classId
 * decides which concrete activity or fragment `owner` is cast to, and each branch resumes that
 * screen's navigation. For most ids, a failed show simply replays onAdsDismiss, so dismissal and
 * failure lead to the same place. Only id 9, the splash screen, handles show, failure and timeout
 * separately: each cancels its timeout counter, and a failure or timeout opens the file at most
 * once through hasStartOpenFile. Callers must pair each id with a matching owner type, because
 * every branch casts without checking.
 */
package com.fendatec.wordoffice.business.intro

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.camera.CameraFragment
import com.fendatec.wordoffice.business.convert.ConvertPDFPathFragment
import com.fendatec.wordoffice.business.language.SplashLanguageActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.MainFragment
import com.fendatec.wordoffice.business.mergepdf.MergePDFPathFragment
import com.fendatec.wordoffice.business.password.PathPasswordFragment
import com.fendatec.wordoffice.business.password.SetPasswordFragment
import com.fendatec.wordoffice.business.qr_code.QRCodeResultFragment
import com.fendatec.wordoffice.business.search.SearchFragment
import com.fendatec.wordoffice.business.splash.SplashActivity
import com.fendatec.wordoffice.business.splash.SplashActivityRunnable
import com.fendatec.wordoffice.business.splitpdf.PreviewSplitPdfFragment
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

import com.fendatec.wordoffice.extension.notifyNewFileCreate

import com.fendatec.wordoffice.extension.trackingScreenActive

class InterAdListener(val owner: Any, val classId: Int) : IKShowAdListener {

    override fun onAdsDismiss() {
        when(classId) {
            0 -> {
                owner as IntroFragment
                // Posting to the main looper runs the move to main on the UI thread, after the
                // current callback has returned.
                Handler(Looper.getMainLooper()).post { StartToMainAction(owner).onAdsDismiss() }
            }
            1 -> {
                owner as CameraFragment
                owner.activity?.run {
                    val instance = MainActivity.instance
                    // MainActivity is started only when no instance exists or it belongs to
                    // another task, so finishing the camera activity lands on the existing main
                    // screen instead of stacking a second one.
                    if (instance == null || instance.taskId != owner.activity?.taskId) {
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                    finish()
                }
            }
            2 -> {
                owner as ConvertPDFPathFragment
                owner.popBackStack()
            }
            3 -> {
                owner as SplashLanguageActivity
                owner.openMainActivity()
            }
            4 -> {
                owner as MergePDFPathFragment
                owner.popBackStack()
            }
            5 -> {
                owner as PathPasswordFragment
                owner.popBackStack()
            }
            6 -> {
                owner as SetPasswordFragment
                // Without a callback the protected file is announced as new. With one, the callback
                // is told that the password is set.
                when(val callback = owner.onActionCallback) {
                    null -> {
                        owner.activity?.let {
                            notifyNewFileCreate(it, owner.protectedNewPath) { owner.popBackStack() }
                        }
                    }
                    else -> {
                        callback.onActionDone(owner.protectedNewPath)
                    }
                }
            }
            7 -> {
                owner as QRCodeResultFragment
                // Opened from the camera, the result screen closes its whole activity and reuses
                // the task check from case 1; anywhere else it pops the back stack to MainFragment
                // by class name.
                if (owner.activity is CameraActivity) {
                    val instance = MainActivity.instance
                    if (instance == null || instance.taskId != owner.activity?.taskId) {
                        owner.startActivity(Intent(owner.context, MainActivity::class.java))
                    }
                    owner.activity?.finish()
                } else {
                    owner.popBackStack(MainFragment::class.java.name)
                }
            }
            8 -> {
                owner as SearchFragment
                owner.popBackStack()
            }

            9 -> {
                owner as SplashActivity
                owner.trackingScreenActive(owner.getTrackingActivity(), "ad_dismiss")
                // Half a second after the ad closes, the splash screen resumes through the
                // runnable with step 5.
                Handler(Looper.getMainLooper()).postDelayed(SplashActivityRunnable(owner, 5), 500)
            }

            else -> {
                // Every id not listed above, including any value past 9, is treated as a
                // PreviewSplitPdfFragment owner.
                owner as PreviewSplitPdfFragment
                owner.popBackStack()
            }
        }
    }

    /**
     * For ids other than 9, a failed show falls back to onAdsDismiss, so the owner still navigates
     * on.
     */
    override fun onAdsShowFail(error: IKAdError) {
        when(classId) {
            9 -> {
                owner as SplashActivity
                owner.timeOutCounter?.removeCallbacks()
                owner.trackingScreenActive(owner.getTrackingActivity(), "ad_show_fail")
                // The splash screen waits at least 3000 ms from timeOnLoad. Example: if loading
                // began 1200 ms ago, step 4 is posted after 1800 ms; if 3500 ms have passed, the
                // file opens now.
                if (System.currentTimeMillis() - owner.timeOnLoad > 3000) {
                    // The hasStartOpenFile flag keeps checkOpenFile from running twice when
                    // timeout, failure and the delayed step race.
                    if(!owner.hasStartOpenFile) {
                        owner.hasStartOpenFile = true
                        owner.checkOpenFile()
                    }
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        SplashActivityRunnable(owner, 4),
                        3000 - (System.currentTimeMillis() - owner.timeOnLoad)
                    )
                }
            }

            else -> onAdsDismiss()
        }
    }

    /**
     * Only the splash id reacts to a show timeout; for every other id this call does nothing.
     */
    override fun onAdsShowTimeout() {
        when (classId) {
            9 -> {
                owner as SplashActivity
                owner.timeOutCounter?.removeCallbacks()
                owner.trackingScreenActive(owner.getTrackingActivity(), "ad_show_timeout")
                if(!owner.hasStartOpenFile) {
                    owner.hasStartOpenFile = true
                    owner.checkOpenFile()
                }
            }
        }
    }

    /**
     * Once the ad is actually on screen, the splash timeout counter is cancelled so it cannot fire
     * behind the ad.
     */
    override fun onAdsShowed() {
        when (classId) {
            9 -> {
                owner as SplashActivity
                owner.timeOutCounter?.removeCallbacks()
            }
        }
    }
}

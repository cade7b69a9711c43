/*
 * Routes the end of an interstitial ad to the follow-up action of the screen that asked for it.
 * classId selects the screen and also how the two untyped fields are cast, so each caller must
 * pass the pairing its branch expects or the cast throws ClassCastException. onAdsDismiss holds
 * the real follow-up for each id, and onAdsShowFail mostly reuses it. The exceptions on failure
 * are that ids 3 and 8 open sharing with false, id 1 forwards the error, and id 9 applies the
 * splash minimum delay. Only id 9 reacts to onAdsShowed and onAdsShowTimeout, where it cancels the
 * splash timeout counter.
 */
package com.fendatec.editor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NavUtils
import androidx.fragment.app.FragmentActivity
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.convert.ConvertPDFPathFragment
import com.fendatec.wordoffice.business.ftp.FtpFragment
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.business.main.storage.StorageDetailFragment
import com.fendatec.wordoffice.business.main.tool.ToolFragment
import com.fendatec.wordoffice.business.main.trash.TrashFragment
import com.fendatec.wordoffice.business.mergepdf.MergePDFPathFragment
import com.fendatec.wordoffice.business.password.PathPasswordFragment
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragmentBindView1
import com.fendatec.wordoffice.business.scanner.ScannerShareFragment
import com.fendatec.wordoffice.business.search.SearchFragment
import com.fendatec.wordoffice.business.share.ShareFileFragment
import com.fendatec.wordoffice.business.splash.SplashActivity
import com.fendatec.wordoffice.business.splitpdf.SplitPDFPathFragment
import com.fendatec.wordoffice.business.template.TemplateFragment
import com.fendatec.wordoffice.business.text_recognize.EditImageOcrFragment
import com.fendatec.wordoffice.business.text_recognize.PreviewTextRecognizeFragment
import com.fendatec.wordoffice.model.data.MyDocument
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.inmobi.media.C0ExternalSyntheticLambda0
import com.fendatec.wordoffice.tracking.CustomTracking
import java.io.File

// Shared ad listener; classId picks the screen whose post-ad action runs
class DocEditorFragmentQuitActivity31(private val classId: Int,
    private val fragment: Any,
    @JvmField val mDocumentView: Any
) : IKShowAdListener {
    /**
     * In the else branch the field roles are swapped: fragment holds the recognized text lines and
     * mDocumentView holds the EditImageOcrFragment.
     */
    override fun onAdsDismiss() {
        when (classId) {
            0 -> {
                var activity: FragmentActivity? = (fragment as DocEditorFragment).getActivity()
                if (activity != null) {
                    val mainActivity = MainActivity.instance
                    // Only start the main screen when it is not already running in this task
                    if (mainActivity == null || mainActivity.getTaskId() != (mDocumentView as DocumentEditorActivity).getTaskId()
                    ) {
                        NavUtils.startMainActivity(
                            activity,
                            false
                        )
                    }
                    // The editor finishes whether or not the main screen was started, and nothing
                    // happens at all when the fragment has no activity.
                    activity.finish()
                }


            }

            // Clears the activity's waitForAds flag before forwarding the event, so the wrapped
            // listener in mDocumentView runs with that flag already false.
            1 -> {
                (fragment as BaseActivity).waitForAds = false

                (mDocumentView as IKShowAdListener).onAdsDismiss()


            }

            2 -> (fragment as ConvertPDFPathFragment).doOpenFile(
                mDocumentView as MyDocument
            )

            // Ids 3 and 8 pass true to ShareFileFragment.newInstance here and false from
            // onAdsShowFail.
            3 -> (fragment as ListItemFragment).addFragment(
                ShareFileFragment.newInstance(mDocumentView as String, true),
                true
            )

            4 -> {
                val storageDetailFragment = fragment as StorageDetailFragment
                val document = mDocumentView as MyDocument
                // The document is recorded as recent before the context check, so it is added even
                // when the editor cannot be started.
                storageDetailFragment.documentViewModel.addRecentFile(document)
                val context: Context? = storageDetailFragment.getContext()
                if (context != null) {
                    CustomTracking.trackingScreenActive(
                        context,
                        "StorageDetailFragment",
                        "click_open_file"
                    )
                    DocumentEditorActivity.startEditor(
                        context,
                        File(document.path),
                        from = "in_app_storage"
                    )
                }

            }

            5 -> {
                val toolFragment = fragment as ToolFragment
                // toolRequestType picks the tool. Values 1 and 2 use mDocumentView as the Context
                // and launch the camera with different action_key extras. Value 6 uses the
                // fragment's own context and is skipped when detached. Value 8, or any value not
                // listed, matches no branch and does nothing.
                when (toolFragment.toolRequestType) {
                    1 -> {
                        val context = mDocumentView as Context
                        val intent = Intent(context, CameraActivity::class.java)
                        intent.putExtra("action_key", "camera_text_recognize")
                        context.startActivity(intent)
                    }

                    2 -> {
                        val context = mDocumentView as Context
                        val intent = Intent(context, CameraActivity::class.java)
                        intent.putExtra("action_key", "camera_scan_to_pdf")
                        context.startActivity(intent)
                    }

                    3 -> toolFragment.addFragment(ConvertPDFPathFragment(), true)
                    4 -> toolFragment.addFragment(MergePDFPathFragment(), true)
                    5 -> toolFragment.addFragment(SplitPDFPathFragment(), true)
                    6 -> {
                        val context: Context? = toolFragment.getContext()
                        if (context != null) {
                            val intent = Intent(context, CameraActivity::class.java)
                            intent.putExtra("action_key", "open_gallery")
                            context.startActivity(intent)
                        }
                    }

                    7 -> toolFragment.addFragment(PathPasswordFragment(), true)
                    9 -> toolFragment.addFragment(FtpFragment(), true)
                    10 -> toolFragment.addFragment(TrashFragment(), true)
                }
            }

            6 -> {
                val scannerFragment = fragment as EditImageScannerFragment
                val activity: FragmentActivity? = scannerFragment.getActivity()
                if (activity != null) {
                    // Announces the saved scan at the path held in mDocumentView, passing false
                    // and a follow-up built from the scanner fragment with 6.
                    activity.notifyNewFileCreate(
                        mDocumentView as String,
                        false,
                        EditImageScannerFragmentBindView1(scannerFragment, 6)
                    )
                }

            }

            7 -> {
                val scannerShareFragment = fragment as ScannerShareFragment
                val context: Context? = scannerShareFragment.getContext()
                if (context != null) {
                    // Skipped when the fragment has no context, in which case the scanner result
                    // is not opened.
                    DocumentEditorActivity.startEditor(
                        context,
                        mDocumentView as File,
                        6,
                        "in_app_scanner_result"
                    )
                }

            }

            8 -> (fragment as SearchFragment).addFragment(
                ShareFileFragment.newInstance(mDocumentView as String, true),
                true
            )

            9 -> {
                val splashActivity = fragment as SplashActivity
                CustomTracking.trackingScreenActive(
                    splashActivity,
                    splashActivity.getTrackingActivity(),
                    "ad_dismiss"
                )
                // After the dismissal is tracked, the continuation stored in mDocumentView is
                // posted to the main looper with a 500 ms delay, wrapped together with the number
                // 9.
                Handler(Looper.getMainLooper()).postDelayed(
                    C0ExternalSyntheticLambda0(
                        mDocumentView as Function0<Unit>,
                        9
                    ), 500
                )
            }

            10 -> {
                val templateFragment = fragment as TemplateFragment
                val context: Context? = templateFragment.getContext()
                if (context != null) {
                    DocumentEditorActivity.startEditor(
                        context,
                        mDocumentView as File,
                        1,
                        "in_app_template"
                    )
                }
                // The template screen is popped even when no context was available and the editor
                // did not start.
                templateFragment.popBackStack()
            }

            else -> {
                val textRecognizeFragment = PreviewTextRecognizeFragment()
                val bundle = Bundle()
                // The preview opens with the recognized lines, edit false and an empty fileName,
                // and it is added through the OCR fragment.
                bundle.putStringArrayList("result", fragment as ArrayList<String?>)
                bundle.putBoolean("edit", false)
                bundle.putString("fileName", "")
                textRecognizeFragment.setArguments(bundle)
                (mDocumentView as EditImageOcrFragment).addFragment(textRecognizeFragment, true)

            }
        }
    }

    override fun onAdsShowFail(error: IKAdError) {
        when (classId) {
            // These ids behave the same on failure as on dismissal, so their follow-up runs
            // regardless of whether the ad appeared.
            0, 2, 4, 5, 6, 7, 10 -> this.onAdsDismiss()

            // Mirrors id 1 of onAdsDismiss but forwards the failure, so the wrapped listener
            // receives the IKAdError.
            1 -> {
                (fragment as BaseActivity).waitForAds = false
                (mDocumentView as IKShowAdListener).onAdsShowFail(error)
            }

            3 -> (fragment as ListItemFragment).addFragment(
                ShareFileFragment.newInstance(mDocumentView as String, false),
                true
            )

            8 -> (fragment as SearchFragment).addFragment(
                ShareFileFragment.newInstance(mDocumentView as String, false),
                true
            )

            9 -> {
                val splashActivity = fragment as SplashActivity
                splashActivity.timeOutCounter?.removeCallbacks()
                CustomTracking.trackingScreenActive(
                    splashActivity,
                    splashActivity.getTrackingActivity(),
                    "ad_show_fail"
                )
                // Keep the splash visible for at least 3 seconds after loading started
                if (System.currentTimeMillis() - splashActivity.timeOnLoad <= 3000) {
                    // For example, if loading began 1200 ms ago, the continuation is delayed by
                    // 1800 ms, and at 3000 ms or more it runs at once. This wrapper gets 8, not
                    // the 9 used on dismissal.
                    Handler(Looper.getMainLooper()).postDelayed(
                        C0ExternalSyntheticLambda0(
                            mDocumentView as Function0<Unit>,
                            8
                        ), 3000 - (System.currentTimeMillis() - splashActivity.timeOnLoad)
                    )
                } else {
                    (mDocumentView as Function0<Unit>).invoke()
                }
            }

            else -> this.onAdsDismiss()
        }
    }

    override fun onAdsShowed() {
        when (classId) {
            // Only the splash screen reacts here: once the ad is on screen its timeout counter is
            // cancelled, and the continuation waits for dismissal or failure.
            9 -> {
                val splashActivity = fragment as SplashActivity
                splashActivity.timeOutCounter?.removeCallbacks()
            }

            else -> {
            }
        }
    }

    override fun onAdsShowTimeout() {
        when (classId) {
            // On timeout the splash logs the event and runs the continuation immediately, with no
            // minimum display delay, unlike the failure path.
            9 -> {
                val splashActivity = fragment as SplashActivity
                splashActivity.timeOutCounter?.removeCallbacks()
                CustomTracking.trackingScreenActive(
                    splashActivity,
                    splashActivity.getTrackingActivity(),
                    "ad_show_timeout"
                )
                (mDocumentView as Function0<Unit>).invoke()
            }

            else -> {
            }
        }
    }
}

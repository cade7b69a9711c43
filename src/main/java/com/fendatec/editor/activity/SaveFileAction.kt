/*
 * Gates a save request behind ads, rewards or purchase status before the fragment performs it.
 * classId 0 decides the route, and classId 1 is the deferred task that calls handlerSaveFile for
 * the chosen action. Except for the template interstitial route, the follow-up is stored in
 * fragment.pendingPremiumTask. It is then either invoked at once or left for the reward or unlock
 * flow.
 */
package com.fendatec.editor.activity

import androidx.tracing.Trace
import coil.size.Dimension
import com.fendatec.editor.bottom.listener.BottomFileListener
import com.fendatec.editor.utils.OpenEditType
import com.fendatec.editor.utils.UnlockFeature
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.utility.FirebaseConfig

class SaveFileAction(private val fragment: DocEditorFragment,
                     private val action: BottomFileListener.SaveAction, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {

        when(classId){
            0 -> {
                // Templates take their own route for every action except SAVE_TO_PDF, which falls
                // to the general branch below.
                if (fragment.openType == OpenEditType.TEMPLATE && action != BottomFileListener.SaveAction.SAVE_TO_PDF) {
                    if (Dimension.getValueBoolean(FirebaseConfig.ApplyRewardAds)) {
                        fragment.pendingPremiumTask = DocEditorFragmentLambda5(fragment, 17)
                        // Users who just purchased or have the feature unlocked skip the reward
                        // dialog, and the pending task runs immediately.
                        if (fragment.isUserJustPurchase || AdsConstant.isUnlockFeature) {
                            fragment.pendingPremiumTask?.invoke()
                        } else {
                            fragment.showRewardDialog(UnlockFeature.SAVE_HEADER)
                        }
                    } else {
                        // The interstitial placement depends on install age. With the old-user
                        // flag on, 90 or more whole days since keyFirstInstallTime selects
                        // save_file_after, and a missing stored time counts as day 0. For example,
                        // 95.4 days gives 95, so save_file_after is used, while 89.9 days gives
                        // 89, so save_file is used.
                        val mIsSaveAfter: Boolean =
                            if (FirebaseConfig.GetConfigAdsInApp.configAdsInApp.enableScriptInterOldUser) {
                                val sharedPreferences = OfficeApp.context().getSharedPreferences(
                                    "WordOfficePreferences",
                                    0
                                )
                                val firstInstallTime = sharedPreferences?.getLong("keyFirstInstallTime", 0L) ?: 0L
                                val day =
                                    if (firstInstallTime == 0L) 0 else ((System.currentTimeMillis() - firstInstallTime) / (1000 * 60 * 60 * 24)).toInt()
                                day >= 90
                            } else {
                                false
                            }
                        val typeSaveAction =
                            if (mIsSaveAfter) {
                                "save_file_after"
                            } else {
                                "save_file"
                            }
                        fragment.showInterAd(DocEditorFragmentOnPrint1(fragment, 1), typeSaveAction)
                    }
                } else {
                    // A classId 1 instance becomes the pending task. When it runs at once, its
                    // result is returned instead of Unit.
                    fragment.pendingPremiumTask = SaveFileAction(fragment, action, 1)
                    if (Dimension.getValueBoolean(FirebaseConfig.ApplyRewardAds)) {
                        if (fragment.isUserJustPurchase || AdsConstant.isUnlockFeature) {
                            return fragment.pendingPremiumTask?.invoke()
                        } else {
                            fragment.showRewardDialog(Trace.toUnlockFeature(action))
                        }
                    } else {
                        // Without reward ads, isUserFreeToEdit decides between saving now and
                        // showing the unlock screen for the action's feature.
                        if (fragment.isUserFreeToEdit()) {
                            return fragment.pendingPremiumTask?.invoke()
                        } else {
                            fragment.showUnlockFeature(Trace.toUnlockFeature(action))
                        }
                    }
                }
            }

            else -> {
                fragment.handlerSaveFile(action, true, false)
            }
        }
        return Unit
    }
}

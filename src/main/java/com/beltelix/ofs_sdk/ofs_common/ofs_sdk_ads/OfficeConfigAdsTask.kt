/*
 * Runs one of four ad jobs on a worker thread, chosen by the taskType each constructor fixes. Type
 * 0 hands off to OfficeConfigAds.showFullAdsWithDelay, type 3 handles an open-ad timeout, type 4
 * turns a load result into an action name and status suffix, and type 5 logs an "ad_status"
 * Firebase event. The jobs chain: type 3 submits a type 4 task and a TrackingTask, and type 4
 * submits a type 5 task, each through CommonAdsExecutor. Only the fields a constructor sets are
 * non-null, and run() reads them when it executes.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.ShowOpenAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingTask
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

import kotlin.jvm.internal.Ref

class OfficeConfigAdsTask : Runnable {

    // Selects which of the tasks below run() performs
    private val taskType: Int

    // 0
    private var ofsConfigAds: OfficeConfigAds? = null
    /**
     * This must be non-null by the time a type 0 task runs, because run() unwraps it with !!.
     */
    private var activity: Activity? = null

    // 0, 4, 5
    private var screen: String? = null

    // 0, 3
    private var trackingScreen: String? = null

    // 3
    private var hasShowAds: Ref.BooleanRef? = null
    private var adsName: String? = null
    /**
     * This may be null. It is called with "time_out" only when the timeout path fires.
     */
    private var openAdsListener: ShowOpenAdsListener? = null

    // 4
    private var action: ActionAdsName? = null
    private var result: StatusAdsResult? = null

    // 4, 5
    private var context: Context? = null

    // 5
    private var actionName: String? = null
    /**
     * When a type 4 task creates this task, the value is "_succeed" or "_fail".
     */
    private var statusResult: String? = null

    // 5
    constructor(
        context: Context?,
        actionName: String?, screen: String?, statusResult: String?
    ) {
        // Any argument may be null here. With a null context, no analytics instance is obtained
        // and the event is built but never logged.
        this.taskType = 5
        this.context = context
        this.actionName = actionName
        this.screen = screen
        this.statusResult = statusResult
    }


    // 0
    constructor(
        ofsConfigAds: OfficeConfigAds?,
        activity: Activity?,
        screen: String?,
        trackingScreen: String?
    ) {
        // All four values are unwrapped with !! in run(), so any null throws NullPointerException
        // on the executor thread, not here.
        this.taskType = 0
        this.ofsConfigAds = ofsConfigAds
        this.activity = activity
        this.screen = screen
        this.trackingScreen = trackingScreen
    }

    // 3
    constructor(
        hasShowAds: Ref.BooleanRef?,
        adsName: String?,
        trackingScreen: String?,
        openAdsListener: ShowOpenAdsListener?,
    ) {
        // The flag is read only when run() executes. Setting element to true on the shared Ref
        // before then suppresses all timeout handling.
        this.taskType = 3
        this.hasShowAds = hasShowAds
        this.adsName = adsName
        this.openAdsListener = openAdsListener
        this.trackingScreen = trackingScreen
    }

    // 4
    constructor(
        action: ActionAdsName?,
        result: StatusAdsResult?,
        context: Context?,
        screen: String?,
    ) {
        // Action and result are unwrapped with !! in run(). Context and screen pass through to the
        // type 5 task and may be null.
        this.taskType = 4
        this.action = action
        this.result = result
        this.context = context
        this.screen = screen
    }

    override fun run() {
        when (taskType) {
            0 -> {
                // If any of these values is null, !! throws here.
                ofsConfigAds!!.showFullAdsWithDelay(activity!!, screen!!, trackingScreen!!)
            }
            3 -> {
                // The open ad was not shown before the timeout fired
                if (!hasShowAds!!.element) {
                    val errorDebug = "[:0]AppOpenManager timeout show open ads "
                    try {
                        val multipleFirebase = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                        val params = Bundle()
                        params.putString("error_debug", errorDebug)
                        multipleFirebase.logEvent("debugException_debug", params)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The follow-up type 4 task gets OPEN with TIME_OUT, and trackingScreen serves
                    // as its screen. OPEN with TIME_OUT matches none of the type 4 branches, so
                    // that task submits nothing further.
                    val statusContext = OfficeMyAdsApp.context()
                    val actionAdsName = ActionAdsName.OPEN
                    val statusAdsResult = StatusAdsResult.TIME_OUT
                    // When getInstance() returns null, the ?. chain skips the submission without
                    // any error.
                    CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()
                        ?.execute(OfficeConfigAdsTask(actionAdsName, statusAdsResult, statusContext, trackingScreen))
                    val trackingContext = OfficeMyAdsApp.context()
                    val actionWithAds = ActionWithAds.SHOW_ADS
                    // TrackingTask receives the same status, action and screen, plus
                    // ActionWithAds.SHOW_ADS and null.
                    CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()
                        ?.execute(
                            TrackingTask(
                                statusAdsResult, trackingContext, actionAdsName, trackingScreen,
                                actionWithAds, null
                            )
                        )
                    // The listener is notified once both tasks are submitted, without waiting for
                    // them to finish.
                    openAdsListener?.onAdsShowFail("time_out")
                }
            }
            4 -> {
                val actionAdsName = action!!
                val statusAdsResult = result!!
                val context = this.context
                val screen = this.screen
                try {
                    // Rewarded and full actions are checked first because they map to the fixed
                    // names "_ads_reward" and "_force_ads". For example, FULL with LOAD_FAIL gives
                    // ("_force_ads", "_fail").
                    if (actionAdsName == ActionAdsName.REWARDED && statusAdsResult == StatusAdsResult.LOADED) {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()
                            ?.execute(OfficeConfigAdsTask(context, "_ads_reward", screen, "_succeed"))
                    } else if (actionAdsName == ActionAdsName.REWARDED && statusAdsResult == StatusAdsResult.LOAD_FAIL) {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()
                            ?.execute(OfficeConfigAdsTask(context, "_ads_reward", screen, "_fail"))
                    } else if (actionAdsName == ActionAdsName.FULL && statusAdsResult == StatusAdsResult.LOADED) {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()
                            ?.execute(OfficeConfigAdsTask(context, "_force_ads", screen, "_succeed"))
                    } else if (actionAdsName == ActionAdsName.FULL && statusAdsResult == StatusAdsResult.LOAD_FAIL) {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()
                            ?.execute(OfficeConfigAdsTask(context, "_force_ads", screen, "_fail"))
                    } else if (statusAdsResult == StatusAdsResult.LOADED) {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()
                            ?.execute(OfficeConfigAdsTask(context, actionAdsName.value, screen, "_succeed"))
                    } else if (statusAdsResult == StatusAdsResult.LOAD_FAIL) {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()
                            ?.execute(OfficeConfigAdsTask(context, actionAdsName.value, screen, "_fail"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // This branch runs for type 5, the only type the remaining constructor sets.
                var analytics: FirebaseAnalytics? = null
                val context = this.context
                try {
                    val bundle = Bundle()
                    if (context != null) {
                        analytics = FirebaseAnalytics.getInstance(context)
                    }
                    // Connectivity is checked when the task runs, not when it was created.
                    bundle.putString(
                        "status_internet",
                        if (OfficeUtilsAds.isConnectionAvailable(context)) "_yes" else "_no"
                    )
                    bundle.putString("action_name", actionName)
                    // The screen gets an underscore prefix. A null screen becomes "_null" through
                    // Kotlin string concatenation.
                    bundle.putString("status_Ad_position", "_" + screen)
                    bundle.putString("status_result", statusResult)
                    // With a null context, analytics stays null, so ?. skips the log call.
                    analytics?.logEvent("ad_status", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Bundles many single-method callbacks into one class: Firebase, Google data transport, ExoPlayer,
 * RxJava, AppLovin and the app's own fragments. Each secondary constructor stores a fixed numeric
 * id together with the object the callback acts on. Each interface method casts that stored target
 * to the one type it expects and forwards to it. An instance must therefore only be passed where
 * the interface matching its constructor is used, or the cast throws ClassCastException. Only
 * then() and onChanged() branch on the id. onAdRevenuePaid also shares a running revenue total
 * with every other instance through CustomAdjust.sumRev.
 */
package word.alldocument.edit.ui.fragment

import android.app.Activity
import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayerImpl
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.CustomAdjust
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded.RewardedAdsControl
import com.pgl.a.b.f
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.MaybeEmitter
import io.reactivex.functions.Action
import java.util.Locale
import word.alldocument.edit.extension.getItemOrder
import word.alldocument.edit.extension.getItemSort
import word.alldocument.edit.extension.getItemViewType
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.HistoryDocument
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.model.TrashDocument

/**
 * Shared callback whose behaviour is chosen by [classId] and applied to the captured [target].
 */
class CallbackDispatcher private constructor(
    private val classId: Int, private val target: Any?
) : Observer<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Any?, Any?>,
    BasePlayer.ListenerInvocation,
    AnalyticsEventLogger,
    Continuation<Any?, Any?>,
    Action,
    OnFailureListener,
    FlowableOnSubscribe<Any?>,
    OnSuccessListener<Any?>,
    MaxAdRevenueListener,
    OnUserEarnedRewardListener {


    /**
     * Each constructor fixes the id. 12 marks an Activity used for ad revenue reporting, and 0 and
     * 14 to 20 mark fragments whose LiveData changes onChanged handles. The remaining ids mark
     * library objects that a single interface method forwards to.
     */
    constructor(activity: Activity): this(12, activity)

    constructor(eventStore: EventStore) : this(1, eventStore)

    constructor(task: Task<*>) : this(8, task)

    constructor(analyticsDeferredProxy: AnalyticsDeferredProxy): this(4, analyticsDeferredProxy)

    constructor(sessionReportingCoordinator: SessionReportingCoordinator): this(5, sessionReportingCoordinator)

    constructor(displayCallbacksImpl: DisplayCallbacksImpl): this(6, displayCallbacksImpl)

    constructor(module: ProgrammaticContextualTriggerFlowableModule): this(9, module)

    constructor(remoteConfigManager: RemoteConfigManager): this(10, remoteConfigManager)

    constructor(firebaseRemoteConfig: FirebaseRemoteConfig): this(11, firebaseRemoteConfig)

    constructor(rewardedAdsControl: RewardedAdsControl): this(13, rewardedAdsControl)

    constructor(maybeEmitter: MaybeEmitter<*>): this(7, maybeEmitter)

    constructor(fragment: CloudLoginFragment): this(14, fragment)

    constructor(fragment: CloudUploadFragment): this(15, fragment)

    constructor(fragment: FileConvertChoosePathFragment): this(16, fragment)

    constructor(fragment: FtpChoosePathFragment): this(17, fragment)

    constructor(fragment: ListItemFragment): this(18, fragment)

    constructor(fragment: RecentFileFragment): this(19, fragment)

    constructor(fragment: StorageFragment): this(20, fragment)

    constructor(fragment: TrashFragment): this(0, fragment)

    /**
     * Runs as a synchronization critical section; it delegates to the store's cleanUp and returns
     * that result to the guard.
     */
    override fun execute(): Any? {
        return (target as EventStore).cleanUp()
    }

    /**
     * The target must be an SQLiteEventStore, not just any EventStore. Each cursor row is read as
     * a count in column 0 and a source name in column 1. The cursor is only advanced here, never
     * closed, and the function always yields null.
     */
    override fun apply(input: Any?): Any? {
        val store = target as SQLiteEventStore
        val cursor = input as Cursor
        // Every row is recorded as dropped because its retry limit was reached.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val source = cursor.getString(1)
            store.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, source)
        }
        return null
    }

    override fun invokeListener(listener: Player.EventListener) {
        listener.onPositionDiscontinuity((target as ExoPlayerImpl.PlaybackInfoUpdate).positionDiscontinuityReason)
    }

    override fun logEvent(name: String?, extras: Bundle?) {
        AnalyticsDeferredProxy.`$r8$lambda$coUGc_ajgUQ0irmwlH5XF0vy_0g`(target as AnalyticsDeferredProxy, name, extras)
    }

    /**
     * Id 5 routes the completed task to the session reporting coordinator. Every other id casts
     * the target to FirebaseRemoteConfig, which only the id 11 constructor supplies.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (classId) {
            5 -> SessionReportingCoordinator.`$r8$lambda$E0EcUvGAcoqjPOmC0PORx8_bHg0`(target as SessionReportingCoordinator, task)
            else -> FirebaseRemoteConfig.`$r8$lambda$jaisR09Ce9JaIIQwbTp50mxBpwc`(target as FirebaseRemoteConfig, task)
        }
    }

    override fun onFailure(e: Exception) {
        InAppMessageStreamManager.`$r8$lambda$bBC9cOEqwF4R7Pz750ACFIA5yII`(target as MaybeEmitter<*>, e)
    }

    /**
     * The success result must be a Boolean; any other value, including null, fails the cast.
     */
    override fun onSuccess(result: Any?) {
        RemoteConfigManager.`$r8$lambda$UXwCdFHI01xlPUI2A7eNdEqJc9Y`(target as RemoteConfigManager, result as Boolean)
    }

    override fun run() {
        DisplayCallbacksImpl.`$r8$lambda$pRh7cosyc6jxctJKLLhmgor__oc`(target as DisplayCallbacksImpl)
    }

    override fun subscribe(emitter: FlowableEmitter<Any?>) {
        ProgrammaticContextualTriggerFlowableModule.`$r8$lambda$XoqcuYPeBvxuX4YWQuJ9T3tN43o`(target as ProgrammaticContextualTriggerFlowableModule, emitter)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(newValue: Any?) {
        // Dispatches on the id to update the fragment that owns this observer. Ids outside 0 and
        // 14 to 19 fall to the StorageFragment branch, so a target of any other type fails its
        // cast there.
        when (classId) {
            // Mirrors TrashFragment.observeData: a null or empty list shows the empty text. Unlike
            // there, a non-empty list is submitted as received rather than copied.
            0 -> {
                val fragment = target as TrashFragment
                val list = newValue as List<TrashDocument>?
                if (list.isNullOrEmpty()) {
                    fragment.requireView().findViewById<View>(R.id.rv_trash).gone()
                    fragment.requireView().findViewById<View>(R.id.tv_empty).visible()
                } else {
                    fragment.requireView().findViewById<View>(R.id.tv_empty).gone()
                    fragment.requireView().findViewById<View>(R.id.rv_trash).visible()
                    fragment.listAdapter.submitList(list)
                }
            }
            14 -> {
                val fragment = target as CloudLoginFragment
                val list = newValue as List<Nothing>?
                fragment.hideLoading()
                // hideLoading above runs for both outcomes. With no accounts only the login prompt
                // shows; otherwise the account list and add button replace it.
                if (list.isNullOrEmpty()) {
                    fragment.requireView().findViewById<View>(R.id.ln_info_login).visible()
                    fragment.requireView().findViewById<View>(R.id.rv_cloud_account).gone()
                    fragment.requireView().findViewById<View>(R.id.iv_add_account).gone()
                } else {
                    fragment.requireView().findViewById<View>(R.id.ln_info_login).gone()
                    fragment.requireView().findViewById<View>(R.id.rv_cloud_account).visible()
                    fragment.requireView().findViewById<View>(R.id.iv_add_account).visible()
                    fragment.accountAdapter.submitList(list)
                }
            }
            15 -> {
                val fragment = target as CloudUploadFragment
                // The dialog is dismissed if it is still showing.
                if (fragment.uploadDialog?.isShowing == true) {
                    fragment.uploadDialog?.dismiss()
                }
                // The observed value itself is ignored in this branch. popBackStack on a fragment
                // manager whose state is already saved throws IllegalStateException, so the pop is
                // skipped in that case.
                if (!fragment.isStateSaved) {
                    fragment.activity?.supportFragmentManager?.popBackStack()
                }
            }
            16 -> {
                val fragment = target as FileConvertChoosePathFragment
                fragment.adapter.set(newValue as List<Nothing>)
            }
            17 -> {
                val fragment = target as FtpChoosePathFragment
                fragment.adapter.set(newValue as List<Nothing>)
            }
            18 -> {
                val fragment = target as ListItemFragment
                val receiveList = newValue as List<MyDocument>
                val result = ArrayList<MyDocument>()
                // Entries are compared as-is against the lowercased path, so only lowercase
                // entries can match. For example, with typeList ["pdf"], "/x/Report.PDF" becomes
                // "/x/report.pdf" and is kept. "all" adds every document unfiltered, and a
                // document matching several entries is added once per match.
                for (type in fragment.typeList) {
                    if (type == "all") {
                        result.addAll(receiveList)
                        continue
                    }
                    result.addAll(receiveList.filter { it.path.lowercase(Locale.ROOT).endsWith(type) })
                }
                fragment.dataList = result
                // typeList must be non-empty here, since first() throws NoSuchElementException on
                // an empty list. The sort request runs only after dataList has been replaced.
                fragment.documentViewModel.changeSortView(
                    fragment.typeList.first(),
                    getItemSort(fragment.requireContext()),
                    getItemOrder(fragment.requireContext()),
                    getItemViewType(fragment.requireContext())
                )
            }
            19 -> {
                val fragment = target as RecentFileFragment
                // The fragment's list is rebuilt in full on each emission, keeping the history
                // order and reducing each entry to its path, before setupRecycleView redraws it.
                fragment.list.clear()
                for (document in newValue as List<HistoryDocument>) {
                    fragment.list.add(MyDocument(document.path))
                }
                fragment.setupRecycleView()
            }
            else -> {
                val fragment = target as StorageFragment
                // The adapter is filled before both views are made visible, so they appear with
                // the new data.
                fragment.fileAdapter.set(newValue as List<Nothing>)
                fragment.requireView().findViewById<View>(R.id.rv_cloud).visible()
                fragment.requireView().findViewById<View>(R.id.ln_login).visible()
            }
        }
    }

    /**
     * When no listener is set, the reward item is dropped without any effect.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardedAdsControl).onRewardedListener?.invoke(item)
    }

    override fun onAdRevenuePaid(ad: MaxAd)
    {
        // The target must be the Activity from the id 12 constructor; it serves only as the
        // context for FirebaseAnalytics.
        val activity: Activity = target as Activity
        // The revenue record is built from the ad's revenue in USD plus its network, unit and
        // placement, then handed to f.trackAdRevenue.
        val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
        adjustAdRevenue.setRevenue(ad.revenue, "USD")
        adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
        adjustAdRevenue.setAdRevenuePlacement(ad.placement)
        f.trackAdRevenue(adjustAdRevenue);
        val adUnitId: String = ad.adUnitId
        val adFormat: String = ad.format.displayName
        val networkName: String = ad.networkName
        val valueMicros = ad.revenue
        // Any exception from the Firebase logging is swallowed, so the accumulation below still
        // runs. The "value" parameter holds ad.revenue as reported, with "USD" as its currency.
        try {
            val firebaseAnalytics: FirebaseAnalytics? = FirebaseAnalytics.getInstance(activity)
            val params = Bundle()
            params.putString("ad_platform", "appLovin")
            params.putString("ad_unit_name", adUnitId)
            params.putString("ad_format", adFormat)
            params.putString("ad_source", networkName)
            params.putDouble("value", valueMicros)
            params.putString("currency", "USD")
            firebaseAnalytics?.logEvent("ad_impression", params)
        } catch (ignore: java.lang.Exception) {
        }
        // CustomAdjust.sumRev is read and written through the class rather than this instance, so
        // impressions reported by every dispatcher add to one shared total.
        val revenue = ad.revenue
        // The event is built on every call but is only tracked when the threshold branch fires.
        val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
        if ("USD".lowercase(Locale.ROOT).equals("USD".lowercase(Locale.ROOT))) {
            // USD revenue is accumulated and only reported once it passes the threshold.
            CustomAdjust.sumRev += revenue
            // With 0.01 per impression the sum reaches 0.03 on the third one and an event is sent.
            // It carries the accumulated 0.03, and then the sum is reset to 0.
            if (CustomAdjust.sumRev > 0.022) {
                adjustEvent.setRevenue(CustomAdjust.sumRev,  "USD")
                f.trackEvent(adjustEvent)
                CustomAdjust.sumRev = 0.0
            }
        } else {
            adjustEvent.setRevenue(revenue,  "USD")
            f.trackEvent(adjustEvent)
        }
    }
}

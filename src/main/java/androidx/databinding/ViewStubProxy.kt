/*
 * Gives one class several unrelated jobs: it parses remote configuration JSON, assembles an
 * AutoValue_RealChain, keeps a key-to-CachedContent index with integer ids, and opens ad
 * click-through urls. Its six untyped slots are read as a different type by each group of methods,
 * so one instance serves only one job. The JSON constructor in mode 11 fills builders that the
 * companion buildConfiguration normalizes into a Configuration. In any other mode it stores
 * validated url strings instead. The cache-index methods share the content map, the id-to-key
 * array, two id sets and two storages, and store purges the ids that maybeRemove marked.
 */
package androidx.databinding

import _COROUTINE._BOUNDARY

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import android.util.SparseBooleanArray

import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.impl.`Config$_CC`
import androidx.camera.core.impl.ImageReaderProxy
import androidx.compose.ui.`Modifier$_CC`
import androidx.core.app.NavUtils
import androidx.lifecycle.MethodCallsLogger
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.CachedContent
import androidx.media3.datasource.cache.`CachedContentIndex$Storage`
import androidx.media3.datasource.cache.DefaultContentMetadata
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.startup.StartupLogger
import androidx.work.`Logger$LogcatLogger`

import com.airbnb.lottie.L
import com.airbnb.lottie.parser.DropShadowEffect
import com.amazon.aps.ads.util.adview.ApsAdWebViewClientListener
import com.bumptech.glide.load.`Option$1`
import com.google.gson.Gson
import com.fendatec.wordoffice.custom_ads.DialogIntroDto
import com.fendatec.wordoffice.custom_ads.OfficeFeedbackDto
import com.fendatec.wordoffice.custom_ads.OfficeNotificationDto
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto
import com.smaato.sdk.core.network.AutoValue_RealChain
import com.smaato.sdk.core.network.Call
import com.smaato.sdk.core.network.Request
import com.smaato.sdk.core.remoteconfig.global.ConfigUrls
import com.smaato.sdk.core.remoteconfig.publisher.ButtonDelays
import com.smaato.sdk.core.remoteconfig.publisher.ButtonSizes
import com.smaato.sdk.core.remoteconfig.publisher.Configuration
import com.smaato.sdk.core.remoteconfig.publisher.ErrorLoggingRate
import com.smaato.sdk.core.remoteconfig.publisher.Partner
import com.smaato.sdk.core.remoteconfig.publisher.SoundSettings
import com.smaato.sdk.core.remoteconfig.publisher.UnifiedBidding
import com.smaato.sdk.core.remoteconfig.publisher.`UnifiedBidding$Builder`
import com.smaato.sdk.core.util.TextUtils

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.Arrays

import kankan.wheel.widget.WheelRecycle

import kotlin.UnsignedKt
import kotlin.math.min

import kotlinx.coroutines.internal.Symbol

import org.json.JSONException
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
class ViewStubProxy {
    /**
     * Holds the ttl in milliseconds, the somaurl string, the chain's Call, the
     * key-to-CachedContent HashMap, or the ApsAdWebViewClientListener, depending on which methods
     * use the instance.
     */
    @JvmField
    var mViewStub: Any? = null

    /**
     * Holds the sound builder, the adviolationurl string, the chain's Request, the id-to-key
     * SparseArray, or the package name that handleMshopApp checks.
     */
    @JvmField
    var mViewDataBinding: Any? = null

    /**
     * Holds the button-delays builder, the somauburl string, the connect timeout, the set of ids
     * removed since the last store, or the scheme that openUrl sends to handleMshopWeb.
     */
    @JvmField
    var mContainingBinding: Any? = null

    /**
     * Holds the button-sizes builder, the configurationurl string, the read timeout, the set of
     * ids added since the last store, the image reader for getCapacity, or the scheme sent to
     * handleMshopApp.
     */
    @JvmField
    var mRoot: Any? = null

    /**
     * Holds the bidding builder, the configlogurl string, the interceptor list, the primary index
     * storage, or one of the two schemes sent to handleMarketAndAmazonScheme.
     */
    @JvmField
    var mOnInflateListener: Any? = null

    /**
     * Holds the error-rate builder, the eventlogurl string, the chain index, the legacy index
     * storage (cleared by initialize), or the second market scheme.
     */
    @JvmField
    var mProxyListener: Any? = null

    // 9 leaves every slot empty, 11 starts a configuration builder with a zero ttl,
    // anything else prepares two empty sets.
    constructor(i: Int) {
        if (i != 9) {
            if (i != 11) {
                mViewStub = HashSet<Any?>()
                mViewDataBinding = HashSet<Any?>()
                mContainingBinding = null
            } else {
                mViewStub = 0L
            }
        }
    }

    // 11 parses a publisher configuration, anything else the global config urls.
    constructor(jsonObject: JSONObject?, i: Int) {
        // Any mode but 11 accepts a null object and leaves all six slots null. Each url slot is
        // also null when its key is missing or returnIfValidUrl rejects the value.
        if (i != 11) {
            if (jsonObject != null) {
                mViewStub = if (jsonObject.has("somaurl")) returnIfValidUrl(jsonObject.optString("somaurl")) else null
                mViewDataBinding =
                    if (jsonObject.has("adviolationurl")) returnIfValidUrl(jsonObject.optString("adviolationurl")) else null
                mContainingBinding =
                    if (jsonObject.has("somauburl")) returnIfValidUrl(jsonObject.optString("somauburl")) else null
                mRoot =
                    if (jsonObject.has("configurationurl")) returnIfValidUrl(jsonObject.optString("configurationurl")) else null
                mOnInflateListener =
                    if (jsonObject.has("configlogurl")) returnIfValidUrl(jsonObject.optString("configlogurl")) else null
                mProxyListener =
                    if (jsonObject.has("eventlogurl")) returnIfValidUrl(jsonObject.optString("eventlogurl")) else null
            }
        } else {
            // Mode 11 needs a non-null object, because the !! throws a NullPointerException
            // otherwise. Every section below is optional, and a missing section leaves its slot
            // null for buildConfiguration to fill with a default builder.
            val meta = jsonObject!!.optJSONObject("meta")
            // -1 is the absence sentinel, so a ttl of exactly -1 counts as missing. For example,
            // ttl 2 gives 2 * 3600 * 1000 = 7,200,000 ms.
            if (meta != null && meta.optInt("ttl", -1) != -1) {
                // ttl is given in hours
                mViewStub = meta.optInt("ttl") * 3600 * 1000L
            }
            val soundSettings = jsonObject.optJSONObject("soundSettings")
            if (soundSettings != null) {
                mViewDataBinding = Symbol(soundSettings)
            }
            val buttonDelays = jsonObject.optJSONObject("buttonDelays")
            if (buttonDelays != null) {
                mContainingBinding = WheelRecycle(buttonDelays)
            }
            val buttonSizes = jsonObject.optJSONObject("buttonSizes")
            if (buttonSizes != null) {
                val logger = MethodCallsLogger(0)
                if (buttonSizes.has("fixSizes")) {
                    val array = buttonSizes.optJSONArray("fixSizes")
                    if (array != null) {
                        // The map is created only when fixSizes is an array. Otherwise
                        // calledMethods keeps what MethodCallsLogger(0) set, and
                        // buildConfiguration substitutes an empty map if that is null.
                        logger.calledMethods = HashMap()
                        val length = array.length()
                        for (index in 0 until length) {
                            try {
                                val item = array.getJSONObject(index)
                                // Items lacking either type or enabled are skipped. A repeated
                                // type overwrites the earlier entry, so the last one in the array
                                // wins.
                                if (item != null && item.has("type") && item.has("enabled")) {
                                    val type = item.getString("type")
                                    val enabled: Boolean = item.getBoolean("enabled")
                                    logger.calledMethods.put(type, enabled)
                                }
                            } catch (e: JSONException) {
                                // An item that getJSONObject or the getters reject is logged and
                                // skipped, and the loop goes on with the next index.
                                Log.d("MethodCallsLogger", "Failed to Parse Json Array")
                            }
                        }
                    }
                }
                mRoot = logger
            }
            val unifiedBidding = jsonObject.optJSONObject("unifiedBidding")
            if (unifiedBidding != null) {
                val builder = `UnifiedBidding$Builder`()
                // Same -1 sentinel as ttl: an absent value leaves the builder field unset, so
                // buildConfiguration's range check supplies the default.
                if (unifiedBidding.optDouble("priceGranularity", -1.0) != -1.0) {
                    builder.priceGranularity = unifiedBidding.optDouble("priceGranularity")
                }
                if (unifiedBidding.optLong("timeout", -1L) != -1L) {
                    builder.timeoutMillis = unifiedBidding.optLong("timeout")
                }
                // With a null fallback, a missing bidsSent leaves typeOfBidsToSend null.
                // buildConfiguration replaces an empty value with WINNER.
                builder.typeOfBidsToSend = unifiedBidding.optString("bidsSent", null)
                builder.partners = Partner.getPartners(unifiedBidding.optJSONArray("partners"))
                mOnInflateListener = builder
            }
            val errorLoggingRates = jsonObject.optJSONObject("errorLoggingRates")
            if (errorLoggingRates != null) {
                mProxyListener = DropShadowEffect(errorLoggingRates, 6)
            }
        }
    }

    constructor()

    /**
     * All six slots are required. Each null one adds its property name to missing, and a non-empty
     * result throws IllegalStateException. For example, with only the first two unset the message
     * is "Missing required properties: call request". A slot holding another type fails its cast
     * instead.
     */
    fun build(): AutoValue_RealChain {
        var missing: String = if (mViewStub as Call? == null) {
            " call"
        } else {
            ""
        }
        if (mViewDataBinding as Request? == null) {
            missing = missing + " request"
        }
        if (mContainingBinding as Long? == null) {
            missing = `Modifier$_CC`.`m$1`(missing, " connectTimeoutMillis")
        }
        if (mRoot as Long? == null) {
            missing = `Modifier$_CC`.`m$1`(missing, " readTimeoutMillis")
        }
        if (mOnInflateListener as List<*>? == null) {
            missing = `Modifier$_CC`.`m$1`(missing, " interceptors")
        }
        if (mProxyListener as Int? == null) {
            missing = `Modifier$_CC`.`m$1`(missing, " index")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return AutoValue_RealChain(
            mViewStub as Call, mViewDataBinding as Request, mContainingBinding as Long,
            mRoot as Long, mOnInflateListener as List<*>, mProxyListener as Int
        )
    }

    /**
     * This is a plain lookup: it returns null for an unknown key and, unlike getOrAdd, never
     * creates an entry.
     */
    fun get(key: String?): CachedContent? {
        return (mViewStub as HashMap<String?, CachedContent?>)[key]
    }

    /**
     * Reports how many more images the reader can hand out: its maximum minus those still
     * outstanding, e.g. 4 maximum with 1 outstanding gives 3. Both values are read while holding
     * the reader's mLock. mRoot must hold a SafeCloseImageReaderProxy, which the checkState call
     * guards with the message shown.
     */
    fun getCapacity(): Int {
        L.checkMainThread()
        NavUtils.checkState(mRoot as SafeCloseImageReaderProxy? != null, "The ImageReader is not initialized.")
        val reader = mRoot as SafeCloseImageReaderProxy
        synchronized(reader.mLock) {
            return (reader.mImageReaderProxy as ImageReaderProxy).getMaxImages() - reader.mOutstandingImages
        }
    }

    fun getOrAdd(key: String?): CachedContent {
        // An existing entry is returned unchanged. Only a new key allocates an id and touches the
        // other structures.
        var cachedContent: CachedContent? = (mViewStub as HashMap<String?, CachedContent?>)[key]
        if (cachedContent == null) {
            val idToKey = mViewDataBinding as SparseArray<String?>
            val size = idToKey.size()
            var i = 0
            // SparseArray keeps its keys sorted, so keyAt(size - 1) is the largest id. An empty
            // array starts at 0, and keys {0, 1, 5} give 6.
            var id = if (size == 0) 0 else idToKey.keyAt(size - 1) + 1
            if (id < 0) {
                // Ids ran past Int.MAX_VALUE: take the lowest unused one instead.
                while (i < size && i == idToKey.keyAt(i)) {
                    i++
                }
                // The scan stops at the first index whose key differs from it. For example, keys
                // {0, 1, 3, ..., Int.MAX_VALUE} give id 2.
                id = i
            }
            // A new entry is registered in the content map, the id-to-key array and the new-id
            // set, then reported to the storage. The new-id flag lets maybeRemove drop the entry
            // outright if it is removed before the next store.
            cachedContent = CachedContent(id, key, DefaultContentMetadata.EMPTY)
            (mViewStub as HashMap<String?, CachedContent?>)[key] = cachedContent
            (mViewDataBinding as SparseArray<String?>).put(id, key)
            (mRoot as SparseBooleanArray).put(id, true)
            (mOnInflateListener as `CachedContentIndex$Storage`).onUpdate(cachedContent)
        }
        return cachedContent
    }

    /**
     * Returns true when either the direct VIEW intent or the directAppStoreLinkToBrowser fallback
     * starts. onAdLeftApplication runs only after one of them succeeds.
     */
    fun handleMarketAndAmazonScheme(streamData: Uri?): Boolean {
        try {
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(streamData)
            (mViewStub as ApsAdWebViewClientListener).getAdViewContext().startActivity(intent)
            (mViewStub as ApsAdWebViewClientListener).onAdLeftApplication()
        } catch (e: ActivityNotFoundException) {
            // Reached only when no activity handles the uri directly.
            try {
                `Logger$LogcatLogger`.directAppStoreLinkToBrowser(
                    (mViewStub as ApsAdWebViewClientListener).getAdViewContext(), streamData
                )
                (mViewStub as ApsAdWebViewClientListener).onAdLeftApplication()
            } catch (err: RuntimeException) {
                StartupLogger.d(this, "App stores and browsers not found")
                // Returns false only when both launch attempts fail.
                return false
            }
        }
        return true
    }

    fun handleMshopApp(streamData: Uri?, url: String) {
        val intent = Intent("android.intent.action.VIEW")
        intent.data = streamData
        // mViewDataBinding must hold the package name to check. When that package has no launch
        // intent, the uri is rewritten to a web page.
        if ((mViewStub as ApsAdWebViewClientListener).getAdViewContext().getPackageManager().getLaunchIntentForPackage(
                mViewDataBinding as String?
            ) == null
        ) {
            // app not installed, build a web store url instead
            val indexOfItems: Int = url.indexOf("products/", 0, false)
            if (indexOfItems > 0) {
                intent.data = Uri.parse("https://www.amazon.com/dp/" + url.substring(indexOfItems + 9))
            }
        }
        (mViewStub as ApsAdWebViewClientListener).getAdViewContext().startActivity(intent)
        (mViewStub as ApsAdWebViewClientListener).onAdLeftApplication()
    }

    fun handleMshopWeb(url: String): Boolean {
        val t = url.indexOf("//", 0, false)
        if (t >= 0 && t + 2 < url.length) {
            val intent = Intent("android.intent.action.VIEW", Uri.parse("https://" + url.substring(t + 2)))
            (mViewStub as ApsAdWebViewClientListener).getAdViewContext().startActivity(intent)
            (mViewStub as ApsAdWebViewClientListener).onAdLeftApplication()
            return true
        }
        return false
    }

    /**
     * Both storages are initialized with the same uid before either is read.
     */
    @Throws(IOException::class)
    fun initialize(uid: Long) {
        (mOnInflateListener as `CachedContentIndex$Storage`).initialize(uid)
        val previousStorage = mProxyListener as `CachedContentIndex$Storage`?
        if (previousStorage != null) {
            previousStorage.initialize(uid)
        }
        // Migration case: when the primary storage has no file but the legacy one does, entries
        // load from legacy and are then written in full to the primary storage. In every other
        // case the primary storage is the source.
        val legacyStorage = mProxyListener as `CachedContentIndex$Storage`?
        if (!(mOnInflateListener as `CachedContentIndex$Storage`).exists()
            && legacyStorage != null
            && legacyStorage.exists()
        ) {
            (mProxyListener as `CachedContentIndex$Storage`).load(
                mViewStub as HashMap<String?, CachedContent?>, mViewDataBinding as SparseArray<String?>
            )

            // Make sure we rewrite content with the upgraded file index.
            (mOnInflateListener as `CachedContentIndex$Storage`).storeFully(mViewStub as HashMap<String?, CachedContent?>)
        } else {
            (mOnInflateListener as `CachedContentIndex$Storage`).load(
                mViewStub as HashMap<String?, CachedContent?>, mViewDataBinding as SparseArray<String?>
            )
        }

        val oldStorage = mProxyListener as `CachedContentIndex$Storage`?
        if (oldStorage != null) {
            // The old storage is no longer needed.
            oldStorage.delete()
            // Clearing the slot makes later initialize calls skip the legacy storage, since it has
            // already been deleted.
            mProxyListener = null
        }
    }

    /**
     * Removes the [CachedContent] for a key, if and only if the [CachedContent] is
     * empty and not locked.
     *
     * @param key The key whose [CachedContent] is to be removed.
     */
    fun maybeRemove(key: String?) {
        val cachedContent = (mViewStub as HashMap<String?, CachedContent?>)[key]
        if (cachedContent != null
            && cachedContent.cachedSpans.isEmpty()
            && cachedContent.lockedRanges.isEmpty()
        ) {
            (mViewStub as HashMap<String?, CachedContent?>).remove(key)
            // The storage is told whether the id was new since the last store before the id
            // structures change.
            val entryId = cachedContent.id
            val isIndexed = (mRoot as SparseBooleanArray).get(entryId)
            (mOnInflateListener as `CachedContentIndex$Storage`).onRemove(cachedContent, isIndexed)
            // An id added since the last store is forgotten at once. An older id stays in the
            // array mapped to null and is marked removed, so getOrAdd cannot reuse it until store
            // has written the removal and purged it.
            if (isIndexed) {
                (mViewDataBinding as SparseArray<String?>).remove(entryId)
                (mRoot as SparseBooleanArray).delete(entryId)
            } else {
                (mViewDataBinding as SparseArray<String?>).put(entryId, null)
                (mContainingBinding as SparseBooleanArray).put(entryId, true)
            }
        }
    }

    /**
     * Returns false for a uri without a scheme and for any exception thrown while parsing or
     * launching, since the catch swallows all of them.
     */
    fun openUrl(url: String): Boolean {
        try {
            val streamData = Uri.parse(url)

            if (streamData.getScheme() != null) {
                val scheme = streamData.getScheme()
                return when {
                    // The scheme slots are compared in this order, and a null slot never matches a
                    // non-null scheme.
                    scheme == mContainingBinding as String? -> handleMshopWeb(url)
                    scheme == mRoot as String? -> {
                        handleMshopApp(streamData, url)
                        true
                    }
                    // This branch returns whatever handleMarketAndAmazonScheme reports. The web
                    // branch returns handleMshopWeb's result, and the app branch always returns
                    // true.
                    scheme == mOnInflateListener as String? || scheme == mProxyListener as String? ->
                        handleMarketAndAmazonScheme(streamData)
                    else -> {
                        // Any other scheme is opened with a plain VIEW intent. A failure here
                        // lands in the catch and returns false.
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setData(streamData)
                        (mViewStub as ApsAdWebViewClientListener).getAdViewContext().startActivity(intent)
                        (mViewStub as ApsAdWebViewClientListener).onAdLeftApplication()
                        true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * The storage writes changes first. Only then are removed ids purged from the id array and
     * both id sets cleared, so the next store starts with empty sets.
     */
    @Throws(IOException::class)
    fun store() {
        (mOnInflateListener as `CachedContentIndex$Storage`).storeIncremental(mViewStub as HashMap<String?, CachedContent?>)
        // The removed ids are exactly those maybeRemove left mapped to null.
        val newKeys = (mContainingBinding as SparseBooleanArray).size()
        for (i in 0 until newKeys) {
            (mViewDataBinding as SparseArray<String?>).remove((mContainingBinding as SparseBooleanArray).keyAt(i))
        }
        (mContainingBinding as SparseBooleanArray).clear()
        (mRoot as SparseBooleanArray).clear()
    }

    companion object {
        /**
         * Reads the layout that writeContentMetadata writes: an entry count, then for each entry a
         * UTF key, an int length and that many bytes.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readContentMetadata(stream: DataInputStream): DefaultContentMetadata {
            val count = stream.readInt()
            val map = HashMap<String, ByteArray>()
            for (i in 0 until count) {
                val key = stream.readUTF()
                val valueSize = stream.readInt()
                // A negative length can only come from corrupt data, so it fails with an
                // IOException before anything is allocated.
                if (valueSize < 0) {
                    throw IOException(`Config$_CC`.m("Invalid value size: ", valueSize))
                }
                // Read in chunks of at most 10 MiB so a corrupt size cannot force one huge allocation.
                var chunkSize = min(valueSize, 10485760)
                // A zero length skips the loop and stores Util.EMPTY_BYTE_ARRAY.
                var bytes = Util.EMPTY_BYTE_ARRAY
                var offset = 0
                // The array grows by one chunk per pass. For example, 26,214,400 bytes are read as
                // 10,485,760 + 10,485,760 + 5,242,880, and the loop ends when offset equals
                // valueSize.
                while (offset != valueSize) {
                    val end = offset + chunkSize
                    bytes = Arrays.copyOf(bytes, end)
                    stream.readFully(bytes, offset, chunkSize)
                    chunkSize = min(valueSize - end, 10485760)
                    offset = end
                }
                map[key] = bytes
            }
            return DefaultContentMetadata(map)
        }

        /**
         * Turns the builders left by the mode-11 constructor into a Configuration, replacing
         * missing or out-of-range values with defaults. The proxy's slots are overwritten with the
         * normalized builders, so a second call returns the same values.
         */
        @JvmStatic
        fun buildConfiguration(proxy: ViewStubProxy): Configuration {
            // A ttl that is missing, negative or above 86,400,000 ms becomes 86,400,000. For
            // example, 48 hours (172,800,000) is cut back to that value.
            val ttl = proxy.mViewStub as Long?
            if (ttl == null || ttl < 0L || (proxy.mViewStub as Long) > 86400000L) {
                proxy.mViewStub = 86400000L
            }
            // Each section absent from the JSON gets a fresh builder here. After these lines every
            // slot is non-null, which the unchecked casts below rely on.
            val soundBuilder = proxy.mViewDataBinding as Symbol?
            proxy.mViewDataBinding = soundBuilder ?: Symbol(1)
            val delaysBuilder = proxy.mContainingBinding as WheelRecycle?
            proxy.mContainingBinding = delaysBuilder ?: WheelRecycle(17, 0)
            val sizesBuilder = proxy.mRoot as MethodCallsLogger?
            proxy.mRoot = sizesBuilder ?: MethodCallsLogger(0)
            val biddingBuilder = proxy.mOnInflateListener as `UnifiedBidding$Builder`?
            proxy.mOnInflateListener = biddingBuilder ?: `UnifiedBidding$Builder`()
            val ratesBuilder = proxy.mProxyListener as DropShadowEffect?
            proxy.mProxyListener = ratesBuilder ?: DropShadowEffect()

            // Sound stays enabled unless the configuration says otherwise.
            val sound = proxy.mViewDataBinding as Symbol
            if (sound.symbol as Boolean? == null) {
                sound.symbol = true
            }
            val soundEnabled = sound.symbol as Boolean
            val settings = SoundSettings(soundEnabled, null)

            val delays = proxy.mContainingBinding as WheelRecycle
            // A negative or missing delay count falls back to 5, and the second count to 3. A
            // missing map becomes empty.
            val items = delays.items as Int?
            if (items == null || items < 0) {
                delays.items = 5
            }
            val emptyItems = delays.emptyItems as Int?
            if (emptyItems == null || emptyItems < 0) {
                delays.emptyItems = 3
            }
            val wheel = delays.wheel as Map<*, *>?
            delays.wheel = wheel ?: HashMap<Any?, Any?>()
            val buttonDelays = ButtonDelays(delays.items as Int, delays.emptyItems as Int, delays.wheel as Map<*, *>, null)

            // A null size map from the constructor becomes an empty map, so ButtonSizes never
            // receives null.
            val calledMethods = (proxy.mRoot as MethodCallsLogger).calledMethods
            val sizeMap = calledMethods ?: HashMap()
            val buttonSizes = ButtonSizes(sizeMap, null)

            val bidding = proxy.mOnInflateListener as `UnifiedBidding$Builder`
            val priceGranularity = bidding.priceGranularity
            // A price granularity outside 0.01..10.0 becomes 0.1, and a timeout outside 500..5000
            // ms becomes 1000 ms. For example, a 200 ms timeout is raised to 1000.
            if (priceGranularity == null || priceGranularity < 0.01 || priceGranularity > 10.0) {
                bidding.priceGranularity = 0.1
            }
            val timeoutMillis = bidding.timeoutMillis
            if (timeoutMillis == null || timeoutMillis < 500L || timeoutMillis > 5000L) {
                bidding.timeoutMillis = 1000L
            }
            if (TextUtils.isEmpty(bidding.typeOfBidsToSend)) {
                bidding.typeOfBidsToSend = "WINNER"
            }
            // Partners are replaced with the default set only when null, so an empty list from the
            // JSON is kept.
            if (bidding.partners == null) {
                bidding.partners = `UnifiedBidding$Builder`.DEFAULT_PARTNER_SET
            }
            val unifiedBidding = UnifiedBidding(
                bidding.priceGranularity, bidding.typeOfBidsToSend, bidding.timeoutMillis, bidding.partners, null
            )

            // every rate must lie in 0..100, otherwise it falls back to 100
            val rates = proxy.mProxyListener as DropShadowEffect
            val maxRate: Int = 100
            val color = rates.color as Int?
            if (color == null || color < 0 || color > 100) {
                rates.color = maxRate
            }
            val opacity = rates.opacity as Int?
            if (opacity == null || opacity < 0 || opacity > 100) {
                rates.opacity = maxRate
            }
            val direction = rates.direction as Int?
            if (direction == null || direction < 0 || direction > 100) {
                rates.direction = maxRate
            }
            val distance = rates.distance as Int?
            if (distance == null || distance < 0 || distance > 100) {
                rates.distance = maxRate
            }
            val radius = rates.radius as Int?
            if (radius == null || radius < 0 || radius > 100) {
                rates.radius = maxRate
            }
            val rate = ErrorLoggingRate(
                rates.color as Int, rates.opacity as Int, rates.direction as Int,
                rates.distance as Int, rates.radius as Int, null
            )
            // This passes the ttl already clamped at the top of the method.
            return Configuration(settings, buttonDelays, buttonSizes, unifiedBidding, rate, proxy.mViewStub as Long, null)
        }

        /**
         * Entries are written in the map's iteration order. readContentMetadata rebuilds a map, so
         * that order is not preserved.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeContentMetadata(metadata: DefaultContentMetadata, stream: DataOutputStream) {
            val entries = metadata.metadata.entries
            stream.writeInt(entries.size)
            for (entry in entries) {
                stream.writeUTF(entry.key as String)
                val value = entry.value as ByteArray
                stream.writeInt(value.size)
                stream.write(value)
            }
        }

        /**
         * Returns the string only when it is non-null, non-empty and fully matches
         * ConfigUrls.URL_PATTERN. A partial match returns null.
         */
        @JvmStatic
        fun returnIfValidUrl(s: String?): String? {
            if (s != null && !s.isEmpty() && ConfigUrls.URL_PATTERN.matcher(s).matches()) {
                return s
            }
            return null
        }
    }
}

/*
 * Adapts one object to many unrelated callback and loader interfaces by keeping a single
 * collaborator in the experiments field and acting on it. Each constructor sets classId and fills
 * experiments with the object or empty structure that a group of methods expects. Each method then
 * casts experiments to the one type it needs, so only the methods matching the constructor used
 * will work; any other fails at the cast. classId also picks a branch inside build(factory) and
 * onSuccess.
 */
package com.bumptech.glide

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Range

import androidx.camera.camera2.internal.SynchronizedCaptureSessionBaseImpl
import androidx.camera.camera2.internal.ZoomControl.ZoomImpl
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.core.ExtendableBuilder
import androidx.camera.core.ImageProxy
import androidx.camera.core.ProcessingImageReader
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
import androidx.camera.core.impl.MutableConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.PrioritySet
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat.MyNodeProvider
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import androidx.core.util.TimeUtils
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26
import androidx.room.migration.Migration

import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.bumptech.glide.util.Util
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.google.ads.mediation.mintegral.MintegralConstants
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.resources.CancelableFontCallback.ApplyFont
import com.google.android.play.core.appupdate.internal.zzaf
import com.google.android.play.core.appupdate.zzg
import com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import com.fendatec.editor.activity.SlideEditorFragment
import com.fendatec.openai.ui.chat.OfficeChatAIFragment
import com.fendatec.wordoffice.databinding.ChatDetailsFragmentBinding
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.utility.PermissionUtils.PermissionCallback
import com.mbridge.msdk.out.SDKInitStatusListener

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap

import kotlin.time.DurationKt

open class GlideExperiments : ZoomImpl, FutureCallback<Any?>, ExtendableBuilder<Any?>,
    OnImageAvailableListener, Resolver<Any?>, InputModeManager,
    ModelLoaderFactory<Uri, Any?>, LocalUriFetcherFactory<Any?>, Reader, SDKInitStatusListener,
    RewardItem, ApplyFont, zzaf<Any?>, SuccessContinuation<Any?, Any?>, PermissionCallback,
    SimpleActionCallback<Any?> {
    // Selects which of the merged behaviours this instance provides.
    @JvmField
    val classId: Int

    /**
     * Set only by the constructors; its runtime type decides which methods can run, because every
     * reading method casts it without checking.
     */
    @JvmField
    var experiments: Any? = null

    /**
     * Collects entries before building; the GlideExperiments(Builder) constructor copies them, so
     * later edits to this map don't reach an instance already built.
     */
    class Builder {
        @JvmField
        val experiments: MutableMap<Any?, Any?> = HashMap()
    }

    constructor(inputMode: Int) {
        classId = 9
        // The given input mode is held as Compose mutable state, created with the NeverEqualPolicy
        // value shown here.
        experiments = EffectsKt.mutableStateOf(InputMode(inputMode), NeverEqualPolicy.`INSTANCE$2`)
    }

    // The byte only distinguishes this overload; the type picks the backing structure.
    constructor(type: Int, marker: Byte) {
        classId = type
        // Type 11 stores an accessibility node provider built on this, 12 an empty
        // insertion-ordered map for addMigrations, and 18 an empty deque that release uses as a
        // pool; every other type gets a new MutableOptionsBundle.
        when (type) {
            11 -> {
                // API 26 and later get the Api26 provider; older releases get MyNodeProvider, and
                // both are given this instance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    experiments = AccessibilityNodeProviderApi26(this)
                } else {
                    experiments = MyNodeProvider(this)
                }
            }
            12 -> experiments = LinkedHashMap<Any?, Any?>()
            18 -> {
                Util.HEX_CHAR_ARRAY
                // The initial capacity of 0 is only a sizing hint; the deque grows as release
                // offers parsers.
                experiments = ArrayDeque<GifHeaderParser>(0)
            }
            else -> experiments = MutableOptionsBundle.create()
        }
    }

    constructor(type: Int, holder: Char) {
        // experiments stays null, so only methods that never cast experiments are usable on this
        // instance.
        classId = type
    }

    constructor(cameraCharacteristicsCompat: CameraCharacteristicsCompat) {
        classId = 3

        // Stores the camera's zoom ratio range; getMinZoom and getMaxZoom return its lower and
        // upper bounds.
        this.experiments = cameraCharacteristicsCompat.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)
    }

    constructor(builder: GlideExperiments.Builder) {
        classId = 0

        // The builder's map is copied first and then wrapped read-only, so neither the builder nor
        // callers can change the stored entries.
        this.experiments = Collections.unmodifiableMap(HashMap(builder.experiments))
    }

    constructor(barcodeScanner: BarcodeScannerImpl, unusedFirst: Int, unusedSecond: Int) {
        classId = 26
        // The two Int arguments are not read.
        experiments = barcodeScanner
    }

    constructor(target: Any?, type: Int) {
        classId = type
        // General form: the caller pairs the target with a classId, e.g. 15 with Resources for
        // build(factory), or another id with a ContentResolver for build(uri).
        experiments = target
    }

    constructor(buffer: ByteBuffer) {
        classId = 17
        experiments = buffer
        // order() changes the passed buffer in place, so any other code holding it sees big-endian
        // too; getUInt16 builds its value from single bytes, not from this setting.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(registrations: Set<RemoteModelManagerRegistration>) {
        classId = 1
        // If two registrations share a model type, the one iterated later overwrites the earlier
        // entry.
        experiments = HashMap<Any?, Any?>()
        // Each registration's manager provider is stored under its model type.
        for (registration in registrations) {
            (experiments as HashMap<Any?, Any?>)[registration.zza] = registration.zzb
        }
    }

    /**
     * Needs the type-12 constructor. Migrations are grouped by start version, then kept in a
     * TreeMap sorted by end version; e.g. 1→2, 1→3 and 2→3 give {1: {2, 3}, 2: {3}}. No arguments
     * leaves the map unchanged.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val start = migration.startVersion
            val migrationsByStart = experiments as LinkedHashMap<Int, TreeMap<Int, Migration>>
            var endMap: TreeMap<Int, Migration>? = migrationsByStart[start]
            if (endMap == null) {
                endMap = TreeMap<Int, Migration>()
                migrationsByStart[start] = endMap
            }
            val end = migration.endVersion
            // A second migration with the same start and end replaces the first after a warning,
            // so the last one passed wins.
            if (endMap.containsKey(end)) {
                Log.w("ROOM", "Overriding migration ${endMap[end]} with $migration")
            }
            endMap[end] = migration
        }
    }

    override fun addRequestOption(mapperFunction: PrioritySet) {
        // Writes a zoom ratio of 1f into the capture request options of the passed object.
        mapperFunction.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1f)
    }

    override fun apply(typeface: Typeface) {
        val textHelper = experiments as CollapsingTextHelper
        // The typeface is stored by setExpandedTypefaceInternal, and recalculation runs only when
        // that call returns true.
        if (textHelper.setExpandedTypefaceInternal(typeface)) {
            textHelper.recalculate(false)
        }
    }

    override fun attachCompleter(completer: Completer<Any?>): Any {
        val chain = experiments as FutureChain<Any?>
        // A second attach on the same chain fails this check with the message shown, so each chain
        // takes exactly one completer.
        TimeUtils.checkState(
            chain.mCompleter == null,
            "The result can only set once!"
        )
        chain.mCompleter = completer
        // The returned text is only a label naming the chain; it is not the result.
        return "FutureChain[$chain]"
    }

    override fun build(uri: Uri): DataFetcher<Any?> {
        // Needs a ContentResolver in experiments; the fetcher opens the uri through it.
        return FileDescriptorLocalUriFetcher(experiments as ContentResolver, uri, 1)
    }

    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Uri, Any?> {
        // Id 15 asks the factory for a Uri-to-AssetFileDescriptor loader and wraps it with the
        // stored Resources. Any other id returns a UriLoader backed by this object, which calls
        // build(uri) to make its fetchers.
        when (classId) {
            15 -> {
                val loader = factory.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = experiments as Resources
                return AssetUriLoader(resources, loader)
            }
            else -> return UriLoader(this)
        }
    }

    fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun findFocus(focus: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    override fun getAmount(): Int {
        return (experiments as PAGRewardItem).getRewardAmount()
    }

    override fun getMaxZoom(): Float {
        return (experiments as Range<Float>).upper
    }

    override fun getMinZoom(): Float {
        return (experiments as Range<Float>).lower
    }

    override fun getMutableConfig(): MutableConfig {
        throw NullPointerException()
    }

    override fun getType(): String? {
        return (experiments as PAGRewardItem).getRewardName()
    }

    override fun getUInt16(): Int {
        // The first byte read becomes the high byte: bytes 0x12 then 0x34 give 0x1234 = 4660. If
        // only one byte remains, it is consumed before the second read throws.
        return getUInt8().toInt() shl 8 or getUInt8().toInt()
    }

    override fun getUInt8(): Short {
        val buffer = (experiments as ByteBuffer)
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        // Masking keeps the value unsigned, so byte 0xFF yields 255 rather than -1.
        return (buffer.get().toInt() and 0xFF).toShort()
    }

    override fun onCaptureResult(p0: TotalCaptureResult) {

    }

    override fun onDenied() {

    }

    override fun onFailure(isEnable: Any?) {
        // The cast only checks the type: null passes, and a non-Boolean value throws.
        isEnable as Boolean?
        val fragment = experiments as OfficeChatAIFragment
        (fragment.mBinding as ChatDetailsFragmentBinding?)?.chatFmEdt?.isEnabled = true
        // Before going back, the chat input field is re-enabled; if the binding is null that step
        // is skipped.
        fragment.popBackStack()
    }

    override fun onFailure(throwable: Throwable) {
        val session = experiments as SynchronizedCaptureSessionBaseImpl
        // The session's own surfaces are freed first, then those of every session listed before
        // it, stopping at itself; if it is not listed, every session's surfaces are freed.
        session.releaseDeferrableSurfaces()
        val repo = session.mCaptureSessionRepository
        for (impl in repo.sessionsInOrder as ArrayList<SynchronizedCaptureSessionBaseImpl>) {
            if (impl === session) {
                break
            }

            impl.releaseDeferrableSurfaces()
        }

        // The session leaves the repository's set under the repository lock, after the surfaces
        // are freed.
        synchronized(repo.socket) {

            (repo.sink as LinkedHashSet<Any?>).remove(session)

        }
    }

    override fun onGranted() {
        (experiments as SlideEditorFragment).cameraPmsLauncher?.launch(Manifest.permission.CAMERA)
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val processingReader = experiments as ProcessingImageReader
        // The whole handling runs under the reader's lock; once the reader is closed, new images
        // are left unacquired.
        synchronized(processingReader.mLock) {

            if (!processingReader.mClosed) {
                var imageProxy: ImageProxy? = null
                try {
                    imageProxy = imageReader.acquireNextImage()
                } catch (e: IllegalStateException) {
                    // Only IllegalStateException is caught; it is logged and imageProxy stays
                    // null, so the image is skipped.
                    DurationKt.e("ProcessingImageReader", "Failed to acquire latest image.", e)
                }

                if (imageProxy != null) {

                    val tagBundle: TagBundle = imageProxy.imageInfo.tagBundle
                    // The capture-stage id is read from the image's tag bundle under the reader's
                    // own tag key; a missing tag gives null.
                    val captureStageId = tagBundle.mTagMap.get(processingReader.mTagBundleKey) as Int?

                    if (processingReader.mCaptureIdList.contains(captureStageId)) {
                        // A matching image is handed to the bundle, which then holds it; this
                        // method does not close it.
                        processingReader.mSettableImageProxyBundle.addImageProxy(
                            imageProxy
                        )
                    } else {
                        DurationKt.w(
                            "ProcessingImageReader", "ImageProxyBundle does not contain this id: $captureStageId"
                        )
                        // An image whose id is not expected is closed here, so its buffer is
                        // returned to the reader.
                        imageProxy.close()
                    }
                }
            }
        }
    }

    override fun onInitFail(errorMessage: String?) {
        // The message is wrapped with the fixed code shown; the callback receives only the message
        // text, while the log gets the whole error.
        val error: AdError = MintegralConstants.createSdkError(105, errorMessage)
        (experiments as InitializationCompleteCallback).onInitializationFailed(
            error.message
        )
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    override fun onInitSuccess() {
        (experiments as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Id 4 ignores the result. Any other id needs a non-null Boolean, re-enables the chat input
     * and opens the system Wi-Fi settings.
     */
    override fun onSuccess(result: Any?) {
        when (classId) {
            4 -> return
            else -> {
                result as Boolean
                val fragment = experiments as OfficeChatAIFragment
                (fragment.mBinding as ChatDetailsFragmentBinding?)?.chatFmEdt?.isEnabled = true
                fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }

    }

    fun performAction(
        virtualViewId: Int, action: Int, arguments: Bundle?
    ): Boolean {
        return false

    }

    override fun read(byteCount: Int, buffer: ByteArray): Int {
        val byteBuffer = experiments as ByteBuffer
        // Copies at most byteCount bytes: with 3 remaining and a request for 10, it returns 3, and
        // the next call returns -1. A request of 0 also returns -1.
        val bytesRead = Math.min(byteCount, byteBuffer.remaining())
        if (bytesRead == 0) {
            return -1
        }
        byteBuffer.get(buffer, 0, bytesRead)
        return bytesRead
    }

    /**
     * Needs the type-18 constructor. Clearing the parser's data and header before pooling keeps a
     * pooled parser from holding on to an old image.
     */
    @Synchronized
    fun release(header: GifHeaderParser) {
        header.rawData = null
        header.header = null
        (experiments as ArrayDeque<GifHeaderParser>).offer(header)
    }

    override fun resetZoom() {
    }

    override fun skip(bytesToSkip: Long): Long {
        val byteBuffer = (experiments as ByteBuffer)
        val maxBytesToSkip =
            Math.min(byteBuffer.remaining().toLong(), bytesToSkip).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + maxBytesToSkip)
        // The skip is clamped to what remains: with 5 bytes left, skipping 8 moves 5 and returns
        // 5.
        return maxBytesToSkip.toLong()
    }

    override fun then(currentResult: Any?): Task<Any?> {
        // The list is passed on unchanged in an already-completed task; a null result becomes a
        // null task result.
        val list = currentResult as List<*>?
        return Tasks.forResult<Any?>(list)
    }

    override fun zza(): Any {
        // A null from the wrapped provider is turned into a NullPointerException carrying the
        // message shown, so callers never get null.
        val expulse = (this.experiments as zzaf<*>).zza() as zzg?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return expulse
    }
}

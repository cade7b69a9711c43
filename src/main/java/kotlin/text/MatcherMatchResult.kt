/*
 * A single class whose `$r8$classId` field, set once by the constructor, picks one of many
 * unrelated behaviours, while the matcher and input fields hold the two objects that behaviour
 * works on. One group of behaviours indexes font files into a list in matcher. That constructor
 * tries three system fonts first; in its IOException branch it calls loadDiskCache, and only when
 * that yields nothing usable it calls scanFonts and then saveDiskCache, which writes the same
 * pipe-delimited lines loadDiskCache reads. Other behaviours expand Type 1 charstrings, decode hex
 * with a lookup table, split curve scalars, multiply blocks for the GCMMultiplier interface and
 * cache serializers per class. The rest bridge a ViewPager, an over-scroll decorator and a drawing
 * Path, or forward ad, billing, tracking and screen callbacks. Most methods either switch on the
 * id or cast the fields directly, so each instance only works through the methods that match how
 * it was built.
 */
package kotlin.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Html
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.camera.camera2.internal.`Camera2CameraImpl$$ExternalSyntheticOutline0`
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda6`
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import coil.memory.RealWeakMemoryCache
import coil.request.`CachePolicy$EnumUnboxingLocalUtility`
import coil.show
import com.fendatec.editor.dialog.`RenameDialog$$ExternalSyntheticLambda0`
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.business.main.document.DocumentFragment
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.business.main.document.ListItemHomeFragment
import com.fendatec.wordoffice.business.premium.PremiumActivity
import com.fendatec.wordoffice.business.premium.`PremiumActivity$$ExternalSyntheticLambda0`
import com.fendatec.wordoffice.business.premium.normal.PurchaseAppFragment
import com.fendatec.wordoffice.business.premium.sale.SalePremiumExitDialog
import com.fendatec.wordoffice.business.setting.SettingFragment
import com.fendatec.wordoffice.business.signature.SignatureFragment
import com.fendatec.wordoffice.business.text_recognize.PreviewTextRecognizeFragment
import com.fendatec.wordoffice.custom_ads.TypePackage
import com.fendatec.wordoffice.databinding.DialogExitPremiumBinding
import com.fendatec.wordoffice.databinding.FragmentPremiumBinding
import com.fendatec.wordoffice.databinding.FragmentSignatureBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.toItalic
import com.fendatec.wordoffice.extension.toStrikeThru
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.tracking.CustomTracking
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.fendatec.wordoffice.viewmodel.GenerateFileViewModel
import com.fendatec.wordoffice.viewmodel.SignatureViewModel
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.`m$$ExternalSyntheticLambda0`
import com.moloco.sdk.internal.publisher.y
import com.moloco.sdk.internal.publisher.z
import com.moloco.sdk.internal.s
import com.moloco.sdk.internal.services.I
import com.moloco.sdk.internal.services.events.a
import com.moloco.sdk.internal.services.g
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v
import com.officedocument.word.docx.document.viewer.R
import com.dalnono.drawingview.`BrushView$1`
import com.dalnono.drawingview.DrawingEvent
import com.dalnono.drawingview.brushes.Brush
import com.dalnono.drawingview.brushes.BrushRenderer
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.attacher.`ViewPagerAttacher$buildPager$1$addOnPageChangeListener$1`
import com.tom_roush.fontbox.afm.AFMParser
import com.tom_roush.fontbox.cff.CFFCIDFont
import com.tom_roush.fontbox.cff.CharStringCommand
import com.tom_roush.fontbox.ttf.OTFParser
import com.tom_roush.fontbox.ttf.OpenTypeFont
import com.tom_roush.fontbox.ttf.TTFParser
import com.tom_roush.fontbox.ttf.TTFTable
import com.tom_roush.fontbox.ttf.TrueTypeCollection
import com.tom_roush.fontbox.ttf.TrueTypeFont
import com.tom_roush.fontbox.type1.Type1Font
import com.tom_roush.pdfbox.pdmodel.font.FileSystemFontProvider
import com.vungle.ads.fpd.`Demographic$$ExternalSyntheticOutline0`
import io.ktor.http.cio.CIOMultipartDataBase
import io.ktor.http.isInternet
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.math.BigInteger
import java.net.URI
import java.nio.charset.Charset
import java.security.AccessControlException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`FlowKt__LimitKt$takeWhile$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.CacheEntry
import kotlinx.serialization.internal.ClassValueReferences
import kotlinx.serialization.internal.MutableSoftReference
import me.everything.android.ui.overscroll.OverScrollBounceEffectDecoratorBase
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import okhttp3.ConnectionPool
import okhttp3.internal.http.StatusLine
import org.spongycastle.crypto.modes.gcm.GCMMultiplier
import org.spongycastle.math.ec.ECConstants
import org.spongycastle.math.ec.ECCurve
import org.spongycastle.math.ec.endo.GLVTypeBParameters
import org.spongycastle.util.Pack

/**
 * Every constructor fixes the id. Methods that switch on it send unnamed ids to their else branch.
 * Methods that cast matcher or input throw ClassCastException or NullPointerException when those
 * fields hold another type or null, so callers must use each instance only through the interface
 * methods its id serves.
 */
@Suppress("UNCHECKED_CAST")
class MatcherMatchResult : SingleActionCallback<Any?>, SimpleActionCallback<Any?>, DialogLiveStateCallback,
    IKBillingDetailListener, y, v, b.a, d, BrushRenderer, BaseDotsIndicator.Pager,
    OverScrollBounceEffectDecoratorBase.IDecoratorState, GCMMultiplier {

    /**
     * Fixed at construction, for example 22 for the font list, 24 and 25 for the two serializer
     * caches and 29 for hex decoding; a, onAction, onFailure, onSuccess, get and toString switch
     * on it to choose a branch.
     */
    @JvmField
    val `$r8$classId`: Int

    /**
     * First working object, whose type depends on the id: the growing font list for 22, the hex
     * digit bytes for 29, the serializer factory for 24 and 25, the Path for the brush renderer,
     * the registered page listener for 19, or the fragment or dialog a UI callback acts on.
     */
    @JvmField
    var matcher: Any? = null

    /**
     * Second working object, also id-dependent: the 128-entry decoding table for 29, the
     * serializer store for 24 and 25, the ViewPager for 19, the Paint set by setBrush, the tables
     * read by multiplyH, or extra data such as a path string or a view binding for UI callbacks.
     */
    @JvmField
    var input: Any? = null

    /**
     * Id 29 builds the hex tables used by decode; any other id starts matcher as an empty HashMap
     * and leaves input null.
     */
    constructor(classId: Int) {
        `$r8$classId` = classId
        when (classId) {
            29 -> {
                // Lower-case hex digits and the reverse lookup table used by decode()
                val digits = byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102)
                this.matcher = digits
                val decodingTable = ByteArray(128)
                this.input = decodingTable
                // Every slot starts at -1 so that decode can reject any character that no digit
                // maps to.
                for (index in decodingTable.indices) {
                    decodingTable[index] = -1
                }
                // Each digit's byte value indexes the slot that stores its position, 0 to 15.
                for (index in digits.indices) {
                    decodingTable[digits[index].toInt()] = index.toByte()
                }
                // Upper-case letters decode like their lower-case forms
                decodingTable[65] = decodingTable[97]
                decodingTable[66] = decodingTable[98]
                decodingTable[67] = decodingTable[99]
                decodingTable[68] = decodingTable[100]
                decodingTable[69] = decodingTable[101]
                decodingTable[70] = decodingTable[102]
            }
            else -> {
                this.matcher = HashMap<Any?, Any?>()
                this.input = null
            }
        }
    }

    /**
     * General form that stores both objects exactly as given under the given id, with no checks.
     */
    constructor(classId: Int, matcher: Any?, input: Any?) {
        `$r8$classId` = classId
        this.matcher = matcher
        this.input = input
    }

    /**
     * Serializer caches: id 25 uses a ConcurrentHashMap keyed by Java class, and any other id uses
     * ClassValueReferences. get() reads the reference store for id 24 and the map for every other
     * id, so the id passed here must match that pairing.
     */
    constructor(classId: Int, computeSerializer: (KClass<*>) -> KSerializer<*>?) {
        `$r8$classId` = classId
        when (classId) {
            25 -> {
                this.matcher = computeSerializer
                input = ConcurrentHashMap<Class<*>, Any>()
            }
            else -> {
                this.matcher = computeSerializer
                input = ClassValueReferences<Any?>()
            }
        }
    }

    /**
     * Sets only the id; matcher and input stay null.
     */
    constructor(classId: Int, flag: Boolean) {
        `$r8$classId` = classId
    }

    /**
     * ViewPager bridge with id 19; matcher stays null until addOnPageChangeListener stores the
     * wrapper listener in it.
     */
    constructor(viewPager: ViewPager) {
        `$r8$classId` = 19
        this.input = viewPager
    }

    /**
     * Id 11 keeps the two given services in matcher and input as they are.
     */
    constructor(
        timeProviderService: I,
        httpClient: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.b
    ) {
        `$r8$classId` = 11
        this.matcher = timeProviderService
        this.input = httpClient
    }

    /**
     * Id 12: matcher receives the object that kotlin.a builds from all seven arguments, and input
     * also keeps the listener on its own.
     */
    constructor(
        listener: BannerAdShowListener?,
        appLifecycleTrackerService: g,
        customUserEventBuilderService: a,
        firstCallback: `m$$ExternalSyntheticLambda0`?,
        secondCallback: `m$$ExternalSyntheticLambda0`?,
        adType: AdFormatType,
        metricsRecorder: com.moloco.sdk.acm.recorder.a
    ) {
        `$r8$classId` = 12
        matcher = kotlin.a(
            listener,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            firstCallback,
            secondCallback,
            adType,
            metricsRecorder
        )
        this.input = listener
    }

    /**
     * The argument order differs from the field order: label goes to input and value goes to
     * matcher. toString for id 21 prints input.
     */
    constructor(label: String?, value: Any?, classId: Int) {
        `$r8$classId` = classId
        input = label
        matcher = value
    }

    /**
     * Id 17: matcher holds the source state flow. A flow built from it and a transform is shared
     * into scope with SharingStarted.Eagerly, which starts collecting at once. input gets a
     * MutableStateFlow that l() returns while the source value is null.
     */
    constructor(adState: MutableStateFlow<*>, scope: CIOMultipartDataBase) {
        `$r8$classId` = 17
        this.matcher = adState
        val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d.a(2, null)
        (`FlowKt__LimitKt$takeWhile$$inlined$unsafeFlow$1`(6, adState, transform) as Flow<Any?>)
            .stateIn(scope, SharingStarted.Eagerly, null)
        input = MutableStateFlow(d.a.c.b)
    }

    /**
     * Id 26: input is the decorator whose state handleMoveTouchEvent switches, and matcher is one
     * MotionAttributesVertical that is reused for every move event.
     */
    constructor(decorator: VerticalOverScrollBounceEffectDecorator) {
        `$r8$classId` = 26
        this.input = decorator
        matcher = VerticalOverScrollBounceEffectDecorator.MotionAttributesVertical()
    }

    /**
     * Id 22 builds the font list in matcher. It first tries three fixed system font files. In the
     * IOException branch it asks AFMParser.find for font URIs, uses the disk cache when that lists
     * fonts, and otherwise scans every file and writes a new cache.
     */
    constructor(pool: ConnectionPool) {
        `$r8$classId` = 22
        matcher = ArrayList<Any?>()
        this.input = pool
        try {
            addTrueTypeFont(File("/system/fonts/DroidSans.ttf"))
            addTrueTypeFont(File("/system/fonts/DroidSans-Bold.ttf"))
            addTrueTypeFont(File("/system/fonts/DroidSansMono.ttf"))
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                val parser = AFMParser(0)
                parser.input = null
                val fontUris = parser.find()
                val files = ArrayList<File>(fontUris.size)
                for (uri in fontUris as ArrayList<URI>) {
                    files.add(File(uri))
                }
                // With no files found, nothing is loaded or cached.
                if (!files.isEmpty()) {
                    // loadDiskCache returns null when the cache is missing, unreadable or lacks
                    // any of these files, and that null forces the rescan below.
                    val cachedFonts = loadDiskCache(files)
                    if (cachedFonts != null && !cachedFonts.isEmpty()) {
                        (matcher as ArrayList<Any?>).addAll(cachedFonts)
                    } else {
                        Log.w("PdfBox-Android", "Building on-disk font cache, this may take a while")
                        // scanFonts must run before saveDiskCache, because the cache is written
                        // from the list that scanning fills.
                        scanFonts(files)
                        saveDiskCache()
                        Log.w(
                            "PdfBox-Android",
                            "Finished building on-disk font cache, found " + (matcher as ArrayList<*>).size + " fonts"
                        )
                    }
                }
            } catch (e2: AccessControlException) {
                // If a security manager refuses file access, the list keeps whatever was added
                // before the refusal.
                Log.e("PdfBox-Android", "Error accessing the file system", e2)
            }
        }
    }

    /**
     * Id 28: matcher keeps the parameters that decomposeScalar reads. input holds an object built
     * from the curve element for parameters.beta, with 16 as its second argument.
     */
    constructor(curve: ECCurve, parameters: GLVTypeBParameters) {
        `$r8$classId` = 28
        this.matcher = parameters
        input = ConnectionPool(curve.fromBigInteger(parameters.beta), 16)
    }

    /**
     * Ids 14 and 15 forward to the object in matcher and do nothing when it is null. Every other
     * id builds a block from fields i and h of the object in matcher, launches it on renderer.e,
     * and then notifies the object in input.
     */
    override fun a() {
        when (`$r8$classId`) {
            14 -> {
                val listener = this.matcher as v?
                listener?.a()
            }
            15 -> {
                val listener = this.matcher as b.a?
                listener?.a()
            }
            else -> {
                val ad = this.matcher as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a
                val renderer = ad.i
                val communicationHub = ad.h
                val task = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b.c(
                    renderer,
                    communicationHub,
                    null
                )
                // The block is launched before the listener in input is called, so that listener
                // can run while the launched work is still pending.
                renderer.e.launch(block = task as suspend CoroutineScope.() -> Unit)
                (input as b.a).a()
            }
        }
    }

    /**
     * Passes the error to the object in matcher, which must be a z.
     */
    override fun a(internalError: s) {
        (matcher as z).a(internalError)
    }

    /**
     * For id 15 the incoming error is not passed on; instead, the creative type read from input
     * picks one of three timeout errors. For other ids the error goes unchanged to the object in
     * input.
     */
    override fun a(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a) {
        when (`$r8$classId`) {
            15 -> {
                val creativeType = (input as c).g_2
                // A null creative type gives -1, which only logs an error. A switch-map value of
                // 1, 2 or 3 selects the matching timeout error, and any other value throws
                // NoWhenBranchMatchedException.
                val index = if (creativeType == null) {
                    -1
                } else {
                    c.b.a.a.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$i`[creativeType.ordinal]
                }
                if (index != -1) {
                    val listener = this.matcher as b.a
                    when (index) {
                        1 -> listener.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        2 -> listener.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        3 -> listener.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    MolocoLogger.error("AggregatedFullscreenAd", "creativeType is null")
                }
            }
            else -> (input as b.a).a(error)
        }
    }

    /**
     * Id 14 notifies matcher and then destroys the object in input, so the listener sees the error
     * before teardown. Id 15 forwards to matcher and other ids forward to input.
     */
    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        when (`$r8$classId`) {
            14 -> {
                (matcher as v).a(internalError)
                (input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.I).destroy()
            }
            15 -> (matcher as b.a).a(internalError)
            else -> (input as b.a).a(internalError)
        }
    }

    /**
     * The wrapper is kept in matcher so that removeOnPageChangeListener can later remove this same
     * instance from the pager.
     */
    override fun addOnPageChangeListener(onPageChangeListenerHelper: com.moloco.sdk.internal.i) {
        val listener = `ViewPagerAttacher$buildPager$1$addOnPageChangeListener$1`(onPageChangeListenerHelper)
        matcher = listener
        (input as ViewPager).addOnPageChangeListener(listener)
    }

    /**
     * Adds each font of a collection file through addTrueTypeFontImpl, in index order. A load
     * failure is logged rather than thrown, and the collection is closed in every case, including
     * after a partial read.
     */
    @Throws(IOException::class)
    fun addTrueTypeCollection(file: File) {
        var collection: TrueTypeCollection? = null
        try {
            collection = TrueTypeCollection(file)
            for (index in 0 until collection.numFonts) {
                addTrueTypeFontImpl(collection.getFontAtIndex(index), file)
            }
        } catch (e: IOException) {
            Log.w("PdfBox-Android", "Could not load font file: " + file, e)
        } finally {
            collection?.close()
        }
    }

    /**
     * Chooses the parser by extension, compared in lower case so that .OTF also counts as
     * OpenType; every other path goes to the TrueType parser. Read errors are logged, not thrown,
     * so one bad file does not stop the caller.
     */
    fun addTrueTypeFont(file: File) {
        try {
            if (file.path.lowercase(Locale.getDefault()).endsWith(".otf")) {
                addTrueTypeFontImpl(OTFParser(false, true).parse_2(file), file)
            } else {
                addTrueTypeFontImpl(TTFParser(false, true).parse(file), file)
            }
        } catch (e: IOException) {
            Log.w("PdfBox-Android", "Could not load font file: " + file, e)
        }
    }

    /**
     * Turns a parsed font into one entry of the list in matcher. Fonts that cannot be indexed
     * become FSIgnored entries with a marker name, so the file is still recorded. Usable fonts
     * become FSFontInfo with format 2 when a 'CFF ' table is present and format 1 otherwise. The
     * font is closed in the finally block on every path, including the early returns.
     */
    @Throws(IOException::class)
    fun addTrueTypeFontImpl(font: TrueTypeFont, file: File) {
        val fonts = this.matcher as ArrayList<Any?>
        try {
            // A '|' in the name is rejected because saveDiskCache separates fields with '|', and
            // such a name would shift the fields when loadDiskCache reads the line back.
            if (font.name != null && font.name.contains("|")) {
                fonts.add(FileSystemFontProvider.FSIgnored(file, 1, "*skippipeinname*"))
                Log.w("PdfBox-Android", "Skipping font with '|' in name " + font.name + " in file " + file)
                return
            }
            if (font.name == null) {
                fonts.add(FileSystemFontProvider.FSIgnored(file, 1, "*skipnoname*"))
                Log.w("PdfBox-Android", "Missing 'name' entry for PostScript name in font " + file)
                return
            }
            // Without a header there is no macStyle to read, so the font is recorded as ignored
            // under its own name.
            if (font.header == null) {
                fonts.add(FileSystemFontProvider.FSIgnored(file, 1, font.name))
                return
            }
            val macStyle = font.header.macStyle
            val os2Windows = font.oS2Windows
            val familyClass: Int
            val weightClass: Int
            val codePageRange1: Int
            val codePageRange2: Int
            val panose: ByteArray?
            if (os2Windows != null) {
                familyClass = os2Windows.familyClass
                weightClass = os2Windows.weightClass
                codePageRange1 = os2Windows.codePageRange1.toInt()
                codePageRange2 = os2Windows.codePageRange2.toInt()
                panose = os2Windows.panose
            } else {
                weightClass = -1
                familyClass = -1
                panose = null
                codePageRange1 = 0
                codePageRange2 = 0
            }
            // CID system info is filled in only for CFF CID fonts; plain CFF fonts carry null.
            if (font is OpenTypeFont && font.tables.containsKey("CFF ")) {
                val cffFont = font.getCFF().cffFont
                val cidSystemInfo = if (cffFont is CFFCIDFont) {
                    StatusLine(cffFont.registry, cffFont.ordering, cffFont.supplement)
                } else {
                    null
                }
                fonts.add(
                    FileSystemFontProvider.FSFontInfo(
                        file, 2, font.name, cidSystemInfo, weightClass, familyClass,
                        codePageRange1, codePageRange2, macStyle, panose, this
                    )
                )
                return
            }
            val tables = font.tables
            val cidSystemInfo: StatusLine?
            if (tables.containsKey("gcid")) {
                // Apple CID system info: registry and ordering as zero-terminated ASCII, then the supplement
                val tableBytes = font.getTableBytes(tables["gcid"] as TTFTable)
                val charset: Charset = com.tom_roush.pdfbox.util.Charsets.US_ASCII
                // The registry text occupies bytes 10 to 73 and the ordering text bytes 76 to 139.
                // Each is cut at its first zero byte.
                val registryText = String(tableBytes, 10, 64, charset)
                val registry = registryText.substring(0, registryText.indexOf('\u0000'))
                val orderingText = String(tableBytes, 76, 64, charset)
                val ordering = orderingText.substring(0, orderingText.indexOf('\u0000'))
                // The supplement is big-endian over bytes 140 and 141; for example, bytes 0x01 and
                // 0x05 give 256 + 5 = 261.
                val high = tableBytes[140].toInt() shl 8
                val supplement = tableBytes[141].toInt() and 0xff or high
                cidSystemInfo = StatusLine(registry, ordering, supplement)
            } else {
                cidSystemInfo = null
            }
            val name = font.name
            fonts.add(
                FileSystemFontProvider.FSFontInfo(
                    file, 1, name, cidSystemInfo, weightClass, familyClass,
                    codePageRange1, codePageRange2, macStyle, panose, this
                )
            )
        } catch (e: IOException) {
            // A read error while gathering metadata still records the file, marked with
            // *skipexception*.
            fonts.add(FileSystemFontProvider.FSIgnored(file, 1, "*skipexception*"))
            Log.w("PdfBox-Android", "Could not load font file: " + file, e)
        } finally {
            font.close()
        }
    }

    /**
     * Reads a PFB file as a Type 1 font and records it as format 3. There is no OS/2 data, so
     * weight, family and macStyle are -1, the code pages are 0 and panose is null. The input
     * stream is closed whatever happens, and parse errors are logged, not thrown.
     */
    @Throws(IOException::class)
    fun addType1Font(file: File) {
        val stream: InputStream = FileInputStream(file)
        try {
            val font = Type1Font.createWithPFB(stream)
            val fontName = font.fontName
            val fonts = this.matcher as ArrayList<Any?>
            if (fontName == null) {
                fonts.add(FileSystemFontProvider.FSIgnored(file, 3, "*skipnoname*"))
                Log.w("PdfBox-Android", "Missing 'name' entry for PostScript name in font " + file)
            } else if (fontName.contains("|")) {
                fonts.add(FileSystemFontProvider.FSIgnored(file, 3, "*skippipeinname*"))
                Log.w("PdfBox-Android", "Skipping font with '|' in name " + font.fontName + " in file " + file)
            } else {
                fonts.add(
                    FileSystemFontProvider.FSFontInfo(file, 3, font.fontName, null, -1, -1, 0, 0, -1, null, this)
                )
            }
        } catch (e: IOException) {
            Log.w("PdfBox-Android", "Could not load font file: " + file, e)
        } finally {
            stream.close()
        }
    }

    /**
     * Decodes hex text into out and returns the number of bytes written. Whitespace accepted by
     * ignore() is skipped at both ends and between characters, even inside a pair. Each pair of
     * table values h and l becomes the byte (h shl 4) or l, so h = 1 and l = 15 give 0x1F. A
     * character whose table slot is -1 makes the OR negative and throws IOException.
     */
    @Throws(IOException::class)
    fun decode(data: String, out: ByteArrayOutputStream): Int {
        var end = data.length
        // Trailing whitespace is trimmed first so that the pairing loop stops at the last real
        // character.
        while (end > 0 && ignore(data[end - 1])) {
            end--
        }
        var index = 0
        var length = 0
        while (index < end) {
            while (index < end && ignore(data[index])) {
                index++
            }
            var next = index + 1
            val decodingTable = this.input as ByteArray
            val high = decodingTable[data[index].code]
            while (next < end && ignore(data[next])) {
                next++
            }
            // The index moves past the low character, so the next pass begins after this pair.
            index = next + 1
            val low = decodingTable[data[next].code]
            if ((high.toInt() or low.toInt()) < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            out.write(high.toInt() shl 4 or low.toInt())
            length++
        }
        return length
    }

    /**
     * Splits scalar into two parts using the rounded quotients b1 and b2 from calculateB. The
     * first part is scalar - (b1*v1A + b2*v2A) and the second is -(b1*v1B + b2*v2B). matcher must
     * hold the parameters stored by the id 28 constructor.
     */
    fun decomposeScalar(scalar: BigInteger): Array<BigInteger?> {
        val result = arrayOfNulls<BigInteger>(2)
        val parameters = this.matcher as GLVTypeBParameters
        val bits = parameters.bits
        val b1 = calculateB(scalar, parameters.g1, bits)
        val b2 = calculateB(scalar, parameters.g2, bits)
        result[0] = scalar.subtract(b1.multiply(parameters.v1A).add(b2.multiply(parameters.v2A)))
        result[1] = b1.multiply(parameters.v1B).add(b2.multiply(parameters.v2B)).negate()
        return result
    }

    /**
     * Draws the path built by onTouch with the Paint set by setBrush. setBrush must run first,
     * because a null input fails the cast.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawPath(matcher as Path, input as Paint)
    }

    /**
     * Returns the serializer for kc, computing it with the factory in matcher only when no entry
     * is stored. A null serializer is still wrapped in a non-null CacheEntry, so a class without a
     * serializer is not recomputed on later calls.
     */
    fun get(kc: KClass<*>): KSerializer<*>? {
        when (`$r8$classId`) {
            // Id 24 keeps one soft reference per class. The entry is read without locking and then
            // checked again under the reference's lock before computing, so concurrent callers
            // build it once while it stays reachable. Once the garbage collector clears the
            // reference, the next call computes the entry again.
            24 -> {
                val reference = (this.input as ClassValueReferences<*>).get(kc.java) as MutableSoftReference<Any?>
                var entry = reference.reference.get()
                if (entry == null) {
                    synchronized(reference) {
                        entry = reference.reference.get()
                        if (entry == null) {
                            entry = CacheEntry((matcher as (KClass<*>) -> KSerializer<Any?>?).invoke(kc))
                            reference.reference = SoftReference(entry)
                        }
                    }
                }
                return (entry as CacheEntry<*>).serializer
            }
            else -> {
                // Other ids use a ConcurrentHashMap without locking. Two threads may both compute
                // an entry, but putIfAbsent keeps the first one stored and the losing thread
                // returns that one, so every caller gets the same entry.
                val cache = this.input as ConcurrentHashMap<Class<*>, Any>
                val javaClass = kc.java
                var entry = cache[javaClass]
                if (entry == null) {
                    entry = CacheEntry((matcher as (KClass<*>) -> KSerializer<Any?>?).invoke(kc))
                    val previous = cache.putIfAbsent(javaClass, entry)
                    if (previous != null) {
                        entry = previous
                    }
                }
                return (entry as CacheEntry<*>).serializer
            }
        }
    }

    /**
     * Page count, or 0 when the pager has no adapter.
     */
    override val count: Int
        get() {
            val adapter = (input as ViewPager).adapter
            return adapter?.count ?: 0
        }

    override val currentItem: Int
        get() = (input as ViewPager).currentItem

    /**
     * The span of the current match as a half-open range: start 2 and end 5 give 2..4. The Matcher
     * in matcher must hold a match, or start() throws IllegalStateException.
     */
    val range: IntRange
        get() {
            val matchMatcher = this.matcher as Matcher
            return matchMatcher.start()..<matchMatcher.end()
        }

    fun handleEntryTransition(state: OverScrollBounceEffectDecoratorBase.IDecoratorState) {
        (input as VerticalOverScrollBounceEffectDecorator).mStateListener
    }

    /**
     * Decides whether a move event switches the decorator into its over-scrolling state. attr.init
     * reads the event against the ScrollView, and a false result means the move is not handled.
     * Over-scroll starts only at an edge in the drag direction: mDir true while the view cannot
     * scroll up, or mDir false while it cannot scroll down.
     */
    override fun handleMoveTouchEvent(event: MotionEvent): Boolean {
        val decorator = this.input as VerticalOverScrollBounceEffectDecorator
        val mViewAdapter = decorator.mViewAdapter
        val attr = this.matcher as VerticalOverScrollBounceEffectDecorator.MotionAttributesVertical
        if (!attr.init(event, mViewAdapter.handlers as ScrollView)) {
            return false
        }
        val mViewAdapter1 = decorator.mViewAdapter
        // Start over-scrolling only when the view cannot scroll further in the drag direction
        if (!(mViewAdapter1.handlers as ScrollView).canScrollVertically(-1) && attr.mDir
            || !(mViewAdapter1.handlers as ScrollView).canScrollVertically(1) && !attr.mDir
        ) {
            // The start attributes record this pointer, offset and direction before the state
            // switch, so the over-scrolling state measures later moves from this point.
            val mStartAttr = decorator.mStartAttr
            mStartAttr.mPointerId = event.getPointerId(0)
            mStartAttr.mAbsOffset = attr.mAbsOffset
            mStartAttr.mDir = attr.mDir
            val mOverScrollingState = decorator.mOverScrollingState
            decorator.mCurrentState = mOverScrollingState
            (mOverScrollingState.`this$0` as VerticalOverScrollBounceEffectDecorator).mStartAttr
            // The same event goes to the new state at once, so the first over-scroll movement is
            // not lost.
            mOverScrollingState.handleMoveTouchEvent(event)
            return true
        }
        return false
    }

    /**
     * In this state, up and cancel events are never consumed.
     */
    override fun handleUpOrCancelTouchEvent(): Boolean {
        return false
    }

    /**
     * True only when a pager with an adapter reports zero pages; a null pager or a missing adapter
     * counts as not empty. isNotEmpty treats a missing adapter as empty, so the two properties can
     * both be false at once.
     */
    override val isEmpty: Boolean
        get() {
            val viewPager = this.input as ViewPager?
            var empty = false
            if (viewPager != null) {
                val adapter = viewPager.adapter
                if (adapter != null && adapter.count == 0) {
                    empty = true
                }
            }
            return empty
        }

    override val isNotEmpty: Boolean
        get() {
            val viewPager = this.input as ViewPager
            val adapter = viewPager.adapter
            return (adapter?.count ?: 0) > 0
        }

    /**
     * Chooses the state flow to expose from the current value of the flow in matcher. Each of the
     * four subtypes of k supplies its own flow, and while the value is null the MutableStateFlow
     * created by the id 17 constructor is returned.
     */
    override fun l(): StateFlow<*> {
        val value = (matcher as MutableStateFlow<*>).value as k?
        val message: StateFlow<*> = when (value) {
            is k.a -> value.b.g.message as StateFlow<*>
            is k.b -> value.b.d.message as StateFlow<*>
            is k.c -> value.b.x.newRulers as MutableStateFlow<*>
            is k.d -> value.b.l()
            null -> input as MutableStateFlow<*>
            else -> throw NoWhenBranchMatchedException()
        }
        return message
    }

    /**
     * Reads the font cache and returns its entries only if every file in files appears in it. It
     * returns null when the cache is missing, unreadable or lacks any file, which tells the caller
     * to rescan. Each line holds ten '|' fields: name, format, registry-ordering-supplement, then
     * hex weight, family, two code page ranges, macStyle, twenty hex panose characters and the
     * absolute path.
     */
    fun loadDiskCache(files: ArrayList<File>): ArrayList<Any?>? {
        // Paths still expected. Each cache line removes its own path, and any path left at the end
        // means a new font.
        val pendingPaths = HashSet<String>(files.size)
        for (file in files) {
            pendingPaths.add(file.absolutePath)
        }
        val fonts = ArrayList<Any?>()
        var file: File? = null
        // A SecurityException while locating the cache is treated like a missing file.
        val exists: Boolean = try {
            file = getDiskCacheFile()
            file.exists()
        } catch (e: SecurityException) {
            false
        }
        if (exists) {
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader(file))
                while (true) {
                    val line = reader.readLine() ?: break
                    // The limit of 10 keeps any '|' after the ninth separator inside the path
                    // field.
                    val parts = line.split("|", limit = 10)
                    if (parts.size < 10) {
                        Log.w("PdfBox-Android", "Incorrect line '" + line + "' in font disk cache is skipped")
                        continue
                    }
                    val postScriptName = parts[0]
                    val format = `Demographic$$ExternalSyntheticOutline0`.valueOf(parts[1])
                    val cidSystemInfo: StatusLine? = if (parts[2].length > 0) {
                        val cidParts = parts[2].split("-")
                        StatusLine(cidParts[0], cidParts[1], cidParts[2].toInt())
                    } else {
                        null
                    }
                    // Numbers are parsed as long and then narrowed, so values that
                    // Integer.toHexString wrote for negative ints survive: ffffffff becomes
                    // 4294967295 and then -1. An empty field restores -1 for weight, family and
                    // macStyle, and 190 gives weight 400.
                    val weightClass = if (parts[3].length > 0) parts[3].toLong(16).toInt() else -1
                    val familyClass = if (parts[4].length > 0) parts[4].toLong(16).toInt() else -1
                    val codePageRange1 = parts[5].toLong(16).toInt()
                    val codePageRange2 = parts[6].toLong(16).toInt()
                    val macStyle = if (parts[7].length > 0) parts[7].toLong(16).toInt() else -1
                    // Panose is ten bytes stored as two hex characters each; for example, 0a at
                    // offset 0 gives byte 10.
                    val panose: ByteArray? = if (parts[8].length > 0) {
                        val bytes = ByteArray(10)
                        for (index in 0 until 10) {
                            val offset = index * 2
                            bytes[index] = (parts[8].substring(offset, offset + 2).toInt(16) and 0xff).toByte()
                        }
                        bytes
                    } else {
                        null
                    }
                    // An entry whose file no longer exists is dropped. Its path is still removed
                    // from the pending set below, so a deleted font alone does not force a
                    // rebuild.
                    val fontFile = File(parts[9])
                    if (fontFile.exists()) {
                        fonts.add(
                            FileSystemFontProvider.FSFontInfo(
                                fontFile, format, postScriptName, cidSystemInfo, weightClass, familyClass,
                                codePageRange1, codePageRange2, macStyle, panose, this
                            )
                        )
                    } else {
                        Log.d("PdfBox-Android", "Font file " + fontFile.absolutePath + " not found, skipped")
                    }
                    pendingPaths.remove(fontFile.absolutePath)
                }
            } catch (e: IOException) {
                Log.w("PdfBox-Android", "Error loading font cache, will be re-built", e)
                return null
            } finally {
                closeQuietly(reader)
            }
        }
        // If files was empty and there was no cache, the pending set is also empty and an empty
        // list is returned.
        if (pendingPaths.isEmpty()) {
            return fonts
        }
        Log.w("PdfBox-Android", "New fonts found, font cache will be re-built")
        return null
    }

    /**
     * Multiplies the 16-byte block x in place using the tables in input. For byte i, table 2i is
     * indexed by its low four bits and table 2i+1 by its high four bits, and the four-int rows are
     * XORed into z. For example, byte 0xA3 picks row 3 of table 2i and row 10 of table 2i+1. The
     * result is written back into x as four big-endian ints.
     */
    fun multiplyH(x: ByteArray) {
        val z = IntArray(4)
        for (index in 15 downTo 0) {
            val table = this.input as Array<Array<IntArray>>
            val row = index + index
            val value = x[index].toInt()
            val low = table[row][value and 0xf]
            z[0] = z[0] xor low[0]
            z[1] = z[1] xor low[1]
            z[2] = z[2] xor low[2]
            z[3] = z[3] xor low[3]
            // Masking with 0xf0 before the shift keeps the index within 0..15, even though the
            // byte was sign-extended to a negative int.
            val high = table[row + 1][(value and 0xf0) ushr 4]
            z[0] = high[0] xor z[0]
            z[1] = high[1] xor z[1]
            z[2] = high[2] xor z[2]
            z[3] = high[3] xor z[3]
        }
        Pack.intToBigEndian(z, x)
    }

    /**
     * Reports the outcome of setting the app as default, with success passed as a Boolean. Id 1
     * (DocumentFragment) and the else branch (SettingFragment) track it under different event
     * labels and, on success, call show with a lambda built from the fragment and the string in
     * input. Id 3 tracks through ListItemHomeFragment and then forwards the result to the callback
     * in input.
     */
    override fun onAction(value: Any?) {
        var openFrom = ""
        var result = "fail"
        when (`$r8$classId`) {
            1 -> {
                val success = value as Boolean
                if (success) {
                    result = "success"
                }
                // openFrom stays an empty string when the fragment has no activity or the app has
                // no openAppFrom value.
                val fragment: Fragment = this.matcher as DocumentFragment
                val activity = fragment.activity
                if (activity != null) {
                    val openAppFrom = (activity.application as OfficeApp).openAppFrom
                    if (openAppFrom != null) {
                        openFrom = openAppFrom
                    }
                }
                CustomTracking.trackingActionSetAppDefault(result, "banner_set_app_default", openFrom)
                // The context check guards requireContext, which throws once the fragment is
                // detached.
                if (success && fragment.context != null) {
                    val context: Context = fragment.requireContext()
                    show(context, `Recomposer$$ExternalSyntheticLambda6`(22, fragment, input as String?))
                }
            }
            3 -> {
                val success = value as Boolean
                // Tracking runs before the forward, so the event is recorded before the callback
                // in input runs.
                ListItemHomeFragment.`_access$trackingSetDefaultAction`(this.matcher as ListItemHomeFragment, success)
                (input as SingleActionCallback<Any?>).onAction(success)
            }
            else -> {
                val success = value as Boolean
                if (success) {
                    result = "success"
                }
                val fragment: Fragment = this.matcher as SettingFragment
                val activity = fragment.activity
                if (activity != null) {
                    val openAppFrom = (activity.application as OfficeApp).openAppFrom
                    if (openAppFrom != null) {
                        openFrom = openAppFrom
                    }
                }
                CustomTracking.trackingActionSetAppDefault(result, "banner_set_app_default_from_rate", openFrom)
                if (success && fragment.context != null) {
                    val context: Context = fragment.requireContext()
                    show(context, `Recomposer$$ExternalSyntheticLambda6`(28, fragment, input as String?))
                }
            }
        }
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        (matcher as z).onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (matcher as z).onAdHidden(molocoAd)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (matcher as z).onAdShowSuccess(molocoAd)
    }

    override fun onError(error: IKBillingError) {
        // Billing errors are ignored
    }

    /**
     * Reports a failure as a screen_active event carrying the action name, the screen name and
     * whether the device is online. Id 2 does nothing, id 8 reports a failed signature deletion,
     * and other ids report a cancelled save in the text preview.
     */
    override fun onFailure(value: Any?) {
        when (`$r8$classId`) {
            2 -> {}
            8 -> {
                val fragment = this.matcher as SignatureFragment
                val context = fragment.context
                val bundle = `CachePolicy$EnumUnboxingLocalUtility`.m(
                    "action_type", "action", "screen_name",
                    fragment.trackingFragmentName()
                )
                bundle.putString("action_name", "delete_signature_failure")
                bundle.putString("internet_status", if (isInternet(context)) "yes" else "no")
                com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundle)
            }
            else -> {
                val context = (this.matcher as PreviewTextRecognizeFragment).context
                val bundle = `CachePolicy$EnumUnboxingLocalUtility`.m(
                    "action_type", "action", "screen_name",
                    "PreviewTextRegFragment"
                )
                bundle.putString("action_name", "save_file_cancel")
                bundle.putString("internet_status", if (isInternet(context)) "yes" else "no")
                com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundle)
            }
        }
    }

    /**
     * Counts premium-screen closes in shared preferences and then closes the screen without a
     * purchase. A missing preference store reads as 0, so the first close stores 1, and a stored 2
     * becomes 3. The write uses apply, so it completes asynchronously. The posted work runs only
     * when the binding exists.
     */
    override fun onShowHide(shown: Boolean) {
        val activity = this.matcher as PremiumActivity
        val binding = activity.mBinding
        if (binding != null) {
            val frameContainer: View? = binding.frameContainer
            frameContainer?.post(`PremiumActivity$$ExternalSyntheticLambda0`(activity, 2))
        }
        val repository = this.input as SharedPrefRepository
        val settingPref = repository.settingPref
        var closeCount = 0
        if (settingPref != null) {
            closeCount = settingPref.getInt("keyClosePremiumScreen", 0)
        }
        closeCount++
        repository.settingPref?.edit()?.putInt("keyClosePremiumScreen", closeCount)?.apply()
        activity.closePremiumWithoutPaid()
    }

    /**
     * Handles a successful result by id: 2 renames a file, 5 fills the second purchase pack's
     * price texts, 6 fills the exit dialog's trial text, 8 deletes a signature, and other ids
     * create a text file from recognised text.
     */
    override fun onSuccess(value: Any?) {
        when (`$r8$classId`) {
            2 -> {
                val result = value as String
                val dialog = this.matcher as FileOptionDialog
                val fragment: Fragment = this.input as ListItemFragment
                val context = fragment.requireContext()
                val firstAction = `RenameDialog$$ExternalSyntheticLambda0`(19, dialog, fragment)
                val secondAction = `Recomposer$$ExternalSyntheticLambda6`(23, dialog, fragment)
                dialog.documentViewModel.renameFile(context, result, firstAction, secondAction)
            }
            5 -> {
                val details = value as SdkProductDetails?
                val fragment = this.matcher as PurchaseAppFragment
                // priceSecond is set from the formatted price whichever branch follows.
                fragment.priceSecond = PurchaseAppFragment.`_access$formatPrice`(fragment, details)
                val apply = FirebaseConfig.ApplyIAPTrial.isApply()
                val binding = this.input as FragmentPremiumBinding
                // With the trial flag on, a second pack whose trialPeriod is 0 shows its full
                // price plus a per-week figure. Otherwise, including when purchaseDataSecond is
                // null, the free-trial texts are shown.
                if (apply) {
                    val purchaseDataSecond = fragment.purchaseDataSecond
                    if (purchaseDataSecond != null && purchaseDataSecond.trialPeriod == 0) {
                        binding.secondPackPrice.text = PurchaseAppFragment.`_access$formatPrice`(fragment, details)
                        // The weekly price is the product price divided by the number of weeks in
                        // the current week-year, or 0.0 without details; 5200000 over 52 weeks
                        // gives 100000.
                        val weeklyPrice = if (details != null) {
                            details.priceValue / Calendar.getInstance().weeksInWeekYear
                        } else {
                            0.0
                        }
                        val symbols = DecimalFormatSymbols()
                        symbols.groupingSeparator = '.'
                        symbols.decimalSeparator = ','
                        // The pattern has no fraction digits, so the value is rounded to a whole
                        // number, and '.' groups thousands: 100000 prints as 100.000.
                        val format = DecimalFormat("#,###,###")
                        format.decimalFormatSymbols = symbols
                        format.isGroupingUsed = true
                        val formattedPrice = format.format(weeklyPrice)
                        val context = fragment.context
                        binding.secondPackSub.text = context?.getString(R.string.per_week, formattedPrice)
                        val context1 = fragment.context
                        binding.secondPackTitle.text = context1?.getString(R.string.yearly)
                    } else {
                        val secondPackPrice = binding.secondPackPrice
                        val context = fragment.context
                        secondPackPrice.text = context?.getString(R.string.free_trial)
                        // The weekly wording is chosen only when the package type equals
                        // TypePackage.WEEK.text; any other type, or missing data, gets the yearly
                        // wording.
                        val subText = if (purchaseDataSecond?.typePackage == TypePackage.WEEK.text) {
                            fragment.context?.getString(
                                R.string.then_s_week,
                                PurchaseAppFragment.`_access$formatPrice`(fragment, details)
                            )
                        } else {
                            fragment.context?.getString(
                                R.string.then_s_year,
                                PurchaseAppFragment.`_access$formatPrice`(fragment, details)
                            )
                        }
                        binding.secondPackSub.text = subText
                        val context1 = fragment.context
                        // The trial length defaults to the text 3 when purchaseDataSecond is null.
                        binding.secondPackTitle.text = context1?.getString(
                            R.string.n_day_free_trial,
                            purchaseDataSecond?.trialPeriod ?: "3"
                        )
                        PurchaseAppFragment.`_access$formatPrice`(fragment, details)
                    }
                } else {
                    // Without the trial flag, the sub text shows the currency and twice the price
                    // in italic strike-through; for example, 99000 becomes 198.000.
                    binding.secondPackPrice.text = PurchaseAppFragment.`_access$formatPrice`(fragment, details)
                    val context = fragment.context
                    val strikeText: String? = if (context != null) {
                        val currency = details?.currency
                        val price = details?.priceValue ?: 0.0
                        val symbols = DecimalFormatSymbols()
                        symbols.groupingSeparator = '.'
                        symbols.decimalSeparator = ','
                        val format = DecimalFormat("#,###,###")
                        format.decimalFormatSymbols = symbols
                        format.isGroupingUsed = true
                        val doubledPrice = format.format(price * 2.0)
                        context.getString(R.string.txt_holder_premium_strike_through, currency, doubledPrice, " ")
                    } else {
                        null
                    }
                    val secondPackSub = binding.secondPackSub
                    secondPackSub.text = strikeText
                    secondPackSub.toItalic()
                    secondPackSub.toStrikeThru()
                    val context1 = fragment.context
                    binding.secondPackTitle.text = context1?.getString(R.string.annual_payment)
                    details?.currency
                    val price = details?.priceValue ?: 0.0
                    val symbols = DecimalFormatSymbols()
                    symbols.groupingSeparator = '.'
                    symbols.decimalSeparator = ','
                    val format = DecimalFormat("#,###,###")
                    format.decimalFormatSymbols = symbols
                    format.isGroupingUsed = true
                    format.format(price)
                }
                // The sub description is refreshed after every branch.
                PurchaseAppFragment.`_access$updateTvSubDes`(fragment)
            }
            // Id 6: trialPeriod is -1 when the dialog has no purchase data, so only a positive
            // trial shows the trial wording; otherwise the price and the one-time payment wording
            // are shown. The text is built as HTML with two colour spans and parsed with
            // Html.fromHtml. dialog.context must be non-null, because it is force-unwrapped.
            6 -> {
                val details = value as SdkProductDetails?
                val dialog = this.matcher as SalePremiumExitDialog
                val purchaseData = dialog.purchaseData
                val trialPeriod = purchaseData?.trialPeriod ?: -1
                val context = dialog.context
                val thenText = `Key$$ExternalSyntheticOutline0`.m(
                    ".",
                    context!!.getString(R.string.then_n_per_year, details?.priceText)
                )
                val binding = this.input as DialogExitPremiumBinding
                if (trialPeriod > 0) {
                    val trialText = dialog.context!!.getString(R.string.n_day_free_trial, trialPeriod.toString())
                    val html = `BackEventCompat$$ExternalSyntheticOutline0`.m(
                        StringBuilder("<font color='#444444'>").append(trialText)
                            .append("</font><font color='#2489FF'> "),
                        thenText,
                        "</font>"
                    )
                    val tvFreeTrialDes = binding.tvFreeTrialDes
                    tvFreeTrialDes.text = Html.fromHtml(html, 63)
                } else {
                    val html = `Camera2CameraImpl$$ExternalSyntheticOutline0`.m(
                        "<font color='#444444'>",
                        details?.priceText,
                        ". ",
                        dialog.context!!.getString(R.string.one_time_payment),
                        "</font>"
                    )
                    val tvFreeTrialDes = binding.tvFreeTrialDes
                    tvFreeTrialDes.text = Html.fromHtml(html, 63)
                }
            }
            // Id 8 tracks the deletion first. The file is deleted and the list updated only when
            // signList is not empty: the path in input is removed from the list, the adapter
            // receives the list, and the empty view and the list view swap visibility while the
            // binding still exists.
            8 -> {
                val fragment = this.matcher as SignatureFragment
                val context = fragment.context
                val bundle = `CachePolicy$EnumUnboxingLocalUtility`.m(
                    "action_type", "action", "screen_name",
                    fragment.trackingFragmentName()
                )
                bundle.putString("action_name", "delete_signature_success")
                bundle.putString("internet_status", if (isInternet(context)) "yes" else "no")
                com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundle)
                val signList = fragment.signList
                if (!signList.isEmpty()) {
                    val viewModel: SignatureViewModel = fragment.signatureViewModel
                    val context1 = fragment.requireContext()
                    val path = this.input as String
                    viewModel.deleteFile(context1, path)
                    signList.remove(path)
                    fragment.signatureAdapter.set(signList)
                    val binding = fragment.mBinding as FragmentSignatureBinding?
                    if (binding != null) {
                        val empty = signList.isEmpty()
                        val lnEmpty = binding.lnEmpty
                        val rvSignature = binding.rvSignature
                        if (empty) {
                            rvSignature.gone()
                            lnEmpty.visible()
                        } else {
                            rvSignature.visible()
                            lnEmpty.gone()
                        }
                    }
                }
            }
            else -> {
                // The recognised text is written to a text file named by the string held in the
                // Ref in input, which may be null.
                val result = value as String
                val fragment = this.matcher as PreviewTextRecognizeFragment
                val viewModel: GenerateFileViewModel = fragment.ocrViewModel
                val context = fragment.requireContext()
                viewModel.createFileTxt(context, result, (this.input as Ref.ObjectRef<*>).element as String?)
            }
        }
    }

    /**
     * Builds the Path in matcher from point pairs, where size counts floats. Action 0 starts a new
     * stroke: the path is reset, moved to the first pair and lined through the rest. Actions 1 and
     * 2 extend the stroke through every pair, and any other action is ignored. With size 6, action
     * 0 moves to (p0,p1) and draws lines to (p2,p3) and (p4,p5). An odd trailing float is never
     * read.
     */
    override fun onTouch(event: DrawingEvent) {
        val size = event.mSize
        val action = event.mAction
        val path = this.matcher as Path
        val points = event.mPoints as FloatArray
        if (action == 0) {
            path.reset()
            path.moveTo(points[0], points[1])
            var index = 2
            while (index + 1 < size) {
                path.lineTo(points[index], points[index + 1])
                index += 2
            }
            return
        }
        if (action == 1 || action == 2) {
            var index = 0
            while (index + 1 < size) {
                path.lineTo(points[index], points[index + 1])
                index += 2
            }
        }
    }

    /**
     * Expands one Type 1 charstring into sequence, which holds Int operands and CharStringCommand
     * entries; subroutines from subrs are inlined by recursing into the same sequence. The loop
     * reads while reader.operationsSinceCleanUp is below the byte length. input and matcher supply
     * the font and glyph names, which are used only in log messages.
     */
    @Throws(IOException::class)
    fun parse(bytes: ByteArray, subrs: ArrayList<*>, sequence: ArrayList<Any?>) {
        val reader = RealWeakMemoryCache(bytes, 11)
        while (reader.operationsSinceCleanUp < (reader.cache as ByteArray).size) {
            val b0 = reader.readUnsignedByte()
            val fontName = this.input as String?
            val glyphName = this.matcher as String?
            if (b0 == 10) {
                // CALLSUBR: inline the referenced subroutine
                val operand = `Key$$ExternalSyntheticOutline0`.m(1, sequence)
                if (operand !is Int) {
                    Log.w(
                        "PdfBox-Android",
                        "Parameter " + operand + " for CALLSUBR is ignored, integer expected in glyph '" + glyphName +
                            "' of font " + fontName
                    )
                    continue
                }
                // A valid index is parsed in place, so the subroutine's operands and commands land
                // directly in sequence. A final command with key 11 is then dropped, so the
                // subroutine's ending does not appear in the glyph.
                if (operand >= 0 && operand < subrs.size) {
                    parse(subrs[operand] as ByteArray, subrs, sequence)
                    val last = sequence[sequence.size - 1]
                    if (last is CharStringCommand && last.commandKey.keyValues[0] == 11) {
                        sequence.removeAt(sequence.size - 1)
                    }
                    continue
                }
                Log.w(
                    "PdfBox-Android",
                    "CALLSUBR is ignored, operand: " + operand + ", subrs.size(): " + subrs.size + " in glyph '" +
                        glyphName + "' of font " + fontName
                )
                // For an index out of range, the operands stacked for the call are removed from
                // the end while the helper reports an Int there.
                while (`BackEventCompat$$ExternalSyntheticOutline0`.m_3(1, sequence) is Int) {
                    sequence.removeAt(sequence.size - 1)
                }
                continue
            }
            if (b0 == 12 && reader.peekUnsignedByte(0) == 16) {
                // CALLOTHERSUBR followed by POP commands
                reader.readByte()
                // The other-subroutine number is taken from the end of sequence first, and then
                // its argument count.
                val otherSubrNumber = sequence.removeAt(sequence.size - 1) as Int
                val argumentCount = `Key$$ExternalSyntheticOutline0`.m(1, sequence) as Int
                val results = ArrayDeque<Int?>()
                when (otherSubrNumber) {
                    // Number 0 moves two integers to results, discards one more value, and appends
                    // 0 with a new CALLOTHERSUBR command. Number 1 appends 1 with that command.
                    // Number 3 moves one integer to results, and any other number moves
                    // argumentCount integers.
                    0 -> {
                        results.push(removeInteger(sequence))
                        results.push(removeInteger(sequence))
                        sequence.removeAt(sequence.size - 1)
                        sequence.add(0)
                        sequence.add(CharStringCommand(12, 16))
                    }
                    1 -> {
                        sequence.add(1)
                        sequence.add(CharStringCommand(12, 16))
                    }
                    3 -> results.push(removeInteger(sequence))
                    else -> {
                        for (index in 0 until argumentCount) {
                            results.push(removeInteger(sequence))
                        }
                    }
                }
                // Each following POP pair moves one value from results back to sequence. results
                // is a stack, so the value taken last comes back first, which restores the
                // original order.
                while (reader.peekUnsignedByte(0) == 12 && reader.peekUnsignedByte(1) == 17) {
                    reader.readByte()
                    reader.readByte()
                    sequence.add(results.pop())
                }
                // Values that no POP claimed are dropped with a warning.
                if (results.size > 0) {
                    Log.w(
                        "PdfBox-Android",
                        "Value left on the PostScript stack in glyph " + glyphName + " of font " + fontName
                    )
                }
                continue
            }
            // Bytes 0 to 31 are commands. Byte 12 is two bytes long, and its second byte is read
            // as the sub-key.
            if (b0 >= 0 && b0 <= 31) {
                val command = if (b0 == 12) {
                    val b1 = reader.readUnsignedByte()
                    CharStringCommand(b0, b1)
                } else {
                    CharStringCommand(b0)
                }
                sequence.add(command)
                continue
            }
            if (b0 < 32 || b0 > 255) {
                throw IllegalArgumentException()
            }
            val number: Int
            // Single-byte numbers: 32 to 246 map to b0 - 139, so 139 gives 0 and 246 gives 107.
            if (b0 >= 32 && b0 <= 246) {
                number = b0 - 139
            } else if (b0 >= 247 && b0 <= 250) {
                val b1 = reader.readUnsignedByte()
                number = (b0 - 247) * 256 + b1 + 108
            } else if (b0 >= 251 && b0 <= 254) {
                val b1 = reader.readUnsignedByte()
                number = -(b0 - 251) * 256 - b1 - 108
            } else {
                if (b0 != 255) {
                    throw IllegalArgumentException()
                }
                // 255 is followed by a four-byte integer, which readInt reads.
                number = reader.readInt()
            }
            sequence.add(number)
        }
    }

    /**
     * Removes the wrapper stored by addOnPageChangeListener and does nothing if none was stored.
     */
    override fun removeOnPageChangeListener() {
        val listener = this.matcher as `ViewPagerAttacher$buildPager$1$addOnPageChangeListener$1`?
        if (listener != null) {
            (input as ViewPager).removeOnPageChangeListener(listener)
        }
    }

    /**
     * Writes one line per entry of the font list, in the format loadDiskCache reads back. A
     * SecurityException while opening the file returns without writing. An IOException while
     * writing is logged with hints about the cache property. The writer is passed to closeQuietly
     * in every case.
     */
    fun saveDiskCache() {
        var writer: BufferedWriter? = null
        try {
            writer = try {
                val diskCacheFile = getDiskCacheFile()
                BufferedWriter(FileWriter(diskCacheFile))
            } catch (e: SecurityException) {
                return
            }
            for (item in matcher as ArrayList<*>) {
                val info = item as FileSystemFontProvider.FSFontInfo
                writer.write(info.postScriptName.trim())
                writer.write("|")
                // Format codes 1, 2 and 3 become TTF, OTF and PFB; any other code throws.
                val formatName = when (info.format) {
                    1 -> "TTF"
                    2 -> "OTF"
                    3 -> "PFB"
                    else -> throw NullPointerException()
                }
                writer.write(formatName)
                writer.write("|")
                val cidSystemInfo = info.cidSystemInfo
                // Missing CID info leaves the field empty, which loadDiskCache reads back as null.
                // Otherwise registry, ordering and supplement are joined with '-'.
                if (cidSystemInfo != null) {
                    writer.write(
                        (cidSystemInfo.message as String?) + "-" + (cidSystemInfo.protocol as String?) + "-" +
                            cidSystemInfo.code
                    )
                }
                writer.write("|")
                val usWeightClass = info.usWeightClass
                // -1 marks an unknown value and is written as an empty field. The code page ranges
                // have no such marker and are always written, with negative values as eight hex
                // digits.
                if (usWeightClass > -1) {
                    writer.write(Integer.toHexString(usWeightClass))
                }
                writer.write("|")
                val sFamilyClass = info.sFamilyClass
                if (sFamilyClass > -1) {
                    writer.write(Integer.toHexString(sFamilyClass))
                }
                writer.write("|")
                writer.write(Integer.toHexString(info.ulCodePageRange1))
                writer.write("|")
                writer.write(Integer.toHexString(info.ulCodePageRange2))
                writer.write("|")
                val macStyle = info.macStyle
                if (macStyle > -1) {
                    writer.write(Integer.toHexString(macStyle))
                }
                writer.write("|")
                val panose: `BrushView$1`? = info.panose
                if (panose != null) {
                    val panoseBytes = panose.`this$0` as ByteArray
                    // Each panose byte is masked to 0..255 and padded to two hex characters, so
                    // the field is exactly the twenty characters loadDiskCache expects; byte 10 is
                    // written as 0a.
                    for (index in 0 until 10) {
                        val hex = Integer.toHexString(panoseBytes[index].toInt() and 0xff)
                        if (hex.length == 1) {
                            writer.write(48)
                        }
                        writer.write(hex)
                    }
                }
                writer.write("|")
                writer.write(info.file.absolutePath)
                writer.newLine()
            }
        } catch (e: IOException) {
            Log.w("PdfBox-Android", "Could not write to font cache", e)
            Log.w("PdfBox-Android", "Installed fonts information will have to be reloaded for each start")
            Log.w("PdfBox-Android", "You can assign a directory to the 'pdfbox.fontcache' property")
        } finally {
            closeQuietly(writer)
        }
    }

    /**
     * Dispatches each file by its lower-cased extension: .ttf and .otf go to addTrueTypeFont, .ttc
     * and .otc to addTrueTypeCollection, .pfb to addType1Font, and any other file is skipped. An
     * IOException from one file is logged and the loop continues.
     */
    fun scanFonts(files: ArrayList<File>) {
        for (file in files) {
            try {
                val path = file.path.lowercase(Locale.getDefault())
                if (!path.endsWith(".ttf") && !path.endsWith(".otf")) {
                    if (!path.endsWith(".ttc") && !path.endsWith(".otc")) {
                        if (path.endsWith(".pfb")) {
                            addType1Font(file)
                        }
                        continue
                    }
                    addTrueTypeCollection(file)
                    continue
                }
                addTrueTypeFont(file)
            } catch (e: IOException) {
                Log.w("PdfBox-Android", "Error parsing font " + file.path, e)
            }
        }
    }

    /**
     * Keeps the brush's Paint in input for draw to use.
     */
    override fun setBrush(brush: Brush) {
        input = brush.mPaint
    }

    /**
     * Always requests a smooth scroll to the page.
     */
    override fun setCurrentItem(item: Int) {
        (input as ViewPager).setCurrentItem(item, true)
    }

    /**
     * Id 21 prints the string in input as the script tag; other ids use the default Object form.
     */
    override fun toString(): String {
        return when (`$r8$classId`) {
            21 -> `BackEventCompat$$ExternalSyntheticOutline0`.m("ScriptRecord[scriptTag=", input as String?, "]")
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Rounds scalar * |g| / 2^bits to the nearest integer, rounding halves up, and gives the
         * result the sign of g. With bits 4 and product 40, the shift gives 2 and bit 3 is set, so
         * the result is 3, matching 40 / 16 = 2.5 rounded up.
         */
        @JvmStatic
        fun calculateB(scalar: BigInteger, g: BigInteger, bits: Int): BigInteger {
            val negative = g.signum() < 0
            val product = scalar.multiply(g.abs())
            // bits must be at least 1, because testBit rejects a negative index.
            val roundUp = product.testBit(bits - 1)
            var result = product.shiftRight(bits)
            if (roundUp) {
                result = result.add(ECConstants.ONE)
            }
            return if (negative) result.negate() else result
        }

        /**
         * Chooses the cache directory: the pdfbox.fontcache property if it names a writable
         * directory, otherwise user.home under the same test, otherwise java.io.tmpdir without any
         * test. The cache file inside it is .pdfbox.cache.
         */
        @JvmStatic
        fun getDiskCacheFile(): File {
            var path = System.getProperty("pdfbox.fontcache")
            if (path == null || !File(path).isDirectory || !File(path).canWrite()) {
                path = System.getProperty("user.home")
                if (path == null || !File(path).isDirectory || !File(path).canWrite()) {
                    path = System.getProperty("java.io.tmpdir")
                }
            }
            return File(path, ".pdfbox.cache")
        }

        /**
         * The whitespace that decode skips: newline, carriage return, tab and space.
         */
        @JvmStatic
        fun ignore(c: Char): Boolean {
            return c == '\n' || c == '\r' || c == '\t' || c == ' '
        }

        /**
         * Takes one integer operand for CALLOTHERSUBR handling. A plain Int is returned as it is.
         * A DIV command is resolved by taking a divisor and then a dividend through the same
         * helper and returning their integer quotient, so 7 and 2 give 3. Any other command throws
         * IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun removeInteger(sequence: ArrayList<*>): Int? {
            val item = `Key$$ExternalSyntheticOutline0`.m(1, sequence)
            if (item is Int) {
                return item
            }
            val command = item as CharStringCommand
            val keyValues = command.commandKey.keyValues
            // Only a DIV command may stand where an integer is expected
            if (keyValues[0] != 12 || keyValues[1] != 12) {
                throw IOException("Unexpected char string command: " + command.commandKey)
            }
            val divisor = `Key$$ExternalSyntheticOutline0`.m(1, sequence) as Int
            return (`Key$$ExternalSyntheticOutline0`.m(1, sequence) as Int) / divisor
        }
    }
}

/*
 * Packs several unrelated roles into one class, and each role reads the five untyped slots in its
 * own way according to the role number set by each constructor. Role 0 acts as a lazy ViewModel:
 * it builds the instance from store, factory and extras producers on first read, then caches it.
 * Role 1 tracks focus-invalidation node sets, role 2 stores and prints font request fields, role 3
 * keeps an asset manager and a ".ttf" suffix, and role 8 holds a Gson-backed loader. A string base
 * directory in the first slot drives the video cache methods, which create subdirectories on
 * demand, list them, and prune any over their limit while sparing paths held by running tasks.
 * Each method casts the slots to the types its role expects, so calling a method meant for another
 * role can throw a ClassCastException.
 */
package androidx.lifecycle

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.compose.runtime.`Pending$keyMap$2`
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.`AndroidComposeView$focusOwner$1`
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.`ViewPager$1`
import androidx.viewpager2.widget.FakeDrag

import com.airbnb.lottie.L
import com.airbnb.lottie.model.MutablePair
import com.airbnb.lottie.utils.Logger
import com.bykv.vk.openvk.HY.HY.HY.HY.HY
import com.bykv.vk.openvk.HY.HY.HY.HY.tcp
import com.bykv.vk.openvk.HY.HY.tcp.HY.HY_2
import com.google.gson.Gson
import com.fendatec.editor.dialog.RenameDialog
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.fendatec.wordoffice.business.convert.ConvertPDFPathFragment
import com.fendatec.wordoffice.business.ftp.FtpFragment
import com.fendatec.wordoffice.business.main.MainFragment
import com.fendatec.wordoffice.business.mergepdf.MergePDFPathFragment
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.dortalor.sdk.firebase_common.a.g
import com.dortalor.sdk.firebase_common.a.j
import com.dortalor.sdk.ik_sdk.a.`s$$ExternalSyntheticLambda2`
import com.dortalor.sdk.ik_sdk.n.`e$$ExternalSyntheticLambda0`
import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.time.DurationKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ConnectionPool

import org.slf4j.helpers.Util

/**
 * Holder that plays several unrelated roles; the role is selected by [`$r8$classId`]
 * and decides what the five generic slots below hold.
 */
class ViewModelLazy : Lazy<ViewModel>, tcp, ViewBinding, SingleActionCallback<String> {

    /**
     * Fixed at construction. toString reads it to choose its output, while every other method
     * relies on the caller to pick methods that match the role.
     */
    @JvmField
    val `$r8$classId`: Int

    /**
     * Holds the class reference in role 0, the focus callback in role 1, the provider authority in
     * role 2, a pair in role 3 and a lazy in role 8. The video cache methods read it as the base
     * directory, getRoot as a RelativeLayout and onAction as the MainFragment.
     */
    @JvmField
    var viewModelClass: Any? = null

    @JvmField
    var storeProducer: Any? = null

    @JvmField
    var extrasProducer: Any? = null

    @JvmField
    var factoryProducer: Any? = null

    /**
     * In role 0, null means no ViewModel has been built yet, which is exactly what isInitialized
     * reports.
     */
    @JvmField
    var cached: Any? = null

    constructor(classId: Int) {
        `$r8$classId` = classId
        when (classId) {
            // Prepares the lazy, lists, fallback map, loader and Gson instance that a() later
            // reads back from these slots.
            8 -> {
                viewModelClass = L.lazy(`s$$ExternalSyntheticLambda2`(6))
                storeProducer = ArrayList<Any?>()
                ArrayList<Any?>()
                extrasProducer = HashMap<Any?, Any?>()
                factoryProducer = j()
                cached = Gson()
            }
        }
    }

    constructor(callback: Drawable.Callback) {
        `$r8$classId` = 3
        viewModelClass = MutablePair<String>()
        storeProducer = HashMap<Any?, Any?>()
        extrasProducer = HashMap<Any?, Any?>()
        cached = ".ttf"
        // Asset access needs a View's context; for any other callback a warning is logged and the
        // asset manager stays null.
        if (callback !is View) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.")
            factoryProducer = null
        } else {
            factoryProducer = callback.context.assets
        }
    }

    constructor(viewModelClass: `AndroidComposeView$focusOwner$1`) {
        `$r8$classId` = 1
        this.viewModelClass = viewModelClass
        storeProducer = LinkedHashSet<DelegatableNode>()
        extrasProducer = LinkedHashSet<DelegatableNode>()
        factoryProducer = LinkedHashSet<DelegatableNode>()
        // The lambda is created once here, so scheduleInvalidation passes the same instance every
        // time it fires.
        cached = `Pending$keyMap$2`(this, 3)
    }

    /**
     * Stores all five slots as given under the supplied role, with no checks on their types.
     */
    constructor(
        viewModelClass: Any?,
        storeProducer: Any?,
        extrasProducer: Any?,
        factoryProducer: Any?,
        cached: Any?,
        classId: Int
    ) {
        `$r8$classId` = classId
        this.viewModelClass = viewModelClass
        this.storeProducer = storeProducer
        this.extrasProducer = extrasProducer
        this.factoryProducer = factoryProducer
        this.cached = cached
    }

    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        `$r8$classId` = 2
        viewModelClass = providerAuthority
        storeProducer = providerPackage
        extrasProducer = query
        factoryProducer = certificates
        // Joins the three parts with hyphens, and a null query prints as "null": authority "a",
        // package "b" and a null query give "a-b-null".
        cached = "$providerAuthority-$providerPackage-$query"
    }

    constructor(
        viewModelClass: ClassReference,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory,
        extrasProducer: () -> CreationExtras
    ) {
        // cached is left null here, so the first read of value builds the ViewModel.
        `$r8$classId` = 0
        this.viewModelClass = viewModelClass
        this.storeProducer = storeProducer
        this.factoryProducer = factoryProducer
        this.extrasProducer = extrasProducer
    }

    /** Lazily creates the reward/full-screen video cache directory and returns its path. */
    fun HY(): String {
        // The path is built only on the first call and then reused. mkdirs runs only if the
        // directory is missing, and its result is not checked.
        if ((storeProducer as String?) == null) {
            storeProducer = (viewModelClass as String?) + File.separator + "video_reward_full"
            val file = File(storeProducer as String)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return storeProducer as String
    }

    suspend fun a(): Serializable {
        // Any failure inside the block is swallowed. The parsed map is returned, or the stored map on failure.
        val parsed = runCatching {
            val gson = cached as Gson
            factoryProducer as j
            // Runs the block on the IO dispatcher and expects it to return the raw JSON text,
            // which is parsed after control returns.
            val json = withContext(Dispatchers.IO, g(2, null) as suspend CoroutineScope.() -> Any?)
            gson.fromJson<HashMap<*, *>>(json as String, HashMap::class.java as Type)
        }.getOrNull()
        // Both a thrown error and a JSON "null" (which Gson parses to null) fall back to the map
        // stored at construction.
        return parsed ?: extrasProducer as HashMap<*, *>
    }

    override fun getRoot(): View = viewModelClass as RelativeLayout

    override val value: ViewModel
        get() {
            // The producers are invoked only while cached is null; after the first read, the
            // stored instance is returned without touching the store.
            var viewModel = cached as ViewModel?
            if (viewModel == null) {
                val store = (storeProducer as Function0<*>).invoke() as ViewModelStore
                val factory = (factoryProducer as Function0<*>).invoke() as ViewModelProvider.Factory
                val extras = (extrasProducer as Function0<*>).invoke() as CreationExtras
                // The store, factory and extras go to FakeDrag, whose get call with the class
                // reference yields the ViewModel that is then cached.
                viewModel = FakeDrag(store, factory, extras).get(viewModelClass as ClassReference)
                cached = viewModel
            }
            return viewModel
        }

    override fun isInitialized(): Boolean = cached != null

    /** Deletes the oldest cached videos of each directory that reached its limit, sparing files still in use. */
    @Synchronized
    fun jqz() {
        // Gathered at most once, and only when the first directory at or over its limit is found,
        // so the in-use paths are never collected when nothing needs pruning.
        var pathSet: Set<String>? = null

        for (entry in xa()) {
            val files = entry.HY
            if (files == null || files.size < entry.tcp) {
                // Not exceed max count, skip
                continue
            }
            if (pathSet == null) {
                pathSet = ns()
            }

            // Keeps two fewer files than the limit, clamped at zero. For example, a limit of 10
            // with 12 files keeps positions 0–7 after sorting and deletes the remaining four,
            // skipping any path found in pathSet.
            var keep = entry.tcp - 2
            if (keep < 0) {
                keep = 0
            }

            // The try covers a single directory, so an error skips only that directory and the
            // loop moves on to the next.
            try {
                val arr = entry.HY
                if (keep < 0 || arr == null) {
                    continue
                }
                if (arr.size <= keep) {
                    continue
                }

                val list = Arrays.asList(*arr)
                // The comparator decides which files land at index keep and beyond, and those are
                // the only deletion candidates.
                Collections.sort(list, `ViewPager$1`(6))
                for (i in keep until list.size) {
                    val pathToDelete = list[i].absolutePath
                    if (!pathSet.contains(pathToDelete)) {
                        list[i].delete()
                    }
                }
            } catch (th: Throwable) {
            }
        }
    }

    /** Lazily creates the default video cache directory and returns its path. */
    fun mo(): String {
        // Same lazy pattern as HY, with the default directory path kept in cached.
        if ((cached as String?) == null) {
            cached = (viewModelClass as String?) + File.separator + "video_default"
            val file = File(cached as String)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return cached as String
    }

    override fun onAction(result: String) {
        val fragment = viewModelClass as MainFragment
        // From API 30 the app needs all-files access; below that it needs both storage
        // permissions. Either check failing shows a toast and stops before any network check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Toast.makeText(fragment.context, fragment.getStringNonNull(R.string.first_please_accept_pms), Toast.LENGTH_SHORT).show()
                return
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    fragment.context ?: OfficeApp.context(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    fragment.context ?: OfficeApp.context(), Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(fragment.context ?: OfficeApp.context(), fragment.getStringNonNull(R.string.first_please_accept_pms), Toast.LENGTH_SHORT).show()
                return
            }
        }

        val connectivityManager =
            fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A null manager, network or capability set all count as disconnected; only wifi, cellular
        // or ethernet transports count as connected.
        val activeNetwork = connectivityManager?.activeNetwork
        val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        val isConnected =
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true

        if (!isConnected) {
            // Shows an error dialog with the download message and returns without running any
            // action.
            RenameDialog(
                fragment.nonNullContext,
                fragment.getStringNonNull(R.string.template_network_download_err_msg),
                ConnectionPool(fragment, 9),
                1
            ).show()
            return
        }

        when {
            (storeProducer as BooleanRef).element -> {
                fragment.addFragment(FtpFragment(), true)
            }

            (extrasProducer as BooleanRef).element -> {
                val onPathChoose = `e$$ExternalSyntheticLambda0`(6)
                val chooseFragment: ChooseFileFragment = ConvertPDFPathFragment()
                chooseFragment.onPathChoose = onPathChoose
                fragment.addFragment(chooseFragment, true)
            }

            (factoryProducer as BooleanRef).element -> {
                // Skipped when the fragment has no context, for example after it is detached.
                fragment.context?.also { context ->
                    val intent = Intent(context, CameraActivity::class.java)
                    intent.putExtra("action_key", "open_gallery")
                    context.startActivity(intent)
                }
            }

            (cached as BooleanRef).element -> {
                // Passes a null "path" argument, so the merge fragment starts with no file preset.
                val bundle = bundleOf("path" to null)
                fragment.addFragment(MergePDFPathFragment().apply {
                    arguments = bundle
                }, true)
            }
        }
    }

    fun scheduleInvalidation(
        onDirty: LinkedHashSet<DelegatableNode>,
        node: DelegatableNode
    ) {
        // Duplicates return early, so a node already queued never triggers the callback again.
        if (node in onDirty) return
        onDirty += node
        val size = (storeProducer as LinkedHashSet<*>).size
        val total = (extrasProducer as LinkedHashSet<*>).size + size
        // The callback fires only when the three sets together hold exactly one entry. If onDirty
        // is one of them, that entry is the first queued node: sizes 0, 0, 0 becoming 1 fire the
        // callback, while a second node makes 2 and does not.
        if ((factoryProducer as LinkedHashSet<*>).size + total == 1) {
            (viewModelClass as `AndroidComposeView$focusOwner$1`).invoke(cached as `Pending$keyMap$2`)
        }
    }

    /** Lazily creates the splash video cache directory and returns its path. */
    fun tcp(): String {
        // Same lazy pattern for the splash directory, kept in factoryProducer.
        if ((factoryProducer as String?) == null) {
            factoryProducer = (viewModelClass as String?) + File.separator + "video_splash"
            val file = File(factoryProducer as String)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return factoryProducer as String
    }

    override fun toString(): String {
        // Only role 2 has a custom form; every other role uses the default Any.toString.
        when (`$r8$classId`) {
            2 -> {
                val stringBuilder = StringBuilder()
                stringBuilder.append(
                    "FontRequest {mProviderAuthority: " + (viewModelClass as String?) +
                        ", mProviderPackage: " + (storeProducer as String?) +
                        ", mQuery: " + (extrasProducer as String?) + ", mCertificates:"
                )
                var i = 0
                while (true) {
                    // Each certificate entry is a list of byte arrays. Every array is
                    // Base64-encoded with flag 0 (DEFAULT), quoted, and the entry is wrapped in
                    // brackets.
                    val certificates = factoryProducer as List<*>
                    if (i >= certificates.size) {
                        stringBuilder.append("}")
                        stringBuilder.append("mCertificatesArray: 0")
                        return stringBuilder.toString()
                    }
                    stringBuilder.append(" [")
                    val list = certificates[i] as List<*>
                    for (i2 in list.indices) {
                        stringBuilder.append(" \"")
                        stringBuilder.append(Base64.encodeToString(list[i2] as ByteArray, 0))
                        stringBuilder.append("\"")
                    }
                    stringBuilder.append(" ]")
                    i++
                }
            }

            else -> return super.toString()
        }
    }

    /** Lists the files of every video cache directory together with its size limit. */
    fun xa(): ArrayList<HY> {
        // Builds four entries in a fixed order: reward/full, splash, brand, then default. Each
        // pairs listFiles(), which is null for a missing or unreadable directory, with a constant;
        // jqz skips entries whose array is null.
        val list = ArrayList<HY>()

        val rewardFullCache = File(HY())
        list.add(
            HY(
                rewardFullCache.listFiles(),
                DurationKt.tcp
            )
        )

        val splashCache = File(tcp())
        list.add(
            HY(
                splashCache.listFiles(),
                DurationKt.HY
            )
        )

        // The brand directory has no accessor of its own, so it is created inline with the same
        // lazy pattern and cached in extrasProducer.
        if ((extrasProducer as String?) == null) {
            extrasProducer = (viewModelClass as String?) + File.separator + "video_brand"
            val brandFile = File(extrasProducer as String)
            if (!brandFile.exists()) {
                brandFile.mkdirs()
            }
        }
        val brandCache = File(extrasProducer as String)
        list.add(
            HY(
                brandCache.listFiles(),
                DurationKt.mo
            )
        )

        val defaultCache = File(mo())
        list.add(
            HY(
                defaultCache.listFiles(),
                DurationKt.jqz
            )
        )

        return list
    }

    companion object {
        /** Collects the paths of cache files that are still used by running tasks. */
        @JvmStatic
        fun ns(): HashSet<String> {
            // jqz compares these against each file's absolutePath, so every entry added here is
            // also an absolute path.
            val pathSet = HashSet<String>()

            // Null tasks and tasks without a cache object add nothing. Every other task adds two
            // paths, built by Util.tcp and Util.mo from the cache's tcp() and kn().
            for (task in HY_2.HY.values as Collection<HY_2?>) {
                if (task == null) {
                    continue
                }
                val imgLoaderCache = task.zT
                if (imgLoaderCache == null) {
                    continue
                }
                pathSet.add(
                    Util.tcp(
                        imgLoaderCache.tcp(),
                        imgLoaderCache.kn()
                    ).absolutePath
                )
                pathSet.add(
                    Util.mo(
                        imgLoaderCache.tcp(),
                        imgLoaderCache.kn()
                    ).absolutePath
                )
            }

            // The second task map is handled the same way, adding two paths per task that has a
            // non-null cache object.
            for (task in com.bykv.vk.openvk.HY.HY.tcp.HY.tcp.mo.HY.values as Collection<com.bykv.vk.openvk.HY.HY.tcp.HY.tcp.tcp?>) {
                if (task == null) {
                    continue
                }
                val videoLoaderCache = task.tcp
                if (videoLoaderCache == null) {
                    continue
                }
                pathSet.add(
                    Util.tcp(
                        videoLoaderCache.tcp(),
                        videoLoaderCache.kn()
                    ).absolutePath
                )
                pathSet.add(
                    Util.mo(
                        videoLoaderCache.tcp(),
                        videoLoaderCache.kn()
                    ).absolutePath
                )
            }

            return pathSet
        }
    }
}

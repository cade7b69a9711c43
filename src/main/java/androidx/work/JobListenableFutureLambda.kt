/*
 * Adapts many unrelated one-argument callbacks to one `Function1` type, picking the behaviour by
 * the integer `classId` given at construction and treating `owner` as that branch's captured
 * object. `invoke(Any?)` is the entry point: it casts its argument and either handles the case
 * inline or forwards to one of three typed overloads, `invoke(View)`, `invoke_2` and
 * `invoke(Throwable?)`, which switch on `classId` again. The inline cases cover Compose focus,
 * placement, alignment lines, semantics and font caching, plus image-picker results and state
 * rendering. The overloads handle click handlers on dialogs, snapshot read recording, and
 * completion callbacks for futures and a data store. The only shared state is the two constructor
 * fields, so an instance's `classId` and `owner` type must match, or a `ClassCastException` is
 * thrown on first use.
 */
package androidx.work

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.`Modifier$Element`
import androidx.compose.ui.`Modifier$_CC`
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.`Placeable$PlacementScope`
import androidx.compose.ui.node.AlignmentLines
import androidx.compose.ui.node.AlignmentLinesOwner
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.`AndroidCompositionLocals_androidKt$ProvideAndroidCompositionLocals$2$invoke$$inlined$onDispose$1`
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.platform.ScrollObservationScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.caches.LruCache
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.font.`TypefaceResult$Immutable`
import androidx.datastore.core.Final
import androidx.datastore.core.SingleProcessDataStore
import androidx.media3.extractor.text.dvb.`DvbParser$SubtitleService`
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.`Option$1`
import com.esafirm.imagepicker.adapter.ImagePickerAdapter
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerFragment
import com.esafirm.imagepicker.features.ImagePickerState
import com.fyber.fairbid.`bl$$ExternalSyntheticLambda1`
import com.google.common.util.concurrent.ListenableFuture
import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.editor.dialog.RewardDialog
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.cloud.CloudSearchFragment
import com.fendatec.wordoffice.business.dialog.BottomGuidelineStoragePms
import com.fendatec.wordoffice.business.dialog.BottomSaveFileScan
import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault
import com.fendatec.wordoffice.business.dialog.ConflictDialog
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.databinding.DialogSaveFileScanBinding
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelAlignBinding
import com.fendatec.wordoffice.extension.FileExtKt
import com.fendatec.wordoffice.extension.ViewExtKt
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.viewmodel.GenerateFileViewModel
import com.officedocument.word.docx.document.viewer.R
import com.otaliastudios.opengl.`GlTexture$1`
import com.tom_roush.fontbox.cmap.CMapParser
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel
import okio.Okio
import okio.Okio__OkioKt
import okio.Utf8
import okio._UtilKt

// One-argument function whose behaviour is selected by classId.
class JobListenableFutureLambda(@JvmField val owner: Any?, @JvmField val classId: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Each branch returns what its caller expects, such as `Unit`, a `Boolean` or a typeface
     * value. Any `classId` without its own branch here, such as 12 or 21 to 28, reaches the final
     * branch, which casts `p1` to `View` and delegates to `invoke(View)`.
     */
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                // Unit is returned explicitly because the overload itself returns nothing, yet a
                // `Function1` must yield a value.
                invoke(p1 as Throwable?)
                Unit
            }

            1 -> {
                // `p1!!` throws `NullPointerException` on null, because `invoke_2` takes a
                // non-null argument.
                invoke_2(p1!!)
                Unit
            }

            2 -> {
                val destination = p1 as FocusTargetModifierNode
                // Reaching the node that started the search gives false, so focus does not move
                // onto itself.
                if (destination == owner as FocusTargetModifierNode?) {
                    false
                } else {
                    // The search for an ancestor is capped by the 1024 argument. Any result that
                    // is not a `FocusTargetModifierNode`, including the root, ends the search with
                    // an error instead of a focus request.
                    val ancestor = Utf8.nearestAncestor(destination, 1024)
                    if (ancestor !is FocusTargetModifierNode) {
                        error("Focus search landed at the root.")
                    }
                    // The value returned by `requestFocus` becomes the result of this branch.
                    Okio__OkioKt.requestFocus(destination)
                }
            }

            // `owner` is the `Placeable` to place, and the placement scope arrives as the
            // argument.
            3 -> `Placeable$PlacementScope`.`placeRelativeWithLayer$default`(p1 as `Placeable$PlacementScope`, owner as Placeable)
            4 -> {
                val it = p1 as AlignmentLinesOwner
                // Children that are not placed add nothing. The branch still returns `Unit`.
                if ((it.isPlaced)) {
                    val alignmentLines = it.alignmentLines
                    if (alignmentLines.dirty) {
                        // Stale lines are recomputed first, so the map read next holds current
                        // positions.
                        it.layoutChildren()
                    }
                    // Each line of the child is added at the child's own inner coordinator.
                    // `_access$addAlignmentLine` is then responsible for any translation into the
                    // parent's space.
                    val containedKeys = it.alignmentLines.alignmentLineMap
                    val alignmentLines2 = owner as AlignmentLines
                    for (entry in containedKeys.entries) {
                        AlignmentLines.`_access$addAlignmentLine`(
                            alignmentLines2, entry.key as AlignmentLine,
                            (entry.value as Number).toInt(), it.innerCoordinator
                        )
                    }
                    // Walks outward from the coordinator that wraps the child's inner one and
                    // stops at the parent owner's inner coordinator. If `wrappedBy` becomes null
                    // before that coordinator is met, `!!` throws.
                    var coordinator: NodeCoordinator = it.innerCoordinator.wrappedBy!!
                    while (coordinator != alignmentLines2.alignmentLinesOwner.innerCoordinator) {
                        // Lines measured on intermediate coordinators, such as those added by
                        // modifiers, are also forwarded, each at the position that coordinator
                        // reports.
                        for (line in alignmentLines2.getAlignmentLinesMap(coordinator).keys) {
                            line as AlignmentLine
                            AlignmentLines.`_access$addAlignmentLine`(
                                alignmentLines2,
                                line, alignmentLines2.getPositionFor(coordinator, line), coordinator
                            )
                        }
                        coordinator = coordinator.wrappedBy!!
                    }
                }
                Unit
            }

            5 -> {
                val visit = (owner as MutableVector<`Modifier$Element`>)
                val element = p1 as `Modifier$Element`
                // Elements are appended in visit order and true is returned for every one.
                visit.add(element)
                true
            }

            6 -> {
                val scope = p1 as ScrollObservationScope
                val instance = owner as AndroidComposeViewAccessibilityDelegateCompat

                // Scopes that are no longer listed in their own `allScopes` are skipped, so a
                // stale scope does not register new read observation.
                if (scope in scope.allScopes) {
                    // Reads made inside the block are tracked, and `sendScrollEventIfNeededLambda`
                    // is the change callback for them.
                    instance.view.snapshotObserver.`observeReads$ui_release`(
                        scope, instance.sendScrollEventIfNeededLambda, `GlTexture$1`(7, scope, instance)
                    )
                }
                Unit
            }

            7 -> {
                // Writing into the snapshot state lets anything that reads that state observe the
                // new configuration.
                val configuration = p1 as Configuration
                (owner as SnapshotMutableStateImpl<Configuration>).value = configuration
                Unit
            }

            8 -> {
                val registry = owner as DisposableSaveableStateRegistry
                // The returned object wraps the registry. Only its own code defines what happens
                // on dispose.
                `AndroidCompositionLocals_androidKt$ProvideAndroidCompositionLocals$2$invoke$$inlined$onDispose$1`(
                    registry
                )
            }

            9 -> {
                invoke_2(p1!!)
                Unit
            }

            10 -> {
                // A new `Role` is built from the owner's raw value rather than storing the owner
                // object itself.
                val role = Role((owner as Role).value)
                (p1 as SemanticsConfiguration).props.put(SemanticsProperties.Role, role)
                Unit
            }
            11 -> {
                val type = p1 as TypefaceRequest
                val resolver = owner as FontFamilyResolverImpl
                // The cache key is rebuilt from four fields of the request: weight, style,
                // synthesis and resource loader cache key.
                val cacheKey = TypefaceRequest(type.fontWeight, type.fontStyle, type.fontSynthesis, type.resourceLoaderCacheKey)
                val cache = resolver.typefaceRequestCache
                val resolveTypeface = `Latch$await$2$2`(8, resolver, cacheKey)
                val lock = cache.`val$completer` as `Option$1`
                val lruCache = cache.`this$0` as LruCache<Any?, Any?>
                // A cached result is reused only if it is cacheable; otherwise it is dropped and reloaded.
                val cached = synchronized(lock) {
                    val found = lruCache.get(cacheKey) as TypefaceResult?
                    if (found != null && !(found as `TypefaceResult$Immutable`).cacheable) {
                        lruCache.remove(cacheKey)
                        null
                    } else {
                        found
                    }
                }
                val result = if (cached != null) {
                    cached
                } else {
                    // Loading runs outside the lock, so concurrent callers may load the same key
                    // at once. Any `Exception` is rethrown as `IllegalStateException` carrying the
                    // cause.
                    val loaded = try {
                        resolveTypeface.invoke(`Latch$await$2$2`(9, cache, cacheKey)) as TypefaceResult
                    } catch (e: Exception) {
                        throw IllegalStateException("Could not load font", e)
                    }
                    synchronized(lock) {
                        // Re-checked under the lock: a result stored by another caller in the
                        // meantime is kept. Non-cacheable results are returned but never stored.
                        if (lruCache.get(cacheKey) == null && (loaded as `TypefaceResult$Immutable`).cacheable) {
                            lruCache.put(cacheKey, loaded)
                        }
                    }
                    loaded
                }
                (result as `TypefaceResult$Immutable`).value
            }

            13 -> {
                // Classes 13 and 14 only pass the throwable on. Their behaviour is in
                // `invoke(Throwable?)`.
                invoke(p1 as Throwable?)
                Unit
            }

            14 -> {
                invoke(p1 as Throwable?)
                Unit
            }

            15 -> {
                val images = p1 as List<Parcelable>?
                val intent = Intent()
                // A null list becomes an empty one, so the result intent always carries the
                // `selectedImages` extra.
                intent.putParcelableArrayListExtra(
                    "selectedImages",
                    ArrayList(images ?: emptyList<Parcelable>())
                )
                val activity = owner as ImagePickerActivity
                // `RESULT_OK` is set before `finish()` so the result reaches the launching
                // activity.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                Unit
            }

            16 -> {
                // The Boolean answers whether another selection may be made. Mode 2 enforces the
                // limit and mode 1 completes the pick at once.
                val hasPermission = p1 as Boolean
                val service = (owner as `DvbParser$SubtitleService`)
                val config = service.cluts as ImagePickerConfig
                val isValid = when (config.mode) {
                    2 -> {
                        val adapter = service.ancillaryObjects as ImagePickerAdapter?
                            ?: throw UninitializedPropertyAccessException("lateinit property imageAdapter has not been initialized")
                        // Example: with a limit of 5 and 5 images selected, the result is false
                        // and the limit toast is shown, unless `hasPermission` is true, which
                        // bypasses the limit.
                        if (adapter.selectedImages.size < config.limit || hasPermission) {
                            true
                        } else {
                            Toast.makeText(
                                service.context,
                                R.string.ef_msg_limit_images,
                                Toast.LENGTH_SHORT
                            ).show()
                            false
                        }
                    }
                    1 -> {
                        val adapter = service.ancillaryObjects as ImagePickerAdapter?
                            ?: throw UninitializedPropertyAccessException("lateinit property imageAdapter has not been initialized")
                        // An empty selection in mode 1 skips both the runnable and the listener,
                        // yet still returns true.
                        if (adapter.selectedImages.size > 0) {
                            `bl$$ExternalSyntheticLambda1`(adapter, 16).run()
                            adapter.imageSelectedListener?.invoke(adapter.selectedImages)
                        }
                        true
                    }
                    else -> true
                }
                isValid
            }
            17 -> {
                val state = p1 as ImagePickerState
                val fragment = owner as ImagePickerFragment
                val binding = fragment.binding
                val isLoading = state.isLoading
                // Loading shows only the progress bar. Otherwise the list is shown, and the third
                // view starts hidden either way.
                binding?.apply {
                    (direction as ProgressBar).visibility = if (isLoading) View.VISIBLE else View.GONE
                    (distance as RecyclerView).visibility = if (isLoading) View.GONE else View.VISIBLE
                    (radius as TextView).visibility = View.GONE
                }
                // Each event is consumed once: its content is read only if it has not been handled yet.
                val error = state.error
                val alertMessage: Any? = if (error != null && !error.strictMode) {
                    error.strictMode = true
                    error.tokenParserByteBuffer
                } else {
                    null
                }
                if (alertMessage != null) {
                    // A `NullPointerException` error is reported as missing images. Every other
                    // throwable gets a generic message.
                    Toast.makeText(fragment.activity, (if ((alertMessage as Throwable) is NullPointerException) "Images do not exist" else "Unknown Error"), Toast.LENGTH_SHORT).show()
                }
                val images = state.images
                // An empty, finished load shows only the third view. The folder, finish and
                // capture events are not read in that case, so they stay unhandled for a later
                // state.
                if (images.isEmpty() && !isLoading) {
                    fragment.binding?.apply {
                        (direction as ProgressBar).visibility = View.GONE
                        (distance as RecyclerView).visibility = View.GONE
                        (radius as TextView).visibility = View.VISIBLE
                    }
                } else {
                    val isFolder = state.isFolder
                    val requestFolder: Any? = if (isFolder != null && !isFolder.strictMode) {
                        isFolder.strictMode = true
                        isFolder.tokenParserByteBuffer
                    } else {
                        null
                    }
                    if (requestFolder != null) {
                        // True switches the list to folders, false to images. The title is
                        // refreshed after either switch.
                        if (requestFolder as Boolean) {
                            val recyclerViewManager = fragment.recyclerViewManager
                                ?: throw UninitializedPropertyAccessException("lateinit property recyclerViewManager has not been initialized")
                            recyclerViewManager.setFolderAdapter(state.folders)
                            fragment.updateTitle()
                        } else {
                            val recyclerViewManager = fragment.recyclerViewManager
                                ?: throw UninitializedPropertyAccessException("lateinit property recyclerViewManager has not been initialized")
                            recyclerViewManager.setImageAdapter(images)
                            fragment.updateTitle()
                        }
                    }
                    val finishPickImage = state.finishPickImage
                    val selectedImages: Any? = if (finishPickImage != null && !finishPickImage.strictMode) {
                        finishPickImage.strictMode = true
                        finishPickImage.tokenParserByteBuffer
                    } else {
                        null
                    }
                    if (selectedImages != null) {
                        // Produces the same `RESULT_OK` intent as class 15, here taken from the
                        // state event, and closes the picker.
                        val imageList = selectedImages as List<Parcelable>
                        val interactionListener = fragment.interactionListener
                            ?: throw UninitializedPropertyAccessException("lateinit property interactionListener has not been initialized")
                        val intent = Intent()
                        intent.putParcelableArrayListExtra("selectedImages", ArrayList(imageList))
                        val activity = interactionListener as ImagePickerActivity
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                    val showCapturedImage = state.showCapturedImage
                    val requestPermission: Any? = if (showCapturedImage != null && !showCapturedImage.strictMode) {
                        showCapturedImage.strictMode = true
                        showCapturedImage.tokenParserByteBuffer
                    } else {
                        null
                    }
                    if (requestPermission != null) {
                        // The event carries no data, and `Unit` only confirms it fired.
                        requestPermission as Unit
                        fragment.loadDataWithPermission()
                    }
                }
                Unit
            }

            // The argument is ignored. A new state is built that holds the owner, cast to
            // `Throwable?`, inside a `CMapParser` in its fifth slot.
            18 -> ImagePickerState(null, null, null, false, CMapParser(owner as Throwable?), 111)
            19 -> invoke(p1 as View)
            20 -> {
                // The second element of the pair is passed to the page dialog as a nullable
                // `String`. The info dialog is closed right after the page dialog opens.
                val viewModel = p1 as Pair<*, *>
                (owner as FileInfoDialog).apply {
                    GoToPageDialog(context, (viewModel.second as String?)).show()
                    dismiss()
                }
                Unit
            }
            else -> {
                invoke(p1 as View)
            }
        }
    }


    /**
     * Click handlers for the classes that `invoke(Any?)` routes to views. Every `classId` not
     * listed, 20 included, is treated as a `ConflictDialog`.
     */
    fun invoke(view: View) {
        when (classId) {
            19 -> {
                val callback = owner as LayoutReadCustomExcelAlignBinding
                ViewExtKt.gone(callback.mRoot)
            }

            21 -> {
                val callback = owner as CloudSearchFragment
                callback.popBackStack()
            }

            22 -> {
                val callback = owner as BottomGuidelineStoragePms
                Okio.trackingScreenActive(
                    callback.context,
                    callback.dialogName,
                    "click_go_to_set"
                )
                // The dialog is not dismissed here, so closing it is left to the action callback.
                callback.actionCallback.onAction(true)
            }

            23 -> {
                val callback = owner as BottomSaveFileScan
                // The name is trimmed before validation, so surrounding spaces do not count as
                // invalid characters.
                val name =
                    (callback.mBinding as DialogSaveFileScanBinding?)?.edFileName?.text?.trim()?.toString()
                val invalidChars = name?.let { _UtilKt.invalidChars(it) }
                // A non-null result lists the characters that were found. The dialog stays open
                // and the file is not created.
                if (invalidChars != null) {
                    val errorMessage = callback.context!!.getString(
                        R.string.file_name_must_not_contain_x,
                        invalidChars
                    )
                    Toast.makeText(callback.context, errorMessage, Toast.LENGTH_SHORT).show()
                    return
                }
                // This check runs only after the character check passes. A null or blank name is
                // reported as empty.
                if (!FileExtKt.isValidFilename(name?.trim())) {
                    Toast.makeText(
                        callback.context, callback.context!!.getString(R.string.file_name_not_empty
                        ), Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val selectedProgress = callback.selectedProgress
                val callback1 = callback.callback
                callback1?.let {
                    // The name is read again from the field, and a missing binding gives an empty
                    // string.
                    var finalName = (callback.mBinding as DialogSaveFileScanBinding?)?.edFileName?.text?.trim()?.toString() ?: ""
                    val fragment = it.`this$0`
                    // Level 3 is the top quality, and non-purchasers are sent to the premium
                    // screen instead of saving.
                    if (selectedProgress == 3 && !AdsConstant.isUserPurchaseApp()) {
                        fragment.startPremiumCustomTier("save_scan_max_quality", null)
                    } else {
                        // Checked in `Locale.ROOT` lowercase, so "Scan" becomes "Scan.pdf" while
                        // "Scan.PDF" is kept unchanged.
                        if (!finalName.lowercase(Locale.ROOT).endsWith(".pdf")) {
                            finalName = "$finalName.pdf"
                        }
                        val externalFilesDir = fragment.nonNullContext.getExternalFilesDir(null)
                        val documentsDir = File(`Modifier$_CC`.m(externalFilesDir?.path, File.separator, "documents"))
                        // The documents folder is created on demand, so the first save into it
                        // does not fail for lack of a directory.
                        if (!documentsDir.exists()) {
                            documentsDir.mkdirs()
                        }
                        val folder = documentsDir.path
                        // An existing file is never overwritten. The toast is shown, `return@let`
                        // skips the save, and the dialog stays open for another name.
                        if (File(folder, finalName).exists()) {
                            val context = fragment.context
                            val context2 = fragment.context
                            Toast.makeText(context, (context2?.getString(R.string.file_exist_select_another_name)), Toast.LENGTH_SHORT).show()
                            return@let
                        }
                        // Maps the selected level to a quality fraction: 0 gives 0.2, 1 gives 0.5,
                        // 3 gives 1.0, and any other level, such as 2, gives 0.7.
                        val quality = when (selectedProgress) {
                            0 -> 20f / 100f // ~0.2
                            1 -> 50f / 100f // ~0.5
                            3 -> 100f / 100f // ~1.0
                            else -> 70f / 100f // ~0.7
                        }

                        (fragment.`ocrViewModel$delegate`.value as GenerateFileViewModel)
                            .createFilePDF(fragment.newBitmapList, folder, finalName, quality)
                        // The dialog is dismissed and loading is shown only after the PDF job has
                        // been handed to the view model.
                        callback.dismiss()
                        fragment.`showLoading$1`()
                    }
                }
            }

            24 -> {
                val callback = owner as BottomSetAppDefault
                Okio.trackingScreenActive(
                    callback.context,
                    "SetAppDefaultDialog",
                    "click_mark_now"
                )
                callback.actionCallback.onAction(true)
                callback.dismiss()
            }

            25 -> {
                val callback = owner as RequestSaveDialog
                callback.callBack?.onSuccess(true)
                callback.dismiss()
            }

            // Classes 26 to 28 share one `RewardDialog`: 26 reports success, 27 only closes, and
            // 28 reports failure with an empty message. All three dismiss.
            26 -> {
                val callback = owner as RewardDialog
                (callback.actionCallBack as SingleActionCallback?)?.onAction(true)
                callback.dismiss()
            }

            27 -> {
                val callback = owner as RewardDialog
                callback.dismiss()
            }

            28 -> {
                val callback = owner as RewardDialog
                (callback.actionCallBack as SimpleActionCallback?)?.onFailure("")
                callback.dismiss()
            }

            else -> {
                val callback = owner as ConflictDialog
                (callback.conflictCallback as SingleActionCallback?)?.onAction("")
                callback.dismiss()
            }
        }
    }

    /**
     * Class 1 records a snapshot read, and every other class, 9 included, signals a channel.
     */
    fun invoke_2(p0: Any) {
        when (classId) {
            1 -> {
                val snapshotStateObserver = (owner as SnapshotStateObserver)
                // While the observer is paused, reads are dropped rather than recorded.
                if (!snapshotStateObserver.isPaused) {
                    synchronized(snapshotStateObserver.observedScopeMaps) {
                        // `currentMap` must be set while reads are observed. Otherwise `!!` throws
                        // inside the lock.
                        snapshotStateObserver.currentMap!!
                            .recordRead(p0)
                    }
                }
            }
            else -> {
                val channel = (owner as Channel<Unit>)
                // `trySend` never suspends. If the channel cannot accept the signal, it is not
                // delivered and no exception is raised.
                channel.trySend(Unit)
            }
        }
    }

    /**
     * Completion handler: a null throwable means normal completion, and anything else is a failure
     * or a cancellation.
     */
    fun invoke(p0: Throwable?) {
        when (classId) {
            0 -> {
                val futureTask = (owner as JobListenableFuture)
                if (p0 == null) {
                    // On normal completion the underlying future must already be done. If it is
                    // not, `require` throws `IllegalArgumentException`.
                    require(futureTask.underlying.isDone)
                } else if (p0 is CancellationException) {
                    // Cancellation is forwarded with interruption allowed, rather than being
                    // stored as an exception.
                    futureTask.underlying.cancel(true)
                } else {
                    val future = futureTask.underlying
                    // The wrapping layer is stripped. For example, a throwable whose cause is an
                    // `IOException` completes the future with that `IOException`; a throwable
                    // without a cause is used as it is.
                    val result = p0.cause ?: p0
                    future.setException(result)
                }
            }
            13 -> {

                // A failure is published as a final state to downstream collectors before the file
                // is released.
                if (p0 != null) {
                    (owner as SingleProcessDataStore<Any?>).downstreamFlow.value = Final(p0)
                }
                val activeFilesLock = SingleProcessDataStore.activeFilesLock
                val store = owner as SingleProcessDataStore<Any?>
                synchronized(activeFilesLock) {
                    // The path is removed from `activeFiles` on success and failure alike, under
                    // the shared lock. Without this step the store's file would stay listed as
                    // active.
                    SingleProcessDataStore.activeFiles.remove(store.file.absolutePath)
                }
            }
            else -> {
                (owner as ListenableFuture<*>).cancel(false)
            }
        }
    }
}

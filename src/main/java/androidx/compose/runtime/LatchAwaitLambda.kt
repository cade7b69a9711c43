/*
 * Bundles many unrelated one-argument callbacks into one class, picking the behaviour by the
 * integer classId given at construction. The generic invoke casts its argument per id and either
 * handles the case inline or passes it to a typed overload (Throwable, Folder, String or View),
 * which switches on classId again. Each branch reads receiver and capturedValue as the types that
 * branch expects, so an instance works only when its id matches what those two fields hold; any
 * other pairing fails with ClassCastException. The branches cover cleanup on completion or
 * cancellation, composition and typeface work, and editor UI events, and share no state beyond
 * these three fields.
 */
package androidx.compose.runtime

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.CancellationSignal
import android.view.Choreographer
import android.view.View
import android.widget.PopupWindow
import androidx.camera.core.`ImageCapture$5`
import androidx.compose.runtime.collection.IdentityArraySet
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.`AndroidCompositionLocals_androidKt$obtainImageVectorCache$1$invoke$$inlined$onDispose$1`
import androidx.compose.ui.platform.`AndroidCompositionLocals_androidKt$obtainImageVectorCache$callbacks$1$1`
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.WrappedComposition
import androidx.compose.ui.platform.`WrappedComposition$setContent$1$1`
import androidx.compose.ui.text.caches.LruCache
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.extractor.text.dvb.DvbParser
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Logger
import com.airbnb.lottie.L
import com.artifex.sonui.phoenix.`PDFDocumentFragment$onPDFExportAsButton$1$1$$ExternalSyntheticLambda0`
import com.bumptech.glide.load.`Option$1`
import com.esafirm.imagepicker.features.ImagePickerFragment
import com.esafirm.imagepicker.features.`ImagePickerPresenter$onDoneSelectImages$1`
import com.esafirm.imagepicker.features.cameraonly.CameraOnlyConfig
import com.esafirm.imagepicker.model.Folder
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.`DocEditorFragment$onExtractText$1$1$$ExternalSyntheticLambda0`
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.activity.PdfEditorFragment
import com.fendatec.editor.bottom.model.InsertShape
import com.fendatec.editor.bottom.viewholder.ColorListAdapter
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.editor.bottom.viewholder.ShapeAdapter
import com.fendatec.editor.dialog.tutorial.TutorialVideoAdapter
import com.fendatec.editor.save.DocSaveAsFragment
import com.fendatec.editor.utils.ResourceUtils
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.utility.PermissionUtils
import kankan.wheel.widget.WheelRecycle
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import okio.Okio
import okio._JvmPlatformKt
import okio._UtilKt
import org.jsoup.parser.Parser
import java.util.concurrent.CancellationException
import kotlin.UnsignedKt
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * All three fields are set once by the constructor and never reassigned, so each instance always
 * keeps the same behaviour.
 */
class LatchAwaitLambda(
    val classId: Int,
    val receiver: Any?,
    val capturedValue: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    private fun cancelWithFrameAwaiter() {
        val clock = receiver as BroadcastFrameClock
        val lock = clock.lock
        // The ref is read inside the lock, not here, so its element is taken while the awaiter
        // list cannot change.
        val frameAwaiterRef = capturedValue as Ref.ObjectRef<*>

        synchronized(lock) {
            val awaiters = clock.awaiters
            // An unset ref throws UninitializedPropertyAccessException instead of passing null to
            // remove.
            val remover = frameAwaiterRef.element ?: throw UninitializedPropertyAccessException("awaiter")
            awaiters.remove(remover as BroadcastFrameClock.FrameAwaiter<*>)
        }
    }
    
    /**
     * Withdraws the captured continuation from the list held in the parser's errors field.
     */
    private fun removeContinuation() {
        val parser = receiver as Parser
        val errors = parser.treeBuilder
        val continuation = capturedValue as CancellableContinuation<*>
        
        // Locks on the treeBuilder object, so anything else touching that list must lock on the
        // same object for the removal to be atomic.
        synchronized(errors) {
            (parser.errors as MutableList<Any?>).remove(continuation)
        }
    }

    /**
     * Runs when the recomposer's work finishes; recomposerError is whatever the finished job
     * reported, possibly null.
     */
    private fun closeRecomposer(recomposerError: Throwable?) {
        val recomposer = receiver as Recomposer
        val snapshotStateLock = recomposer.stateLock
        val originalCause = capturedValue as Throwable?

        synchronized(snapshotStateLock) {
            // When no original cause was captured, closeCause becomes null even if recomposerError
            // is non-null.
            if (originalCause != null) {
                if (recomposerError != null) {
                    // A cancellation is not added as a suppressed error. For example, an
                    // IOException is attached to the original cause, but a CancellationException
                    // is dropped.
                    val causeToAdd = recomposerError.takeIf { it !is CancellationException }
                    if (causeToAdd != null) {
                        _UtilKt.addSuppressed(originalCause, causeToAdd)
                    }
                }
                // Recorded before the state change below, so anything that reacts to ShutDown
                // already sees the final cause.
                recomposer.closeCause = originalCause
            } else {
                recomposer.closeCause = null
            }
            
            recomposer._state.setValue(Recomposer.State.ShutDown)
        }
    }

    /**
     * Ids 0, 1, 2, 5, 6, 10 and 13 go to the Throwable overload, 14 and 16 to the Folder one, 17
     * and 18 to the String one; ids 11, 12 and every id above 20 fall to the else branch and the
     * View overload.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            1 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            2 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            3 -> {
                // A null argument throws here, before any write is recorded.
                val any = p1!!
                val controlledComposition = receiver as CompositionImpl
                controlledComposition.recordWriteOf(any)
                // The set is optional; with null only the composition learns of the write.
                val identityArraySet = capturedValue as IdentityArraySet<Any>?
                if (identityArraySet != null) {
                    identityArraySet.add(any)
                }
                return Unit
            }
            4 -> {
                // Registers on the application context rather than on the given context, while the
                // returned object is built from the given context and the callback.
                val context = receiver as Context
                val applicationContext = context.applicationContext
                val callback = capturedValue as `AndroidCompositionLocals_androidKt$obtainImageVectorCache$callbacks$1$1`
                applicationContext.registerComponentCallbacks(callback)
                return `AndroidCompositionLocals_androidKt$obtainImageVectorCache$1$invoke$$inlined$onDispose$1`(context, callback)
            }
            5 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            6 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            7 -> {
                // Nothing happens once the composition is disposed, including no update of
                // lastContent.
                val viewTreeOwners = p1 as AndroidComposeView.ViewTreeOwners
                val wrappedComposition = receiver as WrappedComposition
                if (!wrappedComposition.disposed) {
                    val lifecycle = viewTreeOwners.lifecycleOwner.lifecycle
                    val content = capturedValue as Function2<*, *, *>
                    wrappedComposition.lastContent = content
                    // The first call attaches the composition as a lifecycle observer and keeps
                    // the lifecycle; later calls push the content straight to the original
                    // composition instead.
                    if (wrappedComposition.addedToLifecycle == null) {
                        wrappedComposition.addedToLifecycle = lifecycle
                        lifecycle.addObserver(wrappedComposition)
                    } else {
                        // Content is applied only when the lifecycle has reached at least CREATED;
                        // otherwise only lastContent changes.
                        if ((lifecycle as LifecycleRegistry).state.isAtLeast(Lifecycle.State.CREATED)) {
                            wrappedComposition.original.setContent(L.composableLambdaInstance(
                                -2000640158, 
                                `WrappedComposition$setContent$1$1`(wrappedComposition, content, 0),
                                true
                            ))
                        }
                    }
                }
                return Unit
            }
            8 -> {
                val fontFamilyResolverImpl = receiver as FontFamilyResolverImpl
                val typefaceRequest = capturedValue as TypefaceRequest

                // Picks a platform default typeface for the requested weight and style
                val platformFamilyTypefaceAdapter = fontFamilyResolverImpl.platformFamilyTypefaceAdapter
                // The mLoggingLevel of the adapter's backing object picks between the two ways of
                // building the typeface below.
                val loggingLevel = (platformFamilyTypefaceAdapter.backing as Logger.LogcatLogger).mLoggingLevel
                val fontWeight = typefaceRequest.fontWeight
                val fontStyle = typefaceRequest.fontStyle
                val typeface: Typeface = when (loggingLevel) {
                    0 -> {
                        // Upright style 0 with Normal weight returns the shared default typeface
                        // in both branches.
                        if (UnsignedKt.equals_impl0(fontStyle, 0) && fontWeight == FontWeight.Normal) {
                            Typeface.DEFAULT
                        } else {
                            // Weights are folded to bold or not at W600. For example, W700 with
                            // style 1 gives BOLD_ITALIC, while W500 with style 0 gives NORMAL.
                            val isBold = fontWeight.compareTo(FontWeight.W600) >= 0
                            val isItalic = UnsignedKt.equals_impl0(fontStyle, 1)
                            Typeface.defaultFromStyle(
                                if (isItalic && isBold) Typeface.BOLD_ITALIC
                                else if (isBold) Typeface.BOLD
                                else if (isItalic) Typeface.ITALIC
                                else Typeface.NORMAL
                            )
                        }
                    }
                    else -> {
                        if (UnsignedKt.equals_impl0(fontStyle, 0) && fontWeight == FontWeight.Normal) {
                            Typeface.DEFAULT
                        } else {
                            val isItalic = UnsignedKt.equals_impl0(fontStyle, 1)
                            // Passes the exact numeric weight, so W500 italic asks for weight 500
                            // with italic true instead of being rounded to a style constant.
                            Typeface.create(Typeface.DEFAULT, fontWeight.weight, isItalic)
                        }
                    }
                }
                // The result is always marked cacheable, so case 9 stores it.
                return TypefaceResult.Immutable(typeface, true)
            }
            9 -> {
                // Updates the LruCache under the completer field's lock, keyed by the captured
                // TypefaceRequest.
                val immutable = p1 as TypefaceResult.Immutable
                val imageCapture = receiver as `ImageCapture$5`
                synchronized(imageCapture.`val$completer` as `Option$1`) {
                    // A cacheable result replaces any cached entry for the request; a
                    // non-cacheable one evicts it, so a stale value is not served afterwards.
                    if (immutable.cacheable) {
                        (imageCapture.`this$0` as LruCache<Any, Any>).put(capturedValue as TypefaceRequest, immutable)
                    } else {
                        (imageCapture.`this$0` as LruCache<Any, Any>).remove(capturedValue as TypefaceRequest)
                    }
                }
                return Unit
            }
            10 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            13 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            14 -> {
                invoke(p1 as Folder)
                return Unit
            }
            15 -> {
                // The folder list is passed through unchanged into the new state object.
                val imagesFoldersList = p1 as List<Any?>
                val cameraOnlyConfig = receiver as _JvmPlatformKt
                var isSingleModeWithFolder = true
                // A CameraOnlyConfig receiver always counts as true; any other receiver is true
                // only for returnMode 2 or 3, so mode 1, for example, gives false.
                if (cameraOnlyConfig !is CameraOnlyConfig) {
                    val mode = cameraOnlyConfig.returnMode
                    isSingleModeWithFolder = if (mode != 2) mode == 3 else true
                }
                
                val source = capturedValue as WheelRecycle
                if (isSingleModeWithFolder) {
                    source.setState(`RootMeasurePolicy$measure$4`(imagesFoldersList, 2))
                } else {
                    source.setState(`ImagePickerPresenter$onDoneSelectImages$1`.`INSTANCE$1`)
                }
                return Unit
            }
            16 -> {
                invoke(p1 as Folder)
                return Unit
            }
            17 -> {
                return invoke(p1 as String)
            }
            18 -> {
                return invoke(p1 as String)
            }
            19 -> {
                // Only the guideline dialog's visibility changes here; the caller's callback
                // decides what follows the permission result.
                val isGranted = p1 as Boolean
                val callback = capturedValue as PermissionUtils.PermissionCallback
                val activity = receiver as DocumentEditorActivity
                // On grant the dialog is dismissed before onGranted runs; on denial onDenied runs
                // first and the dialog is shown afterwards, only if not already visible.
                if (isGranted) {
                    val dialog = activity.bottomGuidelineStoragePms
                    if (dialog != null && dialog.isShowing) {
                        val shownDialog = activity.bottomGuidelineStoragePms
                        shownDialog?.dismiss()
                    }
                    callback.onGranted()
                } else {
                    callback.onDenied()
                    val dialog = activity.bottomGuidelineStoragePms
                    if (dialog != null && !dialog.isShowing) {
                        val shownDialog = activity.bottomGuidelineStoragePms
                        shownDialog?.show()
                    }
                }
                return Unit
            }
            20 -> {
                // Color.parseColor throws IllegalArgumentException for an unknown colour string,
                // which would stop this branch after the tracking call but before the highlight is
                // applied.
                val color = p1 as String
                val fragment = receiver as PdfEditorFragment
                
                Okio.trackingEditFileAction("click_short_font_bg_color_change", fragment.userFilePath, fragment.userType)
                
                // With no document view the colour is skipped, but onHighlight still runs and the
                // popup is still dismissed.
                fragment.pdfDocumentView?.let {
                    it.setTextHighlightColor(Color.parseColor(color))
                }
                fragment.onHighlight()
                (capturedValue as PopupWindow).dismiss()
                return Unit
            }
            else -> {
                invoke(p1 as View)
                return Unit
            }
        }
    }
    
    /**
     * Returns Unit when a document view exists and the action was started, or null when the
     * fragment has no document view.
     */
    fun invoke(s: String): Unit? {
        val model = capturedValue
        val fragment = receiver
        
        // Id 17 saves to the path s with the captured SimpleActionCallback; every other id exports
        // to s using the captured value as a String.
        return when (classId) {
            17 -> {
                val docEditorFragment = fragment as DocEditorFragment
                val view = docEditorFragment.mDocumentView
                if (view != null) {
                    view.saveTo(s, `PDFDocumentFragment$onPDFExportAsButton$1$1$$ExternalSyntheticLambda0`(docEditorFragment, s, model as SimpleActionCallback, 1))
                    Unit
                } else {
                    null
                }
            }
            else -> {
                // The loading indicator is shown before the document view is checked.
                val docEditorFragment = fragment as DocEditorFragment
                docEditorFragment.showLoading()
                val view = docEditorFragment.mDocumentView
                if (view != null) {
                    // The completion lambda receives the fragment and the path, so the result of
                    // the export is handled outside this method.
                    view.exportTo(s, model as String, `DocEditorFragment$onExtractText$1$1$$ExternalSyntheticLambda0`(docEditorFragment, s, 0))
                    Unit
                } else {
                    null
                }
            }
        }
    }

    /**
     * Handles item clicks in adapters: the captured value is the clicked item, and the receiver is
     * the adapter or fragment that owns the click callback.
     */
    fun invoke(view: View) {
        val item = capturedValue
        val adapter = receiver
        
        when (classId) {
            21 -> {
                // Unlike ids 22, 23 and 26, this branch calls the callback without a null check.
                val callback = (adapter as FontSizeAdapter).onShapeCallback
                callback.invoke(item as String)
            }
            22 -> {
                val callback = (adapter as FontSizeAdapter).onShapeCallback
                if (callback != null) callback.invoke(item as String)
            }
            23 -> {
                val callback = (adapter as FontSizeAdapter).onShapeCallback
                if (callback != null) callback.invoke(item as String)
            }
            24 -> {
                val colorAdapter = adapter as ColorListAdapter
                // The pair's first element must be a colour string, since it is parsed and then
                // reported unchanged to the colour callback.
                val pair = item as Pair<*, *>
                with(colorAdapter) {
                    // The whole list is refreshed so the previous selection also redraws.
                    this.currentColor = Color.parseColor(pair.first as String)
                    notifyDataSetChanged()
                }
                colorAdapter.onColorCallback.onAction(pair.first)
            }
            25 -> {
                val callback = (adapter as ShapeAdapter).onShapeCallback
                (callback as Function1<Any?, Any?>).invoke(item as String)
            }
            26 -> {
                val callback = (adapter as FontSizeAdapter).onShapeCallback
                // Passes a line style object rather than a string to the same callback field used
                // by ids 21 to 23.
                if (callback != null) callback.invoke(item as ResourceUtils.SOLineStyle)
            }
            27 -> {
                val callback = (adapter as ShapeAdapter).onShapeCallback
                (callback as Function1<Any?, Any?>).invoke(item as InsertShape)
            }
            28 -> {
                val callback = (adapter as TutorialVideoAdapter).onVideoClick
                val video = item as Pair<*, *>
                callback.invoke(video)
            }
            else -> {
                // Every id not matched above lands here, treating the item as a folder path: the
                // view model loads its contents and then the fragment's path is updated.
                val viewModel = (adapter as DocSaveAsFragment).documentViewModel
                val path = item as String
                viewModel.loadFolderAndFile(path)
                adapter.updatePath(path)
            }
        }
    }

    /**
     * Both branches read the receiver as a DvbParser.SubtitleService that holds the image adapter
     * and list state.
     */
    fun invoke(folder: Folder) {
        val callback = capturedValue
        val imageAdapter = receiver
        
        when (classId) {
            // Shows the chosen folder's images and then refreshes the fragment title, in that
            // order.
            14 -> {
                val images = folder.images
                val manager = imageAdapter as DvbParser.SubtitleService
                manager.setImageAdapter(images)
                
                val cameraOnlyFragment = callback as ImagePickerFragment
                cameraOnlyFragment.updateTitle()
            }
            else -> {
                val manager = imageAdapter as DvbParser.SubtitleService
                // Saves the layout manager's instance state into pageComposition before the folder
                // callback runs; with no layout manager null is stored.
                val layoutManager = (manager.regions as RecyclerView).layoutManager
                manager.pageComposition = layoutManager?.onSaveInstanceState()
                
                (callback as (Folder) -> Unit).invoke(folder)
            }
        }
    }

    /**
     * Completion handlers: e is null on normal completion and the failure or cancellation cause
     * otherwise. Each branch either removes a pending callback or propagates the outcome.
     */
    fun invoke(e: Throwable?) {
        when (classId) {
            0 -> removeContinuation()
            1 -> cancelWithFrameAwaiter()
            2 -> closeRecomposer(e)
            // Removal happens under the dispatcher's lock, so it cannot interleave with code that
            // uses the same lock on toRunOnFrame.
            5 -> {
                val dispatcher = receiver as AndroidUiDispatcher
                val callback = capturedValue as Choreographer.FrameCallback
                synchronized(dispatcher.lock) { dispatcher.toRunOnFrame.remove(callback) }
            }
            // Unregisters the frame callback from the Choreographer, so it is not run on a later
            // frame.
            6 -> {
                val frameClock = receiver as AndroidUiFrameClock
                val callback = capturedValue as Choreographer.FrameCallback
                frameClock.choreographer.removeFrameCallback(callback)
            }
            10 -> {
                val completer = receiver as CallbackToFutureAdapter.Completer<Any>
                if (e != null) {
                    // A cancellation cancels the future, interrupting it if running; other errors
                    // complete it exceptionally instead.
                    if (e is CancellationException) {
                        completer.attemptedSetting = true
                        val future = completer.future
                        // If there is no future or it could not be cancelled, the method returns
                        // with tag, future and cancellationFuture left as they were.
                        if (future == null || !future.delegate.cancel(true)) {
                            return
                        }
                        // Cleared only after a successful cancel, so the completer no longer
                        // references them.
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    } else {
                        completer.setException(e)
                    }
                } else {
                    // Normal completion forwards the deferred's value; getCompleted requires the
                    // deferred to be already complete.
                    val deferred = capturedValue as Deferred<Any>
                    completer.set(deferred.getCompleted())
                }
            }
            else -> {
                // Ids 13 and any other unmatched id reach here: the optional platform signal is
                // cancelled first, then the captured job, whatever e was.
                val signal = receiver as CancellationSignal?
                if (signal != null) {
                    signal.cancel()
                }
                val job = capturedValue as Job
                job.cancel(null)
            }
        }
    }
}

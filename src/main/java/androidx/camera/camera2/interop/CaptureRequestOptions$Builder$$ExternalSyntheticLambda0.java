/*
 * Bundles many small callbacks into one object: the kind field picks which body a call runs, and
 * the two captured objects supply the receiver and argument that body works on. The bodies cover
 * camera capture-session setup and teardown, batch loading and pruning of a SQLite event store,
 * wiring future completers to camera and coroutine work, ExoPlayer analytics and track-selection
 * dispatch, a document save callback, and remote-config task continuations. The fields are set
 * once in the constructor and never change, so one instance always runs the same body. Each branch
 * casts obj$1 and obj$2 to the types it expects, so the creator must pair a kind with matching
 * objects or the cast throws ClassCastException.
 */
package androidx.camera.camera2.interop;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.Surface;

import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl;
import androidx.camera.core.AutoValue_SurfaceRequest_TransformationInfo;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraX$$ExternalSyntheticLambda1;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.SurfaceRequest$2;
import androidx.camera.core.SurfaceRequest$TransformationInfoListener;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.ImageReaderProxy$OnImageAvailableListener;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.impl.utils.futures.ImmediateFuture$ImmediateFailedFuture;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.core.processing.util.GLUtils;
import androidx.camera.core.processing.util.GLUtils$InputFormat;
import androidx.camera.view.TextureViewImplementation;
import androidx.compose.ui.node.NodeChain;
import androidx.concurrent.futures.CallbackToFutureAdapter$Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter$Resolver;
import androidx.core.app.RemoteInput;
import androidx.datastore.core.SimpleActor$1;

import coil.disk.RealDiskCache$RealEditor;

import com.applovin.impl.sdk.ad.a$$ExternalSyntheticLambda0;
import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.phoenix.DocumentFragment;
import com.bumptech.glide.util.Executors$1;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.AutoValue_EventInternal;
import com.google.android.datatransport.runtime.AutoValue_TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore$Function;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore$Metadata;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger$$ExternalSyntheticLambda0;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.uuid.UuidKt;

import kotlinx.coroutines.DeferredCoroutine;
import kotlinx.coroutines.JobSupport;

public final class CaptureRequestOptions$Builder$$ExternalSyntheticLambda0 implements AsyncFunction, CallbackToFutureAdapter$Resolver, ImageReaderProxy$OnImageAvailableListener, SurfaceRequest$TransformationInfoListener, DocumentView.OnSaveListener, SynchronizationGuard$CriticalSection, SQLiteEventStore$Function, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, Continuation {
    // Selects which lambda body each callback runs.
    public final int kind;
    /**
     * First captured object; in nearly every body it is the receiver the work is done on, such as
     * a session, event store, collector or fetch handler.
     */
    public final Object obj$1;
    /**
     * Second captured value, used as the body's extra argument, for example a SQL string, a
     * transport context, a completer holder or an analytics payload.
     */
    public final Object obj$2;

    /**
     * Stores the selector and both captured objects without checking them; nothing is cast until a
     * callback runs.
     */
    public CaptureRequestOptions$Builder$$ExternalSyntheticLambda0(int i, Object obj, Object obj2) {
        this.kind = i;
        this.obj$1 = obj;
        this.obj$2 = obj2;
    }

    /**
     * Runs as an async step in a futures chain; the returned future decides whether the chain
     * continues or fails.
     */
    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        ListenableFuture listenableFuture;
        switch (this.kind) {
            // Teardown step: the incoming Void is ignored, the session and the obj$2 request are
            // closed in that order, and the release future of the session becomes the step's
            // result.
            case 1:
                Void ignored = (Void) obj;
                CaptureSession captureSession = (CaptureSession) this.obj$1;
                captureSession.close();
                ((SurfaceRequest$2) this.obj$2).close();
                return captureSession.release();
            // Checks the list of surfaces resolved for a new capture session before opening it.
            default:
                List list = (List) obj;
                SynchronizedCaptureSessionImpl synchronizedCaptureSessionImpl = (SynchronizedCaptureSessionImpl) this.obj$1;
                // getClass() on obj$1 has no other effect than to throw NullPointerException when
                // obj$1 is null.
                synchronizedCaptureSessionImpl.getClass();
                ResultKt.d("SyncCaptureSessionBase", "[" + synchronizedCaptureSessionImpl + "] getSurface done with results: " + list);
                // An empty result list fails the future right away, because a session cannot be
                // opened with no outputs.
                if (list.isEmpty()) {
                    listenableFuture = new ImmediateFuture$ImmediateFailedFuture(new IllegalArgumentException("Unable to open capture session without surfaces"), 0);
                } else if (list.contains(null)) {
                    // The results and obj$2 are indexed in parallel, so results [s0, null, s2]
                    // give indexOf(null) = 1 and the exception names the DeferrableSurface at
                    // index 1 of obj$2.
                    DeferrableSurface$SurfaceClosedException deferrableSurface$SurfaceClosedException = new DeferrableSurface$SurfaceClosedException("Surface closed", (DeferrableSurface) ((ArrayList) this.obj$2).get(list.indexOf(null)));
                    listenableFuture = new ImmediateFuture$ImmediateFailedFuture(deferrableSurface$SurfaceClosedException, 0);
                } else {
                    // With every surface present, the same list is passed on unchanged as a
                    // completed future.
                    listenableFuture = Futures.immediateFuture(list);
                }
                return listenableFuture;
        }
    }

    /**
     * Runs inside a database call with the open SQLiteDatabase as its argument.
     */
    @Override
    public final Object apply_2(Object obj) {
        switch (this.kind) {
            // Cleanup pass: it first runs the SQL statement held in obj$2, then reports and
            // removes events whose retry count has reached 16.
            case 13:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) this.obj$1;
                sQLiteEventStore.getClass();
                sQLiteDatabase.compileStatement((String) this.obj$2).execute();
                // Counts are grouped by transport_name so that each transport gets its own drop
                // record.
                Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                // The finally block closes the cursor even when recording a drop throws.
                try {
                    while (rawQuery.moveToNext()) {
                        sQLiteEventStore.recordLogEventDropped(rawQuery.getInt(0), LogEventDropped$Reason.MAX_RETRIES_REACHED, rawQuery.getString(1));
                    }
                } finally {
                    rawQuery.close();
                }
                // The delete runs only after the counts are recorded; in the reverse order the
                // rows would be gone before they were counted.
                sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            // Loads one batch of events for the transport context in obj$2, then fills any
            // remaining room from other priorities.
            default:
                SQLiteDatabase sQLiteDatabase2 = (SQLiteDatabase) obj;
                SQLiteEventStore sQLiteEventStore2 = (SQLiteEventStore) this.obj$1;
                ArrayList loadEvents = sQLiteEventStore2.loadEvents(sQLiteDatabase2, (AutoValue_TransportContext) this.obj$2, ((AutoValue_EventStoreConfig) sQLiteEventStore2.config).loadBatchSize);
                // Priorities are visited in enum order and the context's own priority is skipped,
                // since it was loaded first.
                for (Priority priority : Priority.values()) {
                    Object transportContext = this.obj$2;
                    if (priority != ((AutoValue_TransportContext) transportContext).priority) {
                        int size = loadEvents.size();
                        // Room left in the batch: with loadBatchSize 200 and 150 events loaded, i
                        // is 50, so at most 50 more are asked for; once i reaches 0 the loop
                        // breaks.
                        int i = ((AutoValue_EventStoreConfig) sQLiteEventStore2.config).loadBatchSize - size;
                        if (i <= 0) {
                            break;
                        } else {
                            loadEvents.addAll(sQLiteEventStore2.loadEvents(sQLiteDatabase2, ((AutoValue_TransportContext) transportContext).withPriority(priority), i));
                        }
                    }
                }
                HashMap hashMap = new HashMap();
                // Builds a WHERE clause listing every loaded id, so ids 4, 7 and 9 give "event_id
                // IN (4,7,9)"; an empty batch gives "event_id IN ()".
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int index = 0; index < loadEvents.size(); index++) {
                    sb.append(((AutoValue_PersistedEvent) loadEvents.get(index)).id);
                    if (index < loadEvents.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                // The cursor helper fills hashMap, which the loop below reads as event id mapped
                // to its set of metadata entries.
                SQLiteEventStore.tryWithCursor(sQLiteDatabase2.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new EventGDTLogger$$ExternalSyntheticLambda0(hashMap, 1));
                // A ListIterator is used so each event can be replaced in place without changing
                // its position in the batch.
                ListIterator it = loadEvents.listIterator();
                while (it.hasNext()) {
                    AutoValue_PersistedEvent autoValue_PersistedEvent = (AutoValue_PersistedEvent) it.next();
                    // Events with no metadata rows are left exactly as loaded.
                    if (hashMap.containsKey(Long.valueOf(autoValue_PersistedEvent.id))) {
                        NodeChain builder = autoValue_PersistedEvent.event.toBuilder();
                        for (SQLiteEventStore$Metadata metadata : (Set<SQLiteEventStore$Metadata>) hashMap.get(Long.valueOf(autoValue_PersistedEvent.id))) {
                            builder.addMetadata(metadata.key, metadata.value);
                        }
                        AutoValue_EventInternal eventInternal = builder.build();
                        // The rebuilt event keeps its original id and transport context and only
                        // gains the metadata entries.
                        it.set(new AutoValue_PersistedEvent(autoValue_PersistedEvent.id, autoValue_PersistedEvent.transportContext, eventInternal));
                    }
                }
                return loadEvents;
        }
    }

    /**
     * Links a CallbackToFutureAdapter completer to the work; the returned object serves as the
     * future's descriptive tag.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter$Completer completer) {
        Executor executor;
        switch (this.kind) {
            // Takes the start time before posting the work, so the initialisation running on the
            // camera executor can measure elapsed time from the call.
            case 3:
                CameraX cameraX = (CameraX) this.obj$1;
                cameraX.getClass();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object context = this.obj$2;
                executor = cameraX.mCameraExecutor;
                executor.execute(new CameraX$$ExternalSyntheticLambda1(cameraX, (Context) context, executor, 1, completer, elapsedRealtime));
                return "CameraX initInternal";
            // Parks the completer in the AtomicReference held in obj$2; whoever holds that
            // reference later completes the surface-recreation future.
            case 5:
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.obj$1;
                surfaceRequest.getClass();
                ((AtomicReference) this.obj$2).set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            // Hands the Surface in obj$2 to the view's current SurfaceRequest; the result callback
            // runs on a direct executor and completes the future through the completer.
            case 8:
                TextureViewImplementation textureViewImplementation = (TextureViewImplementation) this.obj$1;
                textureViewImplementation.getClass();
                ResultKt.d("TextureViewImpl", "Surface set on Preview.");
                SurfaceRequest surfaceRequest2 = textureViewImplementation.mSurfaceRequest;
                Executors$1 directExecutor = UuidKt.directExecutor();
                Object surface = this.obj$2;
                surfaceRequest2.provideSurface((Surface) surface, directExecutor, new a$$ExternalSyntheticLambda0(completer, 4));
                return "provideSurface[request=" + textureViewImplementation.mSurfaceRequest + " surface=" + ((Surface) surface) + "]";
            // Completes the future when the deferred coroutine finishes, through a completion
            // handler that holds both the completer and the coroutine; obj$2 is returned as the
            // tag.
            default:
                JobSupport deferredCoroutine = (DeferredCoroutine) this.obj$1;
                deferredCoroutine.invokeOnCompletion(new SimpleActor$1(14, completer, deferredCoroutine));
                return this.obj$2;
        }
    }

    /**
     * Both branches delegate to DefaultTrackSelector helpers with the captured Parameters and pass
     * the int, the track group and the int array through unchanged.
     */
    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        switch (this.kind) {
            case 26:
                // This branch takes an int array as its extra value; the other branch takes a
                // String.
                return DefaultTrackSelector.$r8$lambda$JZPUS2p844jiiiIC_BytyLOxXI0((DefaultTrackSelector.Parameters) this.obj$1, (int[]) this.obj$2, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.$r8$lambda$iXnzbVbG8qjEjzu8ihjd0xt5GvM((DefaultTrackSelector.Parameters) this.obj$1, (String) this.obj$2, i, trackGroup, iArr);
        }
    }

    /**
     * kind is not consulted here; the save result is forwarded with the fragment and the Runnable
     * captured in obj$2.
     */
    @Override // com.artifex.sonui.editor.DocumentView.OnSaveListener
    public final void done(boolean z) {
        DocumentFragment.$r8$lambda$6qin84IvLMSK8ZFC9jI4SyBB6E0((DocumentFragment) this.obj$1, (Runnable) this.obj$2, z);
    }

    /**
     * Runs as a critical section under a synchronization guard and returns null, because neither
     * body produces a value.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            // Deletes the events whose ids are listed in obj$2 from the uploader's event store,
            // and skips the statement entirely when there is nothing to delete.
            case 11:
                SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) ((Uploader) this.obj$1).eventStore;
                sQLiteEventStore.getClass();
                Iterable iterable = (Iterable) this.obj$2;
                if (iterable.iterator().hasNext()) {
                    sQLiteEventStore.getDb().compileStatement("DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(iterable)).execute();
                }
                return null;
            // obj$2 maps transport name to a count of events dropped for an invalid payload; each
            // entry becomes one drop record in the client health metrics store.
            default:
                Uploader uploader = (Uploader) this.obj$1;
                uploader.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.obj$2).entrySet()) {
                    ((SQLiteEventStore) uploader.clientHealthMetricsStore).recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped$Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * Called by the listener set with each registered analytics listener in turn.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Every case pairs the captured EventTime with a payload whose type is given by its cast;
        // any kind not listed falls through to the VideoSize branch.
        switch (this.kind) {
            case 15:
                DefaultAnalyticsCollector.$r8$lambda$d3hiXz3I2U2jb4emQovFspnq4wo((AnalyticsListener.EventTime) this.obj$1, (AudioAttributes) this.obj$2, (AnalyticsListener) obj);
                return;
            case 16:
                DefaultAnalyticsCollector.$r8$lambda$eNpBgcxO_yIpSb11QYu3KnPF5BE((AnalyticsListener.EventTime) this.obj$1, (PlaybackParameters) this.obj$2, (AnalyticsListener) obj);
                return;
            case 18:
                DefaultAnalyticsCollector.$r8$lambda$kXbjkDMryJ_B5uUHCvnSZR3SMRw((AnalyticsListener.EventTime) this.obj$1, (CueGroup) this.obj$2, (AnalyticsListener) obj);
                return;
            case 19:
                DefaultAnalyticsCollector.$r8$lambda$R2bn18m7ExnMMPJy6IUH2S4irZY((AnalyticsListener.EventTime) this.obj$1, (Player.Commands) this.obj$2, (AnalyticsListener) obj);
                return;
            case 20:
                DefaultAnalyticsCollector.$r8$lambda$p3l870gIpyzmxqjuRA_7k0GCsIg((AnalyticsListener.EventTime) this.obj$1, (TrackSelectionParameters) this.obj$2, (AnalyticsListener) obj);
                return;
            case 21:
                DefaultAnalyticsCollector.$r8$lambda$oDnFhLD61hrJsDTAf5ENmh1clXg((AnalyticsListener.EventTime) this.obj$1, (List) this.obj$2, (AnalyticsListener) obj);
                return;
            case 22:
                DefaultAnalyticsCollector.$r8$lambda$awxfDq2PTUrsPPs8tGGvVrDQY3Q((AnalyticsListener.EventTime) this.obj$1, (Tracks) this.obj$2, (AnalyticsListener) obj);
                return;
            case 23:
                DefaultAnalyticsCollector.$r8$lambda$KTibsJvpB_LPztV2PfqkUP6kdq8((AnalyticsListener.EventTime) this.obj$1, (DeviceInfo) this.obj$2, (AnalyticsListener) obj);
                return;
            case 24:
                DefaultAnalyticsCollector.$r8$lambda$dvsuihy6C7j8kkHMtZ33JiUSFvQ((AnalyticsListener.EventTime) this.obj$1, (Metadata) this.obj$2, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.$r8$lambda$RSt9FQDtZJcRAz_SMvE2PDSMsV4((AnalyticsListener.EventTime) this.obj$1, (VideoSize) this.obj$2, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * kind is not consulted; the collector, the player, the listener and the flags of the finished
     * iteration go to a single helper.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.$r8$lambda$dp8whrNYdpBD6v_RhgNMnVkTlFs((DefaultAnalyticsCollector) this.obj$1, (Player) this.obj$2, (AnalyticsListener) obj, flagSet);
    }

    /**
     * Both branches ignore the reader passed in and forward obj$1 to the listener in obj$2 as the
     * reader, so the listener sees the wrapping object.
     */
    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        switch (this.kind) {
            case 4:
                RemoteInput remoteInput = (RemoteInput) this.obj$1;
                remoteInput.getClass();
                ((ImageReaderProxy$OnImageAvailableListener) this.obj$2).onImageAvailable(remoteInput);
                return;
            default:
                RealDiskCache$RealEditor realDiskCache$RealEditor = (RealDiskCache$RealEditor) this.obj$1;
                realDiskCache$RealEditor.getClass();
                ((ImageReaderProxy$OnImageAvailableListener) this.obj$2).onImageAvailable(realDiskCache$RealEditor);
                return;
        }
    }

    /**
     * Switches the renderer's shader input between the DEFAULT and YUV formats when the
     * transformation info of the request changes.
     */
    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(AutoValue_SurfaceRequest_TransformationInfo autoValue_SurfaceRequest_TransformationInfo) {
        DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) this.obj$1;
        defaultSurfaceProcessor.getClass();
        GLUtils$InputFormat gLUtils$InputFormat = GLUtils$InputFormat.DEFAULT;
        // YUV is chosen only when the request uses a 10-bit HDR dynamic range and the update
        // carries a camera transform; in every other case the DEFAULT format is used.
        if (((SurfaceRequest) this.obj$2).mDynamicRange.is10BitHdr() && autoValue_SurfaceRequest_TransformationInfo.hasCameraTransform) {
            gLUtils$InputFormat = GLUtils$InputFormat.YUV;
        }
        OpenGlRenderer openGlRenderer = defaultSurfaceProcessor.mGlRenderer;
        // These checks throw unless the renderer has been initialised and the call is running on
        // its GL thread, because the program below may only be rebuilt there.
        GLUtils.checkInitializedOrThrow(true, openGlRenderer.mInitialized);
        GLUtils.checkGlThreadOrThrow(openGlRenderer.mGlThread);
        // The program is rebuilt only when the format actually changes, so two updates in a row
        // that both choose YUV rebuild it just once.
        if (openGlRenderer.mCurrentInputformat != gLUtils$InputFormat) {
            openGlRenderer.mCurrentInputformat = gLUtils$InputFormat;
            openGlRenderer.useAndConfigureProgramWithTexture(openGlRenderer.mExternalTextureId);
        }
    }

    /**
     * Continuation on a remote-config fetch task; the case 28 body passes a captured Date and the
     * other body passes a captured HashMap to the fetch handler.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.kind) {
            case 28:
                return ConfigFetchHandler.$r8$lambda$IXMfN8uxtaDcb_XYjI5JectKUFY((ConfigFetchHandler) this.obj$1, (Date) this.obj$2, task);
            default:
                return ConfigFetchHandler.$r8$lambda$NfboY5OASkxYGjrHqo8X6GPuijM((ConfigFetchHandler) this.obj$1, (HashMap) this.obj$2, task);
        }
    }
}

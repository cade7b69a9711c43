/*
 * Abstract base for a loadable task: subclasses implement load, run and release, and work is
 * scheduled through a taskQueue field. callAfterLoad requires the zza counter to be positive and
 * returns a cancelled Task when the caller's token is already cancelled. Otherwise it submits a
 * zzn work item with a fresh completion source and returns that source's task immediately.
 */
package com.google.mlkit.common.sdkinternal;

import androidx.room.TransactionExecutor;

import coil.disk.DiskLruCache$Editor;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MLTask {
    public final AtomicInteger zza;
    public final AtomicBoolean zzb_2;
    public final DiskLruCache$Editor taskQueue;

    /**
     * Counters start at zero and false, and this constructor builds its own taskQueue, whereas the
     * other constructor takes one from the caller.
     */
    public MLTask() {
        this.zza = new AtomicInteger(0);
        this.zzb_2 = new AtomicBoolean(false);
        this.taskQueue = new DiskLruCache$Editor(5, (byte) 0);
    }

    public MLTask(DiskLruCache$Editor taskQueue) {
        this.zza = new AtomicInteger(0);
        this.zzb_2 = new AtomicBoolean(false);
        this.taskQueue = taskQueue;
    }

    public abstract void load() throws MlKitException;

    public abstract void release();

    public abstract Object run(InputImage inputImage) throws MlKitException;

    public final Task callAfterLoad(Executor executor, Callable callable, CancellationToken cancellationToken) {
        // Throws IllegalStateException while zza is zero or negative, so zza must already be
        // raised before anything is scheduled.
        Preconditions.checkState(this.zza.get() > 0);
        // A token that is already cancelled ends the call here, and nothing is submitted to
        // taskQueue.
        if (cancellationToken.isCancellationRequested()) {
            return Tasks.forCanceled();
        }
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // The completion source is bound to the new token source's token, so cancelling
        // cancellationTokenSource also cancels the returned task.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        TransactionExecutor transactionExecutor = new TransactionExecutor(executor, cancellationToken, cancellationTokenSource, taskCompletionSource);
        // The same token, token source, callable and completion source go both to the work item
        // and to the executor wrapper, so both act on one shared set of objects.
        this.taskQueue.submit(new zzn(this, cancellationToken, cancellationTokenSource, callable, taskCompletionSource), transactionExecutor);
        return taskCompletionSource.getTask();
    }
}

/*
 * Builds the list of share targets. It takes installed apps from a fixed set of seven package
 * names, each with its label and icon from PackageManager, and adds a final "more_app" entry.
 * queryApp launches the work on the default dispatcher and posts the result into a lazily created
 * LiveData. The repository is required and null-checked, but the shown code reads no data from it.
 */
package word.alldocument.edit.viewmodel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.shared.lib.Continuation;
import app.shared.lib.CoroutineScope;
import app.shared.lib.DebugMetadata;
import app.shared.lib.DefaultConstructorMarker;
import app.shared.lib.Dispatchers;
import app.shared.lib.ErrorReporter;
import app.shared.lib.Function2;
import app.shared.lib.Intrinsics;
import app.shared.lib.Lazy;
import app.shared.lib.LazyKt;
import app.shared.lib.ShareAppRepository;
import app.shared.lib.SuspendLambda;
import app.shared.lib.Unit;

import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import word.alldocument.edit.model.AppShare;

public final class ShareAppViewModel extends ViewModel {
    private final ShareAppRepository shareAppRepository;
    private final Lazy shareAppListLiveData$delegate;

    /**
     * Passes mask 1, so the next constructor substitutes a new ShareAppRepository for the null
     * argument.
     */
    public ShareAppViewModel() {
        this(null, 1, null);
    }

    /**
     * Bit 1 of i selects a freshly made repository. With that bit clear, the given repository is
     * used and must be non-null.
     */
    public ShareAppViewModel(ShareAppRepository shareAppRepository2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new ShareAppRepository() : shareAppRepository2);
    }

    public ShareAppViewModel(ShareAppRepository shareAppRepository2) {
        Intrinsics.checkNotNullParameter(shareAppRepository2, "shareAppRepository");
        this.shareAppRepository = shareAppRepository2;
        this.shareAppListLiveData$delegate = LazyKt.lazy(ShareAppListLiveDataFactory.INSTANCE);
    }

    public final MutableLiveData<List<AppShare>> getShareAppListLiveData() {
        return (MutableLiveData) this.shareAppListLiveData$delegate.getValue();
    }

    /**
     * context may be null; then no apps are looked up, and the posted list holds only the
     * "more_app" entry.
     */
    public final void queryApp(Context context) {
        // Lists the installed sharing apps, followed by a "more_app" entry
        @DebugMetadata(c = "word.alldocument.edit.viewmodel.ShareAppViewModel$queryApp$1", f = "ShareAppViewModel.kt", l = {}, m = "invokeSuspend")
        final class QueryAppTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public QueryAppTask(Continuation<? super QueryAppTask> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new QueryAppTask((Continuation) continuation);
            }

            @Override
            public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                QueryAppTask task = new QueryAppTask((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ErrorReporter.throwOnFailure(obj);
                List<AppShare> appList = new ArrayList<>();
                // This only confirms the repository is set; the package list below is fixed in
                // place.
                Objects.requireNonNull(ShareAppViewModel.this.shareAppRepository);
                ArrayList<String> packageNames = new ArrayList<>();
                packageNames.add("com.skype.raider");
                packageNames.add("org.telegram.messenger");
                packageNames.add("com.whatsapp");
                packageNames.add("com.google.android.apps.docs");
                packageNames.add("com.dropbox.android");
                packageNames.add("com.microsoft.skydrive");
                packageNames.add("mega.privacy.android.app");
                if (context != null) {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        // Installed apps keep the order of this list, and packages that are not
                        // installed are dropped.
                        for (String packageName : packageNames) {
                            try {
                                // Label and icon both come from this ApplicationInfo. A failure in
                                // any of the three calls therefore drops the whole entry rather
                                // than adding a partial one.
                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                                String label = packageManager.getApplicationLabel(applicationInfo).toString();
                                Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo);
                                appList.add(new AppShare(packageName, label, applicationIcon));
                            } catch (Exception e) {
                                // App is not installed; skip it
                            }
                        }
                    }
                }
                // Appended after every lookup, including when context or PackageManager is null,
                // so the posted list is never empty.
                appList.add(new AppShare("more_app", null, null, 6, null));
                ShareAppViewModel.this.getShareAppListLiveData().postValue(appList);
                return Unit.INSTANCE;
            }
        }
        // The returned Job is not kept, so cancelRunningTask-style cancellation does not exist
        // here; it ends when done or when the view model scope is cancelled.
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), Dispatchers.DEFAULT, 0, new QueryAppTask(null), 2, null);
    }
}

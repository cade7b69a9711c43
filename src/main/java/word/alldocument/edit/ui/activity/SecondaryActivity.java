/*
 * Hosts one fragment chosen by the fragment_flag extra that start puts on the intent, a missing
 * extra meaning 0. The picker modes hide loading_view and wire a callback: flag 7 starts
 * FtpService on the chosen folder, flag 5 returns a signature path to the caller with result code
 * 99, and flag 8 uses the no-op PathChooserCallback. Back presses go to the topmost BaseFragment:
 * for an FtpChoosePathFragment, back climbs its folder tree one level at a time and defers to the
 * default handling at the root; otherwise the activity finishes. A lazily built
 * MyDocumentViewModel records files opened through openDocument as recent.
 */
package word.alldocument.edit.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import word.alldocument.edit.base.BaseActivity;
import word.alldocument.edit.base.BaseFragment;
import word.alldocument.edit.ui.fragment.SearchFragment;
import word.alldocument.edit.extension.ActivityExtKt;
import word.alldocument.edit.ui.fragment.FtpChoosePathFragment;
import word.alldocument.edit.ui.fragment.SignatureFragment;
import word.alldocument.edit.ui.fragment.PolicyFragment;
import word.alldocument.edit.ui.fragment.TrashFragment;
import word.alldocument.edit.ui.fragment.SettingFragment;
import word.alldocument.edit.ui.fragment.FileConvertChoosePathFragment;
import word.alldocument.edit.extension.ViewUtilsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import word.alldocument.edit.App;
import word.alldocument.edit.model.MyDocument;
import word.alldocument.edit.service.ftp.FtpService;
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel;

public final class SecondaryActivity extends BaseActivity {
    /**
     * One Intent reused as the result payload; flag 5 puts the chosen path under data before
     * setResult.
     */
    public final Intent resultIntent;
    /**
     * Holds a ViewModelLazy. The MyDocumentViewModel is fetched on the first getValue, using the
     * store and factory supplied by the two providers built from this activity.
     */
    public final Lazy viewModel$delegate;
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    public SecondaryActivity() {
        super(R.layout.activity_secondary);
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(this);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MyDocumentViewModel.class), new ViewModelStoreProvider(this), viewModelFactoryProvider);
        this.resultIntent = new Intent();
    }

    // Lets the back callback reach the activity's default back handling
    public static final void callSuperBackPressed(SecondaryActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Launches this activity with the given flag; bindView reads it once to choose the fragment.
     */
    public static final void start(Context context, int flag) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, SecondaryActivity.class);
        intent.putExtra("fragment_flag", flag);
        context.startActivity(intent);
    }

    @Override
    public void bindView() {
        App.Companion.getInstance().notifyScreenOpened();
        final int intExtra = getIntent().getIntExtra("fragment_flag", 0);
        // Flags are compared one by one; any value other than 0, 3, 4, 5, 6, 7 or 8 falls through
        // with no fragment added.
        if (intExtra == 0) {
            replaceFragment(R.id.fragment_container, new SearchFragment());
        } else if (intExtra == 3) {
            replaceFragment(R.id.fragment_container, new SettingFragment());
        } else if (intExtra == 4) {
            replaceFragment(R.id.fragment_container, new PolicyFragment());
        } else if (intExtra == 6) {
            replaceFragment(R.id.fragment_container, new TrashFragment());
        } else if (intExtra == 7) {
            // Picker modes hide the loading spinner up front; onBackPressed may show it again when
            // a large folder is loaded.
            ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.loading_view);
            Intrinsics.checkNotNullExpressionValue(progressBar, "loading_view");
            ViewUtilsKt.gone(progressBar);
            // The folder chosen with Select is served over FTP.
            FtpChoosePathFragment folderFragment = new FtpChoosePathFragment();
            // Each chosen path starts the FTP service from this activity, which stays open
            // afterwards.
            folderFragment.setOnPathChoose(path -> {
                FtpService.Companion.start(this, path);
                return Unit.INSTANCE;
            });
            replaceFragment(R.id.fragment_container, folderFragment);
        } else if (intExtra == 5) {
            ProgressBar progressBar2 = (ProgressBar) _$_findCachedViewById(R.id.loading_view);
            Intrinsics.checkNotNullExpressionValue(progressBar2, "loading_view");
            ViewUtilsKt.gone(progressBar2);
            // Returns the chosen image path to the caller with result code 99
            final class PathResultCallback extends Lambda implements Function2 {
                public PathResultCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object obj, Object x1) {
                    // The bitmap is only null-checked; just the path string is returned.
                    Bitmap bitmap = (Bitmap) obj;
                    String str = (String) x1;
                    Intrinsics.checkNotNullParameter(bitmap, "it");
                    Intrinsics.checkNotNullParameter(str, "path");
                    resultIntent.putExtra("data", str);
                    setResult(99, resultIntent);
                    // Finishing here delivers the result intent to the launching activity.
                    finish();
                    return Unit.INSTANCE;
                }
            }
            replaceFragment(R.id.fragment_container, new SignatureFragment(true, new PathResultCallback()));
        } else if (intExtra == 8) {
            ProgressBar progressBar3 = (ProgressBar) _$_findCachedViewById(R.id.loading_view);
            Intrinsics.checkNotNullExpressionValue(progressBar3, "loading_view");
            ViewUtilsKt.gone(progressBar3);
            // With the shared no-op callback, this activity adds no action of its own when a path
            // is chosen in this mode.
            Intrinsics.checkNotNullParameter(PathChooserCallback.INSTANCE, "onPathChoose");
            FileConvertChoosePathFragment chooserFragment = new FileConvertChoosePathFragment();
            chooserFragment.setOnPathChoose(PathChooserCallback.INSTANCE);
            replaceFragment(R.id.fragment_container, chooserFragment);
        }
    }

    @Override
    public void observeData() {
    }

    /**
     * Opens the file through the openFile extension with the given page, source and convert flag,
     * then records it as recent. That second step builds the view model on first use.
     */
    public final void openDocument(String path, int startPage, String from, boolean showConvert) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(from, "from");
        ActivityExtKt.openFile(this, path, startPage, false, from, false, "", showConvert);
        ((MyDocumentViewModel) this.viewModel$delegate.getValue()).setRecentFile(path);
    }

    @Override
    public void onBackPressed() {
        // Only BaseFragment instances count, and the last one in the manager's list is treated as
        // the current screen; with none, lastOrNull gives null and the activity finishes.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        Object obj = null;
        ArrayList arrayList = new ArrayList();
        for (Object next : fragments) {
            if (next instanceof BaseFragment) {
                arrayList.add(next);
            }
        }
        BaseFragment lastFragment = (BaseFragment) CollectionsKt.lastOrNull(arrayList);
        if (lastFragment instanceof FtpChoosePathFragment) {
            FtpChoosePathFragment browser = (FtpChoosePathFragment) lastFragment;
            // Wraps the default back handling as a Function0 for the browser's root case.
            final class SuperBackCallback extends Lambda implements Function0 {
                public SuperBackCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    SecondaryActivity.callSuperBackPressed(SecondaryActivity.this);
                    return Unit.INSTANCE;
                }
            }
            Function0<Unit> onSuperBack = new SuperBackCallback();
            Objects.requireNonNull(browser);
            Intrinsics.checkNotNullParameter(onSuperBack, "onSuperBack");
            TextView textView = (TextView) browser.requireView().findViewById(R.id.tv_select);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_select");
            // The Select button shows only away from the root listing; it is refreshed before
            // deciding what back does.
            ViewUtilsKt.setVisible(textView, !browser.isRoot);
            // At the root listing there is nothing to climb, so the default back handling runs and
            // the breadcrumb row is cleared.
            if (browser.isRoot) {
                onSuperBack.invoke();
                ((LinearLayout) browser.requireView().findViewById(R.id.ln_path)).removeAllViews();
                return;
            }
            // With no folder opened yet, back does nothing at all.
            File file = browser.currentFile;
            if (file != null) {
                String path = file.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "it.path");
                // The parent is the text before the last slash; for example,
                // /storage/emulated/0/Docs/Work gives /storage/emulated/0/Docs.
                String parent = path.substring(0, file.getPath().lastIndexOf("/"));
                Intrinsics.checkNotNullExpressionValue(parent, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // Looks for the current folder among the storage roots held by the view model; a
                // null list, or no entry with an equal path, leaves obj null.
                List<MyDocument> list = (List) browser.getDocumentViewModel().getRootStorageLiveData().getValue();
                if (list != null) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next2 = it.next();
                        if (Intrinsics.areEqual(((MyDocument) next2).getPath(), file.getPath())) {
                            obj = next2;
                            break;
                        }
                    }
                }
                // Leaving a storage root goes back to the list of roots
                if (obj != null) {
                    // Resets the picker to root mode: it hides Select, clears the breadcrumbs and
                    // reloads the root list through the view model instead of listing the parent.
                    browser.isRoot = true;
                    TextView textView2 = (TextView) browser.requireView().findViewById(R.id.tv_select);
                    Intrinsics.checkNotNullExpressionValue(textView2, "tv_select");
                    ViewUtilsKt.setVisible(textView2, !browser.isRoot);
                    ((LinearLayout) browser.requireView().findViewById(R.id.ln_path)).removeAllViews();
                    MyDocumentViewModel model = browser.getDocumentViewModel();
                    Context requireContext = browser.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    model.getRootStorage(requireContext);
                    return;
                }
                // Drops the last breadcrumb; the guard leaves an empty row alone.
                if (((LinearLayout) browser.requireView().findViewById(R.id.ln_path)).getChildCount() > 0) {
                    ((LinearLayout) browser.requireView().findViewById(R.id.ln_path)).removeViewAt(((LinearLayout) browser.requireView().findViewById(R.id.ln_path)).getChildCount() - 1);
                }
                // The spinner is shown only when the parent holds more than 20 entries, for
                // example 21 files. listFiles returns null for an unreadable folder, and then no
                // spinner is shown.
                File[] listFiles = new File(parent).listFiles();
                if (listFiles != null && listFiles.length > 20) {
                    Activity activity = browser.getActivity();
                    if (activity != null) {
                        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.loading_view);
                        if (progressBar != null) {
                            ViewUtilsKt.visible(progressBar);
                        }
                    }
                }
                // Loads the parent folder as the new current listing.
                browser.loadSpecificStorage(new MyDocument(parent, false, null, null), true);
                return;
            }
            return;
        }
        // Any other top fragment, including none, ends the activity outright.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empties viewCache so the next lookup queries the view tree again.
     */
    public void _$_clearFindViewByIdCache(){ viewCache.clear(); }

    /**
     * Returns the view for id i, calling findViewById only on a cache miss and caching non-null
     * results; an absent id returns null and is not cached.
     */
    public View _$_findCachedViewById(int i){
        View view = this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewCache.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Private bridge to the base onBackPressed; callSuperBackPressed exposes it to
     * SuperBackCallback so the root case skips this class's override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}

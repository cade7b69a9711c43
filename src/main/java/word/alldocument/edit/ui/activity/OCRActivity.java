/*
 * Hosts the camera, OCR text, image-to-PDF and image-edit flows in one fragment container.
 * bindView reads a "type" extra into the shared static OCRType and shows the matching fragment,
 * and onBackPressed picks its behavior from the topmost BaseFragment. The gallery, OCR text and
 * image-edit screens each hold state (the current pager page, hasChildLayout, the edit-mode flags)
 * that decides whether back pops a nested view, leaves an edit mode, opens MainActivity or
 * finishes. The view model is created lazily from this activity's own store and default factory on
 * first use.
 */
package word.alldocument.edit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import word.alldocument.edit.base.BaseActivity;
import word.alldocument.edit.base.BaseFragment;
import word.alldocument.edit.base.BaseFragmentStateAdapter;
import word.alldocument.edit.extension.ViewUtilsKt;
import word.alldocument.edit.ui.fragment.CameraFragment;
import word.alldocument.edit.ui.fragment.EditImageFragment;
import word.alldocument.edit.ui.fragment.GalleryAlbumChildFragment;
import word.alldocument.edit.ui.fragment.GalleryAlbumHolderFragment;
import word.alldocument.edit.ui.fragment.GalleryFragment;
import word.alldocument.edit.ui.fragment.OCRTextFileFragment;
import word.alldocument.edit.ui.fragment.PreviewImageFragment;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import word.alldocument.edit.App;
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel;

public final class OCRActivity extends BaseActivity {
    /**
     * Static, so the value set by the latest bindView stays visible to other classes and later
     * instances. bindView falls back to "type_ocr" when the extra is missing.
     */
    public static String OCRType = "type_ocr";

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public final Lazy documentViewModel$delegate;

    public OCRActivity() {
        super(R.layout.activity_secondary);
        // Nothing is built here. The view model is fetched or created from this activity's
        // ViewModelStore with its default factory on the first getValue call, and reused after
        // that.
        this.documentViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MyDocumentViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    public final MyDocumentViewModel getDocumentViewModel() {
        return (MyDocumentViewModel) this.documentViewModel$delegate.getValue();
    }

    // Lets callbacks run the default back handling of the activity.
    public static final void superBackPressed(OCRActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Runs the base-class back handling and bypasses the fragment-aware override below.
     */
    private final void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void addFragment(int containerViewId, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The status bar color is set before the fragment is added.
        setStatusBarColor(R.color.black);
        super.addFragment(containerViewId, fragment);
    }

    /**
     * Only non-null lookups are cached, so an id missing from the layout is searched again on each
     * call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    @Override
    public void bindView() {
        // Calls the application's onOpenFeature hook first, before analytics and fragment setup.
        App.Companion.getInstance().onOpenFeature();
        // Analytics failures are caught and printed, so the flow below still starts.
        try {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
            Bundle bundle = new Bundle();
            bundle.putString("screen", "ocr_start");
            instance.logEvent("ev_flow_app", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String stringExtra = getIntent().getStringExtra("type");
        if (stringExtra == null) {
            stringExtra = "type_ocr";
        }
        OCRType = stringExtra;
        // Hides the loading indicator before any fragment is chosen.
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.loading_view);
        Intrinsics.checkNotNullExpressionValue(progressBar, "loading_view");
        ViewUtilsKt.gone(progressBar);
        String str = OCRType;
        // Both "type_ocr" and "type_scanner" open the camera. A type that matches no branch leaves
        // the container empty.
        if (Intrinsics.areEqual(str, "type_ocr") ? true : Intrinsics.areEqual(str, "type_scanner")) {
            replaceFragment(R.id.fragment_container, new CameraFragment());
        } else if (Intrinsics.areEqual(str, "type_image_to_pdf")) {
            GalleryFragment.Companion.openGallery(this, true);
        } else if (Intrinsics.areEqual(str, "type_ocr_text")) {
            // Reset before the fragment is shown, so a back press on a fresh OCR text screen
            // finishes the activity instead of acting on a child layout left over from an earlier
            // run.
            OCRTextFileFragment.hasChildLayout = false;
            replaceFragment(R.id.fragment_container, new OCRTextFileFragment());
        } else if (Intrinsics.areEqual(str, "type_scanner_sign")) {
            // With no "path" extra nothing is opened. With one, the editor gets a single-item list
            // holding that path.
            String stringExtra2 = getIntent().getStringExtra("path");
            if (stringExtra2 != null) {
                EditImageFragment.Companion.open(this, CollectionsKt.arrayListOf(stringExtra2));
            }
        }
    }

    @Override
    public void observeData() {
    }

    @Override
    public void onBackPressed() {
        // Only BaseFragment instances count, and the last one in the manager's list is treated as
        // the screen being handled.
        Iterable fragments = getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        ArrayList list = new ArrayList<>();
        for (Object o : fragments) {
            if (o instanceof BaseFragment) {
                list.add(o);
            }
        }
        BaseFragment baseFragment = (BaseFragment) CollectionsKt.lastOrNull(list);
        // Stays null only when no BaseFragment is found, which sends the press to the default
        // handling at the end.
        Unit result = null;
        if (baseFragment != null) {
            if (baseFragment instanceof CameraFragment) {
                // Back from the camera finishes the activity outright, without popping anything.
                finish();
            } else if (baseFragment instanceof GalleryFragment) {
                // Wraps the base back handling as a zero-argument callback for the gallery branch.
                // The later branches build similar callbacks.
                final class SuperBackAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        OCRActivity.superBackPressed(OCRActivity.this);
                        return Unit.INSTANCE;
                    }

                    public SuperBackAction() {
                        super(0);
                    }
                }
                Function0<Unit> onSuperBack = new SuperBackAction();
                GalleryFragment galleryFragment = (GalleryFragment) baseFragment;
                Intrinsics.checkNotNullParameter(onSuperBack, "onSuperBack");
                // Any exception while reading the gallery state, including an uninitialized
                // adapter, is printed and handled as a plain default back press.
                try {
                    BaseFragmentStateAdapter<Fragment> galleryAdapter = galleryFragment.galleryAdapter;
                    if (galleryAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                        throw null;
                    }
                    // Gets the adapter's fragment for the ViewPager2 page currently shown.
                    Fragment fragment = galleryAdapter.getChildAt(((ViewPager2) galleryFragment.requireView().findViewById(R.id.vp_gallery)).getCurrentItem());
                    if (fragment instanceof GalleryAlbumHolderFragment) {
                        // An open album child is popped to go back to the album list. Otherwise
                        // the activity finishes when isFromMain is true, and the default back
                        // handling runs when it is false.
                        if (((GalleryAlbumHolderFragment) fragment).getVisibleFragment() instanceof GalleryAlbumChildFragment) {
                            ((GalleryAlbumHolderFragment) fragment).getChildFragmentManager().popBackStack();
                        } else if (GalleryFragment.Companion.isFromMain()) {
                            Activity activity = galleryFragment.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        } else {
                            onSuperBack.invoke();
                        }
                    } else if (GalleryFragment.Companion.isFromMain()) {
                        Activity activity2 = galleryFragment.getActivity();
                        if (activity2 != null) {
                            activity2.finish();
                        }
                    } else {
                        onSuperBack.invoke();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onSuperBack.invoke();
                }
            } else if (baseFragment instanceof OCRTextFileFragment) {
                final class PopLayoutAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        OCRActivity.superBackPressed(OCRActivity.this);
                        return Unit.INSTANCE;
                    }

                    public PopLayoutAction() {
                        super(0);
                    }
                }
                Function0<Unit> popLayout = new PopLayoutAction();
                Fragment ocrTextFragment = (OCRTextFileFragment) baseFragment;
                Intrinsics.checkNotNullParameter(popLayout, "popLayout");
                // Without a child layout, back finishes the activity. With one, the default back
                // handling runs.
                if (!OCRTextFileFragment.hasChildLayout) {
                    Activity activity4 = ocrTextFragment.getActivity();
                    if (activity4 != null) {
                        activity4.finish();
                    }
                } else {
                    popLayout.invoke();
                }
            } else if (baseFragment instanceof EditImageFragment) {
                // Unlike the other callbacks, this one restores the black status bar before the
                // default back handling.
                final class ResetAndBackAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        OCRActivity.this.setStatusBarColor(R.color.black);
                        OCRActivity.superBackPressed(OCRActivity.this);
                        return Unit.INSTANCE;
                    }

                    public ResetAndBackAction() {
                        super(0);
                    }
                }
                Function0<Unit> popLayout = new ResetAndBackAction();
                EditImageFragment editFragment = (EditImageFragment) baseFragment;
                Intrinsics.checkNotNullParameter(popLayout, "popLayout");
                // No filter, crop or adjust mode is active, so back leaves the editor.
                if (!editFragment.isFilterMode && !editFragment.isCropMode && !editFragment.isAdjustMode) {
                    // With no MainActivity instance, or with no child fragments in the editor,
                    // MainActivity is started and this activity finishes. Otherwise the default
                    // back handling runs with a black status bar.
                    if (MainActivity.instance == null) {
                        editFragment.startActivity(new Intent(editFragment.requireContext(), (Class<?>) MainActivity.class));
                        Activity activity5 = editFragment.getActivity();
                        if (activity5 != null) {
                            activity5.finish();
                        }
                    } else if (editFragment.getChildFragmentManager().getFragments().size() == 0) {
                        editFragment.startActivity(new Intent(editFragment.requireContext(), (Class<?>) MainActivity.class));
                        Activity activity6 = editFragment.getActivity();
                        if (activity6 != null) {
                            activity6.finish();
                        }
                    } else {
                        popLayout.invoke();
                    }
                } else {
                    // Leave the current edit mode and restore the default toolbar.
                    View editView = editFragment.requireView();
                    ((ViewPager2) editView.findViewById(R.id.vp_img)).setUserInputEnabled(true);
                    // Restores the toolbar, the back icon and pager swiping. It hides the done and
                    // cancel icons and the filter row, and makes the confirm text invisible while
                    // it keeps its space.
                    LinearLayout linearLayout = (LinearLayout) editView.findViewById(R.id.ln_toolbar);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "ln_toolbar");
                    ViewUtilsKt.visible(linearLayout);
                    ViewUtilsKt.gone(editView.findViewById(R.id.iv_done));
                    ViewUtilsKt.gone(editView.findViewById(R.id.iv_cancel));
                    TextView textView = (TextView) editView.findViewById(R.id.iv_confirm);
                    Intrinsics.checkNotNullExpressionValue(textView, "iv_confirm");
                    ViewUtilsKt.invisible(textView);
                    ViewUtilsKt.visible(editView.findViewById(R.id.iv_back));
                    LinearLayout linearLayout2 = (LinearLayout) editView.findViewById(R.id.ln_filter_child);
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "ln_filter_child");
                    ViewUtilsKt.gone(linearLayout2);
                    // Only one mode is cancelled per press, checked in the order crop, filter,
                    // adjust. The adjust mode also reverts through cancelFilter.
                    if (editFragment.isCropMode) {
                        editFragment.isCropMode = false;
                        PreviewImageFragment controller = editFragment.getCurrentChildImage();
                        if (controller != null) {
                            controller.cancelCrop();
                        }
                    } else if (editFragment.isFilterMode) {
                        editFragment.isFilterMode = false;
                        PreviewImageFragment controller2 = editFragment.getCurrentChildImage();
                        if (controller2 != null) {
                            controller2.cancelFilter();
                        }
                    } else if (editFragment.isAdjustMode) {
                        editFragment.isAdjustMode = false;
                        PreviewImageFragment controller3 = editFragment.getCurrentChildImage();
                        if (controller3 != null) {
                            controller3.cancelFilter();
                        }
                    }
                }
            } else {
                // Any other BaseFragment gets the black status bar and the default back handling.
                setStatusBarColor(R.color.black);
                super.onBackPressed();
            }
            // Marks the press as handled so the default handling below does not run a second time.
            result = Unit.INSTANCE;
        }
        if (result == null) {
            super.onBackPressed();
        }
    }
}

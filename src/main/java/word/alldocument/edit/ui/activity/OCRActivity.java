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

import app.shared.core.BaseActivity;
import app.shared.core.BaseFragment;
import app.shared.core.BasePagerAdapter;
import app.shared.core.GalleryDetailFragment;
import app.shared.core.GalleryPageFragment;
import app.shared.core.ImageEditController;
import app.shared.core.ImageEditFragment;
import app.shared.core.ImageGalleryFragment;
import app.shared.core.OcrTextFragment;
import app.shared.core.PdfViewerFragment;
import app.shared.core.ScannerFragment;
import app.shared.core.ViewExtensions;
import app.shared.core.ViewHideLookup;
import app.shared.core.ViewShowLookup;
import ax.bx.cx.bb4;
import ax.bx.cx.e40;
import ax.bx.cx.j53;
import ax.bx.cx.l05;
import ax.bx.cx.oy1;
import kotlin.jvm.internal.Intrinsics;
import ax.bx.cx.x81;
import ax.bx.cx.xy1;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import word.alldocument.edit.App;
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel;

public final class OCRActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances and outlives the activity. bindView overwrites it
     * from the intent each time.
     */
    public static String currentType = "type_ocr";

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public final xy1 viewModel;

    public OCRActivity() {
        super(R.layout.activity_secondary);
        // The view model is created on the first read of viewModel, using this activity's store
        // and default factory.
        this.viewModel = new ViewModelLazy(j53.a(MyDocumentViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    // Lets callbacks run the default back handling of the activity.
    public static final void superBackPressed(OCRActivity activity) {
        // Goes straight to the base back handling and skips this class's onBackPressed, so
        // callbacks do not re-enter the fragment dispatch.
        activity.superOnBackPressed();
    }

    private final void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void addFragment(int i, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The status bar color is set before the fragment is added. The PDF viewer gets its
        // toolbar color and every other fragment gets black.
        if (fragment instanceof PdfViewerFragment) {
            setStatusBarColor(R.color.color_pdf_toolbar);
        } else {
            setStatusBarColor(R.color.black);
        }
        super.addFragment(i, fragment);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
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
        App.Companion.getInstance().onOpenFeature();
        try {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
            Bundle bundle = new Bundle();
            bundle.putString("screen", "ocr_start");
            instance.logEvent("ev_flow_app", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing type falls back to the OCR scanner flow.
        String stringExtra = getIntent().getStringExtra("type");
        if (stringExtra == null) {
            stringExtra = "type_ocr";
        }
        currentType = stringExtra;
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.loading_view);
        Intrinsics.checkNotNullExpressionValue(progressBar, "loading_view");
        // Hidden before a screen is chosen. An unrecognized type leaves the container empty.
        ViewExtensions.gone(progressBar);
        String str = currentType;
        if (Intrinsics.areEqual(str, "type_ocr") ? true : Intrinsics.areEqual(str, "type_scanner")) {
            replaceFragment(R.id.fragment_container, new ScannerFragment());
        } else if (Intrinsics.areEqual(str, "type_image_to_pdf")) {
            ImageGalleryFragment.current.open(this, true);
        } else if (Intrinsics.areEqual(str, "type_ocr_text")) {
            // Reset before the fragment is shown, so back finishes the activity until a child
            // layout is opened.
            OcrTextFragment.hasChildLayout = false;
            replaceFragment(R.id.fragment_container, new OcrTextFragment());
        } else if (Intrinsics.areEqual(str, "type_scanner_sign")) {
            String stringExtra2 = getIntent().getStringExtra("path");
            // Without a path, the sign flow opens nothing.
            if (stringExtra2 != null) {
                ImageEditFragment.open(this, l05.b(new String[]{stringExtra2}));
            }
        }
    }

    @Override
    public void observeData() {
    }

    @Override
    public void onBackPressed() {
        Iterable fragments = getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        ArrayList list = new ArrayList<>();
        for (Object o : fragments) {
            if (o instanceof BaseFragment) {
                list.add(o);
            }
        }
        // If no BaseFragment is chosen, result stays null and the default back handling runs at
        // the end.
        BaseFragment baseFragment = (BaseFragment) e40.K(list);
        bb4 result = null;
        if (baseFragment != null) {
            if (baseFragment instanceof ScannerFragment) {
                // The scanner screen closes the whole activity instead of popping a fragment.
                finish();
            } else if (baseFragment instanceof ImageGalleryFragment) {
                final class SuperBackAction extends oy1 implements x81 {
                    @Override
                    public Object invoke() {
                        OCRActivity.superBackPressed(OCRActivity.this);
                        return bb4.a;
                    }

                    public SuperBackAction() {
                        super(0);
                    }
                }
                x81<bb4> onSuperBack = new SuperBackAction();
                ImageGalleryFragment galleryFragment = (ImageGalleryFragment) baseFragment;
                Intrinsics.checkNotNullParameter(onSuperBack, "onSuperBack");
                try {
                    BasePagerAdapter<Fragment> galleryAdapter = galleryFragment.galleryAdapter;
                    if (galleryAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                        throw null;
                    }
                    // Back acts on the page currently shown in the gallery pager.
                    Fragment fragment = galleryAdapter.getFragment(((ViewPager2) galleryFragment._$_findCachedViewById(R.id.vp_gallery)).getCurrentItem());
                    if (fragment instanceof GalleryPageFragment) {
                        // A detail child is popped first. Only from the gallery level does back
                        // either finish the activity or use the default handling.
                        if (((GalleryPageFragment) fragment).getCurrentChild() instanceof GalleryDetailFragment) {
                            ((GalleryPageFragment) fragment).getChildFragmentManager().popBackStack();
                        } else if (ImageGalleryFragment.finishActivityOnBack) {
                            Activity activity = galleryFragment.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        } else {
                            onSuperBack.invoke();
                        }
                    } else if (ImageGalleryFragment.finishActivityOnBack) {
                        Activity activity2 = galleryFragment.getActivity();
                        if (activity2 != null) {
                            activity2.finish();
                        }
                    } else {
                        onSuperBack.invoke();
                    }
                } catch (Exception e) {
                    // Any failure while inspecting the pager, such as an unset adapter, falls back
                    // to the default back handling.
                    e.printStackTrace();
                    onSuperBack.invoke();
                }
            } else if (baseFragment instanceof OcrTextFragment) {
                final class PopLayoutAction extends oy1 implements x81 {
                    @Override
                    public Object invoke() {
                        OCRActivity.superBackPressed(OCRActivity.this);
                        return bb4.a;
                    }

                    public PopLayoutAction() {
                        super(0);
                    }
                }
                x81<bb4> popLayout = new PopLayoutAction();
                Fragment ocrTextFragment = (OcrTextFragment) baseFragment;
                Intrinsics.checkNotNullParameter(popLayout, "popLayout");
                // Without a child layout, back closes the activity; otherwise the default back
                // handling runs.
                if (!OcrTextFragment.hasChildLayout) {
                    Activity activity4 = ocrTextFragment.getActivity();
                    if (activity4 != null) {
                        activity4.finish();
                    }
                } else {
                    popLayout.invoke();
                }
            } else if (baseFragment instanceof ImageEditFragment) {
                final class ResetAndBackAction extends oy1 implements x81 {
                    @Override
                    public Object invoke() {
                        OCRActivity.this.setStatusBarColor(R.color.black);
                        OCRActivity.superBackPressed(OCRActivity.this);
                        return bb4.a;
                    }

                    public ResetAndBackAction() {
                        super(0);
                    }
                }
                x81<bb4> popLayout = new ResetAndBackAction();
                ImageEditFragment editFragment = (ImageEditFragment) baseFragment;
                Intrinsics.checkNotNullParameter(popLayout, "popLayout");
                // Outside every edit mode, back leaves the editor; inside one, it only exits that
                // mode.
                if (!editFragment.isFilterMode && !editFragment.isCropMode && !editFragment.isAdjustMode) {
                    // When no main screen exists, MainActivity is started before this activity
                    // finishes, so back lands on the main screen.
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
                        // The status bar is reset to black before the default back handling runs.
                        popLayout.invoke();
                    }
                } else {
                    // Leave the current edit mode and restore the default toolbar.
                    ((ViewPager2) editFragment._$_findCachedViewById(R.id.vp_img)).setUserInputEnabled(true);
                    LinearLayout linearLayout = (LinearLayout) editFragment._$_findCachedViewById(R.id.ln_toolbar);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "ln_toolbar");
                    ViewExtensions.show(linearLayout, 0.0F, 1);
                    ImageView imageView = (ImageView) editFragment._$_findCachedViewById(R.id.iv_done);
                    ImageView imageView2 = (ImageView) ViewHideLookup.hideAndFind(imageView, "iv_done", imageView, editFragment, R.id.iv_cancel);
                    TextView textView = (TextView) ViewHideLookup.hideAndFind(imageView2, "iv_cancel", imageView2, editFragment, R.id.iv_confirm);
                    Intrinsics.checkNotNullExpressionValue(textView, "iv_confirm");
                    ViewExtensions.invisible(textView);
                    ImageView imageView3 = (ImageView) editFragment._$_findCachedViewById(R.id.iv_back);
                    LinearLayout linearLayout2 = (LinearLayout) ViewShowLookup.showAndFind(imageView3, "iv_back", imageView3, editFragment, R.id.ln_filter_child);
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "ln_filter_child");
                    ViewExtensions.gone(linearLayout2);
                    // Only one mode is closed per back press, checked in the order crop, filter,
                    // adjust.
                    if (editFragment.isCropMode) {
                        editFragment.isCropMode = false;
                        ImageEditController controller = editFragment.editController;
                        if (controller != null) {
                            controller.closeCropMode();
                        }
                    } else if (editFragment.isFilterMode) {
                        editFragment.isFilterMode = false;
                        ImageEditController controller2 = editFragment.editController;
                        if (controller2 != null) {
                            controller2.closeFilterMode();
                        }
                    } else if (editFragment.isAdjustMode) {
                        editFragment.isAdjustMode = false;
                        ImageEditController controller3 = editFragment.editController;
                        if (controller3 != null) {
                            controller3.closeAdjustMode();
                        }
                    }
                }
            } else {
                // Reset to black in case addFragment applied the PDF viewer color.
                setStatusBarColor(R.color.black);
                super.onBackPressed();
            }
            // Every branch marks the press as handled, so the default back handling below runs
            // only when no BaseFragment was found.
            result = bb4.a;
        }
        if (result == null) {
            super.onBackPressed();
        }
    }
}

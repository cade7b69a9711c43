/*
 * Hosts a five-page ViewPager of file lists under a row of category tabs (all files, txtWord,
 * txtPDF, txtExcel, txtSlide), together with a sliding discount banner and a floating purchase
 * button. onCreateView first finds every view by resource name in initView.
 * requestStoragePermission then either calls initData at once or asks for the write-storage
 * permission and calls initData from onRequestPermissionsResult. initData fills the static
 * sFileArrayList through LoadAllFileTask on its first run, then attaches a FileReaderPagerAdapter
 * whose updateUI callback refreshes all five pages through upDateView. Tab clicks and page swipes
 * both go through checkClickCategory, which keeps the pager position and the highlighted tab label
 * in step.
 */
package com.sysafen.sub.read_all_file.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.init.AdsUtilV3;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.read_all_file.LoadAllFileTask;
import com.sysafen.sub.read_all_file.adapter.FileReaderPagerAdapter;
import com.sysafen.sub.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileReaderFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by every instance for the life of the process: initData loads files only while it is
     * empty, so a later fragment reuses the first load, and loadFinish replaces its contents
     * rather than appending to them.
     */
    public static ArrayList<File> sFileArrayList =new ArrayList<>();
    private LinearLayout lnlFlipActivityMainMenu;
    private LinearLayout lnlFlipActivityMainAll;
    private LinearLayout lnlFlipActivityMainWord;
    private LinearLayout lnlFlipActivityMainPdf;
    private LinearLayout lnlFlipActivityMainExcel;
    private LinearLayout lnlFlipActivityMainPpt;
    private View view;
    private ImageView imgAllFile;
    private ImageView imgWord;
    private ImageView imgPdf;
    private ImageView imgExcel;
    private ImageView imgSlide;
    private TextView txtAllFile;
    private TextView txtWord;
    private TextView txtPDF;
    private TextView txtExcel;
    private TextView txtSlide;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Built anew on each initData call; upDateView reads its pages from whichever adapter was
     * built last.
     */
    private FileReaderPagerAdapter mFileReaderPagerAdapter;
    private ViewPager vpgFragmentFileReaderPager;
    private RelativeLayout relativeLayout;
    private ProgressBar pgbLoadingAllFileMain;
    /**
     * The banner that animateOpenBanner slides down and animateCloseBanner slides back up; its
     * translation drives the top padding of lnlFlipActivityMainMenu.
     */
    private RelativeLayout rlvBannerDiscount;
    private ImageView imgActionBannerDiscount, imgCloseBannerDiscount;
    private RelativeLayout bannerTopAnimation;
    /**
     * Shown by initView under the same preference checks as the banner, and hidden without
     * animation by btnCloseFloatingDiscount.
     */
    private RelativeLayout btnAdsFloating;
    private ImageView btnCloseFloatingDiscount;

    /**
     * Logging only; no state is set up before the view exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LeoAction.LeoLog("onAttach FileReaderFragment");
    }

    /**
     * The layout and every view id are resolved by name through ToolsAll rather than through
     * generated constants. initView must run before requestStoragePermission, because that call
     * may run initData directly, and initData uses vpgFragmentFileReaderPager and
     * pgbLoadingAllFileMain.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(ToolsAll.getIdLayout(getActivity(), "fragment_file_reader"), container, false);
        LeoAction.LeoLog("onCreateView FileReaderFragment");
        initView(view);
        requestStoragePermission();
        // The banner ad is given the inflated root view of this fragment, not the activity's
        // content view.
        AdsUtilV3.setBanner(getActivity(), view);
        return view;
    }

    /**
     * onResume, onPause and onStop only log; no loading or listener work is tied to these
     * lifecycle steps.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("LeoVirgo", "FileReader_Home onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("LeoLog", "FileReader_Home onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("LeoVirgo", "FileReader_Home onStop");
    }

    /**
     * Runtime permission checks exist only from API 23; below that the install-time grant is
     * assumed and initData runs at once. When the permission is not granted, the fragment's own
     * requestPermissions is used, so the answer comes back to onRequestPermissionsResult below
     * with request code 1. Any exception, such as getActivity() returning null while the fragment
     * is detached, is printed and leaves the data unloaded.
     */
    public void requestStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.d("LeoVirgo", "Permission is granted");
                    initData();
                } else {
                    Log.d("LeoVirgo", "Permission is revoked");
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                Log.d("LeoVirgo", "Permission is granted");
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first entry of grantResults decides. An empty array, which the platform returns
     * when the request is interrupted, goes to the denied branch and leaves the pager without an
     * adapter.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("LeoVirgo", "Permission: " + permissions[0] + "was " + grantResults[0]);
            initData();
        } else {
            // A denial is not asked again, so a permanent denial cannot loop the request.
            Log.d("LeoVirgo", "Permission is denied");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LeoAction.LeoLog("onViewCreated FileReaderFragment");
    }

    /**
     * Both branches end with the same adapter and page-change wiring. The only difference is that
     * the empty-list branch first fills sFileArrayList asynchronously, so the adapter is never
     * built before the files are in the list. If the loader returns no files, the list stays empty
     * and the next call scans again.
     */
    public void initData() {
        if (sFileArrayList.isEmpty()) {
            new LoadAllFileTask(getActivity(), new LoadAllFileTask.onLoadFileFinish() {
                // Shows the spinner before loading starts; loadFinish hides it again.
                @Override
                public void OnPreLoad() {
                    Log.e("AAA", "OnPreLoad: aaaa");
                    pgbLoadingAllFileMain.setVisibility(View.VISIBLE);
                }

                @Override
                public void loadFinish(ArrayList<File> listFile) {
                    pgbLoadingAllFileMain.setVisibility(View.GONE);
                    Log.e("AAA", "loadFinish: = " + listFile.size());
                    // clear then addAll keeps the same static list object, so anything holding a
                    // reference to it sees the new files.
                    sFileArrayList.clear();
                    sFileArrayList.addAll(listFile);
                    // The updateUI callback lets the adapter ask for all five pages to be
                    // refreshed. Exceptions from upDateView, such as a page that is not the
                    // expected fragment class, are logged and swallowed.
                    mFileReaderPagerAdapter = new FileReaderPagerAdapter(getActivity(), getFragmentMangerrr(), new FileReaderPagerAdapter.iUpdateUI() {
                        @Override
                        public void updateUI() {
                            try {
                                upDateView();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("LeoVirgo", e.getMessage());
                            }
                        }
                    });

                    vpgFragmentFileReaderPager.setAdapter(mFileReaderPagerAdapter);
                    // A limit of 5 keeps up to five pages alive on each side of the current one.
                    // With five pages, none is destroyed when swiping between categories.
                    vpgFragmentFileReaderPager.setOffscreenPageLimit(5);
                    vpgFragmentFileReaderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Keeps the tab labels in step with swipes; checkClickCategory also
                            // sets the current item, which the pager already shows at this point.
                            checkClickCategory(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }).execute();
        } else {
            // Reuse path: files from an earlier load are shown without a new scan, so files added
            // since then are not listed until sFileArrayList is emptied.
            Log.d("mALlFile ", "" + sFileArrayList.size());
            mFileReaderPagerAdapter = new FileReaderPagerAdapter(getActivity(), getFragmentMangerrr(), new FileReaderPagerAdapter.iUpdateUI() {
                @Override
                public void updateUI() {
                    try {
                        upDateView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("LeoVirgo", e.getMessage());
                    }
                }
            });
            vpgFragmentFileReaderPager.setAdapter(mFileReaderPagerAdapter);
            vpgFragmentFileReaderPager.setOffscreenPageLimit(5);
            vpgFragmentFileReaderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    checkClickCategory(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Returns the first manager that can be obtained without throwing: the child manager, then the
     * activity's support manager, then getFragmentManager(), and null if all three fail.
     * getChildFragmentManager() throws IllegalStateException when the fragment is not attached to
     * a host, which is the case the fallbacks cover.
     */
    private FragmentManager getFragmentMangerrr() {
        try {
            Log.e("aaaa", "cccccccccc");
            return getChildFragmentManager();
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                Log.e("aaaa", "aaaaaaaaaa");
                return getActivity().getSupportFragmentManager();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Log.e("aaaa", "bbbbbbbbb");
                    return getFragmentManager();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return null;
                }
            }
        }
    }

    /**
     * Every view is found by resource name through ToolsAll.findViewId, so a renamed id in the
     * layout is noticed only at run time. The all-files label starts with the same colour and 17sp
     * size that checkClickCategory(0) sets, matching the pager's initial page 0.
     */
    public void initView(View view) {
        lnlFlipActivityMainMenu = view.findViewById(ToolsAll.findViewId(getActivity(), "lnl_flip_activity_main__menu"));
        lnlFlipActivityMainAll = view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__all"));
        lnlFlipActivityMainWord = view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__word"));
        lnlFlipActivityMainPdf = view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__pdf"));
        lnlFlipActivityMainExcel = view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__excel"));
        lnlFlipActivityMainPpt = view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__ppt"));
        vpgFragmentFileReaderPager = view.findViewById(ToolsAll.findViewId(getActivity(), "vpg_fragment_file_reader_pager"));
        txtAllFile = view.findViewById(ToolsAll.findViewId(getActivity(), "txt_all_file"));
        txtWord = view.findViewById(ToolsAll.findViewId(getActivity(), "txt_word"));
        txtPDF = view.findViewById(ToolsAll.findViewId(getActivity(), "txt_pdf"));
        txtExcel = view.findViewById(ToolsAll.findViewId(getActivity(), "txt_excel"));
        txtSlide = view.findViewById(ToolsAll.findViewId(getActivity(), "txt_slide"));
        imgAllFile = view.findViewById(ToolsAll.findViewId(getActivity(), "img_all_file"));
        imgWord = view.findViewById(ToolsAll.findViewId(getActivity(), "img_file_word"));
        imgPdf = view.findViewById(ToolsAll.findViewId(getActivity(), "img_file_pdf"));
        imgExcel = view.findViewById(ToolsAll.findViewId(getActivity(), "img_file_excel"));
        imgSlide = view.findViewById(ToolsAll.findViewId(getActivity(), "img_file_slide"));
        pgbLoadingAllFileMain = (ProgressBar) view.findViewById(ToolsAll.findViewId(getActivity(), "pgb_loading_main_all"));
        txtAllFile.setTextColor(Color.parseColor("#FF0E4B94"));
        txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);

        //for discount
        rlvBannerDiscount = view.findViewById(ToolsAll.findViewId(getActivity(), "banner_discount_main"));

        imgActionBannerDiscount = view.findViewById(ToolsAll.findViewId(getActivity(), "acton_banner_discount_main"));
        imgCloseBannerDiscount = view.findViewById(ToolsAll.findViewId(getActivity(), "close_banner_discount_main"));

        btnAdsFloating = view.findViewById(ToolsAll.findViewId(getActivity(), "ads_floating_main"));
        btnCloseFloatingDiscount = view.findViewById(ToolsAll.findViewId(getActivity(), "exit_floating_discount"));
        // The banner and the floating button appear if any one of the three preference checks
        // holds; otherwise both keep their visibility from the layout.
        if (PreferencesUtils.isUserNoAction(getActivity())
                || PreferencesUtils.isActionRemoveAdsDiscount(getActivity())
                || PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(getActivity())) {
            animateOpenBanner();
            btnAdsFloating.setVisibility(View.VISIBLE);
        }
        // Listeners are set last because onListener dereferences the views found above.
        onListener();
    }

    //for banner discount
    private void animateOpenBanner() {
        // Slides the banner from one dimension-height above its place down to translation 0, over
        // 1000 ms after a 200 ms delay. Each frame sets the menu's top padding to heightAnimation
        // plus the animated value. With heightAnimation = 100 px, the padding grows from 100 +
        // (-100) = 0 to 100 + 0 = 100, pushing the tabs down exactly as far as the banner has come
        // into view.
        try {
            final float heightAnimation = ToolsAll.getDimen(getActivity(), "_55sdp");
            ObjectAnimator tranSlateY = ObjectAnimator.ofFloat(rlvBannerDiscount, View.TRANSLATION_Y, -heightAnimation, 0f);
            tranSlateY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Frames can still arrive after the fragment is detached; returning early
                    // skips the padding update then.
                    if (getContext() == null) return;
                    float value = heightAnimation + (float) animation.getAnimatedValue();

                    //set padding list fragment view
                    lnlFlipActivityMainMenu.setPadding(0, (int) value, 0, 0);
                }
            });
            tranSlateY.setDuration(1000);
            tranSlateY.setStartDelay(200);
            // Hidden now and made visible again only when the slide in animButtonAction starts, so
            // the button does not appear at its resting place before sliding in.
            imgActionBannerDiscount.setVisibility(View.INVISIBLE);
            tranSlateY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Chained on the banner's end so the button slides in only once the banner has
                    // fully arrived.
                    animButtonAction();
                }
            });
            tranSlateY.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the banner over 500 ms, using a separate dimension resource as the end translation.
     * The padding is the animated value minus heightAnimation. If that dimension is -100 px, the
     * padding runs from 0 - (-100) = 100 to -100 - (-100) = 0, undoing what animateOpenBanner
     * added.
     */
    private void animateCloseBanner() {
        try {
            final float heightAnimation = ToolsAll.getDimen(getActivity(), "_minus55sdp");
            ObjectAnimator tranSlateY = ObjectAnimator.ofFloat(rlvBannerDiscount, View.TRANSLATION_Y, 0f, heightAnimation);
            tranSlateY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (getContext() == null) return;
                    //set padding list fragment view
                    float value = (float) animation.getAnimatedValue() - heightAnimation;
                    lnlFlipActivityMainMenu.setPadding(0, (int) value, 0, 0);
                }
            });
            tranSlateY.setDuration(500);
            tranSlateY.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reading the position and width inside post defers them to a later turn of the UI thread,
     * once the view has normally been laid out. The start offset is -(left + width): with left 20
     * px and width 80 px the button starts at translation -100. Its right edge then sits at 20 +
     * 80 - 100 = 0, just past the parent's left edge, and it slides back to 0 over 2000 ms.
     */
    private void animButtonAction() {
        if (imgActionBannerDiscount != null) {
            imgActionBannerDiscount.post(new Runnable() {
                @Override
                public void run() {
                    int left = imgActionBannerDiscount.getLeft();
                    int width = (int) imgActionBannerDiscount.getMeasuredWidth();
                    int widthAnimation = -(left + width);
                    imgActionBannerDiscount.setPivotX(widthAnimation);
                    ObjectAnimator tranSlateX = ObjectAnimator.ofFloat(imgActionBannerDiscount, View.TRANSLATION_X, widthAnimation, 0f);
                    tranSlateX.setDuration(2000);
                    tranSlateX.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            imgActionBannerDiscount.setVisibility(View.VISIBLE);
                        }
                    });
                    // OvershootInterpolator carries the button slightly past 0 before it settles,
                    // giving a bounce at the end of the slide.
                    tranSlateX.setInterpolator(new OvershootInterpolator());
                    tranSlateX.start();
                }
            });

        }
    }

    /**
     * All nine clickable views route to this fragment's onClick, which tells them apart by
     * identity.
     */
    private void onListener() {
        lnlFlipActivityMainAll.setOnClickListener(this);
        lnlFlipActivityMainWord.setOnClickListener(this);
        lnlFlipActivityMainPdf.setOnClickListener(this);
        lnlFlipActivityMainExcel.setOnClickListener(this);
        lnlFlipActivityMainPpt.setOnClickListener(this);

        imgCloseBannerDiscount.setOnClickListener(this);
        imgActionBannerDiscount.setOnClickListener(this);

        btnCloseFloatingDiscount.setOnClickListener(this);
        btnAdsFloating.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Tab positions 0 to 4 here must match the page order of FileReaderPagerAdapter and the casts
     * in upDateView: all files, txtWord, txtPDF, txtExcel, txtSlide. The banner action and the
     * floating button both call LeoAction.actionIntentPurchaseMain.
     */
    @Override
    public void onClick(View view) {
        if (view == lnlFlipActivityMainAll) {
            checkClickCategory(0);
        } else if (view == lnlFlipActivityMainWord) {
            checkClickCategory(1);
        } else if (view == lnlFlipActivityMainPdf) {
            checkClickCategory(2);
        } else if (view == lnlFlipActivityMainExcel) {
            checkClickCategory(3);
        } else if (view == lnlFlipActivityMainPpt) {
            checkClickCategory(4);
        } else if (view == imgCloseBannerDiscount) {
            // Only the banner slides away; the floating button is left as it is.
            animateCloseBanner();
        } else if (view == imgActionBannerDiscount) {
            LeoAction.actionIntentPurchaseMain(getActivity());
        } else if (view == btnCloseFloatingDiscount) {
            // Closing the floating button only hides it; nothing is stored, so initView shows it
            // again the next time the view is created if the preferences still match.
            btnAdsFloating.setVisibility(View.GONE);
        } else if (view == btnAdsFloating) {
            LeoAction.actionIntentPurchaseMain(getActivity());
        }
    }

    /**
     * Moves the pager to pos, then restyles the labels: the chosen one gets 17sp and its own
     * colour, and the other four return to the same inactive colour at 14sp. Before initData has
     * set an adapter, setCurrentItem does nothing, so a tab click then only restyles the labels. A
     * pos outside 0 to 4 is clamped by ViewPager and leaves the labels unchanged.
     */
    private void checkClickCategory(int pos) {
        vpgFragmentFileReaderPager.setCurrentItem(pos);
        switch (pos) {
            case 0:
                txtWord.setTextColor(Color.parseColor("#c6c6c6"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtPDF.setTextColor(Color.parseColor("#c6c6c6"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtExcel.setTextColor(Color.parseColor("#c6c6c6"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtSlide.setTextColor(Color.parseColor("#c6c6c6"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtAllFile.setTextColor(Color.parseColor("#FF0E4B94"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);

                break;
            case 1:
                txtAllFile.setTextColor(Color.parseColor("#c6c6c6"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtPDF.setTextColor(Color.parseColor("#c6c6c6"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtExcel.setTextColor(Color.parseColor("#c6c6c6"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtSlide.setTextColor(Color.parseColor("#c6c6c6"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtWord.setTextColor(Color.parseColor("#2392FF"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);

                break;
            case 2:
                txtAllFile.setTextColor(Color.parseColor("#c6c6c6"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtWord.setTextColor(Color.parseColor("#c6c6c6"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtExcel.setTextColor(Color.parseColor("#c6c6c6"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtSlide.setTextColor(Color.parseColor("#c6c6c6"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtPDF.setTextColor(Color.parseColor("#FF0000"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                break;
            case 3:
                txtAllFile.setTextColor(Color.parseColor("#c6c6c6"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtWord.setTextColor(Color.parseColor("#c6c6c6"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtPDF.setTextColor(Color.parseColor("#c6c6c6"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtSlide.setTextColor(Color.parseColor("#c6c6c6"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtExcel.setTextColor(Color.parseColor("#00C92F"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                break;
            case 4:
                txtAllFile.setTextColor(Color.parseColor("#c6c6c6"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtWord.setTextColor(Color.parseColor("#c6c6c6"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtPDF.setTextColor(Color.parseColor("#c6c6c6"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtExcel.setTextColor(Color.parseColor("#c6c6c6"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                txtSlide.setTextColor(Color.parseColor("#FF9100"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                break;
        }
    }

    /**
     * Casts each page by position, so the adapter's getItem order must stay all, doc, pdf, excel,
     * ppt. A different class at any position throws ClassCastException, which the updateUI
     * callbacks in initData catch and log.
     */
    public void upDateView() {
        ((FileReaderAllFragment) mFileReaderPagerAdapter.getItem(0)).updateData();
        ((FileReaderDocFragment) mFileReaderPagerAdapter.getItem(1)).updateData();
        ((FileReaderPdfFragment) mFileReaderPagerAdapter.getItem(2)).updateData();
        ((FileReaderExcelFragment) mFileReaderPagerAdapter.getItem(3)).updateData();
        ((FileReaderPptFragment) mFileReaderPagerAdapter.getItem(4)).updateData();

    }
}

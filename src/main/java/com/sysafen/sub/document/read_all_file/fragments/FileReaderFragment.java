/*
 * Shows a five-tab document browser: it inflates its layout by resource name, checks the storage
 * write permission, and fills the static sFileArrayList once through LoadAllFileTask before
 * attaching a FileReaderPagerAdapter to the ViewPager. Taps on the tab headers and swipes between
 * pages both go through checkClickCategory, which moves the pager and restyles the five labels so
 * the chosen one is enlarged and coloured. The adapter's updateUI callback runs upDateView, which
 * tells each of the five page fragments to refresh. When any of three preference checks passes, a
 * discount banner slides in from the top and a floating button appears, and taps on either open a
 * purchase intent through Action.
 */
package com.sysafen.sub.document.read_all_file.fragments;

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

import com.sysafen.sub.document.action.Action;
import com.sysafen.sub.document.action.AdsSet;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.FileReaderPagerAdapter;
import com.sysafen.sub.document.read_all_file.LoadAllFileTask;
import com.sysafen.sub.document.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileReaderFragment extends Fragment implements View.OnClickListener {
    /**
     * Header row whose top padding is driven by the banner animations, so the tabs move down and
     * up with the banner.
     */
    private LinearLayout lnlFlipActivityMainMenu;
    //TextView
    private TextView txtAllFile;
    private TextView txtWord;
    private TextView txtPDF;
    private TextView txtExcel;
    private TextView txtSlide;
    //ImageView
    private ImageView imgAllFile;
    private ImageView imgWord;
    private ImageView imgPdf;
    private ImageView imgExcel;
    private ImageView imgSlide;
    //View Pager
    private ViewPager vpgFragmentFileReaderPager;

    private RelativeLayout rlvBannerDiscount;
    private ImageView btnCloseFloatingDiscount;
    private ImageView imgActionBannerDiscount;
    private RelativeLayout btnAdsFloating;
    private ImageView imgFloatingAds;
    private ImageView imgCloseBannerDiscount;


    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View view;

    private FileReaderPagerAdapter mFileReaderPagerAdapter;

    private LinearLayout lnlFlipActivityMainAll;
    private LinearLayout lnlFlipActivityMainWord;
    private LinearLayout lnlFlipActivityMainPdf;
    private LinearLayout lnlFlipActivityMainExcel;
    private LinearLayout lnlFlipActivityMainPpt;
    private ProgressBar pgbLoadingAllFileMain;
    private List<Fragment> fragments = new ArrayList<>();
    private RelativeLayout bannerTopAnimation;

    private RelativeLayout relativeLayout;


    /**
     * Static, so the scanned file list outlives this fragment and is shared by every instance;
     * initData scans only while it is empty, and loadFinish replaces its contents with clear
     * followed by addAll.
     */
    public static ArrayList<File> sFileArrayList = new ArrayList<>();

    public FileReaderFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is looked up by name through ToolsAll rather than through a generated R
        // constant.
        view = inflater.inflate(ToolsAll.getIdLayout(getActivity(), "fragment_file_reader"), container, false);
        AdsSet.setBanner(view);
        initView(view);
        // Must follow initView, because initData may run right away and uses the progress bar and
        // the pager that initView looks up.
        requestStoragePermission();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("DocTag", "FileReader_Home onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("DocLog", "FileReader_Home onPause");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("DocTag", "FileReader_Home onStop");

    }

    /**
     * On API 23 and above the grant is checked at runtime: when granted, data loads at once;
     * otherwise the request goes out with code 1 and loading waits for onRequestPermissionsResult.
     * Below 23 the permission is granted at install, so data loads directly. Any exception is
     * printed and swallowed, which leaves the pager without an adapter.
     */
    public void requestStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.d("DocTag", "Permission is granted");
                    initData();
                } else {

                    Log.d("DocTag", "Permission is revoked");
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else { //permission is automatically granted on sdk<23 upon installation
                Log.d("DocTag", "Permission is granted");
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any result whose first entry is granted starts
        // loading; an empty grantResults array, as when the request is cancelled, falls through to
        // the denied branch.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //resume tasks needing this permission
            Log.d("DocTag", "Permission: " + permissions[0] + "was " + grantResults[0]);
            initData();
        } else {
            Log.d("DocTag", "Permission is denied");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Both branches build the same adapter and page listener; they differ only in whether the file
     * list must be scanned first. If the scan returns no files the list stays empty, so the next
     * call scans again.
     */
    public void initData() {
        if (sFileArrayList.isEmpty()) {
            new LoadAllFileTask(getActivity(), new LoadAllFileTask.onLoadFileFinish() {
                @Override
                public void OnPreLoad() {
                    Log.e("AAA", "OnPreLoad: aaaa");
                    // Shown while the background scan runs and hidden again in loadFinish.
                    pgbLoadingAllFileMain.setVisibility(View.VISIBLE);
                }

                @Override
                public void loadFinish(ArrayList<File> listFile) {
                    pgbLoadingAllFileMain.setVisibility(View.GONE);
                    Log.e("AAA", "loadFinish: = " + listFile.size());
                    // Clearing first keeps entries from an earlier scan from being duplicated.
                    sFileArrayList.clear();
                    sFileArrayList.addAll(listFile);
                    // The adapter is built only after the static list is filled, and its updateUI
                    // callback refreshes all five pages through upDateView; any exception there is
                    // logged instead of reaching the caller.
                    mFileReaderPagerAdapter = new FileReaderPagerAdapter(getActivity(), getFragmentMangerrr(), new FileReaderPagerAdapter.iUpdateUI() {
                        @Override
                        public void updateUI() {
                            try {
                                upDateView();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Log.e("DocTag", ex.getMessage());
                            }
                        }
                    });
                    vpgFragmentFileReaderPager.setAdapter(mFileReaderPagerAdapter);
                    // With five pages and a limit of five, every page stays within range of the
                    // current one, so the pager keeps all of them alive.
                    vpgFragmentFileReaderPager.setOffscreenPageLimit(5);
                    // Keeps the label styling in step with pages reached by swiping rather than by
                    // tapping a tab.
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
            }).execute();
        } else {
            // Cached list from an earlier scan: the adapter is built at once, without showing the
            // progress bar.
            Log.d("mALlFile ", sFileArrayList.size() + "");
            mFileReaderPagerAdapter = new FileReaderPagerAdapter(getActivity(), getFragmentMangerrr(), new FileReaderPagerAdapter.iUpdateUI() {
                @Override
                public void updateUI() {
                    try {
                        upDateView();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e("DocTag", ex.getMessage());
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
     * Returns the child fragment manager when that call succeeds; the activity's support manager
     * is tried only if it throws, then getFragmentManager only if that throws too, and null if all
     * three fail.
     */
    private FragmentManager getFragmentMangerrr() {
        try {
            Log.e("aaaa", "cccccccccc");
            return getChildFragmentManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.e("aaaa", "aaaaaaaaaa");
            return getActivity().getSupportFragmentManager();
        } catch (Exception ex) {
            ex.printStackTrace();

            try {
                Log.e("aaaa", "bbbbbbbbb");
                return getFragmentManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Every view id is resolved by name through ToolsAll, so a name that is missing from the
     * layout leaves its field null and fails later in onListener or checkClickCategory.
     */
    public void initView(View view) {
        lnlFlipActivityMainMenu = view.findViewById(ToolsAll.findViewId(getActivity(), "lnl_flip_activity_main__menu"));
        // These ids are cast to LinearLayout; they are the tappable tab containers, while the txt_
        // and img_ views below sit inside them.
        lnlFlipActivityMainAll = (LinearLayout) view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__all"));
        lnlFlipActivityMainWord = (LinearLayout) view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__word"));
        lnlFlipActivityMainPdf = (LinearLayout) view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__pdf"));
        lnlFlipActivityMainExcel = (LinearLayout) view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__excel"));
        lnlFlipActivityMainPpt = (LinearLayout) view.findViewById(ToolsAll.findViewId(getActivity(), "txv_flip_activity_main__ppt"));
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
        pgbLoadingAllFileMain = view.findViewById(ToolsAll.findViewId(getActivity(), "pgb_loading_main_all"));

        // Starts with the All label highlighted, matching page 0 and using the same colour and
        // size as case 0 of checkClickCategory.
        txtAllFile.setTextColor(Color.parseColor("#FF0E4B94"));
        txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        rlvBannerDiscount = view.findViewById(ToolsAll.findViewId(getActivity(), "banner_discount_main"));
        imgActionBannerDiscount = view.findViewById(ToolsAll.findViewId(getActivity(), "acton_banner_discount_main"));
        imgCloseBannerDiscount = view.findViewById(ToolsAll.findViewId(getActivity(), "close_banner_discount_main"));
        btnAdsFloating = view.findViewById(ToolsAll.findViewId(getActivity(), "ads_floating_main"));
        btnCloseFloatingDiscount = view.findViewById(ToolsAll.findViewId(getActivity(), "exit_floating_discount"));
        imgFloatingAds = view.findViewById(ToolsAll.findViewId(getActivity(), "img_floating_ads"));

        // If any one of the three preference checks is true the banner slides in and the floating
        // button shows; otherwise both keep the visibility set in the layout.
        if (PreferencesUtils.isUserNoAction(getActivity()) || PreferencesUtils.isActionRemoveAdsDiscount(getActivity()) || PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(getActivity())) {
            animateOpenBanner();
            btnAdsFloating.setVisibility(View.VISIBLE);
        }

        // Listeners are attached only after every view above has been found, since onListener
        // dereferences each of them.
        onListener();
    }

    /**
     * Slides the banner from -h to 0 over 1000 ms after a 200 ms delay, where h is the _55sdp
     * dimension. Each frame sets the menu's top padding to value + h, so for h = 100 the padding
     * grows from 0 at the start to 100 at the end, pushing the tabs down as the banner arrives.
     */
    private void animateOpenBanner() {
        try {
            //animate config Banner Top ...........
            final float heightAnimation = ToolsAll.getDimen(getActivity(), "_55sdp");
            ObjectAnimator tranSlateY = ObjectAnimator.ofFloat(rlvBannerDiscount, View.TRANSLATION_Y,
                    -heightAnimation, 0f);
            tranSlateY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Frames can still arrive after the fragment detaches; without a context the
                    // padding update is skipped.
                    if (getContext() == null) {
                        return;
                    }
                    float value = (float) animation.getAnimatedValue() + heightAnimation;
                    lnlFlipActivityMainMenu.setPadding(0, (int) value, 0, 0);
                }
            });
            tranSlateY.setDuration(1000);
            tranSlateY.setStartDelay(200);
            // The action image stays hidden until animButtonAction makes it visible as its own
            // slide begins.
            imgActionBannerDiscount.setVisibility(View.INVISIBLE);
            tranSlateY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Chains the action-image slide so it starts only after the banner has fully
                    // arrived.
                    animButtonAction();
                }
            });
            tranSlateY.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reverses the banner slide over 500 ms: translation runs from 0 to h, the _minus55sdp
     * dimension, and padding is value - h. For h = -100 the padding starts at 100, the value the
     * open animation ended on, and falls to 0 as the banner leaves.
     */
    private void animateCloseBanner() {
        try {
            final float heightAnimation = ToolsAll.getDimen(getActivity(), "_minus55sdp");
            ObjectAnimator tranSlateY = ObjectAnimator.ofFloat(rlvBannerDiscount,
                    View.TRANSLATION_Y, 0f, heightAnimation);
            tranSlateY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (getContext() == null) {
                        return;
                    }
                    float value = (float) animation.getAnimatedValue() - heightAnimation;
                    lnlFlipActivityMainMenu.setPadding(0, (int) value, 0, 0);
                }
            });
            tranSlateY.setDuration(500);
            tranSlateY.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posting to the view's queue defers the work until after layout, so getLeft and
     * getMeasuredWidth return real values instead of zero.
     */
    private void animButtonAction() {
        if (imgActionBannerDiscount == null) return;
        imgActionBannerDiscount.post(new Runnable() {
            @Override
            public void run() {
                int left = imgActionBannerDiscount.getLeft();
                int width = imgActionBannerDiscount.getMeasuredWidth();
                // Starting offset that puts the image wholly past its parent's left edge: left 40
                // and width 60 give -100.
                int widthAnimation = -(left + width);
                // The pivot affects only scaling and rotation, which this animator does not apply,
                // so the translation does not depend on it.
                imgActionBannerDiscount.setPivotX(widthAnimation);
                ObjectAnimator tranSlateX = ObjectAnimator.ofFloat(imgActionBannerDiscount, View.TRANSLATION_X, widthAnimation, 0);
                tranSlateX.setDuration(2000);
                tranSlateX.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        imgActionBannerDiscount.setVisibility(View.VISIBLE);
                    }
                });
                // The overshoot interpolator carries the image slightly past 0 before it settles
                // there at the end of the 2000 ms run.
                tranSlateX.setInterpolator(new OvershootInterpolator());
                tranSlateX.start();
            }
        });

    }

    /**
     * All nine clickable views share this fragment as listener, and onClick tells them apart by
     * reference.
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
     * Views are compared by identity. Tab indexes 0 to 4 match the pager page order and the cases
     * in checkClickCategory.
     */
    @Override
    public void onClick(View v) {
        if (v == lnlFlipActivityMainAll) {
            checkClickCategory(0);
        } else if (v == lnlFlipActivityMainWord) {
            checkClickCategory(1);
        } else if (v == lnlFlipActivityMainPdf) {
            checkClickCategory(2);
        } else if (v == lnlFlipActivityMainExcel) {
            checkClickCategory(3);
        } else if (v == lnlFlipActivityMainPpt) {
            checkClickCategory(4);
        } else if (v == imgCloseBannerDiscount) {
            animateCloseBanner();
        } else if (v == imgActionBannerDiscount) {
            // The string passed with the purchase intent marks which control started it:
            // banner_discount_main here, floating_banner below.
            Action.actionIntentPurchaseMain(getActivity(), "banner_discount_main");
        } else if (v == btnCloseFloatingDiscount) {
            // Only hides the button in this view; nothing is stored, so a newly created view shows
            // it again while the preference checks still pass.
            btnAdsFloating.setVisibility(View.GONE);
        } else if (v == btnAdsFloating) {
            Action.actionIntentPurchaseMain(getActivity(), "floating_banner");
        }
    }

    /**
     * Moves the pager first, then sets the four other labels to grey at 14sp and the chosen one to
     * its own colour at 17sp. A position outside 0 to 4 matches no case, so the labels stay as
     * they were.
     */
    private void checkClickCategory(int position) {
        vpgFragmentFileReaderPager.setCurrentItem(position);
        switch (position) {
            case 0:
                txtWord.setTextColor(Color.parseColor("#c6c6c6"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtPDF.setTextColor(Color.parseColor("#c6c6c6"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtExcel.setTextColor(Color.parseColor("#c6c6c6"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtSlide.setTextColor(Color.parseColor("#c6c6c6"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                txtAllFile.setTextColor(Color.parseColor("#FF0E4B94"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                break;
            case 1:
                txtAllFile.setTextColor(Color.parseColor("#c6c6c6"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtPDF.setTextColor(Color.parseColor("#c6c6c6"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtExcel.setTextColor(Color.parseColor("#c6c6c6"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtSlide.setTextColor(Color.parseColor("#c6c6c6"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                txtWord.setTextColor(Color.parseColor("#2392FF"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                break;
            case 2:
                txtAllFile.setTextColor(Color.parseColor("#c6c6c6"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtWord.setTextColor(Color.parseColor("#c6c6c6"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtExcel.setTextColor(Color.parseColor("#c6c6c6"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtSlide.setTextColor(Color.parseColor("#c6c6c6"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                txtPDF.setTextColor(Color.parseColor("#FF0000"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                break;
            case 3:
                txtAllFile.setTextColor(Color.parseColor("#c6c6c6"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtWord.setTextColor(Color.parseColor("#c6c6c6"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtPDF.setTextColor(Color.parseColor("#c6c6c6"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtSlide.setTextColor(Color.parseColor("#c6c6c6"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                txtExcel.setTextColor(Color.parseColor("#00C92F"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

                break;
            case 4:
                txtAllFile.setTextColor(Color.parseColor("#c6c6c6"));
                txtAllFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtWord.setTextColor(Color.parseColor("#c6c6c6"));
                txtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtPDF.setTextColor(Color.parseColor("#c6c6c6"));
                txtPDF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtExcel.setTextColor(Color.parseColor("#c6c6c6"));
                txtExcel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtSlide.setTextColor(Color.parseColor("#FF9100"));
                txtSlide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

    }

    /**
     * Casts pages 0 to 4 to All, Doc, Pdf, Excel and Ppt fragments in that order, so it depends on
     * the adapter returning pages in exactly that order; a different type at any index throws
     * ClassCastException, which the updateUI callbacks catch and log.
     */
    public void upDateView() {

        ((FileReaderAllFragment) mFileReaderPagerAdapter.getItem(0)).updateData();
        ((FileReaderDocFragment) mFileReaderPagerAdapter.getItem(1)).updateData();
        ((FileReaderPdfFragment) mFileReaderPagerAdapter.getItem(2)).updateData();
        ((FileReaderExcelFragment) mFileReaderPagerAdapter.getItem(3)).updateData();
        ((FileReaderPptFragment) mFileReaderPagerAdapter.getItem(4)).updateData();
    }
}

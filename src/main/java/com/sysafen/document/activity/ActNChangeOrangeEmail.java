/*
 * Drives a three-page email-change flow in a pager the user cannot swipe, moved only by the Next
 * and Prev buttons and the back key. Next hands control to the current page fragment, and
 * advancing happens in nextStep when reached through mListener.OnNextStep or a free-email reply in
 * OnAccountResult. Email existence checks go through the shared HTTP interface. Before page 2 is
 * shown, it receives page 0's password and page 1's email and password. The activity finishes with
 * 100 plus userId and level on success, the page's code otherwise, or 106 on cancel.
 */
package com.sysafen.document.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.sysafen.document.component.LoginViewPager;
import com.sysafen.document.fragment.FmtNChangeOrangeEmail;
import com.sysafen.document.fragment.FmtNChangeOrangeEmailBase;
import com.sysafen.document.fragment.FmtNCreateOrangeEmail;
import com.sysafen.document.fragment.FmtNOrangeEmailResult;
import com.sysafen.sub.R;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;

public class ActNChangeOrangeEmail extends ActNLoginBase implements ViewPager.OnPageChangeListener {

    /**
     * Page count; also the offscreen limit, so every page stays alive and its cached fragment
     * keeps its input.
     */
    private static final int MAX_GUIDE_COUNT = 3;

    protected RelativeLayout mRlLoginMain;

    protected LoginViewPager mVpLogin;
    protected Button mBtnNextPage;
    protected Button mBtnPrevPage;
    protected IconPageIndicator mIpIndicator;

    /**
     * Page fragments keyed by position, filled lazily by the adapter's instantiateItem. get returns null
     * for a page the adapter has not built yet.
     */
    protected HashMap<Integer, FmtNChangeOrangeEmailBase> mFragments;

    /**
     * Read from the launch intent and pushed into each page fragment when it is built or restored.
     */
    protected String mEmail;
    protected String mUserId;
    protected String mNameId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_n_change_orange_email);

        mEmail = getIntent().getStringExtra("email");
        mUserId = this.getIntent().getStringExtra("userId");
        mNameId = this.getIntent().getStringExtra("nameId");


        // Registers this activity for account replies, which arrive in OnAccountResult.
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);

        mFragments = new HashMap<Integer, FmtNChangeOrangeEmailBase>();

        initUI();
    }

    private void initUI() {
        // Initailize main layout.
        mRlLoginMain = (RelativeLayout)findViewById(com.officedocument.word.docx.document.viewer.R.id.rlLoginMain);

        this.initViewPager();
        this.initNextPrevBtn();
        this.initIndicator();
    }

    private void initViewPager() {
        this.mVpLogin = (LoginViewPager)findViewById(com.officedocument.word.docx.document.viewer.R.id.vpLogin);
        this.mVpLogin.setAdapter(new LoginViewPagerAdapter(this.getSupportFragmentManager()));
        this.mVpLogin.setOffscreenPageLimit(MAX_GUIDE_COUNT);
        // Swiping is off, so pages change only through nextStep and prevStep, which check the page
        // state first.
        this.mVpLogin.setPagingEnable(false);
        this.mVpLogin.setPageTransformer(true, new LoginPageTransformer());
        this.mVpLogin.setCurrentItem(0, false);
    }

    private void initNextPrevBtn() {
        mBtnNextPage =  (Button)findViewById(com.officedocument.word.docx.document.viewer.R.id.btnNext);
        mBtnNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNextStep();
            }
        });
        FontUtils.setRobotoFont(this, mBtnNextPage, FontUtils.RobotoFontType.LIGHT);

        mBtnPrevPage =  (Button)findViewById(com.officedocument.word.docx.document.viewer.R.id.btnPrev);
        mBtnPrevPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prevStep();
            }
        });
        // Hidden on the first page; onPageSelected shows it on later pages.
        mBtnPrevPage.setVisibility(View.GONE);
        FontUtils.setRobotoFont(this, mBtnPrevPage, FontUtils.RobotoFontType.LIGHT);

        // On tablets, both buttons are moved 36 dp in from the screen edges.
        if(DeviceUtil.isTablet(this)) {
            RelativeLayout.LayoutParams nextBtnParams = (RelativeLayout.LayoutParams)mBtnNextPage.getLayoutParams();

            RelativeLayout.LayoutParams btnNextLayoutParams = (RelativeLayout.LayoutParams)mBtnNextPage.getLayoutParams();
            btnNextLayoutParams.rightMargin = (int)DeviceUtil.convertDpToPixel(36);
            mBtnNextPage.setLayoutParams(btnNextLayoutParams);

            RelativeLayout.LayoutParams btnPrevLayoutParams = (RelativeLayout.LayoutParams)mBtnPrevPage.getLayoutParams();
            btnPrevLayoutParams.leftMargin = (int)DeviceUtil.convertDpToPixel(36);
            mBtnPrevPage.setLayoutParams(btnPrevLayoutParams);
        }
    }

    private void initIndicator() {
        mIpIndicator = (IconPageIndicator)findViewById(com.officedocument.word.docx.document.viewer.R.id.iconPageIndicator);
        mIpIndicator.setViewPager(mVpLogin);
        mIpIndicator.setIndicatorMargin(13);
        mIpIndicator.setCurrentItem(0);
        mIpIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageSelected(int position)
    {
        // Next reflects the newly shown page's own state; for example, returning to page 0 enables
        // it only if that page's enableNextStep returns true.
        mBtnNextPage.setEnabled(mFragments.get(position).enableNextStep());
        if(position == 0)
            mBtnPrevPage.setVisibility(View.GONE);
        else
            mBtnPrevPage.setVisibility(View.VISIBLE);
    }

    /**
     * Next does not move the pager itself; the page decides what happens, and advancing occurs
     * only when nextStep is reached through the listener or an account reply.
     */
    private void requestNextStep()
    {
        int position = this.mVpLogin.getCurrentItem();
        mFragments.get(position).requestNextStep();
    }

    /**
     * Advances one page only when the current page allows it. From page 1, position becomes 2 and
     * setResultInfo runs before setCurrentItem, so the result page has its values before it
     * appears.
     */
    private void nextStep()
    {
        int position = this.mVpLogin.getCurrentItem();
        if(mFragments.get(position).enableNextStep() == false)
            return;

        if(position < MAX_GUIDE_COUNT)
        {
            position++;

            if(position == 2)
                setResultInfo();

            this.mVpLogin.setCurrentItem(position);
        }
    }

    /**
     * Reads pages 0 and 1 from mFragments, which the offscreen limit keeps populated, and casts
     * page 2 to the result fragment.
     */
    private void setResultInfo()
    {
        ((FmtNOrangeEmailResult)mFragments.get(2)).setUserInfo(
                mFragments.get(0).getPassword(),
                mFragments.get(1).getEmail(),
                mFragments.get(1).getPassword());

    }

    /**
     * On page 0 this shows the cancel dialog instead of moving, and setCurrentItem(0) leaves the
     * pager where it is.
     */
    private void prevStep()
    {
        int position = this.mVpLogin.getCurrentItem();

        if(position > 0)
            position--;
        else
        {
            showCancelChangeEmailDlg();
        }

        this.mVpLogin.setCurrentItem(position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds a KEY_RECREATE flag before the framework saves the rest of the state.
        outState.putBoolean("KEY_RECREATE", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed()
    {
        // Back on page 0 asks before leaving; on later pages it steps back without asking.
        int position = this.mVpLogin.getCurrentItem();
        if(position == 0)
            showCancelChangeEmailDlg();
        else
            prevStep();
    }

    /**
     * Confirming on page 0 ends the activity with result 106; on any other page, confirming only
     * steps back one page. Cancel does nothing.
     */
    protected void showCancelChangeEmailDlg() {
        DlgFactory.createDefaultDialog(this,
                null,
                0,
                getString(com.officedocument.word.docx.document.viewer.R.string.orange_pro_cancel_change_email_msg),
                getString(com.officedocument.word.docx.document.viewer.R.string.cm_btn_ok),
                getString(com.officedocument.word.docx.document.viewer.R.string.cm_btn_cancel),
                null, true, new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean Positive, boolean Negative, boolean CheckExtra, int Value) {
                        if(Positive)
                        {
                            int position = mVpLogin.getCurrentItem();
                            if(position == 0)
                            {
                                setResult(106);
                                finish();
                            }
                            else
                                prevStep();
                        }
                    }
                }).show();
    }

    @Override
    public void OnAccountResult(PoAccountResultData resultData) {
        super.OnAccountResult(resultData);

        // Only existence-check replies are handled. A zero result code with exist false means the
        // email is free and the flow advances; any other reply shows the already-exists toast and
        // stays on the page.
        if(resultData.requestSubCategory.equals("isexist"))
        {
            if(resultData.resultCode == 0 && resultData.exist == false)
                nextStep();
            else
                Toast.makeText(this, getString(com.officedocument.word.docx.document.viewer.R.string.string_exist_id), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData reqData, int errId) {
        super.OnHttpFail(reqData, errId);
    }



    /**
     * Builds page fragments on demand and records each in mFragments, so the activity can reach
     * them by position.
     */
    public class LoginViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        public LoginViewPagerAdapter(FragmentManager supportFragmentManager)
        {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position above 1 gets the result page; getCount keeps positions within 0 to 2.
            FmtNChangeOrangeEmailBase currentFragment = null;

            if(mFragments.containsKey(position))
                currentFragment = mFragments.get(position);
            else
            {
                if(position == 0)
                    currentFragment = new FmtNCreateOrangeEmail();
                else if(position == 1)
                    currentFragment = new FmtNChangeOrangeEmail();
                else
                    currentFragment = new FmtNOrangeEmailResult();

                currentFragment.setListener(mListener);
                currentFragment.setEmail(mEmail);
                currentFragment.setUserId(mUserId);
                currentFragment.setNameId(mNameId);
                mFragments.put(position, currentFragment);
            }

            return currentFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Fragments restored by the fragment manager skip getItem, so they are cached here too.
            FmtNChangeOrangeEmailBase fragment = (FmtNChangeOrangeEmailBase)super.instantiateItem(container, position);
            // Reapplied on every call, so a fragment that skipped getItem still gets the listener
            // and launch values, and it replaces whatever was cached for this position.
            fragment.setListener(mListener);
            fragment.setEmail(mEmail);
            fragment.setUserId(mUserId);
            fragment.setNameId(mNameId);
            mFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return MAX_GUIDE_COUNT;
        }

        @Override
        public int getIconResId(int index) {
            return com.officedocument.word.docx.document.viewer.R.drawable.login_indicator;
        }

    }

    /**
     * The page leaving to the left slides out normally. The page coming in from the right is
     * pulled back by its own offset so it stays in place and fades in. For example, at position
     * 0.25 its alpha is 0.75 and its translationX is -0.25 times the width. Pages more than one
     * width away are hidden.
     */
    public class LoginPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            if (position < -1)
                view.setAlpha(0);
            else if (position <= 0) {
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) {
                view.setAlpha(1 - position);
                view.setTranslationX(pageWidth * -position);
                view.setScaleX(1);
                view.setScaleY(1);
            } else {
                view.setAlpha(0);
            }
        }
    }

    /**
     * Callbacks from the page fragments, set on each one by the adapter.
     */
    protected FmtNChangeOrangeEmailBase.ChangeOrangeEmailListener mListener = new FmtNChangeOrangeEmailBase.ChangeOrangeEmailListener() {
        @Override
        public void OnChangeState(boolean enable)
        {
            mBtnNextPage.setEnabled(enable);
        }

        @Override
        public void OnNextStep()
        {
            nextStep();
        }

        @Override
        public void OnShowLoading()
        {
            showLoading();
        }

        @Override
        public void OnHideLoading()
        {
            hideLoading();
        }

        @Override
        public void OnSendAccountRequest(String email)
        {
            // The reply arrives later in OnAccountResult, which advances only when the address is
            // free.
            showLoading();
            PoLinkHttpInterface.getInstance().IHttpAccountIsExist(email);
        }

        @Override
        public void OnResult(int result)
        {
            // Result 0 returns code 100 with the userId and a userLevel of 10 on the launch
            // intent. Any other value is passed through as the result code; for example, 3
            // finishes with code 3.
            hideLoading();
            if(result == 0)
            {
                Intent intent = getIntent();
                intent.putExtra("userId", mUserId);
                intent.putExtra("userLevel", 10);

                setResult(100, intent);

                finish();
            }
            else
            {
                setResult(result);
                finish();
            }
        }
    };
}

/*
 * Base fragment for a payment screen that shows a product header, monthly and yearly price buttons
 * and a list of benefit views. Subclasses supply resources, colours and product types through the
 * abstract getters at the end. onCreateView inflates the layout, initUI binds the views and wires
 * clicks, and updateUI asks the presenter to refresh the description and buttons. The
 * FmtPaymentBaseView callbacks (the onUpdate and onHide methods) then write the results into the
 * bound views. Benefits are rebuilt by clearing the container, letting the subclass fill it in
 * makeBenefits, and then setting margins.
 */
package com.sysafen.document.setting.newpayment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.setting.payment.PaymentInfo;
import com.sysafen.document.setting.payment.fragment.FmtPaymentBasePresenter;
import com.sysafen.document.setting.payment.fragment.FmtPaymentBasePresenterImpl;
import com.sysafen.document.setting.payment.view.benefit.PaymentBenefitBaseView;
import com.sysafen.document.setting.payment.view.benefit.PaymentBenefitViewFactory;
import com.sysafen.document.setting.payment.view.pricebutton.PriceButton;
import com.officedocument.word.docx.document.viewer.R;

public abstract class FmtNewPaymentBase extends Fragment implements View.OnClickListener, FmtPaymentBasePresenter.FmtPaymentBaseView {

    protected View		    mUpperDummy                                 = null;
    protected LinearLayout	mLlProductInfo                              = null;
    protected TextView        mTvTitle                                    = null;
    protected ImageView	    mIvImage                                    = null;
    protected TextView	    mTvDesc                                     = null;
    protected View            mDivider                                    = null;

    protected LinearLayout	mLlUpgradeButtonOwner                       = null;
    protected LinearLayout	mLlUpgradeButtonOwnerOnPaymentNotReady	    = null;

    protected RelativeLayout	mRlUpgradeBtnNotReady	                    = null;

    protected PriceButton	    mPBVMonth                                   = null;
    protected PriceButton	    mPBVYear                                    = null;

    protected LinearLayout	mLlBenefits                                 = null;

    /**
     * Receives product-type selections from the price buttons; when it is null, those clicks do
     * nothing once the network checks pass.
     */
    protected FmtNewPaymentListener   mListener                           = null;

    /**
     * Built during field initialisation with this fragment as its view, so it exists before
     * onCreateView; the view fields it writes through stay null until initUI runs.
     */
    protected FmtPaymentBasePresenter	mPresenter                          = new FmtPaymentBasePresenterImpl(this);

    /**
     * Callbacks a host implements to react to purchase choices; this class itself only calls
     * onSelectProductType.
     */
    public interface FmtNewPaymentListener {
        void onSelectProductType(PaymentInfo.Type type);
        void onSelectLaunchAdFree();
        void onSelectLaunchProduct();
    }

    /**
     * The log tag is the runtime subclass's simple name, so log lines show which concrete screen
     * wrote them.
     */
    protected String tag() {
        return this.getClass().getSimpleName();
    }

    public void setPaymentListener(FmtNewPaymentListener listener) {
        mListener = listener;
    }

    /**
     * The layout is inflated without a parent, so its root gets no layout params from container.
     * getView() is only set after onCreateView returns, so the updateUI call here only logs and
     * returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CoLog.d(tag(), "[x1210x] onCreateView()");

        View View = inflater.inflate(R.layout.fmt_new_payment_base, null, false);

        initUI(View);
        updateUI();

        return View;
    }

    /**
     * A lookup returns null if the id is absent from the layout, and listeners and product types
     * are set only on views that were found. The price buttons take their types from the subclass
     * getters, so those getters must already work here.
     */
    protected void initUI(View root) {
        CoLog.d(tag(), "[x1210x] initUI()");

        mUpperDummy                                 = root.findViewById(R.id.upperDummy);
        mLlProductInfo	                            = (LinearLayout) root.findViewById(R.id.llProductInfo);
        mTvTitle		                            = (TextView) root.findViewById(R.id.tvTitle);
        mIvImage	                                = (ImageView) root.findViewById(R.id.ivImage);
        mTvDesc	                                    = (TextView) root.findViewById(R.id.tvDesc);
        mDivider	                                = root.findViewById(R.id.divider);

        mLlUpgradeButtonOwner	                    = (LinearLayout) root.findViewById(R.id.llUpgradeButtonOwner);
        mLlUpgradeButtonOwnerOnPaymentNotReady	    = (LinearLayout) root.findViewById(R.id.llUpgradeButtonOwnerOnPaymentNotReady);

        mRlUpgradeBtnNotReady	                    = (RelativeLayout) root.findViewById(R.id.rlUpgradeBtnNotReady);

        mPBVMonth	                                = (PriceButton) root.findViewById(R.id.pbvMonth);
        mPBVYear	                                = (PriceButton) root.findViewById(R.id.pbvYear);

        mLlBenefits	                                = (LinearLayout) root.findViewById(R.id.llBenefits);

        if(mRlUpgradeBtnNotReady != null) {
            mRlUpgradeBtnNotReady.setOnClickListener(this);
        }

        if(mPBVMonth != null) {
            mPBVMonth.setType(getMonthlyType());
            mPBVMonth.setOnClickListener(this);
        }
        if(mPBVYear != null) {
            mPBVYear.setType(getYearlyType());
            mPBVYear.setOnClickListener(this);
        }
    }

    /**
     * Returns early whenever the fragment has no view; otherwise it refreshes the description,
     * then the buttons, then the benefits.
     */
    public void updateUI() {
        if(getView() == null) { CoLog.d(tag(), "[x1210x] updateUI() NOT Create"); return; }
        CoLog.d(tag(), "[x1210x] updateUI() VISIBLE");

        updateDesc();
        updateButtons();
        updateBenefits();
    }

    private void updateDesc() {
        CoLog.d(tag(), "[x1210x] updateDesc()");

        mPresenter.updateDesc(getMonthlyType(), getYearlyType());
    }

    private void updateButtons() {
        CoLog.d(tag(), "[x1210x] updateButtons()");

        // When this flavour check is true, the whole price-button area is hidden and the presenter
        // is never asked for prices.
        if(PoLinkServiceUtil.isFlavourAcer()) {
            mLlUpgradeButtonOwner.setVisibility(View.GONE);
            return;
        }

        mPresenter.updateButtons(getMonthlyType(), getYearlyType());
    }

    private void updateBenefits() {
        CoLog.d(tag(), "[x1210x] updateBenefits()");

        // Clearing first keeps repeated updateUI calls from stacking duplicate benefit views.
        // Margins come last because the first and last positions depend on the final child count.
        clearBenefits();
        makeBenefits();
        layoutBenefits();
    }

    private void clearBenefits() {
        if(mLlBenefits != null) {
            mLlBenefits.removeAllViews();
        }
    }

    /**
     * Subclasses fill mLlBenefits here, for example through addBenefit. It runs after the
     * container is emptied and before the margins are set.
     */
    abstract public void makeBenefits();

    private void layoutBenefits() {
        CoLog.d(tag(), "[x1210x] layoutBenefits()");

        if(mLlBenefits != null) {
            for(int i = 0; i < mLlBenefits.getChildCount(); i++) {                  //TOP, 18 / 14 / BOTTOM, 18
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlBenefits.getChildAt(i).getLayoutParams();
                // With three children, child 0 gets a top margin of 18dp, child 1 gets 14dp on
                // top, and child 2 gets 14dp on top and 18dp at the bottom. With a single child
                // only the first branch runs, so it gets 18dp on top and no bottom margin. The
                // cast relies on children added to a LinearLayout carrying
                // LinearLayout.LayoutParams.
                if(i == 0) {
                    params.topMargin = (int) DeviceUtil.convertDpToPixel(18);
                } else if(i == mLlBenefits.getChildCount() - 1) {
                    params.topMargin = (int) DeviceUtil.convertDpToPixel(14);
                    params.bottomMargin = (int) DeviceUtil.convertDpToPixel(18);
                } else {
                    params.topMargin = (int) DeviceUtil.convertDpToPixel(14);
                }
            }
        }
    }

    /**
     * Creates a benefit view for the subclass's product type and emphasis colour and fills it
     * before appending it to the end of mLlBenefits, so call order sets display order. Requires
     * mLlBenefits to be bound.
     */
    protected void addBenefit(PaymentBenefitViewFactory.ViewType viewType) {
        CoLog.d(tag(), "[x1210x] addBenefit(" + viewType.name() + ")");

        PaymentBenefitBaseView paymentBenefitView = PaymentBenefitViewFactory.createView(getContext(), viewType, getProductType(), getColorEmphasis());
        paymentBenefitView.updateUI();

        mLlBenefits.addView(paymentBenefitView);
    }

    /**
     * Collapses the header by hiding the product block and divider, and gives the spacer above a
     * fixed background colour.
     */
    @Override
    public void onHideProductInfo() {
        CoLog.d(tag(), "[x1210x] onHideProductInfo()");

        mUpperDummy.setBackgroundColor(Color.parseColor("#f5f6f7"));
        mDivider.setVisibility(View.GONE);
        mLlProductInfo.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateTitle() {
        CoLog.d(tag(), "[x1210x] onUpdateTitle()");

        int title = getTitle();

        // A getter result of 0 means no resource, here and in onUpdateImage, onUpdateChinaDesc and
        // onUpdateDefaultDesc; the view then keeps what it already shows.
        if(title != 0) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void onUpdateImage() {
        int image = getImage();

        if(image != 0) {
            mIvImage.setImageResource(image);
        }
    }

    @Override
    public void onUpdatePromotionDesc(PaymentInfo.Type type, @NonNull String promotionPrice) {
        CoLog.d(tag(), "[x1210x] onUpdatePromotionDesc()");

        // Only PRO and SMART types pick a banner string, with the promotion price as its format
        // argument; any other type leaves the description unchanged.
        if(type.equals(PaymentInfo.Type.PRO_MONTHLY) || type.equals(PaymentInfo.Type.PRO_YEARLY)) {
            mTvDesc.setText(getString(R.string.banner_pro_50_50_b, promotionPrice));
        } else if(type.equals(PaymentInfo.Type.SMART_MONTHLY) || type.equals(PaymentInfo.Type.SMART_YEARLY)) {
            mTvDesc.setText(getString(R.string.banner_smart_50_50_b, promotionPrice));
        }
    }

    @Override
    public void onUpdateChinaDesc() {
        CoLog.d(tag(), "[x1210x] onUpdateChinaDesc()");

        int desc = getChinaDesc();

        if(desc != 0) {
            mTvDesc.setText(desc);
        }
    }

    @Override
    public void onUpdateDefaultDesc() {
        CoLog.d(tag(), "[x1210x] onUpdateDefaultDesc()");

        int desc = getDefaultDesc();

        if(desc != 0) {
            mTvDesc.setText(desc);
        }
    }

    /**
     * Swaps the price buttons for the not-ready button. For user level 7 that button is also
     * disabled and dimmed to half opacity. A KEY_USERLEVEL argument can set that level, because it
     * comes from getCurrentUserLevel.
     */
    @Override
    public void onHidePaymentButton() {
        mLlUpgradeButtonOwner.setVisibility(View.GONE);
        mLlUpgradeButtonOwnerOnPaymentNotReady.setVisibility(View.VISIBLE);

        if(getCurrentUserLevel() == 7) {
            mRlUpgradeBtnNotReady.setEnabled(false);
            mRlUpgradeBtnNotReady.setAlpha(0.5f);
        }
    }

    /**
     * Unlike onHidePaymentButton, this only hides the price buttons and does not show the
     * not-ready alternative.
     */
    @Override
    public void onHideGlobalCNPaymentButton() {
        mLlUpgradeButtonOwner.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateButtons(@NonNull String monthlyPrice, @Nullable String monthlyPromotionPrice, @NonNull String yearlyPrice, @Nullable String yearlyPromotionPrice) {
        CoLog.d(tag(), "[x1210x] onUpdateButtons()");

        updateButton(mPBVMonth, monthlyPrice, monthlyPromotionPrice);
        updateButton(mPBVYear, yearlyPrice, yearlyPromotionPrice);
    }

    /**
     * Null buttons are skipped. A non-null promotionPrice goes in as the original price and turns
     * the promotion display on. Null clears it and turns it off, so a promotion from an earlier
     * update does not linger. Alpha (1 or 0.5) and enabled state follow isEnabledPaymentButtons,
     * and the progress indicator follows PaymentInfo's loaded flag.
     */
    private void updateButton(PriceButton buttonView, @NonNull String price, @Nullable String promotionPrice) {
        CoLog.d(tag(), "[x1210x] updateButton()");

        if(buttonView != null) {
            buttonView.setShowPrice(price);

            if(promotionPrice != null) {
                buttonView.setOriginalPrice(promotionPrice);
                buttonView.setShowPromotion(true);
            } else {
                buttonView.setOriginalPrice(null);
                buttonView.setShowPromotion(false);
            }

            buttonView.setAlpha(isEnabledPaymentButtons() ? 1f : 0.5f);
            buttonView.setEnabled(isEnabledPaymentButtons());

            buttonView.setShowProgress(PaymentInfo.getInstance().getLoaded());
        }
    }

    public void showProgressButton() {

    }

    /**
     * Both checks run before any dispatch, so with no network, or while the HTTP interface reports
     * management status, every click only shows a toast. Otherwise the view id picks the action:
     * the not-ready button requests a category page, and each price button sends its subclass
     * product type to the listener.
     */
    @Override
    public void onClick(View v) {
        if (!DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        } else if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            return;
        }

        int id = v.getId();

        if(id == R.id.rlUpgradeBtnNotReady) {
            PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
        } else if(id == R.id.pbvMonth) {
            if(mListener != null) { mListener.onSelectProductType(getMonthlyType()); }
        } else if(id == R.id.pbvYear) {
            if(mListener != null) { mListener.onSelectProductType(getYearlyType()); }
        }
    }

    /**
     * Prefers a non-negative KEY_USERLEVEL argument. It falls back to PoLinkUserInfo when there
     * are no arguments or the key is missing or negative, since getInt defaults to -1 here.
     * Example: an argument of 3 returns 3, while an argument of -1 or none returns the stored user
     * level.
     */
    protected int getCurrentUserLevel() {
        int userLevel = -1;
        Bundle args = getArguments();

        if(args != null) {
            userLevel = args.getInt("KEY_USERLEVEL", -1);

            if(userLevel < 0) {
                userLevel = PoLinkUserInfo.getInstance().getUserLevel();
                CoLog.d(tag(), "[x1210x] getCurrentUserLevel() userLevel = " + userLevel + " from PoLinkUserInfo");
            } else {
                CoLog.d(tag(), "[x1210x] getCurrentUserLevel() userLevel = " + userLevel + " from Arguments");
            }
        } else {
            userLevel = PoLinkUserInfo.getInstance().getUserLevel();
            CoLog.d(tag(), "[x1210x] getCurrentUserLevel() userLevel = " + userLevel + " from PoLinkUserInfo");
        }

        return userLevel;
    }

    /**
     * Once the key is removed, getCurrentUserLevel reads from PoLinkUserInfo. Does nothing when
     * there are no arguments or the key is absent.
     */
    public void removeArgsUserLevel() {
        CoLog.d(tag(), "[x1210x] removeArgsUserLevel()");


        Bundle args = getArguments();
        if(args != null && args.containsKey("KEY_USERLEVEL")) {
            args.remove("KEY_USERLEVEL");
        }
    }

    /**
     * 0 from the resource getters below is treated by the onUpdate callbacks as no resource.
     * getMonthlyType and getYearlyType are read again at bind time, on each update and on each
     * click.
     */
    @ColorInt   abstract public int getStatusbarColor();
    @ColorInt   abstract public int getActionbarColor();
    @ColorInt   abstract public int getColorEmphasis();
    @DrawableRes   abstract public int getImage();
    @StringRes  abstract public int getTitle();
    @StringRes  abstract public int getDefaultDesc();
    @StringRes  abstract public int getChinaDesc();
    abstract public boolean isEnabledPaymentButtons();
    abstract public PaymentInfo.Type getMonthlyType();
    abstract public PaymentInfo.Type getYearlyType();
    abstract public PaymentBenefitViewFactory.ProductType getProductType();
}

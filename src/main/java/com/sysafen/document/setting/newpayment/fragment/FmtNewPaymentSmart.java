/*
 * Shows the monthly and yearly subscription buttons for one product tier, plus an ad-removal row,
 * and reports taps to a listener. onCreateView inflates the layout and fills the product-info
 * list. It then builds both SubscribeBtn views and the remove-ad row. A presenter, created in the
 * constructor and replaceable through setPresenter, calls back onUpdateButtons with price strings.
 * Those prices are drawn only after the year button's attach callback has set mAttached, because
 * the extra yearly price label is looked up inside that callback. Taps on a button first check the
 * network, then report SMART_MONTHLY or SMART_YEARLY through mListener.
 */
package com.sysafen.document.setting.newpayment.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.setting.newpayment.CurrencyUtil;
import com.sysafen.document.setting.newpayment.button.SubscribeBtn;
import com.sysafen.document.setting.newpayment.layout.NewPaymentProductInfoRecyclerView;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentBasePresenter;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentPresenterImpl;
import com.sysafen.document.setting.payment.PaymentInfo;
import com.officedocument.word.docx.document.viewer.R;

public class FmtNewPaymentSmart extends Fragment implements
        View.OnClickListener,
        SubscribeBtn.SubscribeBtnListener,
        FmtNewPaymentBasePresenter.FmtNewPaymentBaseView<FmtNewPaymentBasePresenter> {

    /**
     * Drives price lookups and the enable/disable decision; it receives this fragment as its view
     * when it is created.
     */
    private FmtNewPaymentBasePresenter mPresenter;

    /**
     * Each tag is stored on its button and compared in onClick(int) and in the price setters,
     * where any tag other than BTN_TAG_MONTH takes the yearly branch.
     */
    public final int BTN_TAG_MONTH   = 100;
    public final int BTN_TAG_YEAR    = 200;
    public final int REMOVE_AD_TAG   = 300;

    /**
     * Becomes true only inside the year button's attach callback, after mTvAdditionPaymentYear is
     * assigned. While it is false, both price setters return at once, so prices that arrive
     * earlier are not drawn.
     */
    private boolean mAttached = false;

    /**
     * Receives product-type and ad-free selections; it may be null, and every use checks for that.
     */
    protected FmtNewPaymentBase.FmtNewPaymentListener mListener = null;

    private SubscribeBtn mMonthBtn, mYearBtn;
    /**
     * Line under the year button that shows the full yearly price; it stays null until the year
     * button's attach callback runs.
     */
    private TextView mTvAdditionPaymentYear;

    public FmtNewPaymentSmart() {
        mPresenter = new FmtNewPaymentPresenterImpl(this);
    }

    public static FmtNewPaymentSmart newInstance() {
        return new FmtNewPaymentSmart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view itself.
        final View view = inflater.inflate(R.layout.fmt_new_payment_smart, container, false);

        // The product list, the payment buttons and the remove-ad row each look up their own
        // container in the freshly inflated view.
        createNewProductInfo(view);
        createPaymentButton(view);
        createRemoveButton(view);

        return view;
    }

    /** ----------------------------------------------------------------------------
     * FmtNewPaymentSmart인터페이스로 Presentre를 설정한다.
     * ----------------------------------------------------------------------------*/
    @Override
    public void setPresenter(FmtNewPaymentBasePresenter presenter) {
        this.mPresenter = presenter;
    }

    /** ----------------------------------------------------------------------------
     * FmtNewPaymentSmart인터페이스로 상품 정보를 받아 버튼의 UI를 셋팅한다.
     *
     * First. 파라미터 값을 체크한다.
     * Second. 할인 구독 버튼을 셋팅한다.
     * Third. 구독 버튼을 셋팅한다.
     * Fourth. Enable값을 set하고 버튼을 활성화 시킨다.
     * @param monthProductPrice Sub Product Info 월 구독 상품 가격
     * @param monthOriginProductPrice Sub Product Info 월 구독 상품 원 가격(프로모션용)
     * @param yearProductPrice Sub Product Info 연 구독 상품 가격
     * @param yearOriginProductPrice Sub Product Info 연 구독 상품 원 가격(프로모션용)
     * ----------------------------------------------------------------------------*/
    @Override
    public void onUpdateButtons(@Nullable String monthProductPrice, @Nullable String monthOriginProductPrice,
                                @Nullable String yearProductPrice, @Nullable String yearOriginProductPrice) {

        //First check arguments
        if (monthOriginProductPrice != null) {
            // A non-null original price selects the promotion style, with the original price
            // struck out; otherwise a non-null plain price gives the normal style, and with both
            // null the month button is left as it was.
            setSalePurchaseButton(monthOriginProductPrice, monthProductPrice, BTN_TAG_MONTH);
        }
        else if (monthProductPrice != null){
            setPurchaseButton(monthProductPrice, BTN_TAG_MONTH);
        }

        if (yearOriginProductPrice != null) {
            setSalePurchaseButton(yearOriginProductPrice, yearProductPrice, BTN_TAG_YEAR);
        }
        else if (yearProductPrice != null){
            setPurchaseButton(yearProductPrice, BTN_TAG_YEAR);
        }

        // Enablement is recomputed only when at least one plain price arrived, using the current
        // user level and 0. With both prices null, the buttons keep their previous enabled state.
        if(monthProductPrice != null || yearProductPrice != null) {
            mPresenter.isEnabledPaymentButtons(PoLinkUserInfo.getInstance().getUserLevel(), 0);
        }
    }

    /** ----------------------------------------------------------------------------
     * FmtNewPaymentSmart인터페이스를 통해 할인 구독 버튼 UI를 셋팅한다.
     *
     * @param originPrice 원가격(프로모션 적용 되기 전)
     * @param promotionPrice 프로모션 가격
     * @param targetBtnTag 업데이트 버튼
     * ----------------------------------------------------------------------------*/
    private void setSalePurchaseButton(String originPrice, String promotionPrice, int targetBtnTag) {
        // Returns early while the fragment has no activity or the buttons are not attached yet,
        // since getString and the button fields need both.
        if(getActivity() == null || mAttached == false) {
            return;
        }

        // The padding spaces sit inside the span, so the strike line covers them as well as the
        // price.
        SpannableString fontOriginPrice = new SpannableString(" " + originPrice + " ");
        fontOriginPrice.setSpan(new StrikethroughSpan(), 0, fontOriginPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(targetBtnTag == BTN_TAG_MONTH) {
            // Month label: the promotion price and the month suffix, put into the subscribe_btn_C
            // format; it is drawn in colour 0xFFACD0FF under the struck price.
            String fontProductPrice = String.format(getString(R.string.subscribe_btn_C), promotionPrice, getString(R.string.subscribe_month));
            mMonthBtn.updateButton(null, fontOriginPrice, 0xFFACD0FF, fontProductPrice, null);

        }
        else {

            // The yearly button shows per-month amounts, taken from the presenter rather than from
            // the string arguments. For example, an original yearly price of 120 gives 10 per
            // month, which is then formatted with the presenter's currency.
            float originMonthlyPrice =  mPresenter.getPromotionOriginPrice(PaymentInfo.Type.SMART_YEARLY) / 12;
            String currency =  mPresenter.getCurrency(PaymentInfo.Type.SMART_YEARLY);
            String originPriceByMonth = CurrencyUtil.getPriceApplyCurrency(originMonthlyPrice, currency);
            SpannableString fontOriginPriceByMonth = new SpannableString(" " + originPriceByMonth + " ");
            fontOriginPriceByMonth.setSpan(new StrikethroughSpan(), 0, fontOriginPriceByMonth.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Same per-month derivation for the discounted yearly price, using the same currency.
            float promotionMonthlyPrice = mPresenter.getPromotionPrice(PaymentInfo.Type.SMART_YEARLY) / 12;
            String promotionPriceByMonth = CurrencyUtil.getPriceApplyCurrency(promotionMonthlyPrice, currency);
            String fontProductPrice = String.format(getString(R.string.subscribe_btn_C), promotionPriceByMonth, getString(R.string.subscribe_month));
            mYearBtn.updateButton(null, fontOriginPriceByMonth, 0xFFACD0FF, fontProductPrice, null);

            // The full yearly promotion price, passed in as a string, appears under the button
            // after the subscribe_year text.
            mTvAdditionPaymentYear.setVisibility(View.VISIBLE);
            mTvAdditionPaymentYear.setText(getString(R.string.subscribe_year) + " " + promotionPrice);
        }
    }

    /** ----------------------------------------------------------------------------
     * FmtNewPaymentSmart인터페이스를 통해 구독 버튼 UI를 셋팅한다.
     * @param productPrice 상품 가격
     * @param targetBtnTag 업데이트 버튼
     * ----------------------------------------------------------------------------*/
    private void setPurchaseButton(String productPrice, int targetBtnTag) {
        if(getActivity() == null || mAttached == false) {
            return;
        }

        // A plain month button gets only its main text; it has no struck price, the colour is 0
        // and it has no extra label.
        if(targetBtnTag == BTN_TAG_MONTH) {
            String fontProductPrice = String.format(getString(R.string.subscribe_btn_C), productPrice, getString(R.string.subscribe_month));
            mMonthBtn.updateButton(fontProductPrice, null, 0, null, null);
        }
        else {

            // Per-month figure from the non-promotion yearly price, for example 60 / 12 = 5. The
            // year button also gets the subscribe_saving text as its last argument.
            float monthPrice = mPresenter.getOriginPrice(PaymentInfo.Type.SMART_YEARLY) / 12;
            String currency = mPresenter.getCurrency(PaymentInfo.Type.SMART_YEARLY);
            String priceByMonth = CurrencyUtil.getPriceApplyCurrency(monthPrice, currency);

            String fontProductPrice = String.format(getString(R.string.subscribe_btn_C), priceByMonth, getString(R.string.subscribe_month));
            mYearBtn.updateButton(fontProductPrice, null, 0, null, getString(R.string.subscribe_saving));

            // Shows the full yearly price under the year button, as in the sale case.
            mTvAdditionPaymentYear.setVisibility(View.VISIBLE);
            mTvAdditionPaymentYear.setText(getString(R.string.subscribe_year) + " " + productPrice);
        }
    }

    public void setPaymentListener(FmtNewPaymentBase.FmtNewPaymentListener paymentListener) {
        mListener = paymentListener;
    }

    private void createNewProductInfo(View container) {
        // Product rows are always requested for level 1 here, whatever the user's level.
        final NewPaymentProductInfoRecyclerView productInfoRecyclerView = (NewPaymentProductInfoRecyclerView) container.findViewById(R.id.middle_container);
        productInfoRecyclerView.createInstance(getContext());
        productInfoRecyclerView.loadItems(1);
    }

    private void createPaymentButton(View container) {
        // Inflates the two-button layout into bottom_btn_container. The buttons are then found by
        // id from the fragment root.
        View.inflate(getContext(), R.layout.layout_subscribe_btn_container, (ViewGroup) container.findViewById(R.id.bottom_btn_container));

        mMonthBtn = (SubscribeBtn) container.findViewById(R.id.sb_btn_month);
        mMonthBtn.setTag(BTN_TAG_MONTH);
        // The button is built inside its attach callback, with the smart2 drawable and this
        // fragment as its SubscribeBtnListener for taps.
        mMonthBtn.attachSubscribeBtn(() -> {
            mMonthBtn.createSubscribeBtn(R.drawable.upgrade_btn_smart2, FmtNewPaymentSmart.this);
        });

        mYearBtn = (SubscribeBtn) container.findViewById(R.id.sb_btn_year);
        mYearBtn.setTag(BTN_TAG_YEAR);
        mYearBtn.attachSubscribeBtn(() -> {
            mYearBtn.createSubscribeBtn(R.drawable.upgrade_btn_smart1, FmtNewPaymentSmart.this);

            // The label lookup and the readiness flag live only in the year button's callback, so
            // mAttached does not track whether the month button is attached.
            mTvAdditionPaymentYear = (TextView) container.findViewById(R.id.tv_addition_payment_info);
            mTvAdditionPaymentYear.setTextColor(0xFF0574FF);

            mAttached = true;
        });
    }

    private void createRemoveButton(View container) {
        View removeLay = container.findViewById(R.id.remove_ad_btn);
        TextView removeAdText = (TextView) removeLay.findViewById(R.id.tv_removead_text);
        // Shows the purchase_ad_free_title text when the user is not ad-free and is either a
        // coupon user or a basic service user; in every other case it shows done_ad_remove.
        if( PoLinkUserInfo.getInstance().isAdFree() == false &&
                ( PoLinkUserInfo.getInstance().isCouponUser() == true || PoLinkUserInfo.getInstance().isBasicServiceUser()) == true) {
            removeAdText.setText(getString(R.string.purchase_ad_free_title));
        }
        else {
            removeAdText.setText(getString(R.string.done_ad_remove));
        }

        // A tag is set here, but onClick(View) recognises this row by its id.
        removeLay.setTag(REMOVE_AD_TAG);
        removeLay.setOnClickListener(this);
    }

    /** ----------------------------------------------------------------------------
     * FmtNewPaymentSmart 인터페이스로 구독 버튼 UI를 업데이트한다.
    * ----------------------------------------------------------------------------*/
    @Override
    public void updateButtons() {
        // Asks the presenter to refresh both buttons for the SMART_MONTHLY and SMART_YEARLY
        // products.
        mPresenter.updateButtons(PaymentInfo.Type.SMART_MONTHLY, PaymentInfo.Type.SMART_YEARLY);
    }

    /** ----------------------------------------------------------------------------
     * FmtNewPaymentSmart 인터페이스로 구독 버튼 UI를 비활성화 셋팅한다.
     * ----------------------------------------------------------------------------*/
    @Override
    public void showProgressButton() {
        // The null checks allow calls before onCreateView has created the buttons. Each button
        // shows progress and stops taking clicks.
        if(mMonthBtn != null){
            mMonthBtn.showProgressButton();
            mMonthBtn.setClickableButton(false);
        }

        if(mYearBtn != null) {
            mYearBtn.showProgressButton();
            mYearBtn.setClickableButton(false);
        }
    }

    /** ----------------------------------------------------------------------------
     * FmtNewPaymentSmart 인터페이스로 Arguments의 이용자 레벨 정보를 제거한다.
     * ----------------------------------------------------------------------------*/
    @Override
    public void removeArgsUserLevel() {
        // Drops KEY_USERLEVEL from the fragment arguments when present; it does nothing if there
        // are no arguments.
        Bundle argsBundle = getArguments();
        if (argsBundle != null && argsBundle.containsKey("KEY_USERLEVEL")) {
            argsBundle.remove("KEY_USERLEVEL");
        }
    }

    /** ----------------------------------------------------------------------------
     * Fragment에서 구독 버튼의 클릭 이벤트를 수신한다.
     * @param type 클릭한 구독 버튼 타입
     * ----------------------------------------------------------------------------*/
    @Override
    public void onClick(int type) {
        // Offline taps only show a toast; the listener is not called.
        if (!DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }

        // Types other than the two button tags are ignored.
        if(type == BTN_TAG_MONTH) {
            if(mListener != null) {
                mListener.onSelectProductType(PaymentInfo.Type.SMART_MONTHLY);
            }
        }
        else if(type == BTN_TAG_YEAR) {
            if(mListener != null) {
                mListener.onSelectProductType(PaymentInfo.Type.SMART_YEARLY);
            }
        }
    }

    /** ----------------------------------------------------------------------------
     * Fragment에서 광고 제거 버튼의 클릭 이벤트를 수신한다.
     * @param view 클릭한 광고 제거 버튼
     * ----------------------------------------------------------------------------*/
    @Override
    public void onClick(View view) {
        // Acts only for the remove_ad_btn row and only while the fragment has an activity.
        if (view.getId() == R.id.remove_ad_btn) {
            if (null == getActivity()) {
                return;
            }
            if(mListener != null) {
                mListener.onSelectLaunchAdFree();
            }
        }
    }

    /** ----------------------------------------------------------------------------
     * FmtNewPaymentSmart 인터페이스로 구독 버튼 클릭을 활성화/비활성화 한다.
     * @param isEnabled true:활성화, false:비활성화
     * ----------------------------------------------------------------------------*/
    @Override
    public void setEnablePaymentButtons(boolean isEnabled) {
        if(mMonthBtn != null){
            // A disabled button is dimmed to 70% alpha and ignores clicks; enabling restores full
            // alpha.
            mMonthBtn.setAlpha(isEnabled ? 1.0f : 0.7f);
            mMonthBtn.setClickableButton(isEnabled);
        }

        if(mYearBtn != null) {
            mYearBtn.setAlpha(isEnabled ? 1.0f : 0.7f);
            mYearBtn.setClickableButton(isEnabled);
        }
    }
}

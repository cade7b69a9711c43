/*
 * Screen for entering a coupon number, which it hands to RegisterCouponPresenter before showing
 * either an error popup or a success page built from the returned product type. Guest users get a
 * login prompt when the screen is created and again on every attempt, and no request is sent for
 * them. An empty field only shows a toast. Otherwise the request is started, a non-cancelable
 * progress dialog is shown and the keyboard is hidden, and both view callbacks dismiss that dialog
 * first. The success page replaces the input page in the same activity and triggers a usage-info
 * request.
 */
package com.sysafen.document.setting.registercoupon.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.setting.registercoupon.presenter.IRegisterCouponPresenter;
import com.sysafen.document.setting.registercoupon.presenter.RegisterCouponPresenter;
import com.officedocument.word.docx.document.viewer.R;

public class ActPOSettingRegisterCoupon extends ActPoAppCompatBase implements IRegisterCouponPresenter.RegisterCouponView {

    private RegisterCouponPresenter mPresenter;

    private EditText mCouponEditText;
    private Button mConfirmBtn;
    private Button mHomeBtn;

    private TextView mDescriptionSuccess;
    private TextView mTitleSuccess;
    private ImageView mSuccessImage;
    private ViewGroup mRegisterPage;
    private ViewGroup mRegisterCouponSuccess;

    /**
     * Built once, the first time it is needed, and reused afterwards, so repeated guest prompts
     * share one dialog.
     */
    private Dialog mInduceLoginPopup;

    /**
     * Stays null until the first request; showProgressDialog creates it.
     */
    @Nullable
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_register_coupon);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.register_coupon_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mPresenter = new RegisterCouponPresenter(this);

        mRegisterPage = findViewById(R.id.register_page);
        mCouponEditText = findViewById(R.id.inputCoupon);

        // Pressing Done on the keyboard submits the same way the confirm button does. Returning
        // false leaves the action unconsumed, so the editor's default handling still runs.
        mCouponEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClickRegisterCoupon();
            }
            return false;
        });

        mConfirmBtn = findViewById(R.id.btnConfirm);
        mConfirmBtn.setOnClickListener(v -> {
            onClickRegisterCoupon();
        });

        mRegisterCouponSuccess = findViewById(R.id.success_page);
        mTitleSuccess = findViewById(R.id.success_title);
        mDescriptionSuccess = findViewById(R.id.success_description);
        mSuccessImage = findViewById(R.id.success_image);
        mHomeBtn = findViewById(R.id.btnHome);
        mHomeBtn.setOnClickListener(v -> finish());

        // Guests are prompted at once, while the input page stays behind the dialog.
        if(PoLinkUserInfo.getInstance().isGuestUser()){
            showGuestLoginInduceUpgradeDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        ActionBar actionBar = getSupportActionBar();
        // Finishes only when the action bar's up affordance is enabled, which onCreate turns on.
        // The item is still passed to the superclass either way.
        if (itemId == android.R.id.home && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void onClickRegisterCoupon(){
        // The guest check comes before the input is read, so guests never reach the presenter.
        if(PoLinkUserInfo.getInstance().isGuestUser()){
            showGuestLoginInduceUpgradeDialog();
            return;
        }

        if(TextUtils.isEmpty(mCouponEditText.getText().toString())){
            Toast.makeText(ActPOSettingRegisterCoupon.this, R.string.register_coupon_text_empty, Toast.LENGTH_SHORT).show();
        }else{
            // The request starts before the progress dialog is shown. Only showErrorPopup and
            // showRegisterSuccessPage dismiss that dialog.
            mPresenter.registerCouponButtonConfirm(mCouponEditText.getText().toString());
            showProgressDialog();
            DeviceUtil.hideSoftKeyboard(ActPOSettingRegisterCoupon.this);
        }
    }

    @Override
    public void showErrorPopup(int errorNumber) {
        // Guarded because the dialog is created lazily and may already be hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The message comes from getErrorMessage. Only a confirm label is given, with no result
        // handler.
        DlgFactory.createCustomDialog(ActPOSettingRegisterCoupon.this, null, R.drawable.popup_ico_warning, getErrorMessage(errorNumber)
                , getString(R.string.confirm), null, null, false, null).show();
    }

    @Override
    public void showRegisterSuccessPage(String productType) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Shows the success page in place of the input page without leaving the activity; the home
        // button then finishes it.
        mRegisterCouponSuccess.setVisibility(View.VISIBLE);
        mRegisterPage.setVisibility(View.GONE);
        mTitleSuccess.setText(getSuccessMessage(productType));
        mDescriptionSuccess.setText(getString(R.string.register_coupon_success_description, PoLinkServiceUtil.getPaymentHistoryProduct(productType)));
        // The image is picked by comparing the product name from PoLinkServiceUtil with SMART. Any
        // other name gets the pro image.
        mSuccessImage.setImageResource(PoLinkServiceUtil.getPaymentHistoryProduct(productType).equals("SMART")
                ? R.drawable.setting_coupon_smart
                : R.drawable.setting_coupon_pro);
        // Requests updated usage info once the coupon has been applied.
        PoLinkUserInfo.getInstance().requestUsageInfo();
    }

    private void showProgressDialog() {
        // Created once and non-cancelable, so the user cannot dismiss it while waiting for the
        // response.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getString(R.string.string_progress_loading));
        }
        mProgressDialog.show();
    }

    private void showGuestLoginInduceUpgradeDialog(){
        if(mInduceLoginPopup == null){
            String message = getString(R.string.orange_paymentDescription2);
            String buttonOK = getString(R.string.login);
            String buttonCancel = getString(R.string.guest_login_later);
            // Only the positive button starts the switch to a full login. The later button has no
            // handler of its own here.
            mInduceLoginPopup = DlgFactory.createCustomDialog(this,
                    getString(R.string.guest_after_login_use_dlg),
                    R.drawable.pop_special_ico_bell,
                    message, buttonOK, buttonCancel, null, false, (isPositive, isNeutral, isChecked, which) -> {
                if (isPositive) {
                    PoLinkGuestLoginOperator.getInstance().startSwitchLogin(ActPOSettingRegisterCoupon.this);
                }
            });
        }
        // Prevents showing the same dialog twice, for example when onCreate and a click both
        // prompt a guest.
        if(!mInduceLoginPopup.isShowing()){
            mInduceLoginPopup.show();
        }
    }

    /**
     * Maps server result codes to message strings. Codes 804 and 1000 to 1009 have their own
     * texts. Any other code, including the 0 sent on HTTP failure, falls through to the generic
     * error string.
     */
    private String getErrorMessage(int errorNumber) {

        int dialogMessage;
        switch (errorNumber) {
            case 1000:
                dialogMessage = R.string.register_coupon_fail_wrong_coupon_number;
                break;
            case 1001:
                dialogMessage = R.string.register_coupon_fail_result_1001;
                break;
            case 1002:
                dialogMessage = R.string.register_coupon_fail_result_1002;
                break;
            case 1003:
                dialogMessage = R.string.register_coupon_fail_result_1003;
                break;
            case 1004:
                dialogMessage = R.string.register_coupon_fail_result_1004;
                break;
            case 1005:
                dialogMessage = R.string.register_coupon_fail_exceed_registration_count;
                break;
            case 1006:
                dialogMessage = R.string.register_coupon_fail_result_1006;
                break;
            case 1007:
                dialogMessage = R.string.register_coupon_fail_result_1007;
                break;
            case 1008:
                dialogMessage = R.string.register_coupon_fail_result_1008;
                break;
            case 1009:
                dialogMessage = R.string.register_coupon_fail_result_1009;
                break;
            case 804:
                dialogMessage = R.string.register_coupon_fail_already_premium;
                break;
            default:
                dialogMessage = R.string.string_common_msg_dialog_message_error;
                break;
        }
        return getString(dialogMessage);
    }


    /**
     * Builds the success title from the product type, using the default text when the plan name is
     * empty or the period is zero. Monthly plans whose month count is a multiple of 12 (at least
     * 12) are shown in years: 24 months gives the year text with 2, while 18 months stays in
     * months. Non-monthly plans use the period directly as a number of years.
     */
    private String getSuccessMessage(String productType){

        boolean isMonthPlan = PoLinkServiceUtil.isPaymentHistoryMonth(productType);
        String planName = PoLinkServiceUtil.getPaymentHistoryProduct(productType);
        int planTime = PoLinkServiceUtil.getPaymentHistoryPeriod(productType);

        if(TextUtils.isEmpty(planName)|| planTime == 0){
            return getString(R.string.register_coupon_success_default);
        }
        if(isMonthPlan){
            //월결제 일 경우.
            if(planTime >= 12 && planTime % 12 == 0){
                //년으로 치환되는 조건.
                //n년으로 치환 Orange 1년 사용법이 등록되셨습니다.
                return getString(R.string.register_coupon_year_success, planName, planTime/12);
            }else{
                //Orange 12개월 사용법이 등록되셨습니다.
                //월수
                return getString(R.string.register_coupon_success, planName, planTime);
            }
        }else{
            //년결제일 경우.
            //년수 그대로 처리
            return getString(R.string.register_coupon_year_success, planName, planTime);
        }
    }
}

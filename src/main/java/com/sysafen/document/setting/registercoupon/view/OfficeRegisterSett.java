/*
 * Lets a user register a coupon code. The activity collects the code and hands it to
 * RegisterCouponPresenter, and the presenter answers through the RegisterCouponView callbacks,
 * either showErrorPopup with a status code or showRegisterSuccessPage with a payment-history
 * string. A non-cancelable progress dialog covers the wait, and each callback dismisses it. Guest
 * users get a login prompt instead of registration, both when the screen opens and on every
 * attempt. On success the input page is swapped for a success page and the user's usage info is
 * requested again.
 */
package com.sysafen.document.setting.registercoupon.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.setting.registercoupon.presenter.IRegisterCouponPresenter;
import com.sysafen.document.setting.registercoupon.presenter.RegisterCouponPresenter;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.base.ActPoAppCompatBase;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

/**
 * 오피스 쿠폰등록에 사용되는 쿠폰등록서비스 Activity
 */
public class OfficeRegisterSett extends ActPoAppCompatBase implements IRegisterCouponPresenter.RegisterCouponView {
    private RegisterCouponPresenter mPresenter;

    /**
     * Created on first need and reused, so repeated attempts never stack several login prompts.
     */
    private Dialog mInduceLoginPopup;

    private Button mConfirmBtn;
    private Button mHomeBtn;
    private EditText mCouponEditText;

    private ViewGroup mRegisterCouponSuccess;
    private ViewGroup mRegisterPage;
    private TextView mTitleSuccess;
    private TextView mDescriptionSuccess;
    private ImageView mSuccessImage;

    /**
     * Stays null until the first registration request and is then reused. Both presenter callbacks
     * check it before dismissing.
     */
    @Nullable
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_register_coupon);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.register_coupon_title);
        ab.setDisplayHomeAsUpEnabled(true);
        mPresenter = new RegisterCouponPresenter(this);

        mRegisterPage = (ViewGroup) findViewById(R.id.register_page);
        mCouponEditText = (EditText) findViewById(R.id.inputCoupon);
        // Pressing Done on the keyboard runs the same path as the confirm button. Returning false
        // lets the system's default editor action still run.
        mCouponEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClickRegisterCoupon();
            }
            return false;
        });

        mConfirmBtn = (Button) findViewById(R.id.btnConfirm);
        mConfirmBtn.setOnClickListener(v ->
                onClickRegisterCoupon()
        );

        mRegisterCouponSuccess = (ViewGroup) findViewById(R.id.success_page);
        mTitleSuccess = (TextView) findViewById(R.id.success_title);
        mDescriptionSuccess = (TextView) findViewById(R.id.success_description);
        mSuccessImage = (ImageView) findViewById(R.id.success_image);

        mHomeBtn = (Button) findViewById(R.id.btnHome);
        mHomeBtn.setOnClickListener(v -> finish());

        // Guests are prompted at once. onClickRegisterCoupon checks again, because the user can
        // close the prompt and stay on the screen.
        if (PoLinkUserInfo.getInstance().isGuestUser()) {
            showGuestLoginInduceUpgradeDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // HOME 버튼을 정상적으로 사용하는 경우만 아이템을 종료
            if ((getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Checks run in order: a guest gets the login prompt, empty input gets a toast, and only
     * otherwise is the code sent. TextUtils.isEmpty does not treat a whitespace-only code as
     * empty, so such a code is sent.
     */
    private void onClickRegisterCoupon() {
        if (PoLinkUserInfo.getInstance().isGuestUser()) {
            showGuestLoginInduceUpgradeDialog();
        } else if (TextUtils.isEmpty(mCouponEditText.getText().toString())) {
            Toast.makeText(this, R.string.register_coupon_text_empty, Toast.LENGTH_SHORT).show();
        } else {
            // The raw text goes to the presenter untrimmed, then the progress dialog is shown and
            // the keyboard hidden.
            mPresenter.registerCouponButtonConfirm(mCouponEditText.getText().toString());
            showProgressDialog();
            DeviceUtil.hideSoftKeyboard(this);
        }
    }

    @Override
    public void showErrorPopup(int status) {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // The dialog has a single confirm button and no listener, so it only informs. The wording
        // comes from getErrorMessage.
        DlgFactory.createCustomDialog(OfficeRegisterSett.this, null, R.drawable.popup_ico_warning, getErrorMessage(status), getString(R.string.confirm), null, null, false, null).show();
    }

    @Override
    public void showRegisterSuccessPage(String strPaymentHistory) {

        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Swaps the input page for the success page within the same activity. Afterwards the home
        // button finishes it.
        mRegisterCouponSuccess.setVisibility(View.VISIBLE);
        mRegisterPage.setVisibility(View.GONE);

        mTitleSuccess.setText(getSuccessMessage(strPaymentHistory));
        mDescriptionSuccess.setText(getString(R.string.register_coupon_success_description, PoLinkServiceUtil.getPaymentHistoryProduct(strPaymentHistory)));
        // The SMART product gets its own image, and every other product string gets the pro image.
        mSuccessImage.setImageResource(PoLinkServiceUtil.getPaymentHistoryProduct(strPaymentHistory).equals("SMART") ? R.drawable.setting_coupon_smart : R.drawable.setting_coupon_pro);

        // The coupon may have changed the account's entitlements, so usage info is fetched again.
        PoLinkUserInfo.getInstance().requestUsageInfo();
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Non-cancelable, so the user cannot dismiss it while the request is pending. Only a
            // presenter callback closes it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getString(R.string.string_progress_loading));
        }
        mProgressDialog.show();
    }

    private void showGuestLoginInduceUpgradeDialog() {
        if (mInduceLoginPopup == null) {
            String descriptionText = getString(R.string.orange_paymentDescription2);
            String strPositive = getString(R.string.login);
            String strNegative = getString(R.string.guest_login_later);

            mInduceLoginPopup = DlgFactory.createCustomDialog(this, getString(R.string.guest_after_login_use_dlg), R.drawable.pop_special_ico_bell, descriptionText, strPositive, strNegative, null, false, (isPositive, isNeutral, isNegative, index) ->
            {
                // Only the positive button starts the switch to a full login. The negative button
                // just closes the dialog.
                if (isPositive) {
                    PoLinkGuestLoginOperator.getInstance().startSwitchLogin(this);
                }
            });
        }
        if (!mInduceLoginPopup.isShowing()) {
            mInduceLoginPopup.show();
        }
    }

    /**
     * Builds the success title from the payment history's product, period and month flag. An empty
     * product or a zero period gives the default text. Month periods that are whole years are
     * shown in years, other month periods in months, and non-month periods go into the year text
     * as they are. For example, 6 months gives the month text with 6, 24 months gives the year
     * text with 2, and 18 months gives the month text with 18, because 18 % 12 is 6.
     */
    private String getSuccessMessage(String strPaymentHistory) {
        boolean isMonth = PoLinkServiceUtil.isPaymentHistoryMonth(strPaymentHistory);
        String product = PoLinkServiceUtil.getPaymentHistoryProduct(strPaymentHistory);
        int period = PoLinkServiceUtil.getPaymentHistoryPeriod(strPaymentHistory);
        if (TextUtils.isEmpty(product) || period == 0) {
            return getString(R.string.register_coupon_success_default);
        }
        else {
            if (isMonth) {
                if (period < 12 || (period % 12 != 0)) {
                    return getString(R.string.register_coupon_success, product, period);
                } else {
                    return getString(R.string.register_coupon_year_success, product, (period / 12));
                }
            }else{
                return getString(R.string.register_coupon_year_success, product, period);
            }
        }
    }

    /**
     * Maps the presenter's status codes to message strings. Any code not listed, including unknown
     * server results, falls back to the generic error message.
     */
    private String getErrorMessage(int status) {
        int result = R.string.string_common_msg_dialog_message_error;
        switch (status) {
            case 804:
                result = R.string.register_coupon_fail_already_premium;
                break;

            case 1000:
                result = R.string.register_coupon_fail_wrong_coupon_number;
                break;

            case 1001:
                result = R.string.register_coupon_fail_result_1001;
                break;

            case 1002:
                result = R.string.register_coupon_fail_result_1002;
                break;

            case 1003:
                result = R.string.register_coupon_fail_result_1003;
                break;

            case 1004:
                result = R.string.register_coupon_fail_result_1004;
                break;

            case 1005:
                result = R.string.register_coupon_fail_exceed_registration_count;
                break;

            case 1006:
                result = R.string.register_coupon_fail_result_1006;
                break;

            case 1007:
                result = R.string.register_coupon_fail_result_1007;
                break;

            case 1008:
                result = R.string.register_coupon_fail_result_1008;
                break;

            case 1009:
                result = R.string.register_coupon_fail_result_1009;
                break;

            default:
                result = R.string.string_common_msg_dialog_message_error;
                break;
        }
        return getString(result);
    }
}

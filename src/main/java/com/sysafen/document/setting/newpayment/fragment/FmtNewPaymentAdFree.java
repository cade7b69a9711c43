/*
 * Fragment page for the ad-free purchase. It shows the price either plainly or as an
 * original-versus-discounted promotion, and it routes taps to the listener inherited from its base
 * class. onCreateView binds the views and click handlers. updateUI, which may be called before the
 * view exists, later decides from the user's grade and account flags whether the purchase controls
 * are enabled, and it fills in the product price. showProgressButton shows the spinner and blanks
 * the price; updateUI hides the spinner once a product is available.
 */
package com.sysafen.document.setting.newpayment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.link.billing.Billing;
import com.privenex.link.billing.Product;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.setting.payment.PaymentInfo;
import com.sysafen.document.setting.payment.view.benefit.PaymentBenefitViewFactory;
import com.officedocument.word.docx.document.viewer.R;

public class FmtNewPaymentAdFree extends FmtNewPaymentBase {

	private static final String TAG = "FmtNewPaymentAdFree";

	private RelativeLayout  mRemoveAllDevice;
	private View mRlPrice;
	private TextView mTvPrice;
	private ProgressBar mPbLoading;

	// Promotion price view
	private View mPricePromotionContainer;
	private View mBtnPurchasePromotionPrice;
	private TextView mTvPromotionOriginalPrice;
	private TextView mTvPromotionDiscountPrice;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		CoLog.d(tag(), "[x1210x] onCreateView()");
		View view = inflater.inflate(R.layout.fmt_new_payment_ad_free, null, false);

		// initialize views
		mRlPrice = view.findViewById(R.id.rlPrice);
		mTvPrice = (TextView) view.findViewById(R.id.tvPrice);
		mPbLoading = (ProgressBar) view.findViewById(R.id.pbPaymentLoading);
		mRemoveAllDevice = (RelativeLayout) view.findViewById(R.id.removeAdAllDevice);

		mPricePromotionContainer = view.findViewById(R.id.rlPricePromotion);
		mBtnPurchasePromotionPrice = view.findViewById(R.id.purchase_adfree_promotion_btn);
		mTvPromotionOriginalPrice = (TextView) view.findViewById(R.id.ad_free_original_price);
		mTvPromotionDiscountPrice = (TextView) view.findViewById(R.id.ad_free_discount_price);

		// Only on tablets is the price row widened to 330 dp converted to pixels. The cast
		// requires its parent to use LinearLayout params.
		if (DeviceUtil.isTablet(getContext())) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlPrice.getLayoutParams();
			params.width = (int) DeviceUtil.convertDpToPixel(330);
			mRlPrice.setLayoutParams(params);
		}
		// The regular price row and the promotion button lead to the same AD_FREE selection;
		// nothing happens if no listener is attached.
		mRlPrice.setOnClickListener(clickedView -> {
		    if (mListener != null)
			    mListener.onSelectProductType(PaymentInfo.Type.AD_FREE);
        });
        mBtnPurchasePromotionPrice.setOnClickListener(clickedView -> {
            if (mListener != null)
                mListener.onSelectProductType(PaymentInfo.Type.AD_FREE);
        });
		// When the fragment was opened with KEY_FROM equal to "Purchase", the tap just closes the
		// activity, with no exit animation on tablets. Missing arguments or any other value pass
		// the tap to onSelectLaunchProduct instead.
		mRemoveAllDevice.setOnClickListener(clickedView -> {
            boolean isFromPO = getArguments() != null && getArguments().getString("KEY_FROM", "").equals("Purchase");
            if(isFromPO) {
                getActivity().finish();
                if(DeviceUtil.isTablet(getActivity())){
                    getActivity().overridePendingTransition(0, 0);
                }
            }else{
                if (mListener != null)
                    mListener.onSelectLaunchProduct();
            }
        });

		return view;
	}

	@Override
	public PaymentBenefitViewFactory.ProductType getProductType() {
		return null;
	}

	@Override
	public int getActionbarColor() {
		CoLog.d(tag(), "[x1210x] getActionbarColor()");
		return Color.parseColor("#41beff");
	}

	@Override
	public int getStatusbarColor() {
		CoLog.d(tag(), "[x1210x] getStatusbarColor()");
		return Color.parseColor("#26b0f8");
	}

	@Override
	public void makeBenefits() {
		// nothing to do
	}

	@Override
	public int getChinaDesc() {
		return 0;
	}

	@Override
	public int getColorEmphasis() {
		return 0;
	}

	@Override
	public int getDefaultDesc() {
		return 0;
	}

	@Override
	public int getImage() {
		return 0;
	}

	@Override
	public PaymentInfo.Type getMonthlyType() {
		return null;
	}

	@Override
	public int getTitle() {
		return 0;
	}

	@Override
	public PaymentInfo.Type getYearlyType() {
		return null;
	}

	@Override
	public boolean isEnabledPaymentButtons() {
		return false;
	}

	@Override
	public void showProgressButton() {
		// The null checks let this run before onCreateView has bound the views.
		if (mPbLoading != null) mPbLoading.setVisibility(View.VISIBLE);
		if (mTvPrice != null) mTvPrice.setText("");
	}

	@Override
	public void updateUI() {

		// Without a view there is nothing to update, so calls made before the view exists are
		// ignored.
		if (getView() == null) {
			CoLog.d(tag(), "[x1210x] updateUI() NOT Create");
			return;
		}

		CoLog.d(tag(), "[x1210x] updateUI() VISIBLE");

		super.updateUI();

		// Every branch below assigns isEnabled, so this initial value never survives.
		boolean isEnabled = true;

		int papyrusGrade = getCurrentUserLevel();
		// The controls are enabled if subscription extension is supported and the grade is basic
		// or pro. Failing that, they are enabled for a user without ad-free who matches none of
		// the three service-plan checks, or for a coupon user without ad-free outside the third
		// plan. For example, an ad-free user without extension support fails both tests and ends
		// disabled.
		if (Billing.getInstance().isSubscriptionExtensionSupported()
				&& (PoLinkUserInfo.getInstance().isBasicServiceUser(papyrusGrade)
						|| PoLinkUserInfo.getInstance().isProServiceUser(papyrusGrade))) {
			isEnabled = true;
		} else if ((!PoLinkUserInfo.getInstance().isAdFree()
				&& (!PoLinkUserInfo.getInstance().isSmartServiceUser(papyrusGrade)
				&& !PoLinkUserInfo.getInstance().isProServiceUser(papyrusGrade)
				&& !PoLinkUserInfo.getInstance().isLgPlanServiceUser(papyrusGrade)))
				|| ((!PoLinkUserInfo.getInstance().isAdFree()
				&& (PoLinkUserInfo.getInstance().isCouponUser()
				&& !PoLinkUserInfo.getInstance().isLgPlanServiceUser(papyrusGrade))))) {
			isEnabled = true;
		} else {
			isEnabled = false;
		}

		mRlPrice.setAlpha(isEnabled ? 1f : 0.5f);
		mRlPrice.setEnabled(isEnabled);

		mBtnPurchasePromotionPrice.setAlpha(isEnabled ? 1f : 0.5f);
		mBtnPurchasePromotionPrice.setEnabled(isEnabled);

		// If no ad-free product is available, the method ends after the enable state, and the
		// spinner and price text are left as they were.
		Product product = PaymentInfo.getInstance().getProduct(PaymentInfo.Type.AD_FREE);
		if (product != null) {
			CoLog.d(TAG, "[x1210x] updateUI() product.price = " + product.price + ", sku = " + product.sku);
			String price = product.price.toString();

			// The promotion layout replaces the regular price row only for a promotion product
			// when the user lacks ad-free and is a coupon or basic user.
			if (product.promotion && !PoLinkUserInfo.getInstance().isAdFree()
					&& (PoLinkUserInfo.getInstance().isCouponUser()
					|| PoLinkUserInfo.getInstance().isBasicServiceUser())) {
				mPricePromotionContainer.setVisibility(View.VISIBLE);
				mRlPrice.setVisibility(View.GONE);
				mTvPromotionOriginalPrice.setText(product.originalPrice.toString());
				mTvPromotionDiscountPrice.setText(product.price.toString());
			} else {
				mPricePromotionContainer.setVisibility(View.GONE);
				mTvPrice.setVisibility(View.VISIBLE);
				mTvPrice.setText(getString(R.string.purchase_ad_free_price, price));
			}

			// Hides the spinner that showProgressButton made visible.
			mPbLoading.setVisibility(View.GONE);

			// This runs after the isEnabled logic and can only disable. An ad-free user, or one
			// who is neither a coupon nor a basic user, ends with both controls off even if the
			// earlier branch enabled them.
			if ((PoLinkUserInfo.getInstance().isAdFree()) || (!PoLinkUserInfo.getInstance().isCouponUser() && !PoLinkUserInfo.getInstance().isBasicServiceUser())) {
				mRlPrice.setAlpha(0.5f);
		        mRlPrice.setEnabled(false);

				mBtnPurchasePromotionPrice.setAlpha(0.5f);
		        mBtnPurchasePromotionPrice.setEnabled(false);
		    }

		}
	}
}

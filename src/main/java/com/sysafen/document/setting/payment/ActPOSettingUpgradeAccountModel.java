/*
 * Bridges the upgrade-account screen to the shared Billing instance and to PoLinkUserInfo.
 * Lifecycle calls start and stop the billing service and add or remove this model as a user-info
 * listener, while purchase and restore requests pass straight to Billing. Billing's callbacks
 * update PaymentInfo prices and the user's premium and ad-free flags, then forward to the
 * presenter. PaymentInfo's loaded flag lets a later connection replay the stored product list
 * instead of fetching it again.
 */
package com.sysafen.document.setting.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.kinesis.log.payment.PoPaymentErrorLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingListener;
import com.privenex.link.billing.BillingLogInterface;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ActPOSettingUpgradeAccountModel implements PoLinkUserInfo.PoLinkUserInfoListener, BillingListener, BillingLogInterface {
	private static final String TAG = ActPOSettingUpgradeAccountModel.class.getSimpleName(); 
	
	/**
	 * Shared Billing instance; the constructor installs this model as its log interface, replacing
	 * whatever interface was set before.
	 */
	private Billing mBilling;
	private ActPOSettingUpgradeAccountPresenter mPresenter;
	
	public ActPOSettingUpgradeAccountModel(ActPOSettingUpgradeAccountPresenter presenter) {
		mPresenter = presenter;

		mBilling = Billing.getInstance();
		mBilling.mBillingLogInterface = this;
	}
	
	/**
	 * Orange users, free or premium, and the Acer flavour skip billing entirely; otherwise the
	 * service starts with this model as listener and is asked to connect, and the BillingListener
	 * callbacks below handle its answers.
	 */
	public void onCreate(Activity activity, int psType, String deviceId) {
		if (PoLinkUserInfo.getInstance().isOrangeFreeUser() || PoLinkUserInfo.getInstance().isOrangePremiumUser() || PoLinkServiceUtil.isFlavourAcer())		// OrangeUser and Acer Flavor not use Billing Library
			return;

		mBilling.startService(activity, this, psType, deviceId);
		mBilling.requestConnectService();
	}

	/**
	 * User info is refreshed only when the network is up and the HTTP layer is not in management
	 * status; the listener added here is removed again in onPause and in onDestroy.
	 */
	public void onResume(Context context) {
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		if ( (DeviceUtil.isNetworkEnable(context) == true) && (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false) ) {
			PoLinkUserInfo.getInstance().requestUserInfo();
		}
	}

	public void onPause() {
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
	}
	
	public void onDestroy() {
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request code 0 are forwarded to Billing; other codes are ignored here.
		if (requestCode == 0)
			mBilling.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The payment method is reset to 0 before every purchase, so a method set elsewhere on the
	 * shared Billing instance does not carry over.
	 */
	public void requestPurchase(Product product) {
		mBilling.setPaymentMethod(0);
		mBilling.requestPurchase(product);
	}
	
	/**
	 * Repeats the guard in onCreate, so stopService is only called for users and flavours where
	 * startService could have run.
	 */
	public void exit() {
		if (PoLinkUserInfo.getInstance().isOrangeFreeUser() || PoLinkUserInfo.getInstance().isOrangePremiumUser() || PoLinkServiceUtil.isFlavourAcer())		// OrangeUser and Acer Flavor not use Billing Library
			return;

		mBilling.stopService();
	}
	
	public void requestMissingPaymentList() {
		mBilling.requestMissingPaymentList();
	}
	
	public void requestForcedPurchase(Product product) {
		mBilling.requestForcedPurchase(product);
	}
	
	public void requestRestoreMissingPayment(Payment payment) {
		mBilling.requestRestoreMissingPayment(payment);
	}
	
	public void requestForcedRestoreMissingPayment(Payment payment) {
		mBilling.requestForcedRestoreMissingPayment(payment);
	}
	
	/**
	 * Unlike onResume, this checks login state but not the HTTP management status; OnHttpFail
	 * retries through this method.
	 */
	public void requestUserInfo(Context context) {
		if( PoLinkUserInfo.getInstance().isLogin() == true && DeviceUtil.isNetworkEnable(context) == true ) {
			PoLinkUserInfo.getInstance().requestUserInfo();
		}
	}
	
	// BillingListener
	@Override
	public void onConnectService() {
		CoLog.d(TAG, "[x1210x] onConnectService()");
		// The first connection asks the store for the stock list; once PaymentInfo is marked
		// loaded, the stored product list is replayed through onStockList after 500 ms on the main
		// thread instead of asking again.
		if (!PaymentInfo.getInstance().getLoaded()) {
			mBilling.requestStockList();
		} else {
			Observable.timer(500, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(time -> onStockList(PaymentInfo.getInstance().getProductList()));
		}
	}

	@Override
	public void onPurchase(Payment payment) {
		CoLog.d(TAG, "[x1210x] onPurchase() sku = " + payment.sku + ", orderId = " + payment.orderId + ", productType = " + payment.productType + ", currency = " + payment.price.currency + ", price = " + payment.price.amount);
		String logMessage = "sku : " + payment.sku + ", orderId : " + payment.orderId + ", productType : " + payment.productType + ", currency : " + payment.price.currency + ", price : " + payment.price.amount;

		// A purchase made while logged out marks the user as premium on half login; an AD_FREE
		// product also turns on the ad-free flag, matched by comparing the type's string form with
		// the enum name.
		if (!PoLinkUserInfo.getInstance().isLogin())
			PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin();
		
		if (payment.productType.toString().equals(PaymentInfo.Type.AD_FREE.name()))
			PoLinkUserInfo.getInstance().setAdFree(true);
		
		// User flags are updated before the presenter is notified, so the presenter already sees
		// the new state.
		mPresenter.onPurchase(payment);
	}
	
	@Override
	public void onInterceptPurchase(Payment payment) {
		// Unlike onPurchase, an intercepted purchase only sets the half-login premium status and
		// never the ad-free flag.
		CoLog.d(TAG, "[x1210x] onInterceptPurchase()");
		String logMessage = "product : " + payment.toString();
		
		if (!PoLinkUserInfo.getInstance().isLogin())
			PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin();
		
		mPresenter.onInterceptPurchase(payment);
	}
	
	@Override
	public void onBlockPurchase(Product product, String lockDeviceName, long timeLocked) {
		CoLog.d(TAG, "[x1210x] onBlockPurchase() lockDeviceName = " + lockDeviceName + ", timeLocked = " + timeLocked);
		String logMessage = "product : " + product.toString();
		
		// The locking device name and lock time are passed to the presenter unchanged.
		mPresenter.onBlockPurchase(product, lockDeviceName, timeLocked);
	}

	/**
	 * Groups thousands with commas, e.g. 12000 becomes "12,000"; the separator comes from the
	 * default locale's format symbols.
	 */
	private String setCommaWon(int price) {
		DecimalFormat decimalFormat = new DecimalFormat("#,###");
		return decimalFormat.format(price);
	}

	@Override
	public void onStockList(List<Product> products) {
		CoLog.d(TAG, "[x1210x] onStockList(po + market)");

		// A null list returns early without marking PaymentInfo loaded, so the next connection
		// requests the stock list again.
		if (products == null ) return;

		for (int i=0; i<products.size(); i++) {
			Product product = products.get(i);

			// Products without a type are skipped; promotion products also log originalPrice, so
			// it must be non-null whenever promotion is true.
			if (product.productType != null) {
				if (product.promotion) {
					CoLog.d(TAG, "[x1210x] showing_product[" + i + "] " + "productType = " + product.productType + ", currency = " + product.price.currency + ", price = " + product.price.amount + ", originalPrice = " + product.originalPrice.amount);
					String logHead = "showing_product[" + i + "] ";
					String logBody = "productType = " + product.productType + ", currency = " + product.price.currency + ", price = " + product.price.amount + ", originalPrice = " + product.originalPrice.amount;
				} else {
					CoLog.d(TAG, "[x1210x] showing_product[" + i + "] " + "productType : " + product.productType + ", currency : " + product.price.currency + ", price : " + product.price.amount);
					String logHead = "showing_product[" + i + "] ";
					String logBody = "productType : " + product.productType + ", currency : " + product.price.currency + ", price : " + product.price.amount;
				}

				// Only the five known store product types update PaymentInfo, each mapped to its
				// PaymentInfo.Type; any other type falls to the default and is not stored.
				switch (product.productType) {

					case MANAGED_ITEM_AD_FREE:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.AD_FREE, product);
						break;

					case SUBSCRIPTION_SMART_MONTHLY:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.SMART_MONTHLY, product);
						break;

					case SUBSCRIPTION_SMART_YEARLY:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.SMART_YEARLY, product);
						break;

					case SUBSCRIPTION_PRO_MONTHLY:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.PRO_MONTHLY, product);
						break;

					case SUBSCRIPTION_PRO_YEARLY:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.PRO_YEARLY, product);
						break;

					default:
						break;
				}
			}
		}

		// Loaded is set even when no product matched, which makes onConnectService replay this
		// list rather than request a new one.
		PaymentInfo.getInstance().setLoaded(true);

		// Purchase history is requested only for the global flavour, after prices are stored;
		// onHistoryList handles its result.
		if (PoLinkServiceUtil.isFlavourGlobal())
			mBilling.requestHistoryList();

		mPresenter.onStockList(products);
	}


	@Override
	public void onHistoryList(List<Payment> payments) {
		// Every history entry is logged in list order, then the list is passed on to the presenter
		// unchanged.
		CoLog.d(TAG, "[x1210x] onHistoryList(size = " + payments.size() + ")");

		for (int i=0; i<payments.size(); i++) {
			Payment pay = payments.get(i);
			CoLog.d(TAG, "[x1210x] history[" + i + "] " + "sku = " + pay.sku + ", orderId = " + pay.orderId + ", productType = " + pay.productType + ", currency = " + pay.price.currency + ", price = " + pay.price.amount);
			String logHead = "history[" + i + "] " + "sku = " + pay.sku;
			String logBody = ", orderId = " + pay.orderId + ", productType = " + pay.productType + ", currency = " + pay.price.currency + ", price = " + pay.price.amount;
		}

		mPresenter.onHistoryList(payments);
	}

	@Override
	public void onBlockRestore(Payment payment, String lockDeviceName, long timeLocked) {
		CoLog.d(TAG, "[x1210x] onBlockRestore() lockDeviceName = " + lockDeviceName + ", timeLocked = " + timeLocked);
		String logMessage = "patmemt : " + payment.toString();
		
		mPresenter.onBlockRestore(payment, lockDeviceName, timeLocked);
	}

	@Override
	public void onRestoreMissingPayment(Payment payment) {
		CoLog.d(TAG, "[x1210x] onRestoreMissingPayment() sku = " + payment.sku + ", orderId = " + payment.orderId + ", productType = " + payment.productType + ", currency = " + payment.price.currency + ", price = " + payment.price.amount);
		String logMessage = "sku : " + payment.sku + ", orderId : " + payment.orderId + ", productType : " + payment.productType + ", currency : " + payment.price.currency + ", price : " + payment.price.amount;
		
		// Same flag updates as onPurchase but in the opposite order: ad-free first, then the
		// half-login premium status.
		if (payment.productType.toString().equals(PaymentInfo.Type.AD_FREE.name()))
			PoLinkUserInfo.getInstance().setAdFree(true);

		if (!PoLinkUserInfo.getInstance().isLogin())
			PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin();

		mPresenter.onRestoreMissingPayment(payment);
	}
	
	@Override
	public void onInterceptRestoreMissingPayment(Payment payment) {
		CoLog.d(TAG, "[x1210x] onInterceptRestoreMissingPayment()");
		
		// Intercepted restores still mark a logged-out user as premium on half login, without the
		// ad-free check done for normal restores.
		if (!PoLinkUserInfo.getInstance().isLogin())
			PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin();
		
		mPresenter.onInterceptRestoreMissingPayment(payment);
	}

	@Override
	public void onMissingPaymentList(List<Payment> payments, int errorcode) {
		CoLog.d(TAG, "[x1210x] onMissingPaymentList(size = " + payments.size() + ")");

		for (int i=0; i<payments.size(); i++) {
			Payment payment = payments.get(i);
			CoLog.d(TAG, "[x1210x] MissingPayment[" + i + "] " + "sku = " + payment.sku + ", orderId = " + payment.orderId + ", productType = " + payment.productType + ", currency = " + payment.price.currency + ", price = " + payment.price.amount);
		}

		// Outcomes: payments present and canPaid true go to onRestore; an empty list with
		// errorcode 0 goes to onNoPayment; payments with canPaid false, or an empty list with a
		// positive errorcode, go to onCantRestore. The final else also calls onCantRestore,
		// catching an empty list with a negative errorcode, e.g. size 0 and errorcode -1.
		if (payments.size() > 0 && PoLinkUserInfo.getInstance().canPaid()) {
			mPresenter.onRestore(payments);
		} else if (payments.size() == 0 && errorcode == 0) {
			mPresenter.onNoPayment();
		} else if ((payments.size() > 0 && !PoLinkUserInfo.getInstance().canPaid()) || (payments.size() == 0 && errorcode > 0)){
			mPresenter.onCantRestore();
		} else {
			mPresenter.onCantRestore();
		}
	}
	
	@Override
	public void onMissingPaymentListFailed(BillingResult result) {
		CoLog.d(TAG, "[x1210x] onMissingPaymentListFailed()");
		String logMessage = "result : " + result.toString();
		mPresenter.onMissingPaymentListFailed(result);
	}
	
	@Override
	public void onAccountNotExist() {
		CoLog.d(TAG, "[x1210x] onAccountNotExist()");
		mPresenter.onAccountNotExist();
	}

	@Override
	public void onError(BillingResult result) {
		// Each billing error is recorded in the client payment error log and reported to the sync
		// error reporting manager, as status data built from the result's message and response
		// code, before the presenter is told.
		CoLog.d(TAG, "[x1210x] onError(" + result.getResponse() + ")");
		PoPaymentErrorLog.recordClientErrorLog(result.toString());
		SyncStatusData status = ErrorReportingUtil.makeSyncStatusData(result.getMessage(), result.getResponse());
		SyncErrorReportingManager.getInstance().onCallBillingError(status);
		mPresenter.onError(result);
	}

	@Override
	public void onShowProgress() {
		// Progress show and hide calls from Billing are relayed to the presenter unchanged.
		mPresenter.onShowProgress();
	}

	@Override
	public void onHideProgress() {
		mPresenter.onHideProgress();
	}

	// PoLinkUserInfoListener
	@Override
	public void OnAccountResult(PoAccountResultData resultData) {		
	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData deviceData) {
	}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList emailList) {
	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExist) {
	}

	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData deviceListData) {
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData resultData) {
	}

	@Override
	public void OnAccountResultDownLoadComplete() {
	}

	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData loginInfoData) {
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType landingType) {
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean isValid) {
	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData expiryData) {
		mPresenter.OnAccountResultRecentPremiumExpiryInfo();
	}

	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData resultData) {
	}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData userInfoData) {
		// Asks for the recent premium expiry info before notifying the presenter;
		// OnAccountResultRecentPremiumExpiryInfo forwards that later answer.
		PoLinkUserInfo.getInstance().requestRecentPremiumExpiryInfo();
		mPresenter.OnAccountResultUserInfo();
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String oneTimeLogin) {
	}
	
	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData beforeUserInfo, PoLinkUserInfoData afterUserInfo) {
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int nErrorCode, String headmsg) {
		// Any HTTP failure retries the user-info request with the application context, subject to
		// the login and network checks in requestUserInfo.
		requestUserInfo(CommonContext.getApplicationContext());
	}

	@Override
	public void writeLog(int level, String tag, String msg) {
	}

	@Override
	public void sendLog(String contents) {
	}
}

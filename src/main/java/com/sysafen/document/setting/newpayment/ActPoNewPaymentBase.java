/*
 * Sets up a payment screen's layout, starts the billing service with this activity as its listener
 * and asks it to connect. Once connected, it asks for the stock list. Each typed product from that
 * list is stored in the shared PaymentInfo under its plan type. The info is then marked loaded,
 * and the product container, if attached, redraws its pages. A purchase request looks the product
 * up in PaymentInfo by type, so it finds one only after a stock list has stored it. Purchase and
 * error results are only logged, and the remaining billing callbacks do nothing.
 */
package com.sysafen.document.setting.newpayment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.CoLog;
import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingListener;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;
import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentProductContainer;
import com.sysafen.document.setting.payment.PaymentInfo;

import java.util.List;

/**
 * The base of the payment screens: a frame (rlContainer) that holds the product container, and the
 * billing service's listener. It connects to the billing service, keeps the store's products in
 * PaymentInfo, and asks for the product that the user chooses.
 */
public abstract class ActPoNewPaymentBase extends AppCompatActivity implements BillingListener {
    private static final String TAG = ActPoNewPaymentBase.class.getSimpleName();

    /**
     * Read in onStockList, which redraws the container only when this field is non-null and the
     * fragment is currently added.
     */
    protected FmtNewPaymentProductContainer mPaymentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_po_new_payment);
        // The service is started with this activity as the listener before connecting, so the
        // connection result can come back to onConnectService below.
        Billing.getInstance().startBackgroundService(this, this);
        Billing.getInstance().requestConnectService();
    }

    /** Asks the store for the product of the chosen type. */
    public void requestPurchase(PaymentInfo.Type type) {
        // PaymentInfo holds a product only once a stock list has stored it, so before then every
        // type is missing here.
        Product product = PaymentInfo.getInstance().getProduct(type);
        if (product == null) {
            // A missing product goes to this activity's own onError, which only logs it, and no
            // purchase is requested.
            onError(new BillingResult(4, "no product " + type));
            return;
        }
        Billing.getInstance().requestPurchase(product);
    }

    @Override
    public void onConnectService() {
        // The stock list is requested only after the connection is up. Its answer arrives in
        // onStockList.
        Billing.getInstance().requestStockList();
    }

    @Override
    public void onStockList(List<Product> products) {
        for (Product product : products) {
            // Products without a type can't be matched to a plan and are skipped.
            if (product.productType == null)
                continue;
            // Example: a product of type SUBSCRIPTION_PRO_YEARLY is stored under
            // PaymentInfo.Type.PRO_YEARLY. A later product of the same type overwrites it, and
            // types not listed are ignored.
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
        // Loaded is set even when no product matched, so a loaded PaymentInfo may still lack some
        // plans. It is set before the redraw so the pages see it.
        PaymentInfo.getInstance().setLoaded(true);
        // isAdded keeps a detached or not-yet-attached container from being asked to redraw its
        // pages.
        if (mPaymentContainer != null && mPaymentContainer.isAdded())
            mPaymentContainer.updatePayLayout();
    }

    @Override
    public void onPurchase(Payment payment) {
        CoLog.d(TAG, "onPurchase() orderId = " + payment.orderId);
    }

    @Override
    public void onError(BillingResult result) {
        CoLog.d(TAG, "onError() " + result);
    }

    @Override
    public void onShowProgress() {
    }

    @Override
    public void onHideProgress() {
    }

    @Override
    public void onHistoryList(List<Payment> list) {
    }

    @Override
    public void onRestoreMissingPayment(Payment payment) {
    }

    @Override
    public void onAccountNotExist() {
    }

    @Override
    public void onBlockPurchase(Product product, String message, long time) {
    }

    @Override
    public void onBlockRestore(Payment payment, String message, long time) {
    }

    @Override
    public void onInterceptPurchase(Payment payment) {
    }

    @Override
    public void onInterceptRestoreMissingPayment(Payment payment) {
    }

    @Override
    public void onMissingPaymentList(List<Payment> list, int count) {
    }

    @Override
    public void onMissingPaymentListFailed(BillingResult result) {
    }
}

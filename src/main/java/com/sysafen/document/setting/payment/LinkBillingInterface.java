/*
 * Bridges a billing service to the PoLink HTTP payment API. Each request method first checks the
 * service connection when an activity is attached and reports a failed check through onError;
 * otherwise it fires one asynchronous HTTP call, and most of these methods also register this
 * object as the shared payment result listener. Server replies come back through OnPaymentResult,
 * which picks a handler by the request's sub-category code. Each handler converts the server
 * status with toBillingResult and forwards it through the inherited on... callbacks. Lock and
 * release of concurrency share one sub-category, so the flag set by the last of those two requests
 * decides how their replies and failures are routed.
 */
package com.sysafen.document.setting.payment;

import android.app.Activity;

import com.privenex.common.CoLog;
import com.privenex.common.kinesis.log.payment.PoPaymentErrorLog;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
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
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoProductInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.link.billing.BillingInterface;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Price;
import com.privenex.link.billing.Product;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.util.PoLinkServiceUtil;

import java.math.BigDecimal;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Billing service interface backed by the PoLink HTTP payment API.
 */
public class LinkBillingInterface extends ServiceBillingInterface implements PoLinkHttpInterface.OnHttpAccountResultListener, PoLinkHttpInterface.OnHttpPaymentResultListener {

    private static final String TAG = "LINK_BILLING_INTERFACE";
    /**
     * Optional billing interface, consulted only by canPaid; when it is null, subscription
     * extension support counts as false.
     */
    private BillingInterface mBilling;

    /**
     * Set to true by requestLockConcurrency and to false by requestReleaseConcurrency. Replies and
     * HTTP failures for the shared concurrency sub-category are routed by whichever of the two was
     * requested last.
     */
    private Boolean isConcurrencyLockRequested;

    /**
     * Leaves mBilling null, so canPaid never grants payment through subscription extension
     * support.
     */
    public LinkBillingInterface() { }

    /**
     * Supplies the billing interface that canPaid asks whether subscription extension is
     * supported.
     */
    public LinkBillingInterface(BillingInterface billingInterface) {
        mBilling = billingInterface;
    }

    /**
     * The parent is opened first, then this object becomes the payment listener, so replies to
     * requests sent after opening reach OnPaymentResult.
     */
    @Override
    public void open(Activity activity, String accessLog) {
        super.open(activity, accessLog);
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
    }

    @Override
    public void close() {
        super.close();
        // Clearing the listener after the parent closes means replies that arrive later are no
        // longer delivered here through this registration.
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(null);
    }


    /**
     * Unlike the other requests, this one registers as the account listener, because its reply
     * arrives through OnAccountCreateOneTimeLogin and not through OnPaymentResult.
     */
    @Override
    public void requestCreateOneTimeLogin() {
        // Without a service connection the request is not sent to the server.
        if(getActivity() != null && !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            onError(ServiceBillingRequestId.PUBLIC_KEY, new BillingResult(20, null));
            return;
        }
        CoLog.d(TAG, "[x1210x] requestCreateOneTimeLogin()");
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountCreateOneTimeLogin();
    }

    /**
     * The reply arrives under sub-category 6, and handlePublicKey passes the key to onPublicKey.
     */
    @Override
    public void requestPublicKey() {
        // The connection check runs only when an activity is attached; with no activity the
        // request is sent without any check.
        if(getActivity() != null && !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            onError(ServiceBillingRequestId.PUBLIC_KEY, new BillingResult(20, null));
            return;
        }
        CoLog.d(TAG, "[x1210x] requestPublicKey()");
        // Setting the listener again before each call makes this object the receiver, even if the
        // singleton's listener has changed since open.
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpPaymentPublickey();
    }


    /**
     * Sends a purchase receipt with its signature, price and currency. The reply comes back as
     * sub-category 1, where handlePaymentRegister reports it through onReceiptRegister.
     */
    @Override
    public void requestReceiptRegister(String sku, String receipt, String signature, float price, String currency, boolean isRestore, boolean isURL) {
        if(getActivity() != null && !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            onError(ServiceBillingRequestId.RECEIPT_REGISTER, new BillingResult(20, null));
            return;
        }
        CoLog.d(TAG, "[x1210x] requestReceiptRegister() productType = " + sku
                + ", price = " + price + ", currency = " + currency);

        String accessLog = "REQUEST_RECEIPT_REGISTER = " + sku + ", receipt = " + receipt
                + ", signature = " + signature + ", price = " + price + ", currency = " + currency;
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpPaymentRegister(sku, receipt, signature, price, currency, isRestore, isURL);
        // Written after the HTTP call is issued, under the name payment, which is the same name
        // OnPaymentResult uses for the matching response log.
        PoPaymentErrorLog.recordRequestLog("payment");
    }

    /**
     * Asks whether an order id is already registered; the reply's registered value reaches
     * onReceiptRegisterCheck through sub-category 2. No listener is set here, so delivery relies
     * on the one set by open or by an earlier request.
     */
    @Override
    public void requestReceiptRegisterCheck(String orderId) {
        if(getActivity() != null && !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            onError(ServiceBillingRequestId.RECEIPT_REGISTER_CHECK, new BillingResult(20, null));
            return;
        }
        CoLog.d(TAG, "[x1210x] requestReceiptRegisterCheck() orderId = " + orderId);

        String accessLog = "REQUEST_RECEIPT_REGISTER_CHECK : orderId = " + orderId;
        PoLinkHttpInterface.getInstance().IHttpPaymentCheckRegister(orderId);
        PoPaymentErrorLog.recordRequestLog("isregistered");
    }

    /**
     * The reply comes back as sub-category 7, and handlePaymentPreorder forwards its preorder
     * value to onPreorder.
     */
    @Override
    public void requestPreorder(String productType, String productSku, float price) {
        if(getActivity() != null && !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            onError(ServiceBillingRequestId.PREORDER, new BillingResult(20, null));
            return;
        }
        CoLog.d(TAG, "[x1210x] requestPreorder() productType = " + productType + ", sku = " + productSku + ", price = " + price);

        String accessLog = "REQUEST_PREORDER : productType = " + productType + ", sku = " + productSku + ", price = " + price;
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpPaymentPreOrder(productType, productSku, price);
    }

    /**
     * The reply comes back as sub-category 5, and handlePaymentHistory turns each history entry
     * into a Payment.
     */
    @Override
    public void requestPaymentList() {
        if(getActivity() != null && !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            onError(ServiceBillingRequestId.PAYMENT_LIST, new BillingResult(20, null));
            return;
        }
        CoLog.d(TAG, "[x1210x] requestPaymentList()");
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpPaymentHistory();
    }


    @Override
    public void requestProductList(boolean isEnabledDetail) {
        // The message is built before the connection check so that the same text can travel as the
        // hint in the connection error result.
        String errMessage = "[x1210x] requestProductList(" + isEnabledDetail + ")";
        CoLog.d(TAG, errMessage);
        if(getActivity() != null && !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            onError(ServiceBillingRequestId.PRODUCT_LIST, new BillingResult(20, errMessage));
            return;
        }

        String accessLog = "REQUEST_PRODUCT_LIST : " + isEnabledDetail;
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpPaymentProductInfo(isEnabledDetail);
        PoPaymentErrorLog.recordRequestLog("productinfolist");
    }

    /**
     * The lock direction and the inherited mAccessLog are sent through IHttpPaymentConcurrency,
     * the same call that release uses.
     */
    @Override
    public void requestLockConcurrency() {
        CoLog.d(TAG, "[x1210x] requestLockConcurrency()");
        if(getActivity() != null && !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            onError(ServiceBillingRequestId.LOCK_CONCURRENCY, new BillingResult(20, "[x1210x] requestLockConcurrency()"));
            return;
        }
        // The flag changes only after the connection check passes, so a rejected request leaves
        // the earlier direction in place for routing.
        isConcurrencyLockRequested = true;
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpPaymentConcurrency(isConcurrencyLockRequested, mAccessLog);
        PoPaymentErrorLog.recordRequestLog("concurrency", "lock", isConcurrencyLockRequested);

    }

    /**
     * Mirrors requestLockConcurrency with the flag set to false, so the reply is routed to
     * handleReleaseConcurrency.
     */
    @Override
    public void requestReleaseConcurrency() {
        if(getActivity() != null && !PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            onError(ServiceBillingRequestId.RELEASE_CONCURRENCY, new BillingResult(20, null));
            return;
        }
        CoLog.d(TAG, "[x1210x] requestReleaseConcurrency()");
        isConcurrencyLockRequested = false;
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpPaymentConcurrency(isConcurrencyLockRequested, mAccessLog);
        PoPaymentErrorLog.recordRequestLog("concurrency", "lock", isConcurrencyLockRequested);

    }

    /**
     * Dispatches on the sub-category code of the request that produced the reply, and ignores
     * unknown codes. For register, check, product info and concurrency, a response log is written
     * after the handler runs, under the same name the matching request used; public key, history
     * and preorder replies write none.
     */
    @Override
    public void OnPaymentResult(PoResultPaymentData in_poResultPaymentData) {
        switch (in_poResultPaymentData.requestData.subCategoryCode) {
            case 6: // public key
                handlePublicKey(in_poResultPaymentData);
                break;
            case 1: // payment register
                handlePaymentRegister(in_poResultPaymentData);
                PoPaymentErrorLog.recordResponseLog("payment", in_poResultPaymentData.resultCode);
                break;
            case 2: // check register
                handlePaymentCheckRegister(in_poResultPaymentData);
                PoPaymentErrorLog.recordResponseLog("isregistered", in_poResultPaymentData.resultCode);
                break;
            case 4: // product info
                handleProductInfo(in_poResultPaymentData);
                PoPaymentErrorLog.recordResponseLog("productinfolist", in_poResultPaymentData.resultCode);
                break;
            case 5: // payment history
                handlePaymentHistory(in_poResultPaymentData);
                break;
            case 3: // concurrency
                handleConcurrencyResult(in_poResultPaymentData);
                // The flag is passed so that the log entry shows whether this reply answered a
                // lock or a release.
                PoPaymentErrorLog.recordResponseLog("concurrency", in_poResultPaymentData.resultCode, "lock", isConcurrencyLockRequested);
                break;
            case 7: // preorder
                handlePaymentPreorder(in_poResultPaymentData);
                break;
            default:
                break;
        }
    }

    /**
     * The reply's public key and its converted status go to onPublicKey; a status of 0 yields a
     * result with no hint.
     */
    private void handlePublicKey(PoResultPaymentData in_poResultPaymentData) {
        String errMessage = "[x1210x] handlePublicKey() publicKey = " + in_poResultPaymentData.publicKey;
        CoLog.d(TAG, errMessage);
        String accessLog = "REQUEST_HANDLE_PUBLIC : publicKey = " + in_poResultPaymentData.publicKey;
        onPublicKey(in_poResultPaymentData.publicKey, toBillingResult(in_poResultPaymentData.resultCode, errMessage));
    }

    /**
     * Lock and release replies arrive under the same sub-category, so the last requested direction
     * alone picks the handler.
     */
    private void handleConcurrencyResult(PoResultPaymentData in_poResultPaymentData) {
        if(isConcurrencyLockRequested) {
            handleLockConcurrency(in_poResultPaymentData);
        } else {
            handleReleaseConcurrency(in_poResultPaymentData);
        }
    }


    /**
     * Reports the lock result together with the BID cookie from the HTTP header manager and the
     * device id, device name and lock time taken from the reply.
     */
    private void handleLockConcurrency(PoResultPaymentData in_poResultPaymentData) {
        String errMessage = "[x1210x] handleLockConcurrency(" + in_poResultPaymentData.resultCode + ") ";
        BillingResult billingResult = toBillingResult(in_poResultPaymentData.resultCode, errMessage);
        CoLog.d(TAG, errMessage);
        String accessLog = "HANDLE_LOCK_CONCURRENCY : " + billingResult;

        // A successful lock is still rejected when the user level does not allow paying.
        if(0 == billingResult.getResponse() && !canPaid(in_poResultPaymentData)) {
            // Example: status 0 with level PAID1, a gate type that is not COUPON, and no extension
            // support gives result 7 with the hint. Any non-zero status passes through unchanged.
            billingResult = new BillingResult(7, errMessage);
        }

        onLockConcurrency(billingResult, PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieBID(), in_poResultPaymentData.idDevice, in_poResultPaymentData.deviceName, in_poResultPaymentData.timelocked);
    }

    /**
     * True when the level string equals FREE or PAID2, when isCouponUser holds, or when the
     * billing interface supports subscription extension. The level is compared by calling equals
     * on the reply's field, so a level must be present.
     */
    private boolean canPaid(PoResultPaymentData in_poResultPaymentData) {
        boolean isFreeLevel     = in_poResultPaymentData.level.equals(Product.UserLevel.FREE.toString());
        boolean isPaid2Level    = in_poResultPaymentData.level.equals(Product.UserLevel.PAID2.toString());
        boolean isExtensionSub  = mBilling != null ? mBilling.isSubscriptionExtensionSupported() : false;
        return isFreeLevel || isPaid2Level || isCouponUser(in_poResultPaymentData) || isExtensionSub;
    }

    /**
     * True only for levels PAID1, SMART or PRO whose gate type equals the COUPON gate name; a null
     * gate type counts as not a coupon. Example: PRO with gate COUPON gives true, while FREE with
     * gate COUPON gives false here, although canPaid still accepts it as FREE.
     */
    private boolean isCouponUser(PoResultPaymentData in_poResultPaymentData) {
        boolean isPaid1Level = in_poResultPaymentData.level.equals(Product.UserLevel.PAID1.toString());
        boolean isSmartLevel = in_poResultPaymentData.level.equals(Product.UserLevel.SMART.toString());
        boolean isProLevel = in_poResultPaymentData.level.equals(Product.UserLevel.PRO.toString());
        boolean isCouponUser = in_poResultPaymentData.gateType != null ? in_poResultPaymentData.gateType.equals(PoAccountResultUserInfoData.PoAccountPaymentGateType.COUPON.toString()) : false;
        return (isPaid1Level || isSmartLevel || isProLevel) && isCouponUser;
    }

    /**
     * The converted status goes straight to onReleaseConcurrency; unlike the lock path, no level
     * check applies.
     */
    private void handleReleaseConcurrency(PoResultPaymentData in_poResultPaymentData) {
        String errMessage = "[x1210x] handleReleaseConcurrency(" + in_poResultPaymentData.resultCode + ") ";
        CoLog.d(TAG, errMessage);
        String accessLog = "HANDLE_RELEASE_CONCURRENCY : " + toBillingResult(in_poResultPaymentData.resultCode, errMessage).toString();
        onReleaseConcurrency(toBillingResult(in_poResultPaymentData.resultCode, errMessage));
    }

    /**
     * onReceiptRegisterCheck receives the reply's registered value together with the converted
     * status.
     */
    private void handlePaymentCheckRegister(PoResultPaymentData in_poResultPaymentData) {
        String errMessage = "[x1210x] handlePaymentCheckRegister() registered = " + in_poResultPaymentData.registered;
        CoLog.d(TAG, errMessage);
        String accessLog = "HANDLE_PAYMENT_CHECK_REGISTER registered =  " + in_poResultPaymentData.registered;
        onReceiptRegisterCheck(in_poResultPaymentData.registered, toBillingResult(in_poResultPaymentData.resultCode, errMessage));
    }

    /**
     * onReceiptRegister receives only the converted status, with the hint attached for the mapped
     * error codes.
     */
    private void handlePaymentRegister(PoResultPaymentData in_poResultPaymentData) {
        String errMessage = "[x1210x] handlePaymentRegister(" + in_poResultPaymentData.resultCode + ") ";
        CoLog.d(TAG, errMessage);
        String accessLog = "HANDLE_PAYMENT_REGISTER : " + toBillingResult(in_poResultPaymentData.resultCode, errMessage).toString();
        onReceiptRegister(toBillingResult(in_poResultPaymentData.resultCode, errMessage));
    }

    /**
     * Converts every history entry, in server order, into a Payment; an empty history gives an
     * empty list, which is still passed with the status.
     */
    private void handlePaymentHistory(PoResultPaymentData in_poResultPaymentData) {
        CoLog.d(TAG, "[x1210x] handlePaymentHistory()");
        ArrayList<PoPaymentHistoryData> history_list = in_poResultPaymentData.paymentHistoryList;

        List<Payment> resultList = new ArrayList<>();

        for (int i = 0; i < history_list.size(); i++) {
            PoPaymentHistoryData history = history_list.get(i);
            CoLog.d(TAG, "[x1210x] payment[" + i + "] orderId = " + history.orderId + ", id = " + history.id + ", productType = " + history.productType + ", currency = " + history.currency + ", price = " + history.price);
            String accessLog = "PAYMENT["+i+"] orderId = " + history.orderId + ", id = " + history.id + ", productType = " + history.productType + ", currency = " + history.currency + ", price = " + history.price;
            resultList.add(convertToPayment(history));
        }
        String errMessage = "[x1210x] handlePaymentHistory()";
        onPaymentList(resultList, toBillingResult(in_poResultPaymentData.resultCode, errMessage));
    }

    /**
     * onPreorder receives the reply's preorder value along with the converted status.
     */
    private void handlePaymentPreorder(PoResultPaymentData in_poResultPaymentData) {
        String errMessage = "[x1210x] handlePaymentPreorder() preorder = " + in_poResultPaymentData.preorder;
        CoLog.d(TAG, errMessage);
        onPreorder(in_poResultPaymentData.preorder, toBillingResult(in_poResultPaymentData.resultCode, errMessage));
        String accessLog = "HANDLE_PAYMENT_PREORDER : " + in_poResultPaymentData.preorder;
    }

    /**
     * Entries whose product type is not recognised are dropped, so the list passed to
     * onProductList can be shorter than the server's list. Example: three entries, one with an
     * unknown type, give two products.
     */
    private void handleProductInfo(PoResultPaymentData in_poResultPaymentData) {
        CoLog.d(TAG, "[x1210x] handleProductInfo()");
        ArrayList<PoProductInfoData> productInfo_list = in_poResultPaymentData.productList;

        List<Product> resultList = new ArrayList<>();

        for (int i = 0; i < productInfo_list.size(); i++) {
            PoProductInfoData poProductInfo = productInfo_list.get(i);
            CoLog.d(TAG, "[x1210x] po_product[" + i + "] sku = " + poProductInfo.mid + ", productType = " + poProductInfo.productType + ", currency = " + poProductInfo.currency + ", price = " + poProductInfo.price);
            String accessLog = "PO_PRODUCT["+i+"] sku = " + poProductInfo.mid + ", productType = " + poProductInfo.productType + ", currency = " + poProductInfo.currency + ", price = " + poProductInfo.price;

            Product product = convertToProduct(poProductInfo);
            // convertToProduct returns null for an unknown product type, and this check keeps such
            // entries out of the result.
            if(null != product) {
                resultList.add(product);
            }
        }
        String errMessage = "[x1210x] handleProductInfo()";
        onProductList(resultList, toBillingResult(in_poResultPaymentData.resultCode, errMessage));
    }

    /**
     * Returns null when ProductType.fromString gives null for the type string. Otherwise it copies
     * the reply's fields into a new Product, building the Price from the currency and a BigDecimal
     * of the price, and mapping the level through UserLevel.fromString.
     */
    private Product convertToProduct(PoProductInfoData in_poProductInfo) {
        Product.ProductType productType = Product.ProductType.fromString(in_poProductInfo.productType);
        if(null == productType) {
            return null;
        }

        Product product = new Product();
        product.gateType = in_poProductInfo.gateType;
        product.sku = in_poProductInfo.mid;
        product.productType = productType;
        product.price = new Price(in_poProductInfo.currency, new BigDecimal(in_poProductInfo.price), null);
        product.promotion = in_poProductInfo.promotion;
        product.promotionStart = in_poProductInfo.timeStart;
        product.promotionEnd = in_poProductInfo.timeEnd;
        product.level = Product.UserLevel.fromString(in_poProductInfo.level);
        product.locales = in_poProductInfo.locales;
        product.testType = in_poProductInfo.testType;
        product.promotionPercent = in_poProductInfo.promotionPercent;
        product.calendarUnit = in_poProductInfo.calendarUnit;
        product.amount = in_poProductInfo.amount;

        return product;
    }

    /**
     * Unlike convertToProduct, the product type is stored even when fromString gives null, so
     * history entries are never dropped.
     */
    private Payment convertToPayment(PoPaymentHistoryData in_history) {
        Payment payment = new Payment();
        payment.timePurchase = in_history.timePurchase;
        payment.orderId = in_history.orderId;
        payment.price = new Price(in_history.currency, new BigDecimal(in_history.price), null);
        payment.productType = Product.ProductType.fromString(in_history.productType);
        payment.gateType = in_history.gateType;

        return payment;
    }

    /**
     * Turns a transport failure into result 22 for the request id derived from the failed
     * request's sub-category, with the URL and HTTP code as the hint. An unknown sub-category
     * makes toBillingRequestId throw InvalidParameterException before onError is reached.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData in_poRequestData, int in_nHttpCode) {
        onError(toBillingRequestId(in_poRequestData.subCategoryCode), new BillingResult(22, "requestData url - " + in_poRequestData.Url + " http code - " + in_nHttpCode));
    }

    /**
     * Uses the same code-to-request mapping as the dispatch in OnPaymentResult; code 3 becomes
     * lock or release according to the concurrency flag.
     */
    private ServiceBillingRequestId toBillingRequestId(int requestCode) {
        ServiceBillingRequestId requestId = null;

        switch (requestCode) {
            case 6:
                requestId = ServiceBillingRequestId.PUBLIC_KEY;
                break;
            case 1:
                requestId = ServiceBillingRequestId.RECEIPT_REGISTER;
                break;
            case 2:
                requestId = ServiceBillingRequestId.RECEIPT_REGISTER_CHECK;
                break;
            case 4:
                requestId = ServiceBillingRequestId.PRODUCT_LIST;
                break;
            case 5:
                requestId = ServiceBillingRequestId.PAYMENT_LIST;
                break;
            case 7:
                requestId = ServiceBillingRequestId.PREORDER;
                break;
            case 3:
                requestId = isConcurrencyLockRequested ? ServiceBillingRequestId.LOCK_CONCURRENCY : ServiceBillingRequestId.RELEASE_CONCURRENCY;
                break;
            default:
                // An unknown code throws instead of returning null, so onError is never called
                // with a missing request id.
                throw new InvalidParameterException();
        }

        return requestId;
    }

    /**
     * Status 0 gives a result with no hint, 10000 becomes 15, and codes 800 to 806 keep their
     * value and carry the hint. Codes 300, 301 and 302 all collapse to 23. Any other status is
     * first passed, with the activity, to the shared response error handler and then returned
     * unchanged without a hint. Example: 301 gives 23 with the hint, and 500 reaches the handler
     * and comes back as 500.
     */
    private BillingResult toBillingResult(int in_nStatus, String hint) {
        BillingResult result = null;

        switch (in_nStatus) {
            case 0:
                result = new BillingResult(0, null);
                break;
            case 10000: // duplicate request
                result = new BillingResult(15, hint);
                break;
            case 800:
                result = new BillingResult(800, hint);
                break;
            case 801:
                result = new BillingResult(801, hint);
                break;
            case 802:
                result = new BillingResult(802, hint);
                break;
            case 803:
                result = new BillingResult(803, hint);
                break;
            case 804:
                result = new BillingResult(804, hint);
                break;
            case 805:
                result = new BillingResult(805, hint);
                break;
            case 806:
                result = new BillingResult(806, hint);
                break;
            case 300:
            case 301:
            case 302:
                result = new BillingResult(23, hint);
                break;
            default:
                // Only statuses without a mapping reach the shared handler; mapped ones are left
                // to the billing callbacks.
                PoLinkResponseErrorHandler.getInstance().handleResponseError(getActivity(), in_nStatus);
                result = new BillingResult(in_nStatus, null);
                break;
        }

        return result;
    }

    /**
     * The account callbacks other than one-time login do nothing here; the only account request
     * this class sends is the one-time login.
     */
    @Override
    public void OnAccountResult(PoAccountResultData accountResultData) {}

    @Override
    public void OnAccountResultCurrentDeviceInfo( PoAccountResultCurrentDeviceData in_poResultCurrentDeviceData) {}

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList deviceEmailList) {}

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExist) {}

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData deviceListData) {}

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData resultData) {}

    @Override
    public void OnAccountResultDownLoadComplete() {}

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData emailLoginInfoData) {}

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType landingType) {}

    @Override
    public void OnAccountResultPasswordCheck(boolean passwordMatched) {}

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo( PoAccountResultPremiumExpiryData in_poResultPremiumExpiryData) {}

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData accountResultData) {}

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData userInfoData) {}

    /**
     * Builds the URL to open by appending the web payment URL from PoLinkServiceUtil to the
     * server's auth URL as the target query parameter, and passes the completion URL to intercept.
     * Example: auth URL A and target T give A?target=T. The result is always a success, because no
     * status is checked.
     */
    @Override
    public void OnAccountCreateOneTimeLogin(String authUrl) {
        String requestUrl = String.format("%s?target=%s", authUrl, PoLinkServiceUtil.getChinaAlipayWebPaymentUrl());
        String interceptUrl = PoLinkServiceUtil.getChinaAlipayWebPaymentCompleteUrl();
        onCreateOneTimeLogin(new BillingResult(0, null), requestUrl, interceptUrl);
    }

    /**
     * Non-consumable information is not requested by this class, so the callback does nothing.
     */
    @Override
    public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData nonConsumableInfoData) {}

    /**
     * This overload, which also takes a message, does nothing; failures are reported by the
     * two-argument OnHttpFail above.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpCode, String message) {}
}

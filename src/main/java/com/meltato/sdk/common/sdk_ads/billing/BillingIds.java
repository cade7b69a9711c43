/*
 * Keeps the identifiers used for billing (a license key, one-time purchase ids and yearly and
 * monthly subscription ids) as static strings behind one shared instance. Callers read each id
 * through a getter and may replace it through the matching setter. Because the values are static
 * rather than per-instance, a setter call changes what every later getter call returns, so any
 * overrides should be applied before billing code reads the ids.
 */
package com.meltato.sdk.common.sdk_ads.billing;

public final class BillingIds {

    /**
     * The only instance, since the constructor is private; it holds no state of its own and only
     * routes access to the static fields.
     */
    public static final BillingIds INSTANCE = new BillingIds();

    // security
    private static String LICENSE_KEY = "YOUR_LICENSE_KEY";

    /**
     * Each field starts with a built-in default that getters return until the matching setter
     * replaces it.
     */
    private static String REMOVE_ADS = "remove_ads";

    //subs 1 year
    private static String SUBS_YEARLY = "sub_1_year";
    private static String SUBS_YEARLY_TRIAL_7D = "free_trial_7_days_fixed";
    private static String SUBS_YEARLY_TRIAL_3D = "free_trial_3_days_fixed";
    private static String SUBS_YEARLY_SALE_7D = "sub_1_year_sale";
    private static String SUBS_YEARLY_SALE_3D = "sub_1_year_sale_3d";

    //subs 1 month
    private static String SUBS_MONTHLY = "sub_1_month";
    private static String SUBS_MONTHLY_SALE = "sub_1_month_sale";

    // purchase
    private static String PURCHASE_ONETIME = "one_pay";
    private static String PURCHASE_ONETIME_NOEL = "one_pay_sale";
    private static String PURCHASE_ONETIME_NEW_YEAR = "one_pay_sale_newyear";
    private static String SUB_KEEP_APP = "android.test.purchased";

    /**
     * Private so that INSTANCE stays the single access point.
     */
    private BillingIds() {}

    public final String getLICENSE_KEY() {
        return LICENSE_KEY;
    }

    /**
     * Writes the shared static field directly with no checks, so a null or empty argument is
     * stored as given and returned by later calls to getLICENSE_KEY.
     */
    public final void setLICENSE_KEY(String str) {
        LICENSE_KEY = str;
    }

    public final String getPURCHASE_ONETIME() {
        return PURCHASE_ONETIME;
    }

    public final void setPURCHASE_ONETIME(String str) {
        PURCHASE_ONETIME = str;
    }

    public final String getPURCHASE_ONETIME_NEW_YEAR() {
        return PURCHASE_ONETIME_NEW_YEAR;
    }

    public final void setPURCHASE_ONETIME_NEW_YEAR(String str) {
        PURCHASE_ONETIME_NEW_YEAR = str;
    }

    public final String getPURCHASE_ONETIME_NOEL() {
        return PURCHASE_ONETIME_NOEL;
    }

    public final void setPURCHASE_ONETIME_NOEL(String str) {
        PURCHASE_ONETIME_NOEL = str;
    }

    public final String getREMOVE_ADS() {
        return REMOVE_ADS;
    }

    public final void setREMOVE_ADS(String str) {
        REMOVE_ADS = str;
    }

    public final String getSUBS_MONTHLY() {
        return SUBS_MONTHLY;
    }

    public final void setSUBS_MONTHLY(String str) {
        SUBS_MONTHLY = str;
    }

    public final String getSUBS_MONTHLY_SALE() {
        return SUBS_MONTHLY_SALE;
    }

    public final void setSUBS_MONTHLY_SALE(String str) {
        SUBS_MONTHLY_SALE = str;
    }

    public final String getSUBS_YEARLY() {
        return SUBS_YEARLY;
    }

    public final void setSUBS_YEARLY(String str) {
        SUBS_YEARLY = str;
    }

    public final String getSUBS_YEARLY_SALE_3D() {
        return SUBS_YEARLY_SALE_3D;
    }

    public final void setSUBS_YEARLY_SALE_3D(String str) {
        SUBS_YEARLY_SALE_3D = str;
    }

    public final String getSUBS_YEARLY_SALE_7D() {
        return SUBS_YEARLY_SALE_7D;
    }

    public final void setSUBS_YEARLY_SALE_7D(String str) {
        SUBS_YEARLY_SALE_7D = str;
    }

    public final String getSUBS_YEARLY_TRIAL_3D() {
        return SUBS_YEARLY_TRIAL_3D;
    }

    public final void setSUBS_YEARLY_TRIAL_3D(String str) {
        SUBS_YEARLY_TRIAL_3D = str;
    }

    public final String getSUBS_YEARLY_TRIAL_7D() {
        return SUBS_YEARLY_TRIAL_7D;
    }

    public final void setSUBS_YEARLY_TRIAL_7D(String str) {
        SUBS_YEARLY_TRIAL_7D = str;
    }

    /**
     * Read and overwritten like the other ids, so a value set here applies to every caller of
     * INSTANCE.
     */
    public final String getSUB_KEEP_APP() {
        return SUB_KEEP_APP;
    }

    public final void setSUB_KEEP_APP(String str) {
        SUB_KEEP_APP = str;
    }
}

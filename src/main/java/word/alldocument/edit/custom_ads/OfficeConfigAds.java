/*
 * Holds the premium purchase options for each dialog key in a single shared instance.
 * getCustomRemoteConfig parses the premium_config string from Firebase Remote Config into that
 * map. If parsing throws, it falls back to a map built from preferences, or to a built-in
 * dialog_default list of monthly, trial and lifetime products when no preference map was made. An
 * empty parse result is also replaced by that built-in list, and a non-empty remote string is
 * saved to preferences. Callers read the outcome through getMPremiumConfig.
 */
package word.alldocument.edit.custom_ads;

import ax.bb.dd.AppConfigInfo;
import ax.bb.dd.PrefsStore;
import ax.bb.dd.a70;
import ax.bb.dd.ee0;
import ax.bb.dd.ew3;
import ax.bb.dd.j84;
import ax.bb.dd.m52;
import ax.bb.dd.qv1;
import ax.bb.dd.rq0;
import ax.bb.dd.wn2;

import com.meltato.sdk.common.sdk_ads.utils.AdsConstant;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import word.alldocument.editor.Repository.CustomConfigRepository$getPremiumConfig$$inlined$fromJson$1;

public final class OfficeConfigAds {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned only by Companion.getInstance, on its first call.
     */
    private static OfficeConfigAds officeAdsInstance;
    /**
     * Maps a dialog key such as dialog_default to its purchase options. It starts empty and is
     * replaced as a whole by getCustomRemoteConfig or setMPremiumConfig.
     */
    private HashMap<String, List<OfficePurchase>> mPremiumConfig = new HashMap<>();

    /**
     * Always throws UnsupportedOperationException after the rq0.g calls on its arguments. Typed
     * parsing in this class goes through the TypeToken subclasses instead.
     */
    public final <T> T fromJson(Gson gson, String json) {
        rq0.g(gson, "<this>");
        rq0.g(json, "json");
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public final Object getCustomRemoteConfig(FirebaseRemoteConfig mRemoteConfig, a70<? super j84> frameworkCallback) {
        AppConfigInfo info = AppConfigInfo.Companion.current();
        // Stays null when AppConfigInfo has no current value, which later forces the built-in
        // default if the remote parse throws.
        HashMap<String, List<OfficePurchase>> removeCacheSave = null;
        if (info != null) {
            // Reads the string last saved under info.prefKey, with "" as the default.
            String savedData = ((PrefsStore.Factory) null).create$default(PrefsStore.DEFAULT, null, 1).getString(info.prefKey, "");
            // When ew3.t accepts the saved string, a built-in list is used instead of parsing.
            // Unlike the defaults further down, its trial entry is built without the argument 7.
            if (ew3.t(savedData)) {
                AdsConstant adsConstant = AdsConstant.INSTANCE;
                removeCacheSave = m52.C(new wn2("dialog_default", qv1.w(new OfficePurchase[]{
                        new OfficePurchase("monthly", adsConstant.getSUBS_DEFAULT_MONTHLY(), null, 4, null),
                        new OfficePurchase("trial", adsConstant.getSUBS_DEFAULT_TRIAL_7D(), null, 4, null),
                        new OfficePurchase("lifetime", adsConstant.getPURCHASE_DEFAULT_LIFETIME(), null, 4, null)
                })));
            } else {
                // This parse sits outside the try below, so an exception here leaves the method.
                removeCacheSave = (HashMap) new Gson().fromJson(savedData, new CustomConfigRepository$getPremiumConfig$$inlined$fromJson$1().getType());
            }
        }

        // The remote value is parsed even when a preference map exists; that map matters only if
        // this parse throws.
        String datas = mRemoteConfig.getString("premium_config");
        rq0.f(datas, "mRemoteConfig.getString(\"premium_config\")");
        HashMap<String, List<OfficePurchase>> hashMap;
        try {
            Gson gson = new Gson();
            hashMap = (HashMap) gson.fromJson(datas, new OfficeConfigAds$getCustomRemoteConfig$$inlined$fromJson$1().getType());
        } catch (Exception unused) {
            // With no preference map, the built-in default is used, and its trial entry passes 7.
            // Otherwise the map from preferences stands in.
            if (removeCacheSave == null) {
                AdsConstant adsConstant = AdsConstant.INSTANCE;
                hashMap = m52.C(new wn2<String, List<OfficePurchase>>("dialog_default", qv1.w(new OfficePurchase[]{
                        new OfficePurchase("monthly", adsConstant.getSUBS_DEFAULT_MONTHLY(), null, 4, null),
                        new OfficePurchase("trial", adsConstant.getSUBS_DEFAULT_TRIAL_7D(), 7),
                        new OfficePurchase("lifetime", adsConstant.getPURCHASE_DEFAULT_LIFETIME(), null, 4, null)
                })));
            } else {
                hashMap = removeCacheSave;
            }
        }
        mPremiumConfig = hashMap;
        {
            // A parse that succeeds but yields an empty map, for example a remote "{}", is swapped
            // for the three built-in products.
            if (hashMap.isEmpty()) {
                AdsConstant adsConstant = AdsConstant.INSTANCE;
                mPremiumConfig = m52.C(new wn2<String, List<OfficePurchase>>("dialog_default", qv1.w(new OfficePurchase[]{
                        new OfficePurchase("monthly", adsConstant.getSUBS_DEFAULT_MONTHLY(), null, 4, null),
                        new OfficePurchase("trial", adsConstant.getSUBS_DEFAULT_TRIAL_7D(), 7),
                        new OfficePurchase("lifetime", adsConstant.getPURCHASE_DEFAULT_LIFETIME(), null, 4, null)
                })));
            }

        }

        // Cache the fetched remote config so it can be used as a fallback next time
        if (datas.length() > 0 && info != null) {
            ((PrefsStore.Factory) null).create$default(PrefsStore.DEFAULT, null, 1).putString(info.prefKey, datas);
            // The remote string is stored even when its parse above threw, because the check looks
            // only at its length and at info.
            return j84.a;
        }


        return j84.a;
    }

    public final HashMap<String, List<OfficePurchase>> getMPremiumConfig() {
        return mPremiumConfig;
    }

    public final void setMPremiumConfig(HashMap<String, List<OfficePurchase>> hashMap) {
        // Replaces the whole map after the rq0.g call on the argument.
        rq0.g(hashMap, "<set-?>");
        mPremiumConfig = hashMap;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its ee0 argument and delegates to the private constructor; the static Companion
         * field is created through it.
         */
        public Companion(ee0 marker) {
            this();
        }

        /**
         * Synchronized, so concurrent first calls create only one instance, and every later call
         * returns that same object.
         */
        public final synchronized OfficeConfigAds getInstance() {
            if (OfficeConfigAds.officeAdsInstance == null) {
                officeAdsInstance = new OfficeConfigAds();
                return officeAdsInstance;
            }
            return officeAdsInstance;
        }
    }
}

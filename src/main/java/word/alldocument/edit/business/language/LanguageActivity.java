/*
 * Shows a list of ten languages, marks the one whose code matches the saved language code, and
 * lets the user tap a row to move that mark. The accept button saves the choice, switches the app
 * locale and continues to the main screen. bindView builds languageList and sets selectedIndex,
 * and both the adapter's tap callback and the accept listener read and update them. openMainScreen
 * is reached from accept or from back, and users without a purchase pass through startPremium
 * before MainActivity opens. A bottom banner ad is also requested, and its container is hidden if
 * the ad fails to load.
 */
package word.alldocument.edit.business.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.ActivityLanguageBinding;
import app.shared.core.AnalyticsTracker;
import app.shared.core.BaseActivity;
import app.shared.core.CollectionsKt__CollectionsKt;
import app.shared.core.CollectionsKt___CollectionsKt;
import app.shared.core.Function1;
import app.shared.core.Function2;
import app.shared.core.Intrinsics;
import app.shared.core.Lambda;
import app.shared.core.LanguageAdapter;
import app.shared.core.PrefsHelper;
import app.shared.core.PrefsProvider;
import app.shared.core.PrefsStore;
import app.shared.core.ResultCallback;
import app.shared.core.Unit;
import app.shared.core.ViewExtensions;

import com.meltato.sdk.common.sdk_ads.BaseSdkController;
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.utils.AdsConstant;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import word.alldocument.edit.business.main.MainActivity;
import word.alldocument.edit.model.data.Language;
import word.alldocument.edit.model.data.LanguageDto;

public class LanguageActivity extends BaseActivity<ActivityLanguageBinding> {
    /**
     * Position in languageList of the current choice. If no entry matches the saved code, as on a
     * first run, it stays 0, so accepting without tapping saves English even though no row is
     * marked.
     */
    public int selectedIndex = 0;
    /**
     * Shared by the adapter, the tap handler and the accept listener; each entry carries a mutable
     * selected flag.
     */
    public final ArrayList<LanguageDto> languageList = new ArrayList<>();

    public LanguageActivity() {
        super(R.layout.activity_language);
    }

    @Override
    public void observeData() {

    }

    @Override
    public void bindView() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
        // Creates the shared helper on first use so the reads below never hit a null helper.
        if (PrefsProvider.prefsHelper == null) {
            PrefsProvider.prefsHelper = new PrefsHelper();
        }
        PrefsHelper prefsHelper = PrefsProvider.prefsHelper;
        AnalyticsTracker.INSTANCE.logEvent(this, "LanguageScreen", "start");
        // An entry is selected only when the saved code equals its literal exactly; for example, a
        // saved "ko" marks only the fourth entry, at index 3.
        languageList.add(new LanguageDto(Language.ENGLISH, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "en")));
        languageList.add(new LanguageDto(Language.SPANISH, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "es")));
        languageList.add(new LanguageDto(Language.HINDI, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "hi")));
        languageList.add(new LanguageDto(Language.KOREAN, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "ko")));
        languageList.add(new LanguageDto(Language.JAPANESE, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "ja")));
        languageList.add(new LanguageDto(Language.CHINESE, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "zh")));
        languageList.add(new LanguageDto(Language.GERMAN, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "de")));
        languageList.add(new LanguageDto(Language.FRANCE, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "fr")));
        languageList.add(new LanguageDto(Language.PORTUGAL, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "pt")));
        languageList.add(new LanguageDto(Language.RUSSIAN, Intrinsics.areEqual(prefsHelper.getLanguageCode(), "ru")));

        // remember the position of the currently saved language
        Iterable languages = languageList;
        // The counter check throws only if the index wraps past Integer.MAX_VALUE, which ten
        // entries cannot reach.
        int counter = 0;
        for (Object item : languages) {
            int index = counter++;
            if (index < 0) {
                CollectionsKt__CollectionsKt.throwIndexOverflow();
                throw null;
            }
            LanguageDto languageDto = (LanguageDto) item;
            // If several entries were flagged, the last one wins.
            if (languageDto.selected) {
                selectedIndex = index;
            }
        }

        // Adapter callback for a tapped row. It clears every flag, flags the tapped position, then
        // refreshes the old and new rows with the selection payload. selectedIndex is updated last
        // because the old row is located through its previous value.
        class LanguageSelectionHandler extends Lambda implements Function2 {
            public LanguageSelectionHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // Generic Function2 entry point, which unboxes the position and delegates to the
                // typed overload.
                invoke((LanguageAdapter) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(LanguageAdapter changeLanguageAdapter, int positionSelected) {
                Intrinsics.checkNotNullParameter(changeLanguageAdapter, "adapter");
                Iterator<LanguageDto> it = languageList.iterator();
                while (it.hasNext()) {
                    LanguageDto next = it.next();
                    next.selected = false;
                }
                // getOrNull returns null for a position outside the list, in which case every flag
                // stays cleared.
                LanguageDto selectedDto = CollectionsKt___CollectionsKt.getOrNull(languageList, positionSelected);
                if (selectedDto != null) {
                    selectedDto.selected = true;
                }

                // Refreshes only the two affected rows, using the adapter's payload, instead of
                // rebinding the whole list.
                changeLanguageAdapter.notifyItemChanged(selectedIndex, changeLanguageAdapter.selectionPayload);
                changeLanguageAdapter.notifyItemChanged(positionSelected, changeLanguageAdapter.selectionPayload);
                selectedIndex = positionSelected;
            }
        }

        LanguageAdapter adapter = new LanguageAdapter(languageList, new LanguageSelectionHandler());
        // The binding may be null, so each view is used only when both the binding and the view
        // exist.
        RecyclerView recyclerView = null;
        ActivityLanguageBinding mBinding = getMBinding();
        if (mBinding != null) {
            recyclerView = mBinding.rvLanguage;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        ActivityLanguageBinding mBinding2 = getMBinding();
        RecyclerView recyclerView2 = null;
        if (mBinding2 != null) {
            recyclerView2 = mBinding2.rvLanguage;
        }
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }

        ActivityLanguageBinding mBinding3 = getMBinding();
        if (mBinding3 != null) {
            ImageView acceptButton = mBinding3.ivAccept;
            if (acceptButton != null) {
                // Accept handler: shows the progress bar, resolves the chosen language, stores it,
                // applies its locale, logs the event and hands off to openMainScreen, which hides
                // the bar again.
                class AcceptLanguageClickListener extends Lambda implements Function1 {
                    AcceptLanguageClickListener() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke((View) obj);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        ActivityLanguageBinding mBinding4 = getMBinding();
                        ProgressBar progressBar;
                        if (mBinding4 != null && (progressBar = mBinding4.progressLoading) != null) {
                            ViewExtensions.show(progressBar);
                        }

                        LanguageDto selectedDto = CollectionsKt___CollectionsKt.getOrNull(languageList, selectedIndex);
                        Language language;
                        // Falls back to English when selectedIndex is out of range or the entry
                        // has no language.
                        if (selectedDto == null || (language = selectedDto.language) == null) {
                            language = Language.ENGLISH;
                        }
                        String selectedLanguage = language.code;

                        // Stores a flag marking that a language was chosen, then the code itself,
                        // as two separate asynchronous apply() writes.
                        SharedPreferences flagPreferences = prefsHelper.preferences;
                        if (flagPreferences != null) {
                            SharedPreferences.Editor editor = flagPreferences.edit();
                            if (editor != null) {
                                SharedPreferences.Editor flagEditor = editor.putBoolean(prefsHelper.keyLanguageSelected, true);
                                if (flagEditor != null) {
                                    flagEditor.apply();
                                }
                            }
                        }

                        SharedPreferences codePreferences = prefsHelper.preferences;
                        if (codePreferences != null) {
                            SharedPreferences.Editor editor = codePreferences.edit();
                            if (editor != null) {
                                SharedPreferences.Editor codeEditor = editor.putString(prefsHelper.keyLanguageCode, selectedLanguage);
                                if (codeEditor != null) {
                                    codeEditor.apply();
                                }
                            }
                        }

                        // apply the chosen locale to the app resources
                        LanguageActivity currentActivity = LanguageActivity.this;
                        Configuration configuration = currentActivity.getResources().getConfiguration();
                        // Builds a language-only locale from the bare code; for example, "pt"
                        // yields a locale with no region.
                        Locale locale = new Locale(selectedLanguage);
                        Locale.setDefault(locale);
                        int sdkInt = Build.VERSION.SDK_INT;
                        configuration.setLocale(locale);
                        if (sdkInt >= 24) {
                            currentActivity.createConfigurationContext(configuration);
                        }
                        // Changes this activity's resources in place, so strings loaded afterwards
                        // use the new locale.
                        currentActivity.getResources()
                                .updateConfiguration(configuration, currentActivity.getResources().getDisplayMetrics());

                        AnalyticsTracker analytics = AnalyticsTracker.INSTANCE;
                        LanguageActivity activity = LanguageActivity.this;
                        Objects.requireNonNull(activity);
                        // Logs that the flow continued through accept rather than through back.
                        analytics.logEvent(activity, "LanguageScreen", "start_flow_by_accept");

                        openMainScreen();
                    }
                }

                ViewExtensions.setClickListener(acceptButton, new AcceptLanguageClickListener());
            }
        }


        // Requests a bottom banner under the "act_language" placement. The container is passed
        // only when the binding exists and adsContainer is a ViewGroup; otherwise null is passed.
        BaseSdkController.Companion.getInstance().handleShowBannerAdsType(
                this,
                getMBinding() == null ? null : getMBinding().adsContainer instanceof ViewGroup ? (ViewGroup) (getMBinding().adsContainer) : null,
                "act_language",
                "act_language",
                AdsLayoutType.CUSTOM_BOTTOM,
                new CustomSDKAdsListenerAdapter() {

                    @Override
                    public void onAdsLoadFail() {
                        super.onAdsLoadFail();
                        // Hides the container on load failure so no empty banner space remains.
                        ActivityLanguageBinding mBinding = getMBinding();
                        if (mBinding != null && mBinding.adsContainer != null)
                            ViewExtensions.hide(mBinding.adsContainer);
                    }
                }
        );
    }

    /**
     * Hides the progress bar shown by accept, then reads the purchase flag, which defaults to
     * false when absent. Without a purchase, MainActivity opens only once startPremium reports a
     * result; with one, it opens at once. Either way this screen finishes after starting
     * MainActivity.
     */
    public void openMainScreen() {
        ActivityLanguageBinding mBinding = getMBinding();
        ProgressBar progressBar;
        if (mBinding != null && (progressBar = mBinding.progressLoading) != null) {
            ViewExtensions.hide(progressBar);
        }

        boolean isPremium = PrefsStore.Companion.getInstanceDefault(PrefsStore.Companion, null, 1).get(AdsConstant.INSTANCE.keyPurchase(), false);

        if (!isPremium) {
            startPremium(this, "main_start_app", new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    // The result is cast to String, so a result of any other type throws a
                    // ClassCastException before navigation.
                    Intrinsics.checkNotNullParameter((String) result, "result");
                    Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TOP removes activities above an existing MainActivity in
                    // its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.INSTANCE.logEvent(this, "LanguageScreen", "start_flow_by_press_back");
        // When no MainActivity is recorded, back continues to the main screen like accept but
        // saves no language; otherwise it only closes this screen.
        if (MainActivity.current == null) {
            openMainScreen();
        } else {
            finish();
        }
    }

}

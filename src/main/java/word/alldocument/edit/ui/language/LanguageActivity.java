/*
 * Shows a language picker. bindView logs a screen_active analytics event and fills languages with
 * six entries, with English preselected. It gives the list to a RecyclerView adapter whose click
 * callback moves the single selection and redraws the old and new rows. It also attaches a toolbar
 * menu listener and a bottom banner ad, and hides the ad container if the ad library calls back.
 * View lookups go through viewCache, which _$_findCachedViewById fills lazily.
 */
package word.alldocument.edit.ui.language;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import shared.common.util.LanguageAdapter;
import shared.common.util.LanguageMenuClickListener;
import word.alldocument.edit.base.BaseActivity;
import word.office.ads.iap_sub.InternetLibrary;
import word.alldocument.edit.model.LanguageDto;
import word.alldocument.edit.model.LanguageItem;

public final class LanguageActivity extends BaseActivity {

    public static final int INITIAL_POSITION = 0;

    /**
     * Holds the previously selected row so the click callback can redraw it. It starts at 0
     * because English, at index 0, is created selected.
     */
    public int selectedPosition = 0;
    /**
     * List order is display order, so an index here equals an adapter position.
     */
    public final ArrayList<LanguageDto> languages = new ArrayList<>();

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public LanguageActivity() {
        super(R.layout.activity_language);
    }

    @Override
    public void observeData() {
    }

    @Override
    public void bindView() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("screen_name", "language");
        bundle.putString("action_name", "start");
        bundle.putBoolean("internet_status", InternetLibrary.isInternet(this));
        if (analytics != null) {
            analytics.logEvent("screen_active", bundle);
        }

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
        // Only English starts selected, which matches selectedPosition being 0.
        languages.add(new LanguageDto(LanguageItem.ENGLISH, true));
        languages.add(new LanguageDto(LanguageItem.SPANISH, false));
        languages.add(new LanguageDto(LanguageItem.HINDI, false));
        languages.add(new LanguageDto(LanguageItem.KOREAN, false));
        languages.add(new LanguageDto(LanguageItem.JAPANESE, false));
        languages.add(new LanguageDto(LanguageItem.GERMAN, false));

        final LanguageAdapter adapter = new LanguageAdapter(languages, (adapters, position) -> {
            Intrinsics.checkNotNullParameter(adapters, "adapter");
            // Every flag is cleared first, so at most one entry stays selected. getOrNull gives
            // null for an out-of-range position; for example, position 6 of six entries leaves
            // nothing selected, yet selectedPosition still becomes 6.
            for (LanguageDto language : languages) {
                language.setSelected(false);
            }
            LanguageDto languageDto = CollectionsKt.getOrNull(languages, position);
            if (languageDto != null) {
                languageDto.setSelected(true);
            }
            // The old row is notified before selectedPosition is overwritten. A click moving from
            // 0 to 2 rebinds rows 0 and 2 with the payload. Clicking the already-selected row
            // notifies it twice.
            adapters.notifyItemChanged(selectedPosition, adapters.payload);
            adapters.notifyItemChanged(position, adapters.payload);
            // This must follow both notify calls, which still need the old value.
            selectedPosition = position;
            return Unit.INSTANCE;
        });

        RecyclerView actLanguageRcv = (RecyclerView) _$_findCachedViewById(R.id.actLanguage_rcv);
        if (actLanguageRcv != null) {
            actLanguageRcv.setLayoutManager(new LinearLayoutManager(this));
        }
        // This second lookup is answered from viewCache, filled by the lookup above.
        RecyclerView actLanguageRcv2 = (RecyclerView) _$_findCachedViewById(R.id.actLanguage_rcv);
        if (actLanguageRcv2 != null) {
            actLanguageRcv2.setAdapter(adapter);
        }

        ImageView idMenuToolbar = (ImageView) _$_findCachedViewById(R.id.id_menu_toolbar);
        if (idMenuToolbar != null) {
            idMenuToolbar.setOnClickListener(new LanguageMenuClickListener(this));
        }

        View actLanguageAdsView = _$_findCachedViewById(R.id.actLanguage_ads);
        // If the ad slot is missing or is not a ViewGroup, null is passed as the container.
        OfficeConfigAds.getInstance().handleShowBannerAdsType(this,
                actLanguageAdsView instanceof ViewGroup ? (ViewGroup) actLanguageAdsView : null, "act_language",
                "act_language",
                AdsLayoutType.CUSTOM_BOTTOM, null, () -> {
                    // The view is looked up again through the cache, and its container is hidden
                    // when the ad library invokes this callback.
                    View actLanguageAds = _$_findCachedViewById(R.id.actLanguage_ads);
                    if (actLanguageAds != null) {
                        actLanguageAds.setVisibility(View.GONE);
                    }
                    return Unit.INSTANCE;
                });

    }

    // remove find view by id cache.
    public void _$_clearFindViewByIdCache() {
        // Once cleared, later lookups call findViewById again and refill the cache.
        this.viewCache.clear();
    }

    // custom find view by id.
    public View _$_findCachedViewById(int id) {

        // Returns the cached view when present. On a miss it calls findViewById and stores only
        // non-null results, so an id with no view is looked up again on each later call.
        Map<Integer, View> view = this.viewCache;
        View findViewById = view.get(id);

        if (findViewById == null) {
            View findViewById2 = findViewById(id);

            if (findViewById2 != null) {
                view.put(id, findViewById2);
            } else {
                findViewById2 = null;
            }
            return findViewById2;
        }
        return findViewById;
    }
}

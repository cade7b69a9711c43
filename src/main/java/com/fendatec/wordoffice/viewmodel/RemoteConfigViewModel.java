/*
 * Holds two state flows, navigation-bar hiding config and the intro product id, and fills them
 * from remote config. Both start with built-in defaults, and the constructor calls fetchRemoteData
 * right away. That call parses the navigation JSON with Gson and the "purchase_config" JSON as a
 * map of purchase groups, takes the first "intro" purchase's id, and falls back to the defaults
 * when values are missing or empty. Each result is written into its mutable flow, which callers
 * observe only through read-only wrappers.
 */
package com.fendatec.wordoffice.viewmodel;

import androidx.lifecycle.ViewModel;

import coil.size.Dimension;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendatec.wordoffice.custom_ads.OfficePurchase;
import com.fendatec.wordoffice.utility.FirebaseConfig$ConfigHideNavigation;
import com.fendatec.wordoffice.utility.FirebaseConfig$GetConfigHideNavigation;
import com.fendatec.wordoffice.utility.FirebaseConfig$RemoteConfigManager;
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import kotlin.Result$Failure;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigViewModel extends ViewModel {
   private final MutableStateFlow _hideNaviagtionBarState;
   private final StateFlow hideNaviagtionBarState;
   private final MutableStateFlow _introProductIdState;
   private final StateFlow introProductIdState;
   public static final int $stable = 8;

   public RemoteConfigViewModel() {
      // Seeding with DEFAULT gives collectors a value even before any remote data is applied.
      this._hideNaviagtionBarState = FlowKt.MutableStateFlow(FirebaseConfig$ConfigHideNavigation.DEFAULT);
      this.hideNaviagtionBarState = new ReadonlyStateFlow(this._hideNaviagtionBarState);
      // This default must match the one in getIntroProductIdFromRemoteConfig, since either may end
      // up in the flow.
      String defaultValue = "free_trial_3_days_fixed";
      this._introProductIdState = FlowKt.MutableStateFlow(defaultValue);
      this.introProductIdState = new ReadonlyStateFlow(this._introProductIdState);
      // fetchRemoteData runs synchronously here, so both flows hold remote or default values once
      // construction returns.
      this.fetchRemoteData();
   }

   @NotNull
   public final StateFlow getHideNaviagtionBarState() {
      return this.hideNaviagtionBarState;
   }

   @NotNull
   public final StateFlow getIntroProductIdState() {
      return this.introProductIdState;
   }

   /**
    * Never throws: any missing, empty or unparsable config resolves to the default product id.
    */
   private final String getIntroProductIdFromRemoteConfig() {
      String defaultProductId = "free_trial_3_days_fixed";
      Object result;

      try {
         IKRemoteConfigValue remoteConfigValue = (IKRemoteConfigValue) FirebaseConfig$RemoteConfigManager.getRemoteConfig().get("purchase_config");
         String remoteValue = null;
         if (remoteConfigValue != null) {
            remoteValue = remoteConfigValue.getString();
         }

         String purchasesRaw = remoteValue;
         // A null or empty string skips parsing entirely and yields the default.
         if (purchasesRaw != null && purchasesRaw.length() != 0) {
            Type type = (new TypeToken<HashMap<String, List<OfficePurchase>>>() {
            }).getType();
            // Gson turns a JSON null literal into a null map, so the get below then throws and
            // lands in the catch.
            HashMap purchasesByGroup = (HashMap)(new Gson()).fromJson(purchasesRaw, type);
            List introPurchases = (List)purchasesByGroup.get("intro");

            String productId = null;
            if (introPurchases != null) {
               // Only the first intro entry counts: if the intro list holds purchases with ids "a"
               // then "b", the result is "a". An empty list gives null here, so the default is
               // used.
               OfficePurchase firstPurchase = (OfficePurchase)CollectionsKt.firstOrNull(introPurchases);
               if (firstPurchase != null) {
                  productId = firstPurchase.getId();
               }
            }

            result = productId;
            if (productId == null || productId.length() == 0) {
               result = defaultProductId;
            }
         } else {
            result = defaultProductId;
         }
      } catch (Throwable e) {
         // The failure is wrapped as a Kotlin Result failure so the return below can map it back
         // to the default.
         result = ResultKt.createFailure(e);
      }

      // Non-failure results are always Strings, set on one of the paths above.
      return (String)(!(result instanceof Result$Failure) ? result : defaultProductId);
   }

   public final void fetchRemoteData() {
      String remoteConfigHideNavigationJson = Dimension.getValueString(FirebaseConfig$GetConfigHideNavigation.INSTANCE);
      // An empty string is treated the same as an absent value.
      if (remoteConfigHideNavigationJson == null || remoteConfigHideNavigationJson.length() == 0) {
         remoteConfigHideNavigationJson = null;
      }

      FirebaseConfig$ConfigHideNavigation configHideNavigation = remoteConfigHideNavigationJson != null ? (FirebaseConfig$ConfigHideNavigation)(new Gson()).fromJson(remoteConfigHideNavigationJson, FirebaseConfig$ConfigHideNavigation.class) : null;
      // A null Gson result also falls back to DEFAULT.
      if (configHideNavigation == null) {
         configHideNavigation = FirebaseConfig$ConfigHideNavigation.DEFAULT;
      }

      MutableStateFlow hideNavigationState = this._hideNaviagtionBarState;
      Object currentHideNavigation;
      // The compare-and-set loop replaces the value whatever it was, retrying only if another
      // writer changed it in between. Setting an equal value emits nothing new to collectors.
      do {
         currentHideNavigation = hideNavigationState.getValue();
      } while(!hideNavigationState.compareAndSet(currentHideNavigation, configHideNavigation));

      // The intro id is resolved after the navigation state is published, so the navigation flow
      // updates first.
      String introProductId = this.getIntroProductIdFromRemoteConfig();
      MutableStateFlow introProductIdFlow = this._introProductIdState;
      Object currentIntroProductId;
      do {
         currentIntroProductId = introProductIdFlow.getValue();
      } while(!introProductIdFlow.compareAndSet(currentIntroProductId, introProductId));
   }
}

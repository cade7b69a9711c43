/*
 * Once storage permission is handled, opens the file behind the launching intent's data URI,
 * tagged with this activity's tracking name, and otherwise falls back to the parent's start flow.
 */
package com.fendatec.wordoffice.request_pms;

import android.net.Uri;

public final class RequestStoragePmsExternalActivity extends RequestStoragePmsActivity {
   @Override
   public final void startAppAfterRequestPms() {
      Uri data = this.getIntent().getData();
      if (data != null) {
         this.startReadFilePremium(data, "RequestStoragePmsExternalActivity");
      } else {
         super.startAppAfterRequestPms();
      }

   }

   @Override
   public final String getTrackingActivity() {
      return "RequestStoragePmsExternalActivity";
   }
}

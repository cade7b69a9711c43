/*
 * Gson type token used to retry the cached purchase config after a parse failure.
 */
package com.fendatec.wordoffice.custom_ads

import com.google.gson.reflect.TypeToken

class PurchaseConfigFallbackTypeToken : TypeToken<HashMap<String, List<OfficePurchase>>>()

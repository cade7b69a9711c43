/*
 * Gson type token used to retry the cached sale-screen config after a parse failure.
 */
package com.fendatec.wordoffice.custom_ads

import com.google.gson.reflect.TypeToken

class SaleScreenConfigFallbackTypeToken : TypeToken<HashMap<String, OfficeSale>>()

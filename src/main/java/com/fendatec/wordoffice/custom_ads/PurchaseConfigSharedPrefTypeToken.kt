/*
 * Gson type token that parses cached purchase config into OfficePurchase lists by key.
 */
package com.fendatec.wordoffice.custom_ads

import com.google.gson.reflect.TypeToken

class PurchaseConfigSharedPrefTypeToken : TypeToken<HashMap<String, List<OfficePurchase>>>()

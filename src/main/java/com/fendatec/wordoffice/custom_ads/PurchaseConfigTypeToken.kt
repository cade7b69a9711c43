/*
 * Gson type token that parses remote purchase config into OfficePurchase lists by key.
 */
package com.fendatec.wordoffice.custom_ads

import com.google.gson.reflect.TypeToken

class PurchaseConfigTypeToken : TypeToken<HashMap<String, List<OfficePurchase>>>()

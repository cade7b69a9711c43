/*
 * Gson type token that parses cached sale-screen config into OfficeSale values by key.
 */
package com.fendatec.wordoffice.custom_ads

import com.google.gson.reflect.TypeToken

class SaleScreenConfigSharedPrefTypeToken : TypeToken<HashMap<String, OfficeSale>>()

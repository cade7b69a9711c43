/*
 * Gson type token that parses remote sale-screen config into OfficeSale values by key.
 */
package com.fendatec.wordoffice.custom_ads

import com.google.gson.reflect.TypeToken

class SaleScreenConfigTypeToken : TypeToken<HashMap<String, OfficeSale>>()

/*
 * Gson type token for the cached premium-screen-name JSON: a map of flag maps.
 */
package com.fendatec.wordoffice.custom_ads

import com.google.gson.reflect.TypeToken

class PremiumScreenNamesSharedPrefTypeToken :
    TypeToken<HashMap<String, HashMap<String, Boolean>>>()

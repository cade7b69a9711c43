package app.common.core

import word.alldocument.edit.utils.custom_ads.OfficeCountryTierDto

/**
 * The country tiers that the remote config hands out. No remote config service is wired, so a
 * fetch yields its default: an empty list, which matches no country.
 */
class ConfigTierFirebase {
    var countryTierDto: OfficeCountryTierDto? = null

    fun fetchCountryTier() {
        countryTierDto = OfficeCountryTierDto()
    }

    companion object {
        private val sharedInstance by lazy { ConfigTierFirebase() }

        fun getInstance() = sharedInstance
    }
}

package com.fendatec.wordoffice.repository

/** The repositories that screens share, each made by its first user. */
object RepositoryHolder {
    @JvmField
    var prefRepository: SharedPrefRepository? = null

    @JvmField
    var premiumRepository: PremiumRepository? = null

    @JvmField
    var cloudRepository: CloudDataRepository? = null
}

package com.fendatec.wordoffice.business.main

/**
 * The paths chosen in the file-to-PDF picker. That picker converts the file it is handed
 * itself (ConvertPDFPathFragment.handleClickFile), so the paths need no further step here.
 */
object MainPmsCameraCallback : (List<String>) -> Unit {
    override fun invoke(paths: List<String>) {
    }
}

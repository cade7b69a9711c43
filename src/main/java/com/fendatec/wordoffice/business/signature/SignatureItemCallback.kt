package com.fendatec.wordoffice.business.signature

/**
 * This is passed to ShapeAdapter and keeps a reference to the owning SignatureFragment.
 */
class SignatureItemCallback(private val fragment: SignatureFragment)

/*
 * Declares an empty TypeToken subclass whose captured type argument is nullable Any.
 */
package com.fendatec.wordoffice.extension

import com.google.gson.reflect.TypeToken

class GsonExtKtFromJson1 : TypeToken<Any?>()

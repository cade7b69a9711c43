/*
 * Empty Gson TypeToken subclass that captures Object as its generic type argument.
 */
package com.fendatec.wordoffice.extension;

import com.google.gson.reflect.TypeToken;

public final class GsonExtKt$fromJson$1 extends TypeToken<Object> {
}

/*
 * Gson type token that keeps the UpdateAppDto type at runtime for deserialization.
 */
package com.fendatec.editor.update_app;

import com.google.gson.reflect.TypeToken;

public final class UpdateAppDtoKt$getUpdateAppDto$typeObject$1 extends TypeToken<UpdateAppDto> {
}

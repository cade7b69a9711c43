package com.meltato.sdk.common.sdk_ads

/** Callback that does nothing. */
internal val EmptyUnitLambda: () -> Unit = { }

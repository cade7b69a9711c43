package com.fenvidor.android.common.provider;

import androidx.core.content.FileProvider;

/**
 * Shares the app's files as content uris (authority from ProviderAuthorities).
 */
public class TFFileProvider extends FileProvider {
}

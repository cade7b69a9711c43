package com.fenvidor.android.manager.content;

import android.content.Context;

import com.fenvidor.android.common.provider.RecentFilesProvider;

/** The favorite files, the latest marked first. */
public class FavoriteFileSource extends RecentLoadTask {
    public FavoriteFileSource(Context context) {
        super(context, RecentFilesProvider.getFavoriteContentUri(context));
    }
}

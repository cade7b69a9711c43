package com.privenex.common.kinesis.adapter;

import android.content.Context;

/**
 * What the usage log needs from the app: its context.
 */
public class PoKinesisAdapter {
    private final Context mContext;

    public PoKinesisAdapter(Context context) { mContext = context; }
}

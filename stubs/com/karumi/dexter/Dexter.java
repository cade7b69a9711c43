package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Dexter permission library (no registry serves it): the permissions already
 * granted are reported to the listener at once; the others are asked of the user through the
 * platform, whose answer goes to the activity.
 */
public final class Dexter {

    private static final int REQUEST_CODE = 0x7e57;

    private final Activity mActivity;
    private List<String> mPermissions = new ArrayList<>();
    private MultiplePermissionsListener mListener;

    private Dexter(Activity activity) {
        mActivity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermissions(String... permissions) {
        mPermissions = Arrays.asList(permissions);
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        mListener = listener;
        return this;
    }

    public Dexter withErrorListener(PermissionRequestErrorListener listener) {
        return this;
    }

    public Dexter onSameThread() {
        return this;
    }

    public void check() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions)
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED)
                denied.add(permission);
        if (denied.isEmpty())
            mListener.onPermissionsChecked(new MultiplePermissionsReport());
        else
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), REQUEST_CODE);
    }
}

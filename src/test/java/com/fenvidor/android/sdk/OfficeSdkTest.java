/*
 * Checks two ways the SDK reaches a host. The first is activity broadcasts, which end up in the
 * listener of a static SdkInterface. The second is remote calls on OfficeRemoteInterface, forced
 * through a binder so that each argument and result is written to and read from a Parcel. The
 * first test clears the static host afterwards; the second compares each proxy result with what
 * the stub computes.
 */
package com.fenvidor.android.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface;
import com.lordedor.office.sdk.common.IActivityEvent;
import com.lordedor.office.sdk.common.SdkInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OfficeSdkTest {

    @Test
    public void activityEventsReachTheHostsListener() {
        List<String> events = new ArrayList<>();
        SdkInterface host = new SdkInterface();
        // Records each event as a string so that order and extras are compared in one assertion;
        // this test sends no resume or pause.
        host.mActivityEvent = new IActivityEvent() {
            public void onCreate(Bundle extras) { events.add("create " + extras.getString("file")); }
            public void onResume(Bundle extras) { events.add("resume"); }
            public void onPause(Bundle extras) { events.add("pause"); }
            public void onUserInteraction() { events.add("touch"); }
        };
        // The host is installed through a static field, so it is shared across the process and set
        // back to null at the end.
        OfficeSDKAPI.mSdkInterface = host;
        Context app = RuntimeEnvironment.getApplication();
        // Addressed to this app's own package, so only its receivers get the broadcast.
        app.sendBroadcast(new Intent("com.lordedor.office.sdk.intent.action.activity.CREATE")
                .setPackage(app.getPackageName()).putExtra("file", "a.docx"));
        app.sendBroadcast(new Intent("com.lordedor.office.sdk.intent.action.activity.USERINTERACTION").setPackage(app.getPackageName()));
        // Robolectric delivers the broadcasts when the main looper runs, so the listener has seen
        // nothing before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("create a.docx", "touch"), events);
        OfficeSDKAPI.mSdkInterface = null;
    }

    /** The service's side, reached only through its binder's transactions, as from another process. */
    private static IInterface remote(OfficeRemoteInterface.Stub service) {
        // A plain Binder with no local interface attached, so asInterface cannot return the stub
        // itself and returns a proxy instead; every call then passes through onTransact with
        // parcels, as it would across processes.
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards the raw transaction code and parcels to the stub's own dispatch.
                return service.onTransact(code, data, reply, flags);
            }
        };
        return OfficeRemoteInterface.Stub.asInterface(binder);
    }

    @Test
    public void remoteCallsTravelThroughTheBinder() throws Exception {
        List<String> saved = new ArrayList<>();
        OfficeRemoteInterface.Stub service = new OfficeRemoteInterface.Stub() {
            public int getAlpha() { return 40; }
            public Bitmap getWaterMarkBitmap(int width, int height) { return null; }
            public int getAlphaForLicenseExpire() { return 90; }
            public Bitmap getWaterMarkBitmapForLicenseExpire(int width, int height) { return null; }
            // Logs the title, the array length and the flag joined together, so a.docx, 3 bytes
            // and true give a.docx3true.
            public boolean saveFileData(String title, byte[] data, boolean safe) { saved.add(title + data.length + safe); return true; }
            public byte[] readFileData(String name) { return name.getBytes(); }
            public void onError(String error) { saved.add(error); }
            public int prepareFileTransfer(int method, String name) { return method + name.length(); }
            public boolean endFileTransfer(int method, String name) { return method == 1; }
            public long length(String fileName) { return 1L << 40; }
        };
        OfficeRemoteInterface client = (OfficeRemoteInterface) remote(service);
        // Must be a different object, or the calls below would bypass the binder.
        assertTrue(client != service);
        assertEquals(40, client.getAlpha());
        assertTrue(client.saveFileData("a.docx", new byte[3], true));
        assertArrayEquals("b.docx".getBytes(), client.readFileData("b.docx"));
        // The stub returns the method plus the name's length: 1 plus 6 for b.docx gives 7.
        assertEquals(7, client.prepareFileTransfer(1, "b.docx"));
        // 2 to the 40th is beyond int range, so this checks that a long crosses the parcel whole.
        assertEquals(1L << 40, client.length("b.docx"));
        // A null bitmap from the stub comes back as null.
        assertNull(client.getWaterMarkBitmap(10, 10));
        // Only the save was logged, since nothing called onError.
        assertEquals(List.of("a.docx3true"), saved);
    }
}

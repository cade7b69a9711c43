/*
 * Sends each OfficeRemoteInterface method as one binder transaction. request starts every parcel
 * with the interface token, the method writes its arguments in order, and call sends the parcel
 * and checks the reply for a service-side exception. Each method then reads its typed result and
 * recycles the reply. intCall and bitmap share this path for the calls without arguments and for
 * the width-and-height bitmap calls.
 */
package com.fenvidor.android.sdk.service.aidl;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client's side of OfficeRemoteInterface in another process: each call is written to a parcel
 * in the order that Stub.onTransact reads it, sent under its transaction code, and its reply read.
 */
class Proxy2 implements OfficeRemoteInterface {
    /**
     * Every request starts with this token, which must match the one the receiving side expects.
     */
    private static final String DESCRIPTOR = "com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface";
    private final IBinder remote;

    Proxy2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Sends the call and returns its reply, the service's exception read; the caller recycles the reply. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        // ok becomes true only after the exception check passes, so a failed call recycles the
        // reply and a good one hands it to the caller.
        boolean ok = false;
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows here any exception the service wrote into the reply, before the result is
            // read.
            reply.readException();
            ok = true;
        } finally {
            // The request is always recycled here, so callers must not use it after call.
            data.recycle();
            if (!ok) {
                reply.recycle();
            }
        }
        return reply;
    }

    private static Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private Bitmap bitmap(int code, int width, int height) throws RemoteException {
        Parcel data = request();
        // Width is written before height, and the receiving side must read them in that order.
        data.writeInt(width);
        data.writeInt(height);
        Parcel reply = call(code, data);
        try {
            // A leading int tells whether a bitmap follows: 0 means the service returned null.
            return reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    private int intCall(int code) throws RemoteException {
        Parcel reply = call(code, request());
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public int getAlpha() throws RemoteException {
        return intCall(Stub.TRANSACTION_getAlpha);
    }

    @Override
    public Bitmap getWaterMarkBitmap(int width, int height) throws RemoteException {
        return bitmap(Stub.TRANSACTION_getWaterMarkBitmap, width, height);
    }

    @Override
    public int getAlphaForLicenseExpire() throws RemoteException {
        return intCall(Stub.TRANSACTION_getAlphaForLicenseExpire);
    }

    @Override
    public Bitmap getWaterMarkBitmapForLicenseExpire(int width, int height) throws RemoteException {
        return bitmap(Stub.TRANSACTION_getWaterMarkBitmapForLicenseExpire, width, height);
    }

    @Override
    public boolean saveFileData(String title, byte[] data, boolean isSafeFile) throws RemoteException {
        Parcel request = request();
        request.writeString(title);
        request.writeByteArray(data);
        // The boolean goes as an int, 1 or 0.
        request.writeInt(isSafeFile ? 1 : 0);
        Parcel reply = call(Stub.TRANSACTION_saveFileData, request);
        try {
            // Any nonzero int in the reply counts as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public byte[] readFileData(String identifyName) throws RemoteException {
        Parcel data = request();
        data.writeString(identifyName);
        Parcel reply = call(Stub.TRANSACTION_readFileData, data);
        try {
            // The service may have sent a null array, in which case null is returned.
            return reply.createByteArray();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void onError(String error) throws RemoteException {
        Parcel data = request();
        data.writeString(error);
        // There is no result to read, but the reply is still checked for an exception and then
        // recycled.
        call(Stub.TRANSACTION_onError, data).recycle();
    }

    @Override
    public int prepareFileTransfer(int method, String name) throws RemoteException {
        Parcel data = request();
        data.writeInt(method);
        data.writeString(name);
        Parcel reply = call(Stub.TRANSACTION_prepareFileTransfer, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean endFileTransfer(int method, String name) throws RemoteException {
        Parcel data = request();
        data.writeInt(method);
        data.writeString(name);
        Parcel reply = call(Stub.TRANSACTION_endFileTransfer, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public long length(String fileName) throws RemoteException {
        Parcel data = request();
        data.writeString(fileName);
        Parcel reply = call(Stub.TRANSACTION_length, data);
        try {
            // The length is read as a long, matching the long that the receiving side must write.
            return reply.readLong();
        } finally {
            reply.recycle();
        }
    }
}

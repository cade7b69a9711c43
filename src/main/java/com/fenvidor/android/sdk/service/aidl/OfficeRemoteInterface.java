/*
 * Defines a Binder interface for a remote service and the Stub that unpacks incoming calls to it.
 * The service supplies watermark bitmaps and alpha values, stores and reads file data, and tracks
 * file transfers. A caller gets an implementation through Stub.asInterface, which returns the
 * in-process object when the binder lives in the same process and otherwise wraps the binder in
 * Proxy2. On the serving side, onTransact switches on the transaction code, checks the interface
 * token and reads the arguments in a fixed order. It then calls the abstract method and writes a
 * no-exception header followed by the result, so caller and stub must agree on every code and
 * argument order.
 */
package com.fenvidor.android.sdk.service.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OfficeRemoteInterface extends IInterface {

    int getAlpha() throws RemoteException;

    /**
     * Width and height travel as two ints in this order, and the stub reads them back in the same
     * order before calling this method.
     */
    Bitmap getWaterMarkBitmap(int width, int height) throws RemoteException;

    int getAlphaForLicenseExpire() throws RemoteException;

    Bitmap getWaterMarkBitmapForLicenseExpire(int width, int height) throws RemoteException;

    /**
     * isSafeFile crosses the binder as an int, where any nonzero value means true.
     */
    boolean saveFileData(String title, byte[] data, boolean isSafeFile) throws RemoteException;

    byte[] readFileData(String identifyName) throws RemoteException;

    void onError(String error) throws RemoteException;

    int prepareFileTransfer(int method, String name) throws RemoteException;

    boolean endFileTransfer(int method, String name) throws RemoteException;

    long length(String fileName) throws RemoteException;

    public static abstract class Stub extends Binder implements OfficeRemoteInterface {
        private static final String DESCRIPTOR = "com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface";
        /**
         * These codes fix the wire protocol: the calling side must send the same number for each
         * method, and renumbering only one side routes calls to the wrong method.
         */
        public static final int TRANSACTION_getWaterMarkBitmap = 1;
        public static final int TRANSACTION_getAlpha = 2;
        public static final int TRANSACTION_endFileTransfer = 3;
        public static final int TRANSACTION_onError = 4;
        public static final int TRANSACTION_prepareFileTransfer = 5;
        public static final int TRANSACTION_readFileData = 6;
        public static final int TRANSACTION_saveFileData = 7;
        public static final int TRANSACTION_length = 8;
        public static final int TRANSACTION_getWaterMarkBitmapForLicenseExpire = 9;
        public static final int TRANSACTION_getAlphaForLicenseExpire = 10;

        /**
         * Attaching this object under the descriptor lets queryLocalInterface find it, which is
         * how asInterface skips marshalling for callers in the same process.
         */
        public Stub() {
            attachInterface(this, "com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
        }

        public static OfficeRemoteInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
            // A missing or foreign local interface falls back to a proxy over the raw binder,
            // while a null binder yields null rather than a proxy.
            return localInterface == null || !(localInterface instanceof OfficeRemoteInterface) ? new Proxy2(iBinder) : (OfficeRemoteInterface) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // safeFile and alpha are scratch results reused across cases; alpha also carries
            // boolean results encoded as 1 or 0.
            boolean safeFile = false;
            int alpha;
            switch (code) {
                case TRANSACTION_getWaterMarkBitmap /*1*/:
                    // enforceInterface throws if the caller wrote a different interface token, so
                    // a mismatched client fails before any argument is read.
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    Bitmap waterMarkBitmap = getWaterMarkBitmap(data.readInt(), data.readInt());
                    reply.writeNoException();
                    // A leading int tells the reader whether a bitmap follows: 1 followed by the
                    // parcelled bitmap, or 0 alone when the result is null.
                    if (waterMarkBitmap != null) {
                        reply.writeInt(1);
                        waterMarkBitmap.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getAlpha /*2*/:
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    alpha = getAlpha();
                    reply.writeNoException();
                    reply.writeInt(alpha);
                    return true;
                case TRANSACTION_endFileTransfer /*3*/:
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    // The int method is read before the name string; swapping these two reads
                    // would misparse the parcel.
                    alpha = data.readInt();
                    alpha = endFileTransfer(alpha, data.readString()) ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(alpha);
                    return true;
                case TRANSACTION_onError /*4*/:
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    onError(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_prepareFileTransfer /*5*/:
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    alpha = prepareFileTransfer(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(alpha);
                    return true;
                case TRANSACTION_readFileData /*6*/:
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    byte[] readFileData = readFileData(data.readString());
                    reply.writeNoException();
                    // writeByteArray encodes a null array as length -1, so a missing result needs
                    // no separate flag, unlike the bitmap cases.
                    reply.writeByteArray(readFileData);
                    return true;
                case TRANSACTION_saveFileData /*7*/:
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    String readString = data.readString();
                    // Arguments arrive as title, byte array, then the flag int; for example, a
                    // parcel holding "a", [1,2] and 1 calls saveFileData("a", [1,2], true).
                    byte[] createByteArray = data.createByteArray();
                    if (data.readInt() != 0) {
                        safeFile = true;
                    }
                    // safeFile is overwritten here with the save result, so the reply carries
                    // success or failure, not the incoming flag.
                    safeFile = saveFileData(readString, createByteArray, safeFile);
                    reply.writeNoException();
                    reply.writeInt(safeFile ? 1 : 0);
                    return true;
                case TRANSACTION_length /*8*/:
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    long length = length(data.readString());
                    reply.writeNoException();
                    reply.writeLong(length);
                    return true;
                case TRANSACTION_getWaterMarkBitmapForLicenseExpire /*9*/:
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    Bitmap waterMarkBitmapForLicenseExpire = getWaterMarkBitmapForLicenseExpire(data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (waterMarkBitmapForLicenseExpire != null) {
                        reply.writeInt(1);
                        waterMarkBitmapForLicenseExpire.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getAlphaForLicenseExpire /*10*/:
                    data.enforceInterface("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    alpha = getAlphaForLicenseExpire();
                    reply.writeNoException();
                    reply.writeInt(alpha);
                    return true;
                // For this code the stub replies with its descriptor string only, without checking
                // an interface token or writing a no-exception header.
                case 1598968902:
                    reply.writeString("com.fenvidor.android.sdk.service.aidl.OfficeRemoteInterface");
                    return true;
                default:
                    try {
                        // Unknown codes go to Binder's default handling; a RemoteException thrown
                        // there is printed, and the call is still reported as handled.
                        return super.onTransact(code, data, reply, flags);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return true;
                    }
            }
        }
    }
}

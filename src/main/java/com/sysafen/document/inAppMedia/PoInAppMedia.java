/*
 * Fetches the PC-install promotion from the server, caches it in a single SQLite row and downloads
 * its density-specific image. requestGetPcInstallOssData registers pcInstallListener and starts
 * the request. The callback compares the response with the stored row, saves and downloads only
 * when they differ, and reports to the listener set by that request. The image lands in a weak
 * reference that getResourceImage reads later, while requestDownloadResource hands a fresh image
 * straight to its own listener.
 */
package com.sysafen.document.inAppMedia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultPcInstallList;
import com.privenex.util.DeviceUtil;
import com.privenex.util.ImageDownloaderLight;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.sysafen.document.inAppMedia.IPoOssTable.IPcInstall;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;

import java.lang.ref.WeakReference;

public class PoInAppMedia {

    /**
     * Single instance made by getInstance; it keeps the Context passed on the first call.
     */
    private static PoInAppMedia poOssMgr;
    private PoOssDBHelper dbHelper;
    private Context context;
    private PoResultPcInstallList result = null;
    /**
     * Held weakly, so the image can be collected, after which getResourceImage returns null.
     */
    private WeakReference<Bitmap> bitmap = null;

    /**
     * Only one listener is kept; each new request replaces the previous one.
     */
    private IInAppMediaResultListener resultListener;
    private ImageDownloaderLight imageDownloader;

    private PoInAppMedia(Context context) {
        this.context 		= context;
        this.dbHelper 		= new PoOssDBHelper(context);
        this.imageDownloader = new ImageDownloaderLight();
    }

    public static PoInAppMedia getInstance(Context context) {
        synchronized (PoInAppMedia.class) {
            if (poOssMgr == null) {
                poOssMgr = new PoInAppMedia(context);
            }
        }
        return poOssMgr;
    }

    public void requestGetPcInstallOssData(IInAppMediaResultListener l) {
        this.resultListener = l;
        int devicetype = PoInappMediaReqDataUtil.getDeviceType(context);
        String serverLanguage = PoInappMediaReqDataUtil.getServerLanguageType(context);
        String version = PoInappMediaReqDataUtil.getappVersion(context);

        PoLinkHttpInterface.getInstance().setOnHttpInAppMediaPcInstallListListenr(pcInstallListener);
        PoLinkHttpInterface.getInstance().IHttpGetInAppMediaPcInstallList(serverLanguage, devicetype, version);
    }

    private PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener pcInstallListener = new PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener() {

        @Override
        public void OnHttpGetPcInstallList(PoResultPcInstallList pcInstallList) {
            // A negative id drops the response without calling the listener, so the caller gets no
            // onFinished in that case.
            if (pcInstallList.id < 0)
                return;

            result = pcInstallList;
            PoResultPcInstallList dbResult = getPcInstallItem();
            // When no row is stored or the stored row is not equal to the response, the response
            // is saved and its image fetched; otherwise the stored copy becomes the result.
            if(dbResult == null || !dbResult.equals(result)) {
                insertItem(result);
                downloadResourceData(result);
            }
            else {
                // The database copy becomes the result, so getResult returns the row as it was
                // stored.
                result = dbResult;
            }

            if(resultListener != null)
                resultListener.onFinished(result);
        }

        @Override
        public void OnHttpFail(PoHttpRequestData requestData, int error) {
            // On failure the caller still gets onFinished, with the cached row or null if none is
            // stored.
            PoResultPcInstallList dbResult = getPcInstallItem();
            if(resultListener != null)
                resultListener.onFinished(dbResult);
        }
    };

    private void downloadResourceData(PoResultPcInstallList result) {
        String resourceUrl = result.resourceUrl;
        // With resourceUrl R and id 12, an XHDPI phone downloads R +
        // "/pcinstall/12/androidXHDPI.png".
        String fileName = "/pcinstall/" + result.id+"/";

        String catchePath = PoLinkFileUtil.makePoLinkTempPath(resourceUrl+fileName, getDensityToString());
        imageDownloader.download(resourceUrl+fileName+getDensityToString(), catchePath, new ImageDownloaderLight.IImageDownloadListener() {

            @Override
            public void onFinished(Bitmap resultBitmap) {
                bitmap = new WeakReference<Bitmap>(resultBitmap);
            }
        });
    }


    /**
     * Builds the same URL as downloadResourceData, but the image goes to the given listener
     * instead of the cached field; a null bitmap is passed on as a null Drawable.
     */
    public void requestDownloadResource(PoResultPcInstallList rs, final IInAppMediaResultListener listener) {

        String resourceUrl = rs.resourceUrl;
        String fileName = "/pcinstall/" + rs.id+"/";

        String catchePath = PoLinkFileUtil.makePoLinkTempPath(resourceUrl+fileName, getDensityToString());
        imageDownloader.download(resourceUrl+fileName+getDensityToString(), catchePath, new ImageDownloaderLight.IImageDownloadListener() {

            @Override
            public void onFinished(Bitmap resultBitmap) {
                if(resultBitmap != null) {
                    listener.onDownloadFinished(new BitmapDrawable(resultBitmap));
                } else {
                    listener.onDownloadFinished(null);
                }
            }
        });

    }

    public PoResultPcInstallList getResult() {
        return result;
    }

    /**
     * Wraps the cached bitmap in a new Drawable on each call; returns null before any download has
     * finished or after the bitmap is collected.
     */
    public Drawable getResourceImage() {

        if (bitmap != null && bitmap.get() != null) {
            return new BitmapDrawable(bitmap.get());
        } else {
            return null;
        }
    }

    public interface IInAppMediaResultListener {
        void onFinished(PoResultPcInstallList result);
        void onDownloadFinished(Drawable result);

    }

    /**
     * Picks the image file name for the screen: only DENSITY_MEDIUM and DENSITY_XHIGH have files,
     * each with a tablet and a phone variant.
     */
    private String getDensityToString() {

        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;

        switch (densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                if(DeviceUtil.isTablet(context)){
                    return "tableMDPI.png";
                }else{
                    return "androidMDPI.png";
                }
            case DisplayMetrics.DENSITY_XHIGH:
                if(DeviceUtil.isTablet(context)) {
                    return "tableXHDPI.png";
                } else {
                    return "androidXHDPI.png";
                }
            // Any other density, such as DENSITY_HIGH, adds no file name, so the download URL ends
            // with the id folder.
            default:
                return "";
        }

    }


    ////////////////////////////////////////////////////////////////////////
    // DB Manager
    ////////////////////////////////////////////////////////////////////////
    private void insertItem(PoResultPcInstallList item) {
        // The write runs in a transaction and the database is closed afterwards; a failure is only
        // printed, so the caller is not told.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            db.beginTransaction();
            // INSERT OR REPLACE always writes INDEX 0, so each save replaces the previous row
            // instead of adding one.
            db.execSQL(dbHelper.getInsertQuery(item));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(db != null) {
                if(db.inTransaction())	db.endTransaction();
                if(db.isOpen())			db.close();
            }
        }
    }

    private PoResultPcInstallList getPcInstallItem() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;

        try {

            // Reads the row with INDEX 0, the one insertItem writes.
            cursor = db.rawQuery(dbHelper.getSelectPcInstallById(), null);
            // No stored row yields null; the finally block still closes the database.
            if(cursor == null || cursor.getCount() <= 0)
                return null;

            cursor.moveToFirst();

            // The row is copied into an object before finally closes the cursor, so the returned
            // value stays usable.
            return getPoResultPcInstallList(cursor);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) {
                if(db.inTransaction())	db.endTransaction();
                if(db.isOpen())			db.close();
            }
        }
        return null;
    }

    @NonNull
    private PoResultPcInstallList getPoResultPcInstallList(Cursor cursor) {
        PoResultPcInstallList item = new PoResultPcInstallList();
        // Each column is read by its KEY_ position from IPcInstall, which follows the SELECT *
        // column order.
        item.id 	= cursor.getLong(IPcInstall.KEY_ID);
        item.language 	= cursor.getString(IPcInstall.KEY_LANGUAGE);
        item.rotationPeriod = cursor.getInt(IPcInstall.KEY_ROTATION_PERIOD);
        item.rotationTimes 	= cursor.getInt(IPcInstall.KEY_ROTATION_TIMES);
        item.menu 	= cursor.getString(IPcInstall.KEY_MENU_TITLE);
        item.text 	= cursor.getString(IPcInstall.KEY_TEXT_CONTENTS);
        item.landingPage 	= cursor.getInt(IPcInstall.KEY_LANDING_PAGE);
        // AUTO_CLOSE is stored as 1 or 0; any other value reads as false.
        item.autoClose 	= cursor.getInt(IPcInstall.KEY_AUTO_CLOSE) == 1;
        item.resourceUrl 	= cursor.getString(IPcInstall.KEY_RESOURCE_URL);
        item.activationStartTime 	= cursor.getInt(IPcInstall.KEY_ACTIVATION_START_TIME);
        item.activationEndTime 	= cursor.getInt(IPcInstall.KEY_ACTIVATION_END_TIME);
        item.lastModifiedTime 	= cursor.getInt(IPcInstall.KEY_LAST_MODIFIED_TIME);
        return item;
    }


}

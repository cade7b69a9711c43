package com.sysafen.document.scanner;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import androidx.annotation.Nullable;

import com.privenex.common.polink.PoLinkUserInfo;

import java.util.ArrayList;

public class POLinkScannerContentProvider extends ContentProvider {

    private final String CONTENT_URI = "content://com.sysafen.document.scanner/logindata";

    private final String PROJECTION_EMAIL = "email";

    public POLinkScannerContentProvider() {
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        if (projection == null) {
            projection = new String[]{PROJECTION_EMAIL};
        }

        MatrixCursor matrixCursor = new MatrixCursor(projection);

        // 로그인 데이터를 가져와야 하는 경우
        if (CONTENT_URI.equals(uri.toString())) {
            // 로그인 데이터를 MatrixCursor 에 캐스팅한다 ( 로그인이 되지 않은 경우 빈값으로 리턴 )
            ArrayList data = getCursorRow(projection);

            if (data != null) {
                matrixCursor.addRow(data);
            }
        }

        return matrixCursor;
    }


    /**
     * 아래 필드 내용만 가져온다 ( 현재는 이메일 정보 하나 )
     * @param projection    데이터를 가져오는 필드
     * @return 로그인이 된 경우, 데이터 목록을 반환  ( 로그인이 되지 않은 경우 null 반환 )
     */
    private ArrayList getCursorRow(String[] projection) {

        ArrayList result = new ArrayList();

        for (String key : projection) {
            if (PROJECTION_EMAIL.equals(key)) {
                // 로그인 여부 체크
                if (PoLinkUserInfo.getInstance().isLogin()) {
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("pouserinfo_pref", Context.MODE_PRIVATE);
                    final String email = sharedPreferences.getString("pouserinfo_email_pref", "");
                    result.add(email);
                } else {
                    // 로그인이 되지 않았을 경우 null 리턴
                   return null;
                }
            }
            // 그 밖의 필드 값들에 대한 이용 시 추가 가재
            else                     {
                result.add("");
            }
        }
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

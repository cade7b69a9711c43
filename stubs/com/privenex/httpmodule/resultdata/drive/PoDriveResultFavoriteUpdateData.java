package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the drive server's answer to starring files, one result a file (the server is not
 * rebuilt).
 */
public class PoDriveResultFavoriteUpdateData extends IPoResultData {

    public static class FavoriteFileObject {
        public String fileId;
        public int resultCode;
    }

    public ArrayList<FavoriteFileObject> list = new ArrayList<>();
}

package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the drive server's list of the account's starred files (the server is not rebuilt).
 */
public class PoDriveResultFavoriteListData extends IPoResultData {

    public static class FavoriteFileObject {
        public PoDriveFileData filedata = new PoDriveFileData();
        public long starredTime;
    }

    public ArrayList<FavoriteFileObject> list = new ArrayList<>();
}

package com.privenex.common.kinesis.log;

import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;

/**
 * Writes to the usage log that an ad was shown: where (its category) and on what occasion (its
 * detail).
 */
public class ADLogRecorder {

    public enum AdCategory { FILE_BROWSER }

    public enum AdCategoryDetail { NONE, RETURN_FILE_BROWSER, RETURN_FOREGROUND, PRINT, SHARE_DOC }

    public static void recordShowAD(AdCategory category, AdCategoryDetail detail) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setDocPage(category.name());
        logData.setEventLabel(detail.name());
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }
}

package com.privenex.datamining;

/**
 * The values that the usage log records: how a document came to be opened, and from where the
 * user went to upgrade the account.
 */
public class PoDataMiningEnum {

    public enum PoInflowRoute {
        NEW,
        OPENEDEMAIL,
        SAVEASMINE,
        SAVEASOTHERS
    }

    public enum PoUpgradeAccountPath {
        CouponBanner,
        Others,
        PDFAnnotaionFigure,
        PDFAnnotaionMemo,
        PDFAnnotaionTextMarking,
        PDFExport,
        UpgradeInfoCard,
        UsePenEditing
    }
}

package com.privenex.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The value types that the editors hand to the document engine and read back from it: the find
 * and replace, cell insert and delete modes, the sheet's accounting format, fill and border
 * styles and its current sheet.
 */
public class UserClasses {

    public enum REPLACE_MODE {
        FIND_ONLY,
        REPLACE_CURRENT_ONLY,
        REPLACE_ALL
    }

    public enum INSERT_MODE {
        MOVE_HORIZONTAL,
        MOVE_VERTICAL
    }

    public enum DELETE_MODE {
        DELETE_COL,
        DELETE_ROW
    }

    /** A currency of the accounting format; one instance a name, so that instances compare with ==. */
    public static final class CELL_FORMAT_CURRENCY_TYPE {
        private static final Map<String, CELL_FORMAT_CURRENCY_TYPE> sTypes = new HashMap<>();

        private final String mName;

        private CELL_FORMAT_CURRENCY_TYPE(String name) {
            mName = name;
        }

        public static synchronized CELL_FORMAT_CURRENCY_TYPE forName(String name) {
            CELL_FORMAT_CURRENCY_TYPE type = sTypes.get(name);
            if (type == null) {
                type = new CELL_FORMAT_CURRENCY_TYPE(name);
                sTypes.put(name, type);
            }
            return type;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /** The accounting format of the selected cells: its currency and decimal places. */
    public static class CellFormatAccountingInfo {
        public CELL_FORMAT_CURRENCY_TYPE m_eAccounting;
        public int m_nPointerIndex;
    }

    /** The border of the selected cells: which sides have one (a bit mask) and its colour. */
    public static class FillBorderInfo {
        public int nBorderMask;
        public int nBColor;
        /** The selected cells' fill colour. */
        public int nFillColor;
    }

    /** The sheet that the cursor is on. */
    public static class SheetNameIndexInfo {
        public String szCurrentSheetName;
    }
}

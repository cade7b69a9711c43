/*
 * Creates and opens the in-app media SQLite database and builds the SQL text that PoInAppMedia
 * runs against it. onCreate runs each CREATE TABLE statement when the database is first created.
 * getInsertQuery and getSelectPcInstallById return raw SQL strings whose column order and INDEX
 * value of 0 must match the KEY_ positions in IPoOssTable.
 */
package com.sysafen.document.inAppMedia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.httpmodule.resultdata.inappmedia.PoResultPcInstallList;

public class PoOssDBHelper  extends SQLiteOpenHelper implements IPoOssTable {

    public PoOssDBHelper(Context context) {
        // A null cursor factory gives SQLite's default cursors; DATABASE_VERSION decides whether
        // onUpgrade is called.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // A failing statement is printed and ends the loop, so the tables after it are not
            // created.
            for(String createQuery : CREATE_TABLE){
                db.execSQL(createQuery);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Builds a positional INSERT, so the values must follow the PC_INSTALL column order in
     * CREATE_TABLE. For example, id 7, language ko and rotation values 3 and 2 give "(0, 7, 'ko',
     * 3, 2, ...".
     */
    public String getInsertQuery(PoResultPcInstallList item) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT OR REPLACE INTO ").append(TABLE_PC_INSTALL).append(" VALUES");
        sb.append("(");
        // The leading 0 fills INDEX, so each insert targets the same key.
        sb.append("0").append(", ").append(item.id).append(", ");
        sb.append(wrapQuotes(item.language)).append(", ");
        sb.append(item.rotationPeriod).append(", ").append(item.rotationTimes).append(", ");
        sb.append(wrapQuotes(item.menu)).append(", ").append(wrapQuotes(item.text)).append(", ");
        // The boolean is stored as 1 or 0, the form getPoResultPcInstallList reads back.
        sb.append(item.landingPage).append(", ").append(item.autoClose ? 1 : 0).append(", ");
        sb.append(wrapQuotes(item.resourceUrl)).append(", ").append(item.activationStartTime).append(", ");
        sb.append(item.activationEndTime).append(", ").append(item.lastModifiedTime);
        sb.append(")").append(";");

        return sb.toString();
    }

    /**
     * The order of the statements does not matter, but the column order inside each one fixes the
     * KEY_ positions; HOME's LANDING_PAGE is TEXT here, while PC_INSTALL's is INTEGER.
     */
    String[] CREATE_TABLE= {
            "CREATE TABLE IF NOT EXISTS "+TABLE_PC_INSTALL
                    +"("+IPcInstall._INDEX+" INTEGER"+" PRIMARY KEY AUTOINCREMENT"+","
                    +IPcInstall._ID+" LONG"+", "
                    +IPcInstall.LANGUAGE+" TEXT"+", "
                    +IPcInstall.ROTATION_PERIOD+" INTEGER"+", "
                    +IPcInstall.ROTATION_TIMES+" INTEGER"+", "
                    +IPcInstall.MENU_TITLE+" TEXT"+", "
                    +IPcInstall.TEXT_CONTENTS+" TEXT"+", "
                    +IPcInstall.LANDING_PAGE+" INTEGER"+", "
                    +IPcInstall.AUTO_CLOSE+" INTEGER"+", "
                    +IPcInstall.RESOURCE_URL+" TEXT"+", "
                    +IPcInstall.ACTIVATION_START_TIME+" INTEGER"+", "
                    +IPcInstall.ACTIVATION_END_TIME+" INTEGER"+", "
                    +IPcInstall.LAST_MODIFIED_TIME+" INTEGER"+""
                    +");",
            "CREATE TABLE IF NOT EXISTS "+TABLE_HOME
                    +"("+IHome._INDEX+" INTEGER"+" PRIMARY KEY AUTOINCREMENT"+","
                    +IHome._ID+" LONG"+", "
                    +IHome.LANGUAGE+" TEXT"+", "
                    +IHome.TEXT_COLOR+" TEXT"+", "
                    +IHome.IMG_COLOR+" TEXT"+", "
                    +IHome.ROTATION_PERIOD+" INTEGER"+", "
                    +IHome.ROTATION_TIMES+" INTEGER"+", "
                    +IHome.LANDING_PAGE+" TEXT"+", "
                    +IHome.LANDING_URL+" TEXT"+", "
                    +IHome.AUTO_CLOSE+" INTEGER"+", "
                    +IHome.TEXT_CONTENTS+" TEXT"+", "
                    +IHome.BUTTON_CONTENTS+" TEXT"+", "
                    +IHome.RESOURCE_URL+" TEXT"+", "
                    +IHome.ACTIVATION_START_TIME+" INTEGER"+", "
                    +IHome.ACTIVATION_END_TIME+" INTEGER"+", "
                    +IHome.LAST_MODIFIED_TIME+" INTEGER"+""
                    +");"
    };

    // Single quotes are doubled so the value stays inside the SQL string literal.
    private static String wrapQuotes(String item) {
        // String.valueOf turns null into the text null, so a null field is saved as 'null'; it's
        // becomes 'it''s'.
        return "'" + String.valueOf(item).replace("'", "''") + "'";
    }

    private static String escapeQuotes(String item) {
        return item.replaceAll("\"", "\"\"");
    }

    /**
     * Produces SELECT * FROM PC_INSTALL WHERE INDEX='0'; with KEY_INDEX as the quoted value, which
     * selects the row insertItem writes.
     */
    public String getSelectPcInstallById() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(TABLE_PC_INSTALL).append(" ");
        sb.append("WHERE ").append(IPcInstall._INDEX).append("=")
                .append(wrapQuotes(Integer.toString(IPcInstall.KEY_INDEX))).append(";");
        return sb.toString();
    }
}

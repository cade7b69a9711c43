/*
 * Holds the relationship-type URIs and content types that identify the parts of a spreadsheet
 * package, plus the image content types, as public static fields. They are filled once, when the
 * class is initialized: the static block calls init, which takes the class lock, builds each URI
 * and ContentType in turn and sets the initialized flag last. Callers only read the fields, and
 * the JVM runs the static block before the first access to any of them, so no setup call is
 * needed. If a constructor throws, the error is logged; fields assigned before the failure keep
 * their values and all later ones stay null.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.common.openxml.exceptions.InvalidContentTypeException;
import com.tf.common.openxml.types.ContentType;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Declared abstract so it cannot be instantiated directly; all of its state is static.
 */
public abstract class XlsxConstants {
    static {
        // Runs during class initialization, before any reader can see the fields. Because this
        // block comes before the field declarations in the source, those declarations must keep no
        // initializers: Java runs static initializers in textual order, so something like "= null"
        // or "= false" would run afterward and wipe out the values set here.
        XlsxConstants.init();
    }

    /**
     * Becomes true only after every assignment in init has succeeded, so it stays false if
     * construction fails part way.
     */
    private static boolean initialized;

    /**
     * Builds the constants in three groups: relationship URIs, then part content types, then image
     * content types. It is private and only the static block calls it.
     */
    private static void init() {
        // Synchronizing on the class object serialises this body with any other code that locks
        // XlsxConstants.class. The flag check inside the lock turns a second run into a no-op.
        synchronized (XlsxConstants.class) {
            if (XlsxConstants.initialized) {
                return;
            }
            // A single try covers every assignment, so the first constructor that throws skips all
            // later assignments. Those fields stay null and initialized stays false.
            try {
                // Relationship type URIs
                XlsxConstants.TYPE_DOCUMENT = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
                XlsxConstants.TYPE_CALCCHAIN = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/calcChain");
                XlsxConstants.TYPE_CHARTSHEET = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartsheet");
                XlsxConstants.TYPE_COMMENTS = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments");
                XlsxConstants.TYPE_CONNECTION = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/connections");
                XlsxConstants.TYPE_CUSTOMPROPERTY = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/customProperty");
                XlsxConstants.TYPE_XMLMAPS = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/xmlMaps");
                XlsxConstants.TYPE_DIALOGSHEET = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/dialogsheet");
                XlsxConstants.TYPE_EXTERNALLINK = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink");
                XlsxConstants.TYPE_SHEETMETADATA = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/sheetMetadata");
                XlsxConstants.TYPE_PIVOTTABLE = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable");
                XlsxConstants.TYPE_PIVOT_CACHEDEFINITION = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheDefinition");
                XlsxConstants.TYPE_PIVOT_CACHERECORDS = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheRecords");
                XlsxConstants.TYPE_QUERYTABLE = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/queryTable");
                XlsxConstants.TYPE_SHAREDSTRINGS = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings");
                XlsxConstants.TYPE_REVISIONHEADERS = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionHeaders");
                XlsxConstants.TYPE_REVISIONLOG = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionLog");
                XlsxConstants.TYPE_USERNAMES = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/usernames");
                XlsxConstants.TYPE_TABLESINGLECELLS = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableSingleCells");
                XlsxConstants.TYPE_STYLES = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles");
                XlsxConstants.TYPE_TABLE = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/table");
                XlsxConstants.TYPE_VOLATILEDEPENDENCES = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/volatileDependencies");
                XlsxConstants.TYPE_WORKSHEET = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet");
                XlsxConstants.TYPE_EXTERNALINKPATH = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLinkPath");
                // The field name says spreadsheet drawing, but the URI's last segment is just
                // "drawing".
                XlsxConstants.TYPE_SPREADSHEETDRAWING = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing");
                // Unlike every other relationship URI here, this one is under a different schema
                // host and path. It therefore cannot be built from the shared prefix the others
                // use.
                XlsxConstants.TYPE_VBAPROJECT = new URI(
                        "http://schemas.microsoft.com/office/2006/relationships/vbaProject");
                XlsxConstants.TYPE_THEME = new URI(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");

                // Content type - <Override ContentType="..."...
                XlsxConstants.CONTENT_DOCUMENT = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml");
                // CONTENT_DOCUMENT ends in "sheet.main+xml", this one in plain "main+xml", and the
                // next one in "template.main+xml". They are three distinct strings, so matching
                // one does not match the others.
                XlsxConstants.CONTENT_SPREADSHEETML = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.main+xml");
                XlsxConstants.CONTENT_SPREADSHEETML_TEMPLATE = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.template.main+xml");
                XlsxConstants.CONTENT_CALCCHAIN = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.calcChain+xml");
                XlsxConstants.CONTENT_CHARTSHEET = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.chartsheet+xml");
                XlsxConstants.CONTENT_COMMENTS = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.comments+xml");
                XlsxConstants.CONTENT_CONNECTION = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.connections+xml");
                XlsxConstants.CONTENT_CUSTOMPROPERTY = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.customProperty");
                XlsxConstants.CONTENT_DIALOGSHEET = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.dialogsheet+xml");
                XlsxConstants.CONTENT_EXTERNALLINK = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.externalLink+xml");
                XlsxConstants.CONTENT_SHEETMETADATA = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheetMetadata+xml");
                XlsxConstants.CONTENT_PIVOTTABLE = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotTable+xml");
                XlsxConstants.CONTENT_PIVOT_CACHEDEFINITION = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheDefinition+xml");
                XlsxConstants.CONTENT_PIVOT_CACHERECORDS = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheRecords+xml");
                XlsxConstants.CONTENT_QUERYTABLE = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.queryTable+xml");
                XlsxConstants.CONTENT_SHAREDSTRINGS = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml");
                XlsxConstants.CONTENT_REVISIONHEADER = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.revisionHeaders+xml");
                XlsxConstants.CONTENT_REVISIONLOG = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.revisionLog+xml");
                XlsxConstants.CONTENT_USERNAMES = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.userNames+xml");
                XlsxConstants.CONTENT_TABLESINGLECELLS = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.tableSingleCells+xml");
                XlsxConstants.CONTENT_STYLES = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.styles+xml");
                XlsxConstants.CONTENT_TABLE = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.table+xml");
                XlsxConstants.CONTENT_VOLATILEDEPENDENCES = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.volatileDependencies+xml");
                XlsxConstants.CONTENT_WORKSHEET = new ContentType(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml");
                // Uses the generic XML media type rather than a spreadsheetml-specific one like
                // the rest of this group. On its own, this value does not single out an xml-maps
                // part.
                XlsxConstants.CONTENT_XMLMAPS = new ContentType("application/xml");

                // The theme type sits directly under officedocument, without the spreadsheetml
                // segment the other part types carry.
                XlsxConstants.CONTENT_THEME = new ContentType("application/vnd.openxmlformats-officedocument.theme+xml");

                // Image content types
                XlsxConstants.CONTENT_IMAGE_GIF = new ContentType("image/gif");
                XlsxConstants.CONTENT_IMAGE_JPEG = new ContentType("image/jpeg");
                // WMF and EMF use the "x-" prefixed forms image/x-wmf and image/x-emf. A lookup by
                // plain "image/wmf" would not match them.
                XlsxConstants.CONTENT_IMAGE_WMF = new ContentType("image/x-wmf");
                XlsxConstants.CONTENT_IMAGE_BMP = new ContentType("image/bmp");
                XlsxConstants.CONTENT_IMAGE_PNG = new ContentType("image/png");
                XlsxConstants.CONTENT_IMAGE_EMF = new ContentType("image/x-emf");
                XlsxConstants.CONTENT_IMAGE_PICT = new ContentType("image/pict");
                XlsxConstants.CONTENT_IMAGE_TIFF = new ContentType("image/tiff");
                // Assigned last, after every constructor above has returned without throwing.
                XlsxConstants.initialized = true;
            } catch (final URISyntaxException e) {
                // Thrown by a URI constructor when its string is rejected. The exception is logged
                // rather than rethrown, so class initialization still completes and readers of
                // unassigned fields get null instead of an initialization error.
                TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            } catch (final InvalidContentTypeException e) {
                // Thrown by a ContentType constructor when its string is rejected. The same
                // handling applies: the exception is logged and the remaining fields are left
                // null.
                TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            }
        }
    }

    // 1. Officedocument Relationship
    public static URI TYPE_DOCUMENT;
    /**
     * Each relationship field is null until init assigns it. The fields are non-final, so
     * reassigning one changes the value every reader in the same class loader sees.
     */
    public static URI TYPE_CALCCHAIN;
    public static URI TYPE_CHARTSHEET;
    public static URI TYPE_COMMENTS;
    public static URI TYPE_CONNECTION;
    public static URI TYPE_CUSTOMPROPERTY;
    public static URI TYPE_XMLMAPS;
    public static URI TYPE_DIALOGSHEET;
    public static URI TYPE_EXTERNALLINK;
    public static URI TYPE_SHEETMETADATA;
    public static URI TYPE_PIVOTTABLE;
    public static URI TYPE_PIVOT_CACHEDEFINITION;
    public static URI TYPE_PIVOT_CACHERECORDS;
    public static URI TYPE_QUERYTABLE;
    public static URI TYPE_SHAREDSTRINGS;
    public static URI TYPE_REVISIONHEADERS;
    public static URI TYPE_REVISIONLOG;
    public static URI TYPE_USERNAMES;
    public static URI TYPE_TABLESINGLECELLS;
    public static URI TYPE_STYLES;
    public static URI TYPE_TABLE;
    public static URI TYPE_VOLATILEDEPENDENCES;
    public static URI TYPE_WORKSHEET;
    public static URI TYPE_EXTERNALINKPATH;
    public static URI TYPE_SPREADSHEETDRAWING;
    public static URI TYPE_VBAPROJECT;
    public static URI TYPE_THEME;

    // 2. Content-Type
    public static ContentType CONTENT_DOCUMENT;
    /**
     * Part content types, assigned by init in a slightly different order from this declaration
     * list; like the URIs, each stays null if init failed before reaching it.
     */
    public static ContentType CONTENT_SPREADSHEETML;
    public static ContentType CONTENT_SPREADSHEETML_TEMPLATE;
    public static ContentType CONTENT_CALCCHAIN;
    public static ContentType CONTENT_CHARTSHEET;
    public static ContentType CONTENT_COMMENTS;
    public static ContentType CONTENT_CONNECTION;
    public static ContentType CONTENT_CUSTOMPROPERTY;
    public static ContentType CONTENT_DIALOGSHEET;
    public static ContentType CONTENT_EXTERNALLINK;
    public static ContentType CONTENT_PIVOTTABLE;
    public static ContentType CONTENT_PIVOT_CACHEDEFINITION;
    public static ContentType CONTENT_PIVOT_CACHERECORDS;
    public static ContentType CONTENT_QUERYTABLE;
    public static ContentType CONTENT_SHAREDSTRINGS;
    public static ContentType CONTENT_REVISIONHEADER;
    public static ContentType CONTENT_REVISIONLOG;
    public static ContentType CONTENT_USERNAMES;
    public static ContentType CONTENT_TABLESINGLECELLS;
    public static ContentType CONTENT_STYLES;
    public static ContentType CONTENT_TABLE;
    public static ContentType CONTENT_VOLATILEDEPENDENCES;
    public static ContentType CONTENT_WORKSHEET;
    public static ContentType CONTENT_SHEETMETADATA;
    public static ContentType CONTENT_THEME;
    public static ContentType CONTENT_XMLMAPS;

    // 3. Image content types
    public static ContentType CONTENT_IMAGE_GIF;
    /**
     * Image content types are the last group init assigns, so a failure anywhere earlier leaves
     * all of them null.
     */
    public static ContentType CONTENT_IMAGE_JPEG;
    public static ContentType CONTENT_IMAGE_WMF;
    public static ContentType CONTENT_IMAGE_BMP;
    public static ContentType CONTENT_IMAGE_PNG;
    public static ContentType CONTENT_IMAGE_EMF;
    public static ContentType CONTENT_IMAGE_PICT;
    public static ContentType CONTENT_IMAGE_TIFF;
}

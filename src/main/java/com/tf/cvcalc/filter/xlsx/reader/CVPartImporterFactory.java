/*
 * Picks the importer for a part by matching its relationship type URI against fixed OOXML
 * relationship types, after turning the target URI into a part path. Most branches use
 * createValidPath. Drawing, chart, chart user shapes and diagram parts instead resolve the target
 * against the parent's path with getPath. Worksheets and chart sheets go through the public
 * createSheetImporter and createChartSheetImporter methods, so a subclass can replace just those
 * two importers. Any other type yields null.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.base.TFLog;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.WorkbookPart;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * The class to create the part imported according to the given node in the calc impl.
 */
public class CVPartImporterFactory {

    /**
     * Extracts document path from a part name.
     * @param fullPartName a part name
     * @return a root path
     */
    private String getDocumentRootPath(String fullPartName){
        // Keeps everything before the first slash, so "xl/worksheets/sheet1.xml" gives "xl". A
        // name with no slash makes indexOf return -1, and substring then throws.
        return fullPartName.substring(0, fullPartName.indexOf("/"));
    }

    /**
     * Joins an importer's path and data from relationship.
     * @param currentPartName a importer's path
     * @param targetPath a target from relationship
     * @return a absolute path
     */
    private String getPath(String currentPartName, String targetPath){
        // A target starting with '.' is read as "../" relative. The two leading characters are
        // dropped and the rest is joined to the root folder. For parent "xl/worksheets/sheet1.xml"
        // and "../drawings/drawing1.xml", this gives "xl" + "/drawings/drawing1.xml" =
        // "xl/drawings/drawing1.xml".
        if(targetPath.charAt(0) == '.'){
            return getDocumentRootPath(currentPartName) + targetPath.substring(2);
        }else{
            // Any other target is taken as absolute and only its first character is dropped, so
            // "/xl/charts/chart1.xml" becomes "xl/charts/chart1.xml".
            return targetPath.substring(1);
        }
    }

    public PartImporter create(WorkbookPart workbook, XMLPartImporter parent, PartInput input,
            URI type, URI target, SheetRef sheet, Session session) throws PartNotFoundException {

        String strType = type.toString();
        // Computed up front for every type, though the branches that call getPath ignore it.
        String path = createValidPath(parent, target);

        // in the case of being sheet.
        if (strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet")) {
            return createSheetImporter(parent, input, path, session);
        }

        if (strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartsheet")) {
            // The returned importer's setSheet tags the sheet it is given as sheet type 2.
            return createChartSheetImporter(parent, input, path, session);
        }

        // case of being styles.xml
        else if (strType
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles")) {
            return new StyleImporter2(workbook, parent, input, path, session);
        }

        // case of being sharedStrings.xml
        else if (strType
                .equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings")) {
            return new CVSharedStringsPartImporter(workbook, parent, input, path, session);
        }

        // case of being drawing
        else if (strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing")) {
            // Uses getPath rather than the precomputed path, so "../" targets resolve against the
            // package root folder.
            return new DrawingMLSpreadsheetImporter(parent, input, getPath(parent.getPath(), target.toString()), sheet, session);
        }

        // case of being chart
        else if(strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart")){
            // The book comes from sheet, so this branch needs a non-null sheet.
            return new DrawingMLChartImporter(sheet.getBook(), parent, input, getPath(parent.getPath(), target.toString()), sheet, session);
        }
        
        // case of being vmlDrawing.vml
        else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing"
                .equals(strType)) {
            return new CalcVmlImporter(parent, input, path, sheet, session);
        }
        // case of being comments.xml
        else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments"
                .equals(strType)) {
            return new CommentImporter(parent, input, path, sheet, session);
        }
        // case of being externalLink.xml
        else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink"
                .equals(strType)) {
            return new ExternalReferenceImporter(parent, input, path, sheet, session);
        }

        // case of being a theme.xml
        else if (strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme")) {
            return new CVThemeImporter(parent, input, path, workbook, session);
        }
        // case of being a chart's user shapes
        else if (strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartUserShapes")) {
            return new DrawingMLChartDrawingImporter(parent, input, getPath(parent.getPath(), target.toString()), sheet, session);
        }
        // case of being for the importing smartArt
        else if(strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramData")){
            String relTarget = getPath(parent.getPath(), target.toString());
            String imageRelTarget = relTarget;

            // Tries the SmartArt drawing part first. The path is derived by replacing every "data"
            // with "drawing", so "xl/diagrams/data1.xml" becomes "xl/diagrams/drawing1.xml".
            if(relTarget.contains("data")){
                imageRelTarget = imageRelTarget.replace("data", "drawing");
                XMLPartImporter mSmartArtWSImporter =
                        new DrawingMLSpreadsheetImporter(parent, input, imageRelTarget, sheet, session);

                InputStream instream = null;

                try {
                    // The stream is opened only to test whether that drawing part can be read. It
                    // is closed at once and the drawing importer is returned in place of the data
                    // importer.
                    instream = mSmartArtWSImporter.getInputStream();
                    if(instream != null){
                        instream.close();
                        return mSmartArtWSImporter;
                    }
                } catch (IOException e) {
                    TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
                }
            }

            // Reached when the path has no "data", the stream is null, or an IOException was
            // logged. The data part is then imported from the original path.
            return new SmartArtDataImporter(parent, input, relTarget, session);
        }
        else if(strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramColors")){
            String relTarget = getPath(parent.getPath(), target.toString());
            return new SmartArtColorsImporter(parent, input, relTarget, session);
        }
        else if(strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramQuickStyle")){
            String relTarget = getPath(parent.getPath(), target.toString());
            return new SmartArtQuickStyleImporter(parent, input, relTarget, session);
        }
        else if(strType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout")){
            String relTarget = getPath(parent.getPath(), target.toString());
            return new SmartArtLayoutImporter(parent, input, relTarget, session);
        }

        // Null is the result for any relationship type not matched above, so callers must expect
        // it.
        return null;
    }

    /**
     * create sends chart sheet relationships here, so overriding this method changes which
     * importer reads them.
     */
    public CVChartSheetImporter createChartSheetImporter(XMLPartImporter parent, PartInput input,
                                                                String path, Session session) throws PartNotFoundException {
        return new CVChartSheetImporter(parent, input, path, session);
    }

    /**
     * create sends worksheet relationships here, so overriding this method changes which importer
     * reads them.
     */
    public CVWorksheetImporter2 createSheetImporter(
            XMLPartImporter parent, PartInput input, String path, Session session)
            throws PartNotFoundException {
        return new CVWorksheetImporter2(parent, input, path, session);
    }

    /**
     * Creates the valid path.
     * @param parent a parent importer
     * @param target a target
     * @return a path
     */
    public String createValidPath(XMLPartImporter parent, URI target) {
        String path = target.toString();
        // A leading slash marks a package-absolute target; it is stripped, so "/xl/styles.xml"
        // becomes "xl/styles.xml".
        if (path != null && path.length() > 1 && path.charAt(0) == '/') {
            return path.substring(1);
        } else if(path.startsWith(parent.getPath())){
            return path;
        } else{
            // The parent's path is prepended with no separator added. A parent path of "xl/" and a
            // target of "styles.xml" give "xl/styles.xml".
            return parent.getPath() + path;
        }
    }
}

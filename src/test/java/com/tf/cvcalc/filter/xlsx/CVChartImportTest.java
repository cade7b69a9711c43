/*
 * Builds minimal xlsx packages in memory, using the zip and rels helpers of CVXlsxLoaderTest, and
 * loads them through the facade to check chart import. The first package reaches a chart through
 * workbook, chartsheet, drawing and chart relationships, then checks the title, series names,
 * cached values, categories and bar options. The second package adds a chartUserShapes part and
 * checks one text-box shape's text, bounds, geometry, fill and line. The Data worksheet has empty
 * sheetData, so every number and text asserted can only come from the caches written into the
 * chart part.
 */
package com.tf.cvcalc.filter.xlsx;

import static com.tf.cvcalc.filter.xlsx.CVXlsxLoaderTest.rels;
import static com.tf.cvcalc.filter.xlsx.CVXlsxLoaderTest.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ax.bx.cx.Color2;

import com.rensanor.io.RoBinary;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.filter.facade.CVCalcFilter;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.rec.charttype.BarChartType;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.ClientTextbox;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.spreadsheet.filter.FileLoader;
import com.tf.spreadsheet.filter.FilterContext;

import lib.common.core.Session;

import org.junit.Test;

/**
 * A chart sheet's bar chart loads, through the spreadsheet facade, into the chart model, with the
 * shapes drawn on the chart (its user shapes).
 */
public class CVChartImportTest {

    private static final String MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    private static final String C = "http://schemas.openxmlformats.org/drawingml/2006/chart";

    /**
     * Builds a c:strRef whose c:f holds ref and whose cache lists the texts as points numbered
     * from 0, with ptCount equal to the number of texts. The texts are inserted without escaping,
     * so they must already be valid XML text.
     */
    private static String strCache(String ref, String... texts) {
        StringBuilder sb = new StringBuilder("<c:strRef><c:f>" + ref + "</c:f><c:strCache><c:ptCount val=\"" + texts.length + "\"/>");
        for (int i = 0; i < texts.length; i++) {
            sb.append("<c:pt idx=\"").append(i).append("\"><c:v>").append(texts[i]).append("</c:v></c:pt>");
        }
        return sb.append("</c:strCache></c:strRef>").toString();
    }

    /**
     * Builds one c:ser whose idx and order both equal idx, and whose name is cached from
     * Data!$A$(idx+2), that is A2 for series 0 and A3 for series 1. Its categories are always Q1
     * and Q2. Its values are cached under the same Data!$B$2:$C$2 reference for every series and
     * are written as given, so they must be number text.
     */
    private static String series(int idx, String name, String... values) {
        StringBuilder sb = new StringBuilder("<c:ser><c:idx val=\"" + idx + "\"/><c:order val=\"" + idx + "\"/><c:tx>"
                + strCache("Data!$A$" + (idx + 2), name) + "</c:tx><c:cat>" + strCache("Data!$B$1:$C$1", "Q1", "Q2")
                + "</c:cat><c:val><c:numRef><c:f>Data!$B$2:$C$2</c:f><c:numCache><c:formatCode>General</c:formatCode>");
        for (int i = 0; i < values.length; i++) {
            sb.append("<c:pt idx=\"").append(i).append("\"><c:v>").append(values[i]).append("</c:v></c:pt>");
        }
        return sb.append("</c:numCache></c:numRef></c:val></c:ser>").toString();
    }

    /** Loads the file through the spreadsheet facade, as the viewer does. */
    private static Workbook load(byte[] file) throws Exception {
        Workbook book = new Workbook();
        FileLoader loader = CVCalcFilter.getInstance().createCVXlsxLoader(book, new Session());
        loader.setFileFilterContext(new FilterContext(RoBinary.fromBytes(file), null));
        assertTrue(loader.doFilter());
        return book;
    }

    @Test
    public void chartSheetLoadsSeriesTitleAndValues() throws Exception {
        // Relationship ids are local to each rels part, so rId1 is reused. The workbook's rId2
        // names the chartsheet, the chartsheet's rId1 names the drawing, and the drawing's rId1
        // names the chart.
        byte[] file = zip(
            "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>",
            "_rels/.rels", rels("rId1", "officeDocument", "xl/workbook.xml"),
            "xl/workbook.xml", "<workbook xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\"><sheets>"
                + "<sheet name=\"Data\" sheetId=\"1\" r:id=\"rId1\"/><sheet name=\"Chart\" sheetId=\"2\" r:id=\"rId2\"/></sheets></workbook>",
            "xl/_rels/workbook.xml.rels", rels("rId1", "worksheet", "worksheets/sheet1.xml", "rId2", "chartsheet",
                "chartsheets/sheet1.xml"),
            "xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + MAIN + "\"><sheetData/></worksheet>",
            "xl/chartsheets/sheet1.xml", "<chartsheet xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\"><drawing r:id=\"rId1\"/></chartsheet>",
            "xl/chartsheets/_rels/sheet1.xml.rels", rels("rId1", "drawing", "../drawings/drawing1.xml"),
            "xl/drawings/drawing1.xml", "<xdr:wsDr xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
                + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"><xdr:absoluteAnchor><xdr:graphicFrame>"
                + "<a:graphic><a:graphicData uri=\"" + C + "\"><c:chart xmlns:c=\"" + C + "\" xmlns:r=\"" + REL + "\" r:id=\"rId1\"/>"
                + "</a:graphicData></a:graphic></xdr:graphicFrame></xdr:absoluteAnchor></xdr:wsDr>",
            "xl/drawings/_rels/drawing1.xml.rels", rels("rId1", "chart", "../charts/chart1.xml"),
            "xl/charts/chart1.xml", "<c:chartSpace xmlns:c=\"" + C + "\"><c:chart><c:title><c:tx>" + strCache("Data!$A$1", "Sales")
                + "</c:tx></c:title><c:plotArea><c:barChart><c:barDir val=\"bar\"/><c:grouping val=\"stacked\"/>"
                + "<c:varyColors val=\"0\"/>" + series(0, "North", "3", "4.5") + series(1, "South", "7", "1")
                + "<c:gapWidth val=\"80\"/></c:barChart></c:plotArea></c:chart></c:chartSpace>");
        Workbook book = load(file);

        // Index 1 is the chartsheet, the second sheet listed in workbook.xml.
        ChartDocument chart = book.getSheet(1).getChartDoc();
        assertEquals("Sales", chart.chartTitle.text.getText());
        assertEquals(2, chart.getSeriesCount());
        assertEquals("North", chart.getSeries(0).name.getText());
        assertEquals("South", chart.getSeries(1).name.getText());
        // each series' values and categories land in its own column of the chart's data
        assertEquals(4.5, chart.dataSheet.entries.get((byte) 1).get((short) 0).get((short) 1).getNumber(), 0);
        assertEquals(7.0, chart.dataSheet.entries.get((byte) 1).get((short) 1).get((short) 0).getNumber(), 0);
        assertEquals("Q2", chart.dataSheet.entries.get((byte) 2).get((short) 1).get((short) 1).getText());
        assertEquals(2, chart.getSeries(1).seriesRec.valueCount);
        ChartTypeContainer bars = chart.getChartGroup(0).getChartFormat(0);
        BarChartType type = (BarChartType) bars.chartType;
        // barDir bar gives horizontal bars, and grouping stacked gives plain stacking rather than
        // percent stacking.
        assertTrue(type.isHorizontal() && type.isStacked() && !type.isPercentStacked());
        assertEquals(80, type.gapWidth);
        assertEquals(1, bars.grouping);
        // The plain worksheet carries no chart document.
        assertFalse(book.getSheet(0).getChartDoc() != null);
    }

    @Test
    public void chartUserShapeLoadsWithItsText() throws Exception {
        String a = "http://schemas.openxmlformats.org/drawingml/2006/main";
        // Follows the same chain with a single chartsheet. The chart's own rels add rId2, which
        // points to the user-shape drawing that c:userShapes names.
        byte[] file = zip(
            "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>",
            "_rels/.rels", rels("rId1", "officeDocument", "xl/workbook.xml"),
            "xl/workbook.xml", "<workbook xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\"><sheets>"
                + "<sheet name=\"Chart\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>",
            "xl/_rels/workbook.xml.rels", rels("rId1", "chartsheet", "chartsheets/sheet1.xml"),
            "xl/chartsheets/sheet1.xml", "<chartsheet xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\"><drawing r:id=\"rId1\"/></chartsheet>",
            "xl/chartsheets/_rels/sheet1.xml.rels", rels("rId1", "drawing", "../drawings/drawing1.xml"),
            "xl/drawings/drawing1.xml", "<xdr:wsDr xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
                + " xmlns:a=\"" + a + "\"><xdr:absoluteAnchor><xdr:graphicFrame><a:graphic><a:graphicData uri=\"" + C + "\">"
                + "<c:chart xmlns:c=\"" + C + "\" xmlns:r=\"" + REL + "\" r:id=\"rId1\"/></a:graphicData></a:graphic>"
                + "</xdr:graphicFrame></xdr:absoluteAnchor></xdr:wsDr>",
            "xl/drawings/_rels/drawing1.xml.rels", rels("rId1", "chart", "../charts/chart1.xml"),
            "xl/charts/chart1.xml", "<c:chartSpace xmlns:c=\"" + C + "\" xmlns:r=\"" + REL + "\"><c:chart><c:plotArea><c:barChart>"
                + "<c:barDir val=\"col\"/>" + series(0, "North", "3", "4.5") + "</c:barChart></c:plotArea></c:chart>"
                + "<c:userShapes r:id=\"rId2\"/></c:chartSpace>",
            "xl/charts/_rels/chart1.xml.rels", rels("rId2", "chartUserShapes", "../drawings/drawing2.xml"),
            "xl/drawings/drawing2.xml", "<c:userShapes xmlns:c=\"" + C + "\" xmlns:a=\"" + a + "\"><cdr:relSizeAnchor"
                + " xmlns:cdr=\"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing\">"
                + "<cdr:from><cdr:x>0.1</cdr:x><cdr:y>0.2</cdr:y></cdr:from><cdr:to><cdr:x>0.5</cdr:x><cdr:y>0.4</cdr:y></cdr:to>"
                + "<cdr:sp macro=\"\" textlink=\"\"><cdr:nvSpPr><cdr:cNvPr id=\"2\" name=\"TextBox 1\"/><cdr:cNvSpPr txBox=\"1\"/></cdr:nvSpPr>"
                + "<cdr:spPr><a:prstGeom prst=\"ellipse\"><a:avLst/></a:prstGeom><a:solidFill><a:srgbClr val=\"FFCC00\"/></a:solidFill>"
                + "<a:ln><a:noFill/></a:ln></cdr:spPr><cdr:txBody><a:bodyPr/><a:lstStyle/><a:p><a:r><a:rPr lang=\"en-US\" sz=\"1100\"/>"
                + "<a:t>Peak</a:t></a:r><a:r><a:t> sales</a:t></a:r></a:p><a:p><a:r><a:t>Q2</a:t></a:r></a:p></cdr:txBody></cdr:sp>"
                + "</cdr:relSizeAnchor></c:userShapes>");
        Workbook book = load(file);

        ChartDocument chart = book.getSheet(0).getChartDoc();
        assertEquals("North", chart.getSeries(0).name.getText());
        assertEquals(1, chart.getShapes().getShapeCount());
        IShape shape = chart.getShapes().getShape(0);
        // The runs "Peak" and " sales" of the first paragraph join without a separator, and the
        // second paragraph follows after a newline.
        assertEquals("Peak sales\nQ2", ((ClientTextbox) shape.getClientTextbox()).getText());
        // placed by the fractions of the chart's size that its anchor gives
        ChildBounds bounds = (ChildBounds) shape.getBounds();
        // Left comes from the cdr:from x of 0.1 and bottom from the cdr:to y of 0.4. The tolerance
        // covers floating-point parsing.
        assertEquals(0.1, bounds.ratioBounds.left, 1e-9);
        assertEquals(0.4, bounds.ratioBounds.bottom, 1e-9);
        // The ellipse preset loads as shape type 3, the FFCC00 solid fill as the colour built from
        // the same three bytes, and the a:noFill line as no stroke.
        assertEquals(3, shape.getShapeType());
        assertEquals(new MSOColor(new Color2(0xFF, 0xCC, 0x00)).value, shape.getFillFormat().getFillColor().value);
        assertFalse(shape.hasStroke());
    }
}

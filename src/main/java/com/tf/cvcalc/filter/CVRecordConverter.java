/*
 * Builds sheet shapes from drawing records for the DrawingRecordConverter base class, and links
 * each shape to the sheet's object data. init must be called first, because it supplies the
 * document, the sheet and the lookup tables that the conversions read. Each call to
 * createShapeInstance or createGroupShapeInstance that creates a shape polls one ID from the
 * shared object-ID queue. That ID is the key into the object-info, host-control and macro maps, so
 * shapes must arrive in the same order as the queued IDs. Anchors become cell-relative bounds for
 * client anchors and pixel rectangles otherwise. Diagrams and unsupported shape types are reported
 * once per type to the main frame.
 */
package com.tf.cvcalc.filter;

import office.common.types.IntRect;
import lib.common.core.Session;

import com.tf.common.api.DocumentHandle;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.context.MainFrame;
import com.tf.common.framework.context.UnsupportedType;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVObject;
import com.tf.cvcalc.doc.CVShapeObject;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.SheetModel;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.ClientTextbox;
import com.tf.drawing.ColorScheme2;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.OptUtil;
import com.tf.drawing.filter.DrawingRecordConverter;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.util.BoundsUtil;
import com.tf.drawing.util.ShapeTypeUtil;
import com.tf.spreadsheet.doc.ObjectInfo;
import com.tf.spreadsheet.doc.RectBounds;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class CVRecordConverter extends DrawingRecordConverter {

    private DocumentHandle book;
    private ColorScheme2 sheet;
    /**
     * All four maps are keyed by an Integer object ID; they hold textboxes, host control shapes,
     * ObjectInfo entries and macro formula bytes respectively.
     */
    private Map txoMap;
    private Map hostCtrlMap;
    private Map objMap;
    private HashMap macroFormulaMap;
    /**
     * Consumed from the front, one ID per shape or group that is created.
     */
    private Queue<Integer> objIDQueue;

    public CVRecordConverter(Session session) {
        super(session);
    }

    /**
     * Adds a message only when a main frame exists and does not already hold this type, so
     * repeated shapes of one kind report once.
     */
    private void fillUnSupportMessage(UnsupportedType type) {
        DocumentContext dc = DocumentContext.getContext(book);
        MainFrame mainFrame = dc.getMainFrame();
        if (mainFrame != null && !mainFrame.hasUnsupportedMessage(type)) {
            mainFrame.addUnsupportedMessage(type);
        }
    }

    /**
     * This one-argument form always returns null; convertAnchor uses the two-argument form.
     */
    public IBounds createBounds(MsofbtAnchor anchorAtom) {
        return null;
    }

    /**
     * Static little-endian readers that work at an explicit offset, for anchor byte arrays that
     * have no cursor.
     */
    public static int readInt(byte[] ba, int offset) {
        return (ba[offset] & 0xFF) | (ba[offset + 1] & 0xFF) << 8
                | (ba[offset + 2] & 0xFF) << 16 | (ba[offset + 3] & 0xFF) << 24;
    }

    public static int readShort(byte[] ba, int offset) {
        return (ba[offset] & 0xFF) | (ba[offset + 1] & 0xFF) << 8;
    }

    @Override
    public IBounds createBounds(MsofbtAnchor anchorAtom, IShape shape) {
        byte anchor[] = anchorAtom.m_anchor;
        if (anchorAtom instanceof MsofbtClientAnchor) {
            // A client anchor is nine little-endian shorts: a flag, then column, x offset, row and
            // y offset for the top-left cell, and the same four values for the bottom-right cell.
            int flag = readShort(anchor, 0);

            int colLeft = readShort(anchor, 2);

            int dxLeft = readShort(anchor, 4);

            int rowTop = readShort(anchor, 6);

            int dyTop = readShort(anchor, 8);

            int colRight = readShort(anchor, 10);

            int dxRight = readShort(anchor, 12);

            int rowBottom = readShort(anchor, 14);

            int dyBottom = readShort(anchor, 16);

            CellAnchor cellRange = new CellAnchor(rowTop, dyTop, colLeft, dxLeft, rowBottom, dyBottom, colRight, dxRight);
            SheetModel deprecatedBounds = new SheetModel(cellRange);
            // The raw flag is kept on the shape, because the bounds object stores only the cell
            // range.
            shape.put(IShape.ANCHOR_FLAG, new Integer(flag));
            return deprecatedBounds;
        } else {
            // Anchors that are not client anchors hold four 32-bit coordinates; for example, left
            // -10, top 5, right 90 and bottom 55 give x 0, y 5, width 100 and height 50.
            int left = readInt(anchor, 0);
            int top = readInt(anchor, 4);
            int right = readInt(anchor, 8);
            int bottom = readInt(anchor, 12);

            // 位置だけを0以上にそろえ、幅と高さは元の座標から求める
            int x = left >= 0 ? left : 0;
            int y = top >= 0 ? top : 0;

            return new RectBounds(new IntRect(x, y, right - left, bottom - top));
        }
    }

    @Override
    public void convertAnchor(MsofbtAnchor anchor, IShape shape) {
        shape.setBounds(createBounds(anchor, shape));
    }

    @Override
    public GroupShape createGroupShapeInstance(MContainer groupContainer) {
        // The group's own shape record is taken from the first child container; the record found
        // there is cast to MsofbtSp.
        MContainer spContainer = (MContainer) groupContainer.getChildren()[0];
        MsofbtSp sp = (MsofbtSp) spContainer.findChild(61450);
        long spid = sp.spid;
        GroupShape grp = new GroupShape();
        grp.setShapeID(spid);
        // The queue must still hold an ID here: poll returns null on an empty queue, and intValue
        // would then throw NullPointerException.
        int objID = objIDQueue.poll().intValue();
        grp.put(IShape.OBJECT_ID, new Integer(objID));
        grp.put(IShape.OBJECT_INFO, objMap.get(new Integer(objID)));
        if (grp.isDiagram()) {
            fillUnSupportMessage(UnsupportedType.DIAGRAM);
        }
        return grp;
    }

    /*
     * @param shapeContainer Sp Container
     */
    @Override
    public IShape createShapeInstance(MContainer shapeContainer) {
        MsofbtSp sp = (MsofbtSp) shapeContainer.findChild(61450);
        // An invalid shape returns before poll, so it does not consume an object ID and later
        // shapes keep their pairing.
        if (!sp.isValid()) {
            return null;
        }
        Integer objID = objIDQueue.poll();
        int type = sp.getShapeType();

        //add a host control shape if need
        objID = new Integer(objID);
        ObjectInfo objInfo = (ObjectInfo) objMap.get(objID);

        IShape shape;
        // An object ID that has a host control shape reuses that shape, and its CVShapeObject
        // takes this record's shape ID so the two can be matched.
        CVHostControlShape cvShape = (CVHostControlShape) hostCtrlMap.get(objID);
        if (cvShape != null) {
            shape = cvShape;
            CVObject cvObject = cvShape.getCVObject();
            if (cvObject instanceof CVShapeObject) {
                ((CVShapeObject) cvObject).shapeId = sp.spid;
            }
        } else {
            // Without a host control, the sheet creates a plain shape of the record's type.
            shape = sheet.createShape(type, false, false);
        }

        // The macro formula is attached only when the map holds bytes for this object ID.
        byte[] macro = (byte[]) macroFormulaMap.get(objID);
        if (macro != null) {
            shape.put(IShape.MACRO_FORMULA, macro);
        }

        shape.put(IShape.OBJECT_ID, objID);
        shape.put(IShape.OBJECT_INFO, objInfo);
        // The SP_OPTION_FLAG key is set on every branch, TRUE when flag 0x10 is present and FALSE
        // otherwise.
        if (sp.hasFlag(0x10)) {
            shape.put(IShape.SP_OPTION_FLAG, Boolean.TRUE);
        } else {
            shape.put(IShape.SP_OPTION_FLAG, Boolean.FALSE);
        }

        // The check uses the created shape's own type, which for a reused host control shape can
        // differ from the record type.
        if (ShapeTypeUtil.isUnsupported(shape.getShapeType())) {
            fillUnSupportMessage(UnsupportedType.SHAPE_TYPE);
        }
        return shape;
    }

    /**
     * Empty overrides, so data records and extended option records add nothing to the shape.
     */
    @Override
    public void convertData(MRecord dataRecord, IShape shape) {
    }

    @Override
    public void convertExOpt(MsofbtExOPT optRecord, IShape shape) {
    }

    @Override
    public void convertOpt(MsofbtOPT optRecord, IShape shape) {
        // For shape type 75, a lock value of -1 sets the aspect lock first; the base option
        // conversion then runs for every shape.
        if (shape.getShapeType() == 75 && OptUtil.getLockAspectRatio(optRecord) == -1) {
            shape.setLockAspectRatio(true);
        }
        super.convertOpt(optRecord, shape);
    }

    @Override
    public void convertTextbox(MRecord data, IShape shape) {
        // The textbox is found by the object ID that ObjectIdUtil derives from the sheet data and
        // the shape, not from the data record; a missing entry sets null.
        Integer shapeID = new Integer(com.tf.spreadsheet.filter.ObjectIdUtil.getObjectId(sheet.getSheetData(), shape));
        ClientTextbox clientTextbox = (ClientTextbox) txoMap.get(shapeID);
        shape.setClientTextbox(clientTextbox);
    }

    @Override
    public void convertChildBounds(IShape child, IBounds parentBounds, IBounds childAnchor) {
        // Both the parent bounds and the child's current bounds must be RectBounds; the child's
        // rectangle is converted relative to the parent's, and childAnchor is not read.
        RectBounds pbounds = (RectBounds) parentBounds;
        child.setBounds(new ChildBounds(BoundsUtil.toChildRect(pbounds.rect, ((RectBounds) child.getBounds()).rect)));
    }

    /**
     * Stores the given references as they are; the converter then reads and polls the same map and
     * queue objects.
     */
    public void init(DocumentHandle book, ColorScheme2 sheet, HashMap txoMap, HashMap hostCtrlMap, HashMap objMap, HashMap macroFormulaMap, Queue<Integer> objIDQueue) {
        this.book = book;
        this.sheet = sheet;
        this.txoMap = txoMap;
        this.hostCtrlMap = hostCtrlMap;
        this.objMap = objMap;
        this.objIDQueue = objIDQueue;
        this.macroFormulaMap = macroFormulaMap;
    }
}

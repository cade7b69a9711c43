package com.tf.drawing.openxml.drawingml.im;

import ax.bx.cx.Color2;

import com.tf.drawing.ClientTextbox;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.drawing.StyleType;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLStyleImporter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;

import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * Reads the DrawingML elements (a:) of a shape into the shape that its importer reads: the shape
 * properties (spPr: preset geometry, rotation, solid or no fill, the line's width and fill), the
 * style's references (style: their colours, given to the shape where its properties set none) and
 * the text body (txBody: the text of its paragraphs). An element that it does not read goes to the
 * default tag handler, and the elements inside an element that a tag handler reads go to the
 * handler that it names for them (the default handler where it names none).
 */
public abstract class DrawingMLImportHandler implements DrawingImportHandler {

    public final DrawingMLImportContext context;
    public final DrawingMLTagHandler defaultHandler;
    public final DrawingMLStyleImporter styleImporter;
    /** The open elements, and the tag handler that reads each (null where this handler reads it). */
    private final Stack<String> elements = new Stack<String>();
    private final Stack<DrawingMLTagHandler> tagHandlers = new Stack<DrawingMLTagHandler>();
    private ClientTextbox textbox;
    private StringBuilder paragraph;

    protected DrawingMLImportHandler(DrawingMLImportContext context, DrawingMLTagHandler defaultHandler,
            DrawingMLStyleImporter styleImporter) {
        this.context = context;
        this.defaultHandler = defaultHandler;
        this.styleImporter = styleImporter;
    }

    /** The shape that the elements describe; null when none is read. */
    protected abstract IShape getShape();

    /** The theme whose colours the scheme colours take. */
    protected abstract DrawingMLTheme getTheme();

    /** The colours of the shape's style references, made on first use. */
    protected abstract Map<StyleType, ColorContext> getStyleMap();

    /** The fill that the shape's properties give it, or its line (line true). */
    protected abstract void setFillContext(FillFormatContext fill, boolean line);

    @Override
    public void start(String uri, String name, Attributes attrs) {
        DrawingMLTagHandler parent = tagHandlers.isEmpty() ? null : tagHandlers.peek();
        DrawingMLTagHandler handler = null;
        if (parent != null) {
            handler = parent.getNewHandler(name);
            if (handler == null) {
                handler = defaultHandler;
            }
        } else if (!read(name, attrs)) {
            handler = defaultHandler;
        }
        elements.push(name);
        tagHandlers.push(handler);
        if (handler != null) {
            handler.start(name, attrs);
        }
    }

    @Override
    public void end(String uri, String name) {
        if (elements.isEmpty()) {
            return;
        }
        elements.pop();
        DrawingMLTagHandler handler = tagHandlers.pop();
        if (handler != null) {
            handler.end(name);
            return;
        }
        IShape shape = getShape();
        if (name.equals("p") && textbox != null && paragraph != null) {
            textbox.paragraphs.add(paragraph.toString());
            paragraph = null;
        } else if (name.equals("txBody") && textbox != null) {
            if (shape != null) {
                shape.put(IShape.CLIENT_TEXTBOX, textbox);
            }
            textbox = null;
        } else if (name.equals("style") && shape != null) {
            styleImporter.importStyle(shape, getStyleMap());
        }
    }

    @Override
    public void charactersForNsHandler(char[] ch, int start, int length) {
        if (paragraph != null && !elements.isEmpty() && elements.peek().equals("t")) {
            paragraph.append(ch, start, length);
        }
    }

    /** Reads an element of the shape; false for an element that this handler does not read. */
    private boolean read(String name, Attributes attrs) {
        IShape shape = getShape();
        String parent = elements.isEmpty() ? "" : elements.peek();
        switch (name) {
        case "spPr": case "off": case "ext": case "avLst": case "gd": case "bodyPr": case "lstStyle":
        case "pPr": case "r": case "rPr": case "defRPr": case "endParaRPr": case "t":
            return true;
        case "txBody":
            textbox = new ClientTextbox();
            return true;
        case "p":
            paragraph = new StringBuilder();
            return true;
        case "br":
            if (paragraph != null) {
                paragraph.append('\n');
            }
            return true;
        case "xfrm":
            String rot = attrs.getValue("rot");
            if (rot != null && shape != null) {
                shape.put(IShape.ROTATION, Double.valueOf(Integer.parseInt(rot) / 60000.0));
            }
            return true;
        case "prstGeom":
            int type = presetType(attrs.getValue("prst"));
            if (type >= 0 && shape != null && shape.getShapeType() != 0) {
                shape.put(IShape.SHAPE_TYPE, Integer.valueOf(type));
            }
            return true;
        case "ln":
            String width = attrs.getValue("w");
            if (width != null && shape != null) {
                shape.put(IShape.LINE_WIDTH, Integer.valueOf(width));
            }
            return true;
        case "style":
            getStyleMap().clear();
            return true;
        case "lnRef": case "fillRef": case "effectRef": case "fontRef":
            getStyleMap().put(StyleType.valueOf(name), new ColorContext());
            return true;
        case "noFill": case "solidFill":
            boolean filled = name.equals("solidFill");
            if (shape != null && parent.equals("spPr")) {
                shape.getFillFormat().setFilled(filled);
                shape.put(IShape.FILLED, Boolean.valueOf(filled));
                setFillContext(new FillFormatContext(name), false);
            } else if (shape != null && parent.equals("ln")) {
                shape.getLineFormat().setVisible(filled);
                shape.put(IShape.STROKED, Boolean.valueOf(filled));
                setFillContext(new FillFormatContext(name), true);
            }
            return true;
        case "srgbClr": case "schemeClr": case "sysClr":
            readColor(name, attrs, parent, shape);
            return true;
        default:
            return false;
        }
    }

    private void readColor(String name, Attributes attrs, String parent, IShape shape) {
        Color2 color = null;
        if (name.equals("srgbClr")) {
            color = new Color2(Integer.parseInt(attrs.getValue("val"), 16));
        } else if (name.equals("sysClr")) {
            String last = attrs.getValue("lastClr");
            color = last != null ? new Color2(Integer.parseInt(last, 16)) : null;
        } else {
            ColorSchemeKey key = ColorSchemeKey.fromName(attrs.getValue("val"));
            DrawingMLTheme theme = getTheme();
            if (key != null && theme != null && theme.getColorScheme() != null) {
                color = theme.getColorScheme().getColorValue(key);
            }
        }
        if (color == null) {
            return;
        }
        MSOColor msoColor = new MSOColor(color);
        String grandParent = elements.size() < 2 ? "" : elements.get(elements.size() - 2);
        if (getStyleMap().containsKey(styleType(parent))) {
            getStyleMap().get(styleType(parent)).color = msoColor;
        } else if (shape != null && parent.equals("solidFill") && grandParent.equals("spPr")) {
            shape.getFillFormat().setColor(msoColor);
        } else if (shape != null && parent.equals("solidFill") && grandParent.equals("ln")) {
            shape.getLineFormat().setLineColor(msoColor);
        }
    }

    private static StyleType styleType(String name) {
        for (StyleType type : StyleType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /** The shape type of a preset geometry; -1 for a preset that keeps the shape's type. */
    private static int presetType(String prst) {
        if (prst == null) {
            return -1;
        }
        switch (prst) {
        case "rect": return 1;
        case "roundRect": return 2;
        case "ellipse": return 3;
        case "line": return 20;
        case "straightConnector1": return 32;
        default: return -1;
        }
    }
}

/*
 * Base SAX handler that parses one XML part and dispatches its elements to per-name TagAction
 * objects built by the subclass. Construction splits the part name into directory and file name,
 * loads the part's relationships, then calls initTagActions; doImport later streams the part
 * through a SAX parser with this object as handler. startElement pushes each local name onto trace
 * and a handler onto context, choosing this importer or a registered custom handler by namespace,
 * and endElement pops both. Importers form a parent chain that shares one cache and forwards
 * factory, formula-parser, content-type and unsupported-feature requests upward.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import app.shared.core.ByteSource;
import lib.common.core.Session;
import app.shared.util.StackUtils;

import com.tf.base.TFLog;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.context.UnsupportedFeature;
import com.tf.common.imageutil.TFPicture;
import com.tf.common.imageutil.util.ImageTypeDetector;
import com.tf.common.openxml.IMsoArray;
import com.tf.common.openxml.NamespaceHandler;
import com.tf.common.openxml.XmlParsers;
import com.tf.common.openxml.exceptions.MissingContentTypeException;
import com.tf.common.openxml.types.Relationship;
import com.tf.common.openxml.types.Relationships;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.formula.FormulaParser;
import com.tf.spreadsheet.doc.util.PartPathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The base class for XLSX importers which deal with XML contents.
 */
public abstract class XMLPartImporter extends DefaultHandler implements NamespaceHandler, PartImporter {
    /**
     * With a parent, the constructor always stores the parent's session here, whatever session is
     * passed in.
     */
    public Session session;
    /**
     * There is one cache per importer chain: a child takes its parent's, and only a chain without
     * one creates a new cache over the archive.
     */
    public IMsoArray cache;
    public Relationships rels;
    public PartInput archive;
    public XMLPartImporter parent;
    /**
     * Holds the handler chosen for each open element at the same depth as trace; its top receives
     * character data and the matching end call.
     */
    public Stack<NamespaceHandler> context = new Stack<NamespaceHandler>();
    /**
     * Holds the local names of the open elements, innermost on top; getParent and getAncestor read
     * it.
     */
    public Stack<String> trace = new Stack<String>();
    public String name;
    /**
     * Keyed by local name alone, so elements with the same local name in different namespaces that
     * reach this importer share one action.
     */
    public Map<String, TagAction> actions = new HashMap<String, TagAction>();
    public String path;
    /**
     * Null until addCustomHandler is first called; keyed by namespace URI.
     */
    public Map<String, NamespaceHandler> customHandlers;

    public static final TagAction DUMMY_ACTION = new TagAction();

    /**
     * Runs neither init nor initTagActions, so archive, path, name and rels stay null and no tag
     * actions are registered.
     */
    public XMLPartImporter() {}

    /* the usual constructor */
    public XMLPartImporter(XMLPartImporter parent, PartInput archive, String partName) throws PartNotFoundException {
        this(parent, archive, partName, null);
    }

    /* this constructor differs from the previous only in the last parameter. */
    public XMLPartImporter(XMLPartImporter parent, PartInput archive, String partName, Session session) throws PartNotFoundException {
        this.parent = parent;
        this.archive = archive;

        if (parent != null) {
            // This assigns the session parameter, not the field, so with a parent the passed
            // session is replaced by the parent's before it is stored.
            session = parent.session;
            this.cache = parent.cache;
        }
        // The session is stored before init because relationship loading passes it to
        // RelationshipImporter; tag actions are built last, after rels are known.
        if (cache == null) {
            this.cache = new IMsoArray(archive, true);
        }
        this.session = session;
        init(partName);
        initTagActions();
    }

    /**
     * Registers a NamespaceHandler for elements of the given namespace URI.
     */
    public void addCustomHandler(String uri, NamespaceHandler handler) {
        if (customHandlers == null) {
            customHandlers = new HashMap<String, NamespaceHandler>(2);
        }

        customHandlers.put(uri, handler);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text goes to the handler of the innermost open element, which may be a custom namespace
        // handler rather than this importer.
        NamespaceHandler dh = context.peek();
        dh.charactersForNsHandler(ch, start, length);
    }

    @Override
    public void charactersForNsHandler(char[] ch, int start, int length) {
        // Looks up the action by the innermost element's local name; a null action drops the text.
        TagAction action = getTagAction(trace.peek());
        if (action != null) action.characters(ch, start, length);
    }

    /**
     * Confirms the given relationship types against the Relationships by delegating to the parent importer.
     * 
     * @param rels Relationships to check
     * @param strings relationship types to confirm
     */
    public void confirmContentType (Relationships rels, List<String> strings) throws MissingContentTypeException {
        // This dereferences parent, so an importer at the top of the chain relies on an override
        // here.
        parent.confirmContentType(rels, strings);
    }

    public CVPartImporterFactory createImporterFactory() {
        return new CVPartImporterFactory();
    }

    public abstract TagAction createTagAction(String name);

    @Override
    public boolean doImport() {
        // Returns false after logging a SAX or IO failure; the stream is closed in every case, and
        // a failing close is ignored.
        boolean result = true;

        InputStream stream = null;
        try {
            stream = getInputStream();
            SAXParser parser = XmlParsers.newParser();
            parser.parse(stream, this);
            XmlParsers.releaseParser(parser);
        } catch (SAXException e) {
            TFLog.b(TFLog.Category.CALC, e.getMessage(), e);
            result = false;
        } catch (IOException e) {
            TFLog.b(TFLog.Category.CALC, e.getMessage(), e);
            result = false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
        return result;
    }

    @Override
    public void end(String uri, String name) {
        // Reached from startElement and endElement when this importer is the chosen handler; it
        // dispatches on local name only and ignores the uri.
        TagAction action = getTagAction(name);
        if (action != null) action.end(name);
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        // Pops in the reverse of startElement's pushes so context and trace keep the same depth,
        // and the end call goes to the handler that got the start.
        context.pop().end(uri, localName);
        trace.pop();
    }

    /**
     * Fills {@link UnsupportedFeatureList} with critical unsupported features; delegates to the parent importer.
     */
    public void fillCriticalUnsupportedList(UnsupportedFeature unsupportedFeatureList) {
        if (parent != null) {
            parent.fillCriticalUnsupportedList(unsupportedFeatureList);
        }
    }

    public void fillUnsupportedList(UnsupportedFeature unsupportedFeatureList) {
        if (parent != null) {
            parent.fillUnsupportedList(unsupportedFeatureList);
        }
    }

    public String getAncestor() {
        // The top of trace is the current element, so the third entry from the top is its
        // grandparent: with trace a, b, c this returns a, and with fewer than three entries it
        // returns null.
        if (trace.size() < 3) {
            return null;
        }
        return (String) StackUtils.peekFromTop(trace, 3);
    }

    public List<String> getExclusiveRelationshipTypes() {
        // Null means there are no exclusive relationship types to check.
        return null;
    }

    public FormulaParser getFormulaGenerator() {
        if (parent != null) return parent.getFormulaGenerator();
        return null;
    }

    public InputStream getInputStream() throws IOException {
        // Reopens the part through the shared cache from its directory plus file name, so "xl/"
        // and "workbook.xml" give "xl/workbook.xml".
        String path = this.path + name;
        return this.cache.open(path);
    }

    @Override
    public String getName() {
        return name;
    }

    public String getParent() {
        if (trace.size() < 2) {
            return null;
        }
        return (String) StackUtils.peekFromTop(trace, 2);
    }

    public PartImporter getPartImporter(WorkbookPart workbookPart, String target, SheetRef sheetRef) throws PartNotFoundException {

        // Tries, in order, a match by target, by relationship id, by target as a URI and by type
        // URI, using the first of several matches; it returns null when nothing matches or the
        // target is not a valid URI.
        Relationship rel = rels.findByTarget(target);
        if (rel == null) {
            // callers also name the part by its relationship id (a chart's userShapes r:id)
            rel = rels.getById(target);
        }

        if (rel == null) {
            try {
                Relationship[] rels = this.rels.findAllByTarget(new URI(target));
                if (rels == null) {
                    // callers also name the part by its relationship type
                    rels = this.rels.getByType(new URI(target));
                }

                if (rels != null) {
                    rel = rels[0];
                }

            } catch (URISyntaxException e) {
                TFLog.b(TFLog.Category.CALC, e.getMessage(), e);
            }
        }

        PartImporter importer = null;

        if (rel != null) {
            // The factory is created lazily; both getter and setter forward to the parent, so
            // every importer in a chain reads and writes the same factory.
            if (getPartImportorFactory() == null) {
                setPartImportorFactory(createImporterFactory());
            }

            // The session comes from the workbook part, or from this importer when none is given.
            Session session = workbookPart != null ? DocumentContext.sessionOf(workbookPart) : this.session;
            importer =
                    getPartImportorFactory().create(workbookPart, this, this.archive, rel.type, rel.target, sheetRef, session);

        }
        return importer;
    }

    public CVPartImporterFactory getPartImportorFactory() {
        // This dereferences parent, so the top of the chain must supply the factory itself.
        return parent.getPartImportorFactory();
    }

    @Override
    public String getPath() {
        return path;
    }

    public TFPicture getPictureBoard (String relId) {

        TFPicture image = null;

        ByteSource data = null;

        try {
            // Loads the bytes for a relationship id through the shared cache and copies them into
            // a new in-memory source; any exception is printed, and if loading itself failed, null
            // is returned.
            data = cache.load(rels, relId, session);
            data = ByteSource.fromBytes(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data != null) {
            // The image type is detected from the bytes, not from the part name.
            image = new TFPicture(data, ImageTypeDetector.detect(data));
        }

        return image;
    }

    public TagAction getTagAction(String name) {
        // Actions are created on first use and cached; a null from createTagAction is stored too,
        // so createTagAction runs again for that name every time.
        TagAction action = actions.get(name);
        if (action == null) {
            action = createTagAction(name);
            actions.put(name, action);
        }
        return action;
    }

    public String getURI() {
        // elements of any other namespace are routed to customHandlers in startElement
        return "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    }

    public void init(String partName) throws PartNotFoundException {
        path = PartPathUtil.directoryOf(partName);
        name = PartPathUtil.fileNameOf(partName);

        initRelationships();
    }

    public void initRelationships() throws PartNotFoundException {
        // For path "xl/" and name "workbook.xml" this gives "xl/_rels/workbook.xml.rels"; when no
        // entry matches even case-insensitively, rels is left unset.
        String path = this.path + "_rels/" + name + ".rels";
        if (archive.hasEntry(path)) {
            RelationshipImporter relImporter = new RelationshipImporter(this, archive, path, session);
            relImporter.doImport();
            rels = relImporter.getRelationships();

            try {
                // Content-type failures are logged, and the loaded relationships are kept.
                confirmContentType(rels, getExclusiveRelationshipTypes());
            } catch (MissingContentTypeException e) {
                TFLog.b(TFLog.Category.CALC, e.getMessage(), e);
            } catch (NullPointerException ne) {
                TFLog.b(TFLog.Category.CALC, ne.getMessage(), ne);
            }
        } else if (archive != null && path != null) {
            // fall back to a case-insensitive lookup of the relationships part
            ArrayList<String> pathList = archive.entryNames();
            // Every entry that matches case-insensitively is imported, so with several matches the
            // last one's relationships remain in rels.
            for (int k = 0; k < pathList.size(); k++) {
                if (path.equalsIgnoreCase(pathList.get(k))) {
                    RelationshipImporter relImporter = new RelationshipImporter(this, archive, pathList.get(k), session);
                    relImporter.doImport();
                    rels = relImporter.getRelationships();
                    try {
                        confirmContentType(rels, getExclusiveRelationshipTypes());
                    } catch (MissingContentTypeException e) {
                        TFLog.b(TFLog.Category.CALC, e.getMessage(), e);
                    }
                }
            }
        }
    }

    public abstract void initTagActions();

    public void setPartImportorFactory(CVPartImporterFactory partImportorFactory) {
        // Forwards upward; with no parent this does nothing.
        if (parent == null) return;
        parent.setPartImportorFactory(partImportorFactory);
    }

    @Override
    public void start(String uri, String name, Attributes attrs) throws SAXException {
        TagAction action = getTagAction(name);
        if (action != null) action.start(name, attrs);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String,
     * org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The name is pushed before dispatch, so an action's start sees its own element on top of
        // trace, and getParent returns the enclosing element.
        trace.push(localName);
        
        // Elements in this importer's namespace, and those of any namespace without a registered
        // handler, are handled by this importer.
        if (uri.equals(getURI())) {
            context.push(this);
        } else {
            NamespaceHandler nh = null;
    
            if (customHandlers != null && (nh = customHandlers.get(uri)) != null) {
                context.push(nh);
            } else {
                context.push(this);
            }
        }
        
        // Dispatches to the handler just pushed, so a custom handler receives the full uri and
        // local name.
        context.peek().start(uri, localName, attributes);
    }
}

/*
 * Keeps one slide's in-memory model: its shape list, background, comments, notes, link flags,
 * transition, timing and header/footer data, with its owning ShowDoc supplying shape ids, themes,
 * crops and the parent slide. Content is loaded lazily: load() asks SlideLoader to fill a slide
 * whose empty flag is set, unload() clears an unmodified slide back to defaults, and dispose2()
 * releases it for good. Color map, theme, color scheme, background and transition fall back to the
 * layout or master when this slide has no value of its own or its link flag says to inherit.
 */
package com.tf.show.doc;

import common.image.size.ImageSize;
import ax.bx.cx.Color2;
import office.common.types.IntRect;

import com.tf.base.TFLog;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.ColorMap;
import com.tf.drawing.ColorScheme;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.ColorScheme2;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Format;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IBounds;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IDrawingDocument;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.SolverContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.util.ShapeTypes;
import com.tf.show.doc.binaryrecord.SSlideInfoAtom;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.text.AbstractDocument;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.FieldData;
import com.tf.show.doc.text.FieldDataUtils;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Slide implements ColorScheme2, Serializable {

	private static final long serialVersionUID = -7317368066280928472L;
	
	/**
	 * Not serialized, so it is null after deserialization until set again; while null, getIndex
	 * returns -1 and getPaperSize falls back to a default size.
	 */
	public transient ShowDoc doc;
	/**
	 * True while the slide content is not in memory: load() only works when it is set, unload()
	 * only when it is clear, releaseShapes sets it, and isBackgroundLinked reports false while it
	 * is set.
	 */
	public boolean empty;
	
	/**
	 * SlideList.addSlide replaces a 0 here with the next id from its own counter.
	 */
	public int slideId;
	public boolean visible = true;
	
	public Notes notes = null;
	
	public ShapeRange shapeList = new ShapeRange();
	public boolean bHideBody = false;
	public List<ShowComment> commentList = new ArrayList<ShowComment>();
	public SlideLayoutType layoutType = SlideLayoutType.DEFAULT;
	
	public URI themeKey = null;
	public ColorMap colorMap = null;
	public String name = null;
	public IShape background;
	public SolverContainer solver;
	public ShowHeaderFooter headersFooters;
	/**
	 * Starts as the text "Slide #"; nothing in this class appends to it.
	 */
	public StringBuilder title =  new StringBuilder("Slide #");
	
	public SlideTiming timing;
	public SlideTransition transition;
	public SlideLinkInfo linkInfo;
	
	/**
	 * Used instead of slideId in the load and unload log lines for ordinary slides.
	 */
	public int sourceIndex;
	/**
	 * While true, unload() leaves the slide in memory.
	 */
	public boolean modified;
	/**
	 * Binary slide info record; bit 0x4 of m_mouseClick marks a hidden slide.
	 */
	public SSlideInfoAtom _transition;

	//////////////////////////////////////////////////////// Constructors ///////////////////////////////////////////////////////////
	public Slide() {
		this.visible = true;
		this.bHideBody = false;
		this.layoutType = SlideLayoutType.DEFAULT;
		this.themeKey = null;
		this.colorMap = null;
		this.name = null;
	}
	
	public Slide(ShowDoc doc) {
		this();
		
		this.doc = doc;
		// Only this constructor builds the link info, background and info record; after Slide()
		// alone linkInfo is null, so the link setters and resolvers need it assigned first.
		initDefaults();
	}
	
    /**
     * Builds a link info with every flag set, a filled background shape owned by this slide, and a
     * fresh info record; unload() calls it again after releaseShapes so an unloaded slide looks
     * like a new one.
     */
    private void initDefaults() {
    	linkInfo = new SlideLinkInfo();

		background = new ShowAutoShape();
		FillFormat fillFormat = new FillFormat();
		fillFormat.setFilled(true);
		MSOColor fillColor = new MSOColor(0);
		fillColor.type = 8;
		fillColor.value = 0;
		fillFormat.setColor(fillColor);
		background.setFillFormat(fillFormat);
		background.setContainer(this);
		
		_transition = new SSlideInfoAtom();
    }
	
    /**
     * Depth first: a group's children get new ids before the group itself, and each old id is
     * mapped to its new one so solver rules and timing can be rewritten afterwards.
     */
    private void remapShapeIds(IShapeList shapeList, Map<Long, Long> remapMap) {
        int n = shapeList.getShapeCount();
        for (int i = 0; i < n; i++) {
            IShape s = shapeList.getShape(i);
            if (s instanceof GroupShape) {
            	remapShapeIds(((GroupShape)s).getChildShapes(), remapMap);
            }
            
            long oldId = s.getShapeID();
            // Same two-step order as createShape: reserve through the shape id manager, then take
            // the id from nextShapeId.
            newShapeId();
            long newId = nextShapeId();
            s.setShapeID(newId);
            remapMap.put(oldId, newId);
        }
    }
    
    /**
     * Frees text documents of table cells and client textboxes, optionally drops crop entries held
     * by the document, detaches listeners, clears the list, then nulls every slide-level reference
     * and sets empty so load() can rebuild the slide.
     */
    private void releaseShapes(boolean sPrepareInfo) {
    	if(shapeList != null){
    		int cnt = shapeList.shapes.size();

    		for(int i=0;i<cnt;i++) {
    			IShape sShape = shapeList.getShape(i);
                if (sShape instanceof ShowTableShape) {
                    ShowTableShape sTableShape = (ShowTableShape)sShape;
                    java.util.ArrayList tableRowList = sTableShape.getTableRowList();
                    for (int mm=0; mm<tableRowList.size(); mm++) {
                        TableRow row = (TableRow)tableRowList.get(mm);
                        java.util.ArrayList tableCellList = row.getTableCellList();
                        for (int nn=0; nn<tableCellList.size(); nn++) {
                            TableCell cell = (TableCell)tableCellList.get(nn);
                            DefaultStyledDocument cellDoc = cell.getTextBody().doc;
                            if (cellDoc != null) {
                                // A failing dispose of one cell is swallowed so the remaining
                                // cells and shapes are still released.
                                try {
                                    cellDoc.dispose();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } else {
    			    // Shapes without a ShowClientTextbox property, including a null one, are
    			    // skipped here.
    			    IClientTextbox property = (IClientTextbox)sShape.getOwnObjectProperty(IShape.CLIENT_TEXTBOX);
                    DefaultStyledDocument dd = null;
    			    if(property instanceof ShowClientTextbox){
                        dd = ((ShowClientTextbox)property).textDoc;
    			    }
                    if (dd != null) {
                        // Dispose the text document and detach it from the textbox.
                        dd.dispose();
                        ((ShowClientTextbox)property).textDoc = null;
                    }
    			}

    			// Release the crop information referenced by the shape.
    			if (sPrepareInfo) {
    				// A crop id on the blip format wins over one on the fill format; 0 or less
    				// means nothing to remove.
    				int cropId = 0;
    				if (sShape.getBlipFormat().isDefined(BlipFormat.INT_KEY_CROP)) {
    					cropId = sShape.getBlipFormat().getIntProperty(BlipFormat.INT_KEY_CROP);
    				} else if (sShape.getFillFormat().isDefined(FillFormat.INT_KEY_CROP)) {
    					cropId = sShape.getFillFormat().getIntProperty(FillFormat.INT_KEY_CROP);
    				}
    				if (cropId > 0) {
    					// unload passes false so crop entries stay in the document for a later
    					// reload; dispose2 passes true while doc is still set.
    					doc.getCropContainer().remove(cropId);
    				}
    			}
                
                sShape.removeAllModelListener();
                if (sShape instanceof ShowAutoShape) {
                    ((ShowAutoShape) sShape).dispose();
                }
    		}
    		shapeList.shapes.clear();
    	}

    	commentList.clear();
    	linkInfo = null;
    	timing = null;
    	if (background != null) {
    	    background.removeAllModelListener();
    	    background = null;
    	}
    	transition = null;
    	_transition = null;
    	solver = null;
    	notes = null;
    	headersFooters = null;
    	name = null;
    	layoutType = SlideLayoutType.DEFAULT;
    	themeKey = null;
    	colorMap = null;
    	
    	// Leaves slideId, sourceIndex, visible, title and the emptied shapeList object in place.
    	empty = true;
    }
    
	public final int getSlideId() {
		synchronized(this) {
			return this.slideId;
		}
	}
	
	public final boolean isVisible() {
		return visible;
	}
	public boolean isMaster() {
		return false;
	}
    public final int getIndex() {
        return doc == null ? -1 : doc.indexOf(this);
    }
    
	public boolean isLayout() {
		return false;
	}
    
	public final URI getThemeKey() {
		return this.themeKey;
	}
	
	public final ColorMap getColorMap() {
		return this.colorMap;
	}
	/**
	 * Picks loader type 1 for a master, 2 for a layout, 3 otherwise; e.g. an ordinary slide with
	 * sourceIndex 4 that loads in 12 ms logs "Slide.load:4 12 ms.". A failed load leaves empty
	 * set, so the next call tries again.
	 */
	public final void load() {
		synchronized(this) {
            if(empty) {
           	 	long st = System.currentTimeMillis();
           	 	StringBuilder sb = new StringBuilder();
           	 	int type = 0;
           	 	if (isMaster()) {
           	 		type = 1;
           	 		sb.append("Master.load:").append(slideId);
           	 	} else if (isLayout()) {
           	 		type = 2;
           	 		sb.append("Layout.load:").append(slideId);
           	 	} else {
           	 		type = 3;
           	 		sb.append("Slide.load:").append(sourceIndex);
           	 	}
           	 	
            	if (com.tf.show.util.SlideLoader.load(type, slideId)) {
            		TFLog.d(TFLog.Category.SHOW, sb.append(" ").append(System.currentTimeMillis()-st).append(" ms.").toString());
            		empty = false;
            	} else {
            		TFLog.d(TFLog.Category.SHOW, sb.append(" failed. ").append(System.currentTimeMillis()-st).append(" ms.").toString());
            	}
            }
		}
	}

	/** Called by the reader once the whole slide is read: it is loaded, with nothing left to load. */
	public final void finishLoading() {
		empty = false;
	}

	/**
	 * Releases content with crops kept, then restores defaults; empty stays true from
	 * releaseShapes, so a later load() rebuilds the slide.
	 */
	public final void unload() {
        synchronized(this) {
            if(!empty && !modified) {
            	StringBuilder sb = new StringBuilder();
            	if (isMaster()) {
            		sb.append("Master.unload:").append(slideId);
            	} else if (isLayout()) {
            		sb.append("Layout.unload:").append(slideId);
            	} else {
            		sb.append("Slide.unload:").append(sourceIndex);
            	}
            	long st = System.currentTimeMillis();
       
                releaseShapes(false);
                initDefaults();
            	TFLog.d(TFLog.Category.SHOW, sb.append(" ").append(System.currentTimeMillis()-st).append(" ms.").toString());
            }
        }
	}
	
	//////////////////////////////////////////////////// Property Interface /////////////////////////////////////////////////////////
	@Override
	final public IShape createShape(int nType, boolean sCreateId, boolean sCopy) {
		ShowAutoShape shape = new ShowAutoShape();
		
		// create the new shape id
		if (sCreateId) {
			newShapeId();
			shape.setShapeID(Long.valueOf(nextShapeId()));
		}
		
		if (sCopy) {
			IShape copyShape = doc.getDefaultShape().copy();
            if (ShapeTypes.clearsDefaultProperty(nType)) {
                ((DefaultShape) copyShape).setOwnObjectProperty(IShape.TYPE_DEFAULT_PROPERTY, null);
            }
			shape.putAllFrom((DefaultShape) copyShape);
		}
		
		shape.setShapeType(nType);
		shape.setContainer(this);
		return shape;
	}
	
	@Override
	public final IShape findShape(long id) {
		int n = shapeList.shapes.size();
        for (int i = 0; i < n; i++) {
        	IShape s = shapeList.getShape(i);
        	if ((s != null) && s.getShapeID() == id) {
        		return s;
        	}
        	
        	if (s instanceof GroupShape) {
        		IShape s2 =((GroupShape) s).findShape(id);
        		if (s2 != null) return s2;
        	}
        }
        return null;
    }

	@Override
	final public IBounds createBounds(IntRect sRect) {
		return new RectangularBounds(sRect);
	}
	
	final public void setColorMap(ColorMap cm) {
		this.colorMap = cm;
	}
	
	@Override
	final public void setBackground(IShape shape) {
		this.background = shape;
	}
	
	final public void setSolver(SolverContainer solver) {
        this.solver = solver;
    }
	
	final public void addComment(ShowComment c) {
		commentList.add(c);
	}

    final public void setHeadersFooters(ShowHeaderFooter headersFooters) {
        this.headersFooters = headersFooters;
    }

	
    public final void setTransition(SlideTransition transition) {
        this.transition = transition;
    }

	
    public void setName(String name) {
        this.name = name;
    }

    final public void setThemeKey(URI value) {
		this.themeKey = value;
	}
	
	final public void setSchemeLinked(boolean flag) {
		linkInfo.setUmScheme(flag);
	}
	
    @Override
    public final Color2 getSchemeColor(int schemeColorId) {
        ColorSchemeKey key = ColorSchemeKey.fromIndex(schemeColorId);
        key = resolveColorMap().resolve(key);
        return resolveColorScheme().getColorValue(key.ordinal());
    }

    final public void setMasterId(int masterId) {
		linkInfo.masterId = masterId;
	}
	
	final public void addShape(IShape shape) {
		shapeList.addShape(shape);
	}
	
	final public void setNotesText(String text) {
		if(notes == null) {
			notes = new Notes();
		}
		
		notes.setText(text);
	}
	
	final public void setBackgroundLinked(boolean flag) {
		linkInfo.setUmBackground(flag);
	}

	final public void removeShape(IShape shape) {
		shapeList.removeShape(shape);
	}
	
	final public void setObjectLinked(boolean flag) {
		linkInfo.setUmObject(flag);
	}
	
	/**
	 * Bit 0x4 of m_mouseClick mirrors the hidden state; e.g. 0x1 becomes 0x5 when hidden and 0x1
	 * again when shown. The record is created only when hiding with none present.
	 */
	final public void setVisible(boolean visible) {
		this.visible = visible;
		
		if (_transition == null && !visible) {
			_transition = new SSlideInfoAtom();
		}
		
		if (_transition != null) {
			if (visible == false) {
				_transition.m_mouseClick |= 0x4;
			} else {
				_transition.m_mouseClick &= ~0x4;
			}
		}
	}
	
	//////////////////////////////////////////////////////// Property Interface //////////////////////////////////////////
	@Override
	public final IDrawingDocument getDocument() {
		return doc;
	}
	
	@Override
	public final IShapeList getShapes() {
		return this.shapeList;
	}

	@Override
	public IShape resolveBackground() {
		IShape shape = null;
		if (isBackgroundLinked()) {
			// linked
			shape = doc.getParentSlide(this).resolveBackground();
		} else {
		    shape = this.background;
		}
		
		return shape;
	}
	
	@Override
	public final SolverContainer getSolverContainer() {
        if (this.solver == null) {
            this.solver = new SolverContainer();
        }
        return this.solver;
	}

    @Override
	public final long newShapeId() {
		return doc.getShapeIdManager().reserveShapeId(this);
	}

    public String getName() {
    	return name;
    }

    /**
     * Walks up parent slides until one has its own color map; getParentSlide must return a slide
     * at every step.
     */
    public ColorMap resolveColorMap() {
    	return (colorMap != null) ? colorMap :
                    doc.getParentSlide(this).resolveColorMap();
    }

    public URI resolveThemeKey() {
        return (themeKey != null) ? themeKey :
                    doc.getParentSlide(this).resolveThemeKey();
    }

    /**
     * Walks slide to layout to master and stops at the first own transition or at the master,
     * whose transition may be null; a slide without a layout yields null.
     */
    public final SlideTransition resolveTransition() {
    	Slide slide = this;
        while (slide.transition == null && !slide.isMaster()) {
            if (slide.isLayout()) {
            	slide = slide.doc.getMaster((Layout)slide);
            } else {
            	slide = slide.doc.getLayout(slide);
				if (slide == null) {
					return null;
				}
            }
        }
        return slide.transition;
	}

	@Override
	final public com.tf.drawing.openxml.drawingml.defaultImpl.im.ITheme getTheme() {
		URI masterKey = resolveThemeKey();
		return doc.getTheme(masterKey);
	}

    final public SlideTransition getTransition() {
        return transition;
    }
    
    final public ShowHeaderFooter getHeadersFooters() {
        return headersFooters;
    }

	/**
	 * Guarded by empty because releaseShapes sets linkInfo to null.
	 */
	final public boolean isBackgroundLinked() {
	    synchronized (this) {
            return (!empty && linkInfo.getUmBackground());
	    }
	}

    /**
     * With umScheme set the master's theme supplies the scheme; otherwise the slide's resolved
     * theme does, and the master's theme is used when that scheme is null.
     */
    public final ColorScheme resolveColorScheme() {
        ColorScheme scheme;
        if (linkInfo.getUmScheme()) {
            Master master = com.tf.show.util.MasterFinder.find(doc, this);
            DrawingMLTheme theme = (DrawingMLTheme) doc.getTheme(master.resolveThemeKey());
            scheme = theme.getColorScheme();
        } else {
            scheme = doc.getTheme(resolveThemeKey()).getColorScheme();
            if (scheme == null) {
                scheme = doc.getTheme(com.tf.show.util.MasterFinder.find(doc, this).resolveThemeKey()).getColorScheme();
            }
        }
        
        return scheme;
    }    
    
	final public IShape getBackground() {
		return this.background;
	}

	   final public Notes getOrCreateNotes() {
	        if(notes == null) {
	            notes = new Notes();
	        }
	        return notes;
	    }
	    
    final public String getNotesText() {
    	return (notes != null) ? notes.getText() : null;
    }

    public final String getNotesSummary() {
        return (notes != null) ? notes.getSummary() : null;
    }

    public final ShapeRange getShapeList() {
        return shapeList;
    }

    public final int nextShapeId() {
        return doc.getShapeIdManager().nextShapeId(this);
    }

    /**
     * With no document the default size for index 0 from PaperSizes is returned.
     */
    public final ImageSize getPaperSize() {
        if (doc == null) {
            TFLog.d(TFLog.Category.SHOW, " :::: doc is null");
            int[] newDefSz = com.tf.show.util.PaperSizes.getDefaultSize(0);
            return new ImageSize(newDefSz[0], newDefSz[1]);
        }
        return doc.getDocumentInfo()._paperSize;
    }

    /**
     * The background takes the value newShapeId returns; every shape, group children included, is
     * renumbered, and the old-to-new map rewrites solver rules and the timing node and build
     * lists. Needs doc set.
     */
    public final void updateShapeIds() {
        // change own background fill shape id.
        background.setShapeID(newShapeId());
        
        // change shapes ids
        Map<Long, Long> remapMap = new HashMap<Long, Long>();
        remapShapeIds(shapeList, remapMap);
        
        // update shape ids for solver.
        com.tf.drawing.util.ShapeIdRemapper.remap(getSolverContainer().getRules(), remapMap);
        
        // update shapes ids in timing
        if (timing != null) {
	        timing.remapShapeIds(remapMap, timing.getTimeNodeList());
	        timing.remapShapeIds(remapMap, timing.getBuildList());
        }
    }

	/**
	 * Placeholder 3 sets both dateVisible and userDateVisible; 5 sets footerVisible and 4 sets
	 * slideNumberVisible.
	 */
	public ShowHeaderFooter buildFooter() {
		ShowHeaderFooter headerFooter = new ShowHeaderFooter();

 		// Look for date field. If this slide has date field, then visible is set to true.
		IShape dateField = com.tf.show.util.PlaceholderFinder.find(this, 3);

		if (dateField != null) {
			headerFooter.dateVisible = true;
			headerFooter.userDateVisible = true;

			ShowClientTextbox clientTextbox = (ShowClientTextbox) dateField.getClientTextbox();
			AbstractDocument abstractDocument = clientTextbox.textDoc;

			// Scans the date text one character at a time; the first field of type 4087 or 4088
			// switches userDateVisible to todayDateVisible and ends the scan.
			for (int i = 0, n = abstractDocument.getLength(); i < n; i++) {
				FieldData fieldData = FieldDataUtils.getFieldData(abstractDocument.getCharacterElement(i));

				if (fieldData != null) {
					if (fieldData.type == 4087 || fieldData.type == 4088) {
						headerFooter.todayDateVisible = true;
						headerFooter.userDateVisible = false;
						break;
					}
				}
			}
		}

		dateField = com.tf.show.util.PlaceholderFinder.find(this, 5);
		if (dateField != null) {
			headerFooter.footerVisible = true;
		}

		dateField = com.tf.show.util.PlaceholderFinder.find(this, 4);
		if (dateField != null) {
			headerFooter.slideNumberVisible = true;
		}

		return headerFooter;
	}
	
	/**
	 * Shapes are released before doc is cleared because crop removal goes through the document.
	 */
	public void dispose2() {
		releaseShapes(true);
		
        if(doc != null) {
            doc = null;
        }
	}
	
}

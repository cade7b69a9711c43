/*
 * Turns the segments of a parsed path string into java.awt GeneralPath shapes for an AutoShape.
 * createPath splits the segments into sub-paths ended by type-4 segments, keeps only those whose
 * group flag is in a mask, and has each VmlPathSegment append itself. createFilteredPath then maps
 * that path through the shape's coordinate space into the bound box. The three evaluate methods
 * differ only in the mask they pass, while createSubPaths returns every sub-path separately and
 * untransformed.
 */
package com.tf.drawing.vml;

import office.common.types.IntRect;

import com.tf.base.TFLog;
import com.tf.common.util.PathPool;
import com.tf.drawing.AutoShape;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapePath;
import com.tf.drawing.util.SegmentUtil;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.HashMap;

public class VmlPath extends ShapePath {
    public ColorValues parser;
    public VmlPath(ColorValues parser) {
        this.parser = parser;
    }
    
    /**
     * Nothing is parsed here; VmlPathParser waits until getSegments is first called.
     */
    public VmlPath(String pathString) {
        parser = new VmlPathParser(pathString);
    }
    
    /**
     * Falls back to a rectangle of boundBox when the shape is not an AutoShape or when building or
     * transforming throws, in which case the exception is only logged.
     */
    private GeneralPath createFilteredPath(IShape autoShape,
            IntRect boundBox, int filter) {
        try {
            if(autoShape instanceof AutoShape) {
                AutoShape pathShape = (AutoShape)autoShape;
                CoordinateSpace cs = autoShape.getCoordinateSpace();
                GeneralPath path = createPath(pathShape, filter, boundBox);
                
                // The path in shape coordinates goes back to PathPool after transformPath, so the
                // caller holds only the transformed path.
                GeneralPath temp = path; 
                path = cs.transformPath(path, boundBox);
                PathPool.release(temp);
                return path;
            }
        } catch(Exception e) {
            TFLog.d(TFLog.Category.DRAWING, e.getMessage (), e);
        }
        
        return PathPool.obtainRect(boundBox);
    }
    
    private static final void applyToSegments(
            IMsoArray[] segments, GeneralPath path, AutoShape autoShape, IntRect boundBox) {
        // the segments of one sub-path share their formula values
        HashMap<Integer, Double> formulaValues = new HashMap<Integer, Double>();
        // A new map per call means formula values computed for one sub-path are not seen by the
        // next.
        for (int i = 0; i < segments.length; i++) {
            if (segments[i] instanceof VmlPathSegment) {
                ((VmlPathSegment) segments[i]).formulaValues = formulaValues;
            }
            segments[i].appendTo(path, autoShape, boundBox);
        }
    }
    
    /**
     * Builds the path from the sub-paths whose group is in the given mask.
     * 
     * @param autoShape
     * @param fill - mask of the groups to include (1 : plain segments, 2 : after type 9, 4 : after type 8)
     */
    public final GeneralPath createPath(AutoShape autoShape,int fill,IntRect boundBox) {
        IMsoArray [] segments = this.parser.getSegments();
        GeneralPath path = PathPool.obtain();
        ArrayList<IMsoArray> list = new ArrayList<IMsoArray>();
        
        // Group of the sub-path being collected: 1 until a type-9 segment sets 2 or a type-8
        // segment sets 4, and the last marker before the type-4 end decides. With fill 3, a
        // sub-path holding a type 9 is drawn and one holding a type 8 is skipped.
        int fillAndLine = 1;
        for (int i = 0; i < segments.length; i++) {
            IMsoArray seg = segments[i];
            // A sub-path not starting with type 0 gets a type-0 segment from
            // SegmentUtil.getStartParams of its first segment, so the GeneralPath has a start
            // point before lines or curves append.
            if(list.isEmpty() && seg.getType() != 0) {
                VmlPathSegment implicitSeg = new VmlPathSegment();
                implicitSeg.setType(0);
                implicitSeg.params = SegmentUtil.getStartParams(seg);
                list.add(implicitSeg);
            }
            // Marker segments of types 4, 8 and 9 join the list too, but VmlPathSegment.appendTo
            // adds nothing for them.
            list.add(seg);
            
            switch(seg.getType()) {
                case 9: 
                    fillAndLine = 2;
                    break;
                case 8: 
                    fillAndLine = 4;
                    break;
                case 4: 
                    if((fillAndLine & fill) != 0) {
                        VmlPath.applyToSegments(list.toArray(new VmlPathSegment[list.size()]), path, autoShape, boundBox);
                    }
                    list.clear();
                    fillAndLine = 1;
                    break;
            }
            
        }
        
        // Segments after the last type-4 segment, or all of them when there is none, form a final
        // sub-path under the same mask test.
        if(!list.isEmpty() && (fillAndLine & fill) != 0) {
            VmlPath.applyToSegments(list.toArray(new VmlPathSegment[list.size()]), path, autoShape, boundBox);
        }
        
        return path;
    }
    
    @Override
    public final GeneralPath evaluate(IShape autoShape, IntRect boundBox) {
        // Mask 3 keeps plain sub-paths and those marked by type 9.
        return createFilteredPath(autoShape, boundBox, 2 | 1);
    }
    
    /**
     * Unlike createPath, this adds no implicit start segment, applies no mask, hands out no fresh
     * formula map and does no coordinate transform.
     */
    public final GeneralPath[] createSubPaths(AutoShape autoShape, IntRect boundBox) {
        IMsoArray[] segs = parser.getSegments();
        int count = 0;
        int lastEnd = -1;
        // One path per type-4 segment plus one if segments follow the last of them: types
        // 0,1,4,0,1 give 1 + 1 = 2 paths, 0,1,4 gives 1, and an empty list gives an empty array.
        for(int i = 0; i < segs.length; i++) {
            if(segs[i].getType() == 4) {
                count++;
                lastEnd = i;
            }
        }
        if(lastEnd < segs.length - 1) {
            count++;
        }
        GeneralPath[] paths = new GeneralPath[count];
        if(count > 0) {
            paths[0] = PathPool.obtain();
        }
        count = 0;
        for(int i = 0; i < segs.length; i++) {
            segs[i].appendTo(paths[count], autoShape, boundBox);
            // A type-4 segment stays in the path it ends, and a new pooled path is obtained only
            // while the array has room.
            if(segs[i].getType() == 4 && ++count < paths.length) {
                paths[count] = PathPool.obtain();
            }
        }
        
        return paths;
    }
    
    @Override
    public final GeneralPath evaluateNoFill(IShape autoShape, IntRect boundBox) {
        return createFilteredPath(autoShape, boundBox, 4);
    }
    
    @Override
    public final GeneralPath evaluateBase(IShape autoShape, IntRect boundBox) {
        return createFilteredPath(autoShape, boundBox, 1);
    }
    
    @Override
    public String toString() {
        return parser.toString();
    }
    
}

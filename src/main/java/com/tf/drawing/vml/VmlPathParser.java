/*
 * Parses a path string into VmlPathSegment objects, each with a command type taken from
 * IMsoArray.COMMANDS, an optional 'h' prefix index and its Argument parameters. Parsing runs once,
 * on the first getSegments call and under the object's lock, and later calls return the cached
 * array. The loop builds the current parameter text in currParam, finished parameters in
 * currParamList and finished segments in segments, so these fields are scratch state for that
 * loop.
 */
package com.tf.drawing.vml;

import com.tf.drawing.Argument;

import java.io.Serializable;
import java.util.ArrayList;

public class VmlPathParser implements ColorValues, Serializable {
    private ArrayList segments;
    private IMsoArray [] segmentArray;
    private VmlPathSegment currSegment;
    private StringBuffer currParam;
    private ArrayList currParamList;
    private String pathString;

    public VmlPathParser(String path) {
        segments = new ArrayList();
        currSegment = null;
        currParam = new StringBuffer();
        currParamList = new ArrayList();
        pathString = path;
    }
    
    /**
     * Stands for a parameter left empty by commas, recorded as an Argument of 0.
     */
    private boolean addEmptyParam() {
        return currParamList.add(new Argument(0));
    }
    
    private void clearCurrParam() {
        currParam.delete(0, currParam.length());
    }

    private void addCurrParam() {
        if(currParam.length() == 0) {
            return;
        }
        String tmp = currParam.toString();
        Argument a = Argument.parse(tmp);
        currParamList.add(a);
    }

    /**
     * Parameters read before the first command letter find no segment here and are cleared when
     * that letter starts one.
     */
    private void addSegment() {
        Argument[] params = (Argument[]) currParamList.toArray(new Argument[currParamList.size()]);
        if(currSegment != null) {
            currSegment.params = params;
            segments.add(currSegment);
        }
    }
    
    /**
     * Parses the path string into segments once and caches them.
     */
    @Override
    public IMsoArray[] getSegments() {
        synchronized(this) {
            if(segmentArray == null) {
                // Any other character, such as a space, matches no branch and is skipped without
                // ending the parameter being built, so digits on both sides of it join into one.
                for(int i = 0; i < pathString.length(); i++) {
                    char c = pathString.charAt(i);
                    // A letter closes the previous segment. A comma just before the letter has
                    // already flushed the real parameter, so an empty one is added instead: "3,"
                    // then a letter gives [3, 0].
                    if(Character.isLetter(c)) {
                        if(currSegment != null) {
                            if(i > 0 && pathString.charAt(i - 1) == ',') {
                                addEmptyParam();
                            } else {
                                addCurrParam();
                            }
                            addSegment();
                        }
                        currSegment = new VmlPathSegment();
                        
                        // The character after 'h' gives the prefix index, 'a' being 0, and the
                        // command name starts two characters later.
                        if(pathString.charAt(i) == 'h') {
                            currSegment.prefix = pathString.charAt(i + 1) - 'a';
                        }
                        
                        // The loop does not stop at a match, so when several commands match here
                        // the highest index wins; with none, the type stays 0.
                        for(int j = 0; j < IMsoArray.COMMANDS.length; j++) {
                            int idx = (currSegment.prefix != -1) ? i + 2 : i;
                            if(pathString.startsWith(IMsoArray.COMMANDS[j], idx)) {
                                currSegment.setType(j);
                            }
                        }
                        clearCurrParam();
                        currParamList.clear();
                        // move the index to begin of the first parameter.
                        i = i + (currSegment.prefix != -1 ? 2 : 0)
                                + IMsoArray.COMMANDS[currSegment.getType()].length() - 1;
                    } else {
                        // '@' starts a formula reference. The previous parameter is flushed first,
                        // so "@1@2" gives two parameters; a ',' before it has flushed already, so
                        // "@1,@2" gives two too.
                        if(c == '@') {
                            addCurrParam();
                            clearCurrParam();
                            currParam.append("@");
                        } else if(Character.isDigit(c) || c == '-') {
                            currParam.append(c);
                        } else if(c == ',') {
                            // With nothing pending, a comma records an empty parameter, so "3,,5"
                            // yields 3, 0 and, once 5 is flushed, 5.
                            if(currParam.length() != 0){
                                addCurrParam();
                            } else{
                                addEmptyParam();
                            }
                            // A trailing comma gets its empty parameter here, because the final
                            // flush adds nothing for empty text.
                            if(i == pathString.length() - 1){
                                addEmptyParam();
                            }
                            clearCurrParam();
                        }
                    }
                }
                
                // The last segment has no following letter to close it, so its pending parameter
                // and the segment itself are flushed here.
                addCurrParam();
                addSegment();
                
                segmentArray = (IMsoArray[]) segments.toArray(new VmlPathSegment[segments.size()]);
            }
            
            return segmentArray;
        }
    }
    
    @Override
    public String toString() { 
        return "Path String : " + pathString;
    }
    
}

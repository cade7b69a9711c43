package com.tf.drawing.filter;

/**
 * container class to have MRecord class.
 * this class extends {@link MRecord}.
 */
public class MContainer extends MRecord {
    
    /**
     * the children.
     */
    public MRecord children[] = new MRecord[4];

    /**
     * the count of children.
     */
    public int childCount = 0;


    /**
     * default ctor.
     * 
     * @param header
     */
    public MContainer (MHeader header) {
        
        super(header);
    }

    /**
     * find child MRecord by recType.
     * 
     * @param recType
     * @return a 
     */
    final public MRecord findChild (int recType) {
        
        // Only the first childCount slots are live. Slots beyond that are null.
        int len = this.childCount;
        
        for (int i = 0; i < len; i++) {
            // Children are searched in insertion order, and the first child with a matching type
            // is returned.
            if (this.children[i].getRecType() == recType) {
                return this.children[i];
            }
        }
        
        // not found.
        return null;
    }
    
    /**
     * add a new child to children.
     * 
     * @param record
     */
    final public void addChild (MRecord record) {
        
        int len = this.childCount;
        // When the array is full its capacity doubles (4, 8, 16 ...), so adding a child takes
        // constant time on average.
        if (len == this.children.length) {
            MRecord tmp[] = new MRecord[len * 2];
            System.arraycopy(this.children, 0, tmp, 0, len);
            
            this.children = tmp;
        }
        
        // The child's parent is set to this container. A record added to two containers keeps only
        // the last one as its parent.
        this.children[len] = record;
        this.childCount++;
        
        // refer to myself.
        record.setParent(this);
    }
    
    /**
     * getter for children.
     * @return children
     */
    final public MRecord[] getChildren () {
        
        // Returns the backing array itself. Its length can exceed childCount, so callers should
        // stop at getChildCount() and must not keep the array across addChild, which can replace
        // it.
        return this.children;
    }
    /**
     * getter for childCount.
     * @return childCount
     */
    final public int getChildCount () {
        
        return this.childCount;
    }
    
    
    /**
     * Digests the children once they are read, for quick reference to the ones a record keeps;
     * does nothing by default.
     */
    public void processChildren() {
    }

    /**
     * hook for updating children; does nothing by default.
     */
    public void onUpdate () {
        
        // nothing to do here..
    }

    @Override
    public Object clone() {

        // The header is copied, and each child is cloned through its own clone. addChild makes
        // this new container the parent of each copy.
        MHeader h = (MHeader) this.getHeader().clone();
        MContainer c = new MContainer(h);

        int len = this.childCount;
        for (int i = 0; i < len; i++) {
            c.addChild((MRecord) this.children[i].clone());
        }

        return c;
    }

    /**
     * clear children.
     */
    final public void clearChildren() {
        // Children that were removed keep their parent reference to this container.
        this.children = new MRecord[4];
        this.childCount = 0;
    }
}

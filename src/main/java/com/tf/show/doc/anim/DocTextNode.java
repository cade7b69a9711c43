package com.tf.show.doc.anim;

/**
 * The DocTextNode represents a text in XML document. 
 *
 */
public class DocTextNode extends DocNode {
    /**
     * All text nodes share this node name.
     */
    public static final String NAME = "#text";

    private String value;

    public DocTextNode(String value) {
        super(NAME);
        this.value = value;
    }

    /**
     * Returns a copy of this node.
     */
    public Object clone() {
        // The value string is shared by the copy; only the custom object is copied.
        DocNode o = new DocTextNode(value);
        o.setCustomObject(cloneObject(custom));
        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DocTextNode) {
            DocTextNode n = (DocTextNode)o;
            return super.equals(n) && value.equals(n.value); 
        }

        return false;
    }

    /**
     * Returns the string content of the node.
     */
    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return DocTextNode.class.hashCode();
    }

    /**
     * Return the string content of the node.
     */
    public String toString() {
        // This is the raw value, and DocElement writes it into XML output as-is.
        return value;
    }
}

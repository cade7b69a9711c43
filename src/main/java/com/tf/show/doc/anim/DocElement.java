package com.tf.show.doc.anim;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The DocElement represents a XML element.
 * 
 */
public class DocElement extends DocNode {
    private final List<DocElement> children;
    private DocElement parent;
    private final DocAttributeMap attributes;
    private DocTextNode textContent;

    public DocElement(String name) {
        this(name, null);
    }

    /**
     * The parent link is set before the children and attributes fields are assigned; this is
     * workable because setParentNode only writes the parent field of this element.
     */
    public DocElement(String name, DocElement parent) {
        super(name);

        // Append it to the parent
        if (parent != null) {
            parent.appendChildNode(this);
        }

        // Initialize data structure
        children = new ArrayList<DocElement>();
        attributes = new DocAttributeMap();
    }

    /**
     * Each level adds two spaces, so level 3 gives six spaces.
     */
    private void appendIndents(StringBuilder buf, int level) {
        for (int i = 0; i < level * 2; i++) {
            buf.append(' ');
        }
    }
    
    private void appendXMLChildren(StringBuilder buf, int level) {
        for (DocElement child : children) {
            child.appendXMLString(buf, level);
        }
    }
    
    private DocElement setParentNode(DocElement parent) {
        DocElement old = this.parent;
        this.parent = parent;
        return old;
    }

    /**
     * Appends the given node to the last of children.
     * @param child the node to append.
     * @return the child node.
     */
    public DocElement appendChildNode(DocElement child) {
        // A null child is rejected, wrapped in a DocException, before the list is touched.
        if (child == null) {
            throw new DocException(new IllegalArgumentException());
        }

        children.add(child);
        child.setParentNode(this);

        return child;
    }

    /**
     * Appends the end tag of XML representation of this node into the given buffer.
     * @param buf the buffer to append the end tag.
     * @param level the depth representation.
     */
    public void appendXMLEndTag(StringBuilder buf, int level) {
        appendIndents(buf, level);
        buf.append("</");
        buf.append(getName());
        buf.append('>');
    }

    /**
     * Appends the start tag of XML representation of this node into the given buffer.
     * @param buf the buffer to append the start tag.
     * @param level the depth representation.
     */
    public void appendXMLStartTag(StringBuilder buf, int level) {
        appendIndents(buf, level);
        buf.append('<');
        buf.append(getName());
        // Attributes are written through their toString, each preceded by one space.
        for (DocAttribute attr : attributes) {
            buf.append(' ');
            buf.append(attr);
        }
        buf.append('>');
    }

    /**
     * Appends the XML representation of this node into the given buffer.
     * @param buf the buffer to append this XML representation.
     * @param level the depth representation.
     */
    public void appendXMLString(StringBuilder buf, int level) {
        // Every element opens with a newline, so the output starts with one, and the end tag
        // always sits on its own line. Element "a" with text "x" at level 0 gives "\n<a>x\n</a>".
        buf.append('\n');
        appendXMLStartTag(buf, level);

        // Children take precedence; the text node is written only when there are no children.
        if (!children.isEmpty()) {
            appendXMLChildren(buf, level + 1);
        } else if (textContent != null) {
            buf.append(textContent);
        }
        buf.append('\n');

        appendXMLEndTag(buf, level);
    }

    @Override
    public Object clone() {
        // The copy comes from newInstance through the public (String) constructor, so it starts
        // with no parent. Attributes, children and text are then copied deeply.
        DocElement o = (DocElement)super.clone();

        for (DocAttribute attr : attributes) {
            o.setAttributeNode((DocAttribute)attr.clone());
        }

        for (DocElement child : children) {
            o.appendChildNode((DocElement)child.clone());
        }

        if (textContent != null) {
            o.setTextNode((DocTextNode)textContent.clone());
        }

        return o;
    }

    /**
     * Returns the number of children of this node.
     * @return the number of children.
     */
    public int countChildNodes() {
        return children.size();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DocElement) {
            DocElement n = (DocElement)o;
            // Children are compared in order; the parent link is not compared.
            return super.equals(n) && attributes.equals(n.attributes) && children.equals(n.children) && 
                (textContent == null ? n.textContent == null : textContent.equals(n.textContent));
        }

        return false;
    }

    /**
     * Returns the attribute of the node with the specified tag name.
     * @param name the tag name of an attribute.
     * @return the attribute node has the tag name.
     */
    public DocAttribute getAttributeNode(String name) {
        return attributes.getNode(name);
    }

    /**
     * Returns the attribute value of the node with the specified tag name.
     * @param name the tag name of an attribute.
     * @return the attribute value has the tag name.
     */
    public Object getAttributeValue(String name) {
        return attributes.getValue(name);
    }

    /**
     * Returns all of the attributes of this node.
     * @return the attribute list of this node.
     */
    public List<DocAttribute> getAttributes() {
        return attributes.getAll();
    }
    
    /**
     * Returns the child of this node at the specified index.
     * @return the child node at the index.
     */
    public DocElement getChildNode(int index) {
        // An index outside the list throws IndexOutOfBoundsException from the list.
        return children.get(index);
    }    

    /**
     * Returns the child  with the specified tag name.
     * @return the child node has the tag name.
     */
    public DocElement getChildNode(String name) {
        // This returns the first match in child order, or null when no child has the name.
        for (DocElement child : children) {
            if (child.getName().equals(name)) {
                return child;
            }
        }

        return null;
    }
    
    /**
     * Returns the children of this node.
     * @return the list of children.
     */
    public List<DocElement> getChildNodes() {
        // This is the live list; changes made through it do not update the children's parent
        // links.
        return children;
    }

    /**
     * Returns the children with the specified tagname.
     * @param name the tag name of children.
     * @return the list of children has the name.
     */
    public List<DocElement> getChildNodes(String name) {
        List<DocElement> result = new ArrayList<DocElement>();

        for (DocElement child : children) {
            if (child.getName().equals(name)) {
                result.add(child);
            }
        }

        return result;
    }
    
    /**
     * Returns the first child of this node.
     * @return the first child.
     */
    public DocElement getFirstChildNode() {
        // On an element with no children this throws instead of returning null.
        return getChildNode(0);
    }
    
    /**
     * Returns the last child of this node.
     * @return the last child.
     */
    public DocElement getLastChildNode() {
        return getChildNode(countChildNodes() - 1);
    }

    /**
     * Returns the next sibling node of this node.
     * @return the next sibling node.
     */
    public DocElement getNextSiblingNode() {
        DocElement result = null;

        if (parent != null) {
            // The position is found by identity, so an equal sibling does not stand in for this one.
            int pos = indexInParent();
            if (pos >= 0 && pos + 1 < parent.countChildNodes()) {
                result = parent.getChildNode(pos + 1);
            }
        }

        return result;
    }

    /**
     * Returns the parent node of this node.
     * @return the parent node.
     */
    public DocElement getParentNode() {
        return parent;
    }

    /**
     * Returns the previous sibling node of this node.
     * @return the previous sibling node.
     */
    public DocElement getPreviousSiblingNode() {
        DocElement result = null;

        if (parent != null) {
            int pos = indexInParent();
            if (pos > 0) {
                result = parent.getChildNode(pos - 1);
            }
        }

        return result;
    }

    private int indexInParent() {
        List<DocElement> siblings = parent.children;
        for (int i = 0; i < siblings.size(); i++) {
            if (siblings.get(i) == this) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the sibling node of this node at the specified index.
     * @return the sibling node at the index.
     */
    public DocElement getSiblingNode(int index) {
        // The index counts the parent's full child list, and this element is part of that list.
        return parent != null ? parent.getChildNode(index) : null;
    }
    
    /**
     * Returns the string content of text nodes of this node.
     * @return the string content.
     */
    public String getTextContent() {
        // Gives an empty string, never null, when there is no text node.
        return textContent != null ? textContent.getValue() : "";
    }

    /**
     * Returns the text node of this node.
     * @return the text node.
     */
    public DocTextNode getTextNode() {
        return textContent;
    }

    /**
     * Returns whether there are attributes in this node.
     * @return true if there are, otherwise false.
     */
    public boolean hasAttributeNodes() {
        return !(attributes.isEmpty());
    }
    
    /**
     * Returns whether there are children in this node.
     * @return true if there are, otherwise false.
     */
    public boolean hasChildNodes() {
        return !(children.isEmpty());
    }

    /**
     * Returns whether there is a parent node of this node.
     * @return true if there is, otherwise false.
     */
    public boolean hasParentNode() {
        return parent != null;
    }

    /**
     * Returns whethere there are sibling nodes of this node.
     * @return true if there are, otherwise false.
     */
    public boolean hasSiblingNodes() {
        // The parent's children include this element itself, so more than one is needed.
        return parent != null && parent.countChildNodes() > 1;
    }

    /**
     * The hash is constant for every element, so it stays stable while the content changes and
     * stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return DocElement.class.hashCode();
    }
    
    /**
     * Inserts the given node to the specified position, and return the replaced node.
     * @param index position the replaced node.
     * @param child node to insert.
     * @return the replaced node before being inserted.
     */
    public DocElement insertChildNode(int index, DocElement child) {
        if (child == null) {
            throw new DocException(new IllegalArgumentException());
        }
        
        // Reading first means the index must name an existing child. The returned node is not
        // removed; it shifts to index + 1.
        DocElement replacedNode = children.get(index);
        children.add(index, child);
        child.setParentNode(this);
        
        return replacedNode;
    }
    
    /**
     * Removes the attribute node from this node.
     * @param attr the attribute node.
     * @return the attribute node.
     */
    public DocAttribute removeAttributeNode(DocAttribute attr) {
        return attributes.remove(attr.getName());
    }
    
    /**
     * Removes the attribute node with the specified tag name from this node.
     * @param name the tag name of an attribute node.
     * @return the attribute node with the tag name.
     */
    public DocAttribute removeAttributeNode(String name) {
        return attributes.remove(name);
    }

    /**
     * Removes the child at the specified index.
     * @param index the position of the child to remove.
     * @return the removed child node.
     */
    public DocElement removeChildNode(int index) {
        DocElement child = children.remove(index);
        if (child != null) {
            child.setParentNode(null);
        }

        return child;
    }

    /**
     * Removes the specified child.
     * @param child child node to remove.
     * @return the removed child node.
     */
    public DocElement removeChildNode(DocElement child) {
        // The first equal child is removed. The argument's parent link is cleared whether or not
        // it was found.
        children.remove(child);
        if (child != null) {
            child.setParentNode(null);
        }

        return child;
    }

    /**
     * Removes the child with the specified tag name.
     * @param name the tag name to remove. 
     * @return the removed child node.
     */
    public DocElement removeChildNode(String name) {
        DocElement result = null;

        for (DocElement child : children) {
            if (child.getName().equals(name)) {
                result = child;
                break;
            }
        }

        if (result != null) {
            children.remove(result);
            result.setParentNode(null);
        }

        return result;
    }
    
    /**
     * Removes the children with the specified tag name.
     * @param name the tag name to remove. 
     * @return the removed children node.
     */
    public List<DocElement> removeChildNodes(String name) {
        ArrayList<DocElement>reuslt = new ArrayList<DocElement>();

        // The explicit iterator allows removal during the walk without a
        // ConcurrentModificationException.
        Iterator<DocElement> iterator = children.iterator();
        while (iterator.hasNext()) {
        	DocElement child = iterator.next();
        	if(child != null){
        		String tname = child.getName();
        		if(tname != null && tname.equals(name)){
        			reuslt.add(child);
	        		iterator.remove();
	        		child.setParentNode(null);
	        	}
        	}
        }

        return reuslt;
    }

    /**
     * Replaces the specified child with the new node.
     * @param index the position to replace.
     * @param child the new node to replace.
     * @return the replaced child node.
     */
    public DocElement replaceChildNode(int index, DocElement child) {
        if (index < 0 || index >= children.size()) {
            throw new DocException(new IndexOutOfBoundsException());
        }

        // The child is replaced in place and the old child is detached from this element.
        DocElement result = children.set(index, child);
        if (result != null) {
            result.setParentNode(null);
        }

        child.setParentNode(this);

        return result;
    }

    /**
     * Replaces the child with the tag name with the new node.
     * @param name the tag name to replace.
     * @param child the new node to replace.
     * @return the replaced child node.
     */
    public DocElement replaceChildNode(String name, DocElement child) {
        // With no child of that name, indexOf(null) gives -1, so the new child is appended and
        // null is returned.
        DocElement oldChild = getChildNode(name);
        int pos = children.indexOf(oldChild);
        if (pos >= 0 && pos < children.size()) {
            return replaceChildNode(pos, child);
        } else {
            appendChildNode(child);
            return null;
        }
    }

    /**
     * Sets the attribute node of this node, and return the old attribute node if exists.
     * @param attr the attribute node to set.
     * @return the existing old attribute node.
     */
    public DocAttribute setAttributeNode(DocAttribute attr) {
        return attributes.setNode(attr);
    }
    
    /**
     * Sets the attribute value of this node, and return the old attribute value if exists.
     * @param name the tag name of the attribute to set.
     * @param value the new attribute value.
     * @return the existing old attribute value.
     */
    public Object setAttributeValue(String name, Object value) {
        return attributes.setValue(name, value);
    }
    
    /**
     * Sets the child with the specified tag name.
     * @param name the tag name of the child
     * @param child the new node to set.
     * @return the replaced child node or removed child node.
     */
    public DocElement setChildNode(String name, DocElement child) {
        // A null child removes the first child with that name instead of replacing it.
        if (child != null) {
            return replaceChildNode(name, child);
        } else {
            return removeChildNode(name);
        }
    }

    /**
     * Sets the string content as a new text node and returns the replaced string.
     * @param content the new string content.
     * @return the replaced string, or an empty string if there was no text node.
     */
    public String setTextContent(String content) {
        // The previous text node, if any, is dropped, and its string is returned.
        DocTextNode replacedTextNode = setTextNode(new DocTextNode(content));
        return replacedTextNode != null ? replacedTextNode.getValue() : "";
    }

    /**
     * Sets the text node.
     * @param value the text node to set.
     * @return the old text node.
     */
    public DocTextNode setTextNode(DocTextNode value) {
        DocTextNode old = textContent;
        textContent = value;
        return old;
    }

    @Override
    public String toString() {
        return toXMLString();
    }
    
    /**
     * Returns the XML representation of this node.
     * @return XML representation this node.
     */
    public String toXMLString() {
        StringBuilder sb = new StringBuilder();
        // Level 0 means no indent, but the string still begins with a newline.
        appendXMLString(sb, 0);
        return sb.toString();
    }
}

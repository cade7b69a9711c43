/*
 * Groups the undoable edits made for one change to a text document into a single compound edit. It
 * records the change's type, offset, length, text and attribute lists. Once the event holds many
 * edits, addEdit also indexes attribute change edits by their key, so the latest edit for each key
 * can be found without scanning the list.
 */
package com.tf.show.doc.text.event;

import common.undo.edit.CompoundEdit;
import common.undo.edit.UndoableEdit;

import com.tf.show.doc.text.Attribute;
import com.tf.show.doc.text.AttributeKey;
import com.tf.show.doc.text.TextDocument;

import java.util.ArrayList;
import java.util.Hashtable;

public class DocumentEvent extends CompoundEdit 
{
    private TextDocument doc;
    public int eventType;
    public int offset;
    public int length;
    public ArrayList<Attribute> attrList;
    public ArrayList<Attribute> paraAttrList;
    public String text;
    public Hashtable<AttributeKey, AttributeChangeEdit> changeLookup;
    /**
     * Read by isSignificant; the event counts as significant unless a caller clears this.
     */
    public boolean bSignificant = true;

    /**
     * Constructs a new DocumentEvent.
     */
    public DocumentEvent(TextDocument doc, int offset, int length, int t) 
    {
        eventType = t;
        this.offset = offset;
        this.length = length;
        this.doc = doc;
    }

    /**
     * Adds an UndoableEdit to this DocumentEvent if possible.
     * Once more than ten edits are held, attribute change edits are indexed by their key.
     */
    @Override
    public final boolean addEdit(UndoableEdit anEdit) 
    {
        // The index is built lazily, from the edits already held. For example, with 11 edits held,
        // the 12th call copies those 11 into the table and then indexes the new edit.
        if (changeLookup == null && edits.size() > 10) {
            changeLookup = new Hashtable<AttributeKey, AttributeChangeEdit>();
            for (int nEdits = edits.size(), i = 0; i < nEdits; i++) {
                Object myEdit = edits.elementAt(i);
                if (myEdit instanceof AttributeChangeEdit) {
                    AttributeChangeEdit edit = (AttributeChangeEdit)myEdit;
                    changeLookup.put(edit.getKey(), edit);
                }
            }
        }

        // A later edit with the same key replaces the earlier entry, so each key maps to its most
        // recent edit.
        if (changeLookup != null && anEdit instanceof AttributeChangeEdit) {
            AttributeChangeEdit edit = (AttributeChangeEdit)anEdit;
            changeLookup.put(edit.getKey(), edit);
        }     
        
        return super.addEdit(anEdit);
    }
    
    /**
     * Returns whether this event is significant.
     */
    @Override
    public final boolean isSignificant() 
    {
        return bSignificant;
    }

    /**
     * Returns a description of this event.
     */
    @Override
    public String toString() 
    {
        return "type : " + eventType + " offset : " + offset + " length : " + length + " text[" + text + "]" + "\nattrList : " + attrList + "\nparaAttrList : " + paraAttrList;
    }
}

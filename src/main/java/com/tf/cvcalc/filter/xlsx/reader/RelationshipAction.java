/*
 * Registers each Relationship element in the owner's Relationships map, which RelationshipsAction
 * must have created on the enclosing Relationships tag. A missing or empty TargetMode is read as
 * Internal. A duplicate Id or a URISyntaxException is logged, and the element is dropped.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.common.framework.context.UnsupportedFeature;
import com.tf.common.openxml.exceptions.DuplicatedRelationshipIdException;
import com.tf.common.openxml.types.Relationship;
import com.tf.common.openxml.types.Relationships;

import java.net.URISyntaxException;
import java.util.Iterator;

import org.xml.sax.Attributes;

class RelationshipAction extends TagAction {

    final RelationshipImporter owner;
    
    /**
     * constructor
     * @param owner the package importer
     */
    RelationshipAction(RelationshipImporter owner) {
        this.owner = owner;
    }
    
    /** {@inheritDoc} */
    public void start(String tag, Attributes attrs) {
        try {
            String id = attrs.getValue("Id");
            String type = attrs.getValue("Type");
            String target = attrs.getValue("Target");
            String tmc = attrs.getValue("TargetMode");
            
            tmc = (tmc == null || tmc.equals("")) ? "Internal" : tmc;
            
            Relationship r = new Relationship(id, type, target, tmc);
            Relationships rels = owner.rels;
            
            // A repeated Id throws before anything is stored, so the first entry under that Id
            // stays and the tables check below is skipped.
            if(rels.relationshipMap.containsKey(r.id)) 
                throw new DuplicatedRelationshipIdException();
            
            // reuse an equal relationship if one is already registered
            boolean shared = false;
            Iterator<Relationship> it = rels.relationshipMap.values().iterator();
            while(it.hasNext()) {
                Relationship rr = it.next();
                
                // If an equal relationship is already stored, the new Id maps to that same object,
                // so both Ids share one instance.
                if(rr.equals(r)) {
                    rels.relationshipMap.put(r.id, rr);
                    shared = true;
                    break;
                }
            }
            if (!shared) {
                rels.relationshipMap.put(r.id, r);
            }
            
            // Any target containing tables, such as ../tables/table1.xml, marks tables as
            // unsupported.
            if(target.indexOf("tables") != -1) {
                owner.fillUnsupportedList(UnsupportedFeature.TABLE);
            }
        } catch (DuplicatedRelationshipIdException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
        } catch (URISyntaxException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
        }
    }
}

/*
 * Composes color operations into one: apply runs the held operations in list order over the same
 * ColorValues, so each sees the values the one before it left. A group may itself hold other
 * groups, since it is an IColorOperation too. copy, clone and deepCopy all return a copy with its
 * own list of copied children, and equals compares by type and by the children in order.
 */
package com.tf.drawing.color.operations;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * color operations composite.
 * 
 */
public class GroupColorOperation implements IColorOperation, Serializable {
    
    /*
     * serial uid
     */
    private static final long serialVersionUID = 3480653813233981161L;

    /**
     * color operation type.
     */
    private GroupColorOperation$ColorOperationConstants operationType;
    
    /**
     * operations that is going to be applied to the color values.
     */
    public ArrayList<IColorOperation> operations = new ArrayList<IColorOperation>();

    /**
     * default constructor.
     */
    public GroupColorOperation () {
        // A group built without a type gets None.
        this(GroupColorOperation$ColorOperationConstants.None);
    }

    /**
     * constructor with operation type.
     */
    public GroupColorOperation(GroupColorOperation$ColorOperationConstants operationType) {
        this.operationType = operationType;
    }

    @Override
    public final IColorOperation copy() {
        return this.deepCopy();
    }
    
    /**
     * add color operation.
     * @param operation
     */
    public final void addOperation(IColorOperation operation) {
        // Appends at the end, so the order of addOperation calls is the order of apply.
        this.operations.add(operation);
    }
    
    /**
     * apply color operation to colorValues.
     */
    @Override
    public final void apply(ColorValues colorValues) {
        for (IColorOperation operation : this.operations) {
            operation.apply(colorValues);
        }
    }

    /**
     * deep copy.
     * 
     * @return IColorOperation
     */
    final public GroupColorOperation deepCopy() {
        try {
            GroupColorOperation copy = (GroupColorOperation) super.clone();
            // super.clone copies fields shallowly, so the list is replaced first; otherwise
            // addOperation below would append to the list the original still holds.
            copy.operations = new ArrayList<IColorOperation>();

            for (IColorOperation op :  this.operations) {
                // Each child copies itself, so nested groups are copied all the way down.
                copy.addOperation(op.copy());
            }

            return copy;
        } catch (CloneNotSupportedException e) {
            TFLog.d(TFLog.Category.DRAWING, e.getMessage(), e);
        }

        return null;
    }

    @Override
    public Object clone() {
        return this.deepCopy();
    }

    @Override
    public int hashCode() {
        // Uses only the type and the number of operations, which equal groups always share.
        int typeHash = (this.operationType == null) ? 0 : this.operationType.hashCode();
        return 31 * typeHash + this.operations.size();
    }

    @Override
    public boolean equals (Object obj) {
        if (obj instanceof GroupColorOperation) {
            GroupColorOperation another = (GroupColorOperation) obj;
            // A size mismatch ends the check before any child is visited.
            boolean isSame = (this.operationType == another.operationType)
                    && (this.operations.size() == another.operations.size());
            if (isSame) {
                for (int i = 0; i < this.operations.size(); i++) {
                    // Children are compared by position, so the same operations in another order
                    // make the groups unequal.
                    if (this.operations.get(i).equals(another.operations.get(i)) == false) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
    

}

/*
 * A DocElement that keeps a direction enum under the attribute key "attr" and a type string under
 * "type". create$ and newInstance build new elements from a name and nothing else.
 */
package com.tf.show.doc.anim;

public class CTSideDirectionLordedorTransition
    extends DocElement
{
    /**
     * The annotation's argument is the class name of the enum kept under this key.
     */
    @Information("com.tf.show.doc.anim.STTransitionSideDirectionLordedorType")
    private static final String DIRECTION = "attr";
    private static final String TYPE = "type";


    public CTSideDirectionLordedorTransition(String name)
    {
        super(name);
    }

    public static CTSideDirectionLordedorTransition create$(String name)
    {
        return new CTSideDirectionLordedorTransition(name);
    }

    public STTransitionSideDirectionLordedorType getDirection()
    {
        // The stored value is cast, so a value of a different type under "attr" throws
        // ClassCastException.
        return (STTransitionSideDirectionLordedorType) getAttributeValue(DIRECTION);
    }

    public int getDirectionToInt()
    {
        // Gives -1 while no direction is stored, otherwise the ordinal of the stored constant.
        if(null == this.getDirection()){
            return -1;
        } else {
            return this.getDirection().ordinal();
        }
    }

    @Override
    public DocNode newInstance()
    {
        // Only the name carries over; attributes of this element are not passed to the
        // constructor.
        return new CTSideDirectionLordedorTransition(name);
    }

    public void setDirection(STTransitionSideDirectionLordedorType value)
    {
        setAttributeValue(DIRECTION, value);
    }

    public void setDirectionFromInt(int value)
    {
        // The int is converted by the enum type's static lookup before it is stored.
        setAttributeValue(DIRECTION, STTransitionSideDirectionLordedorType.getSTTransitionSideDirectionType(value));
    }

    public void setType(String value)
    {
        setAttributeValue(TYPE, value);
    }

}

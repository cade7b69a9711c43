/*
 * A DocElement that keeps a direction enum under the attribute key "attr" and a type string under
 * "type". create$ and newInstance each make a new element from nothing but a name.
 */
package com.tf.show.doc.anim;

public class CTCornerDirectionLordedorTransition
    extends DocElement
{
    /**
     * The annotation's argument is the class name of the enum held under this key.
     */
    @Information("com.tf.show.doc.anim.STTransitionCornerDirectionLordedorType")
    private static final String DIRECTION = "attr";
    private static final String TYPE = "type";


    public CTCornerDirectionLordedorTransition(String name)
    {
        super(name);
    }

    public static CTCornerDirectionLordedorTransition create$(String name)
    {
        return new CTCornerDirectionLordedorTransition(name);
    }

    public STTransitionCornerDirectionLordedorType getDirection()
    {
        // The stored value is cast, so any other kind of value under "attr" throws
        // ClassCastException here.
        return (STTransitionCornerDirectionLordedorType) getAttributeValue(DIRECTION);
    }

    public int getDirectionToInt()
    {
        // Gives -1 when no direction is set, and otherwise the ordinal of the stored constant.
        if(null == this.getDirection()){
            return -1;
        } else {
            return this.getDirection().ordinal();
        }
    }

    @Override
    public DocNode newInstance()
    {
        // Only the name reaches the new element; this element's attributes are not passed on.
        return new CTCornerDirectionLordedorTransition(name);
    }

    public void setDirection(STTransitionCornerDirectionLordedorType value)
    {
        setAttributeValue(DIRECTION, value);
    }

    public void setDirectionFromInt(int value)
    {
        // The enum type's static lookup converts the int before it is stored.
        setAttributeValue(DIRECTION, STTransitionCornerDirectionLordedorType.getSTTransitionCornerDirectionType(value));
    }

    public void setType(String value)
    {
        setAttributeValue(TYPE, value);
    }

}

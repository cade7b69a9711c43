/*
 * A DocElement with a direction enum stored under the attribute key "attr" and a type string under
 * "type". create$ and newInstance make fresh elements from only a name.
 */
package com.tf.show.doc.anim;

public class CTNoneLordedorTransition
    extends DocElement
{
    /**
     * The annotation's argument names the enum class held under this key.
     */
    @Information("com.tf.show.doc.anim.STTransitionNoneLordedorType")
    private static final String DIRECTION = "attr";
    private static final String TYPE = "type";


    public CTNoneLordedorTransition(String name)
    {
        super(name);
    }

    public static CTNoneLordedorTransition create$(String name)
    {
        return new CTNoneLordedorTransition(name);
    }

    public STTransitionNoneLordedorType getDirection()
    {
        return (STTransitionNoneLordedorType) getAttributeValue(DIRECTION);
    }

    public int getDirectionToInt()
    {
        // Returns -1 when no direction is stored, else the stored constant's ordinal.
        if(null == this.getDirection()){
            return -1;
        } else {
            return this.getDirection().ordinal();
        }
    }

    @Override
    public DocNode newInstance()
    {
        // The new element receives the name only; no attributes are passed along.
        return new CTNoneLordedorTransition(name);
    }

    public void setDirection(STTransitionNoneLordedorType value)
    {
        setAttributeValue(DIRECTION, value);
    }

    public void setDirectionFromInt(int value)
    {
        // The enum type's static lookup converts the int into the value that is stored.
        setAttributeValue(DIRECTION, STTransitionNoneLordedorType.getSTTransitionSideDirectionType(value));
    }

    public void setType(String value)
    {
        setAttributeValue(TYPE, value);
    }

}

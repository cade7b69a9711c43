/*
 * A DocElement that stores a direction enum under the attribute key "attr" and a type string under
 * "type". create$ and newInstance both build fresh elements from a name alone.
 */
package com.tf.show.doc.anim;

public class CTClockDirectionLordedorTransition
    extends DocElement
{
    /**
     * The annotation's argument names the enum class stored under this key.
     */
    @Information("com.tf.show.doc.anim.STTransitionClockDirectionLordedorType")
    private static final String DIRECTION = "attr";
    private static final String TYPE = "type";


    public CTClockDirectionLordedorTransition(String name)
    {
        super(name);
    }

    public static CTClockDirectionLordedorTransition create$(String name)
    {
        return new CTClockDirectionLordedorTransition(name);
    }

    public STTransitionClockDirectionLordedorType getDirection()
    {
        return (STTransitionClockDirectionLordedorType) getAttributeValue(DIRECTION);
    }

    public int getDirectionToInt()
    {
        // Returns -1 while no direction is stored; otherwise it returns the stored constant's
        // ordinal.
        if(null == this.getDirection()){
            return -1;
        } else {
            return this.getDirection().ordinal();
        }
    }

    @Override
    public DocNode newInstance()
    {
        // The copy gets only the element name; attributes set on this element are not passed to
        // the constructor.
        return new CTClockDirectionLordedorTransition(name);
    }

    public void setDirection(STTransitionClockDirectionLordedorType value)
    {
        setAttributeValue(DIRECTION, value);
    }

    public void setDirectionFromInt(int value)
    {
        // The int is turned into a constant by the enum type's own static lookup before it is
        // stored.
        setAttributeValue(DIRECTION, STTransitionClockDirectionLordedorType.getSTTransitionSideDirectionType(value));
    }

    public void setType(String value)
    {
        setAttributeValue(TYPE, value);
    }

}

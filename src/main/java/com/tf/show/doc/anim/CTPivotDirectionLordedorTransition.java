/*
 * A DocElement storing a direction enum under the attribute key "attr" and a type string under
 * "type". create$ and newInstance produce new elements given just a name.
 */
package com.tf.show.doc.anim;

public class CTPivotDirectionLordedorTransition
    extends DocElement
{
    /**
     * The annotation's argument names the enum class stored under this key.
     */
    @Information("com.tf.show.doc.anim.STTransitionPivotDirectionLordedorType")
    private static final String DIRECTION = "attr";
    private static final String TYPE = "type";


    public CTPivotDirectionLordedorTransition(String name)
    {
        super(name);
    }

    public static CTPivotDirectionLordedorTransition create$(String name)
    {
        return new CTPivotDirectionLordedorTransition(name);
    }

    public STTransitionPivotDirectionLordedorType getDirection()
    {
        // The stored value is cast, so anything other than this enum type under "attr" throws
        // ClassCastException.
        return (STTransitionPivotDirectionLordedorType) getAttributeValue(DIRECTION);
    }

    public int getDirectionToInt()
    {
        // -1 when nothing is stored, otherwise the ordinal of the stored constant.
        if(null == this.getDirection()){
            return -1;
        } else {
            return this.getDirection().ordinal();
        }
    }

    @Override
    public DocNode newInstance()
    {
        // Takes only the name; this element's attributes are not handed to the new one.
        return new CTPivotDirectionLordedorTransition(name);
    }

    public void setDirection(STTransitionPivotDirectionLordedorType value)
    {
        setAttributeValue(DIRECTION, value);
    }

    public void setDirectionFromInt(int value)
    {
        // The enum type's static lookup turns the int into the constant that gets stored.
        setAttributeValue(DIRECTION, STTransitionPivotDirectionLordedorType.getSTTransitionSideDirectionType(value));
    }

    public void setType(String value)
    {
        setAttributeValue(TYPE, value);
    }

}

/*
 * A DocElement that holds a direction enum under the attribute key "attr" and a type string under
 * "type". create$ and newInstance build new elements from a name alone.
 */
package com.tf.show.doc.anim;

public class CTEightDirectionLordedorTransition
    extends DocElement
{
    /**
     * The annotation's argument names the enum class kept under this key.
     */
    @Information("com.tf.show.doc.anim.STTransitionEightDirectionLordedorType")
    private static final String DIRECTION = "attr";
    private static final String TYPE = "type";


    public CTEightDirectionLordedorTransition(String name)
    {
        super(name);
    }

    public static CTEightDirectionLordedorTransition create$(String name)
    {
        return new CTEightDirectionLordedorTransition(name);
    }

    public STTransitionEightDirectionLordedorType getDirection()
    {
        // The stored value is cast, so a value of another type under "attr" throws
        // ClassCastException.
        return (STTransitionEightDirectionLordedorType) getAttributeValue(DIRECTION);
    }

    public int getDirectionToInt()
    {
        // -1 stands for no stored direction; otherwise the result is the constant's ordinal.
        if(null == this.getDirection()){
            return -1;
        } else {
            return this.getDirection().ordinal();
        }
    }

    @Override
    public DocNode newInstance()
    {
        // Built from the name alone, so attributes of this element do not reach the new one.
        return new CTEightDirectionLordedorTransition(name);
    }

    public void setDirection(STTransitionEightDirectionLordedorType value)
    {
        setAttributeValue(DIRECTION, value);
    }

    public void setDirectionFromInt(int value)
    {
        // The int is mapped to a constant by the enum type's static lookup before storing.
        setAttributeValue(DIRECTION, STTransitionEightDirectionLordedorType.getSTTransitionEightDirectionType(value));
    }

    public void setType(String value)
    {
        setAttributeValue(TYPE, value);
    }
    
}

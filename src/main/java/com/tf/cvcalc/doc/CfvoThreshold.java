package com.tf.cvcalc.doc;

/**
 * Where an icon of an icon set begins: at or above (gte), or above, its value.
 */
public class CfvoThreshold {

    public final Cfvo cfvo;
    public final boolean gte;

    public CfvoThreshold(Cfvo cfvo, boolean gte) {
        this.cfvo = cfvo;
        this.gte = gte;
    }
}

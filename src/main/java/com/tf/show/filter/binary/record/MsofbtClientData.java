package com.tf.show.filter.binary.record;

import com.tf.drawing.IClientData;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;

/**
 * Client data container of a shape.
 */
public class MsofbtClientData extends MContainer implements IClientData {
    /**
     * boolean to check whether this MsofbtClientData contains animation info.
     */
    public boolean bAnimation = false;

    /**
     * placeholder information, taken from the placeholder atom child.
     */
    public OEPlaceholderAtom m_placeHolder = null;

    /**
     * bullet info atom found below the prog tags, if any.
     */
    public MAtom m_exBulletInfoAtom = null;

    /**
     * Create an MContainer for filtering
     * 
     * @param inHeader a MHeader containing ID & size info
     */
    public MsofbtClientData(MHeader inHeader) {
        super(inHeader);
    }

    /** empty c'tor */
    public MsofbtClientData() {
        super(null);
    }

    /**
     * checks whether this contains specific record for quick reference. you can
     * retrieve specific record by checking children, too.
     */
    @Override
    public final void processChildren() {

        MRecord record = null;

        for (int i = 0; i < this.childCount; i++) {
            record = children[i];

            switch (record.getRecType()) {
            // If there are several placeholder atoms, the last one is kept.
            case 3011: {
                m_placeHolder = (OEPlaceholderAtom) record;
                break;
            }
            // This is the last case, so no break is needed. bAnimation is only ever set here,
            // never reset.
            case 4116: {
                bAnimation = true;
            }
            }
        }

        // look up the bullet info atom below the prog tags.
        MContainer clientTextBox = (MContainer) findChild(5000);
        MAtom bulletInfoAtom_temp = null;
        if (clientTextBox != null) {
            MContainer prog = (MContainer) clientTextBox
                    .findChild(5002);

            if (prog != null) {
                MContainer binaryTag = (MContainer) prog
                        .findChild(5003);

                if (binaryTag != null) {
                    bulletInfoAtom_temp = (MAtom) binaryTag
                            .findChild(4012);
                }
            }
        }

        // Assigned even when null, so a value from an earlier call is replaced.
        m_exBulletInfoAtom = bulletInfoAtom_temp;
    }

}

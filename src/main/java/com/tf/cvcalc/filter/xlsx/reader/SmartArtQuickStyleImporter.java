package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;

/**
 * smartart quick style importer
 */
public class SmartArtQuickStyleImporter extends XMLPartImporter {
    /**
     * @param parent the parent importer
     * @param input the part input
     * @param pname the part name
     * @param viewHandle the view handle
     * @throws PartNotFoundException
     */
    public SmartArtQuickStyleImporter(XMLPartImporter parent, PartInput input, String pname, Session viewHandle)
            throws PartNotFoundException {
        super(parent, input, pname, viewHandle);
    }

    @Override
    public TagAction createTagAction(String name) {
        // Neither this method nor initTagActions supplies an action, so this importer handles no
        // element of the part.
        return null;
    }

    @Override
    public void initTagActions() {
    }
}

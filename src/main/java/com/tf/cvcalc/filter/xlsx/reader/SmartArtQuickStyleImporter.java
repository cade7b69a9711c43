package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;

/**
 * smartart quick style importer: like the colors importer, it handles no element of its part
 */
public class SmartArtQuickStyleImporter extends SmartArtColorsImporter {
    public SmartArtQuickStyleImporter(XMLPartImporter parent, PartInput input, String pname, Session viewHandle)
            throws PartNotFoundException {
        super(parent, input, pname, viewHandle);
    }
}

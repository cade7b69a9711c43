package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;

/**
 * smartart data importer: like the colors importer, it handles no element of its part
 */
public class SmartArtDataImporter extends SmartArtColorsImporter {
    public SmartArtDataImporter(XMLPartImporter parent, PartInput input, String pname, Session viewHandle)
            throws PartNotFoundException {
        super(parent, input, pname, viewHandle);
    }
}

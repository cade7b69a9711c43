package com.tf.show.filter.binary.record;

import app.shared.util.ListUtil;

import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;

import java.util.ArrayList;

public class MainMaster extends PContainer {
    /** If ColorSchemeAtom exist, this list stores it. */
    public ArrayList<ColorSchemeAtom> m_schemeList = new ArrayList<>();

    /** The last ColorSchemeAtom, used as the master color scheme */
    public ColorSchemeAtom m_masterColor = null;

    /** This is the constructor which takes a header MHeader. */
    public MainMaster(MHeader inHeader) {
        super(inHeader);
    }

    @Override
    public final void processChildren() {
        // Cleared first so that calling this again does not add the same atoms twice.
        m_schemeList.clear();

        // gather all child records that are ColorSchemeAtom records
        for (int i = 0; i < childCount; i++) {
            MRecord tmpRecord = children[i];

            if ((tmpRecord instanceof ColorSchemeAtom)) {
                m_schemeList.add((ColorSchemeAtom) tmpRecord);
            }
        }

        // The last ColorSchemeAtom becomes the master color and is removed, so the list keeps only
        // the earlier ones. With three atoms, the list holds the first two. With none,
        // m_masterColor keeps its previous value.
        if (m_schemeList.size() != 0) {
            // gather the last ColorSchemeAtom record for default color and
            // remove
            m_masterColor = (ColorSchemeAtom) ListUtil.elementAt(m_schemeList, -1);
            m_schemeList.remove(m_schemeList.size() - 1);
        }
    }
}

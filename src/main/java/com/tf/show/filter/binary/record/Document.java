package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.show.doc.binaryrecord.BinaryTagData;
import com.tf.show.doc.binaryrecord.ProgBinaryTag;

/**
 * Document container. Keeps references to the master, slide and notes lists.
 */
public class Document extends MContainer {

    /** It contains the MasterSlides information of the Documet */
    public SlideListWithText m_masterList = null;

    /** It contains the Slides information of the Document */
    public SlideListWithText m_slideList = null;

    /** It contains the Note information of the ppt */
    public SlideListWithText _noteList = null;

    /** MContainer to store image bullet information. */
    private MContainer m_imageBulletCollection = null;

    /** BinaryTagData for storing the extended image bullet information. */
    private BinaryTagData _exBulletData = null;

    /**
     * Constructor Document
     * 
     * @param inHeader the input MHeader
     */
    public Document(MHeader inHeader) {
        super(inHeader);
    }

    /** Returns the nth (1-based) MsofbtBSE of the blip store */
    public final MsofbtBSE getBlip(int inBlipID) {
        MContainer blipStore;
        blipStore = getBlipStore();
        if (blipStore == null)
            return (null);

        // Loop through all records in the BlipStore

        // simply make reference
        MRecord[] blipStoreChildren = blipStore.getChildren();
        int blipCounter = 0, count;

        for (count = 0; count < blipStore.getChildCount(); count++) {
            if (blipStoreChildren[count] instanceof MsofbtBSE) {
                // increase blip Counter
                blipCounter++;

                if (blipCounter == inBlipID) {
                    return (MsofbtBSE) blipStoreChildren[count];
                }
            }
        }
        return (null);
    }

    /**
     * Finds the SlideListWithText children and keeps them as master, slide or
     * notes list according to their header instance.
     */
    @Override
    public final void processChildren() {
        // Only children of type 4080 are sorted by their header instance. If two lists share an
        // instance, the later one wins, and any other instance is ignored.
        for (int count = 0; count < getChildCount(); count++) {
            // get the SlideListWithText
            if (children[count].getType() == 4080) {
                if (children[count].getHeader()
                        .getInstance() == 31)
                    m_masterList = (SlideListWithText) children[count];

                else if (children[count].getHeader()
                        .getInstance() == 15)
                    m_slideList = (SlideListWithText) children[count];

                else if (children[count].getHeader()
                        .getInstance() == 47)
                    _noteList = (SlideListWithText) children[count];
            }
        }
    }

    /** Return BlipStore */
    public final MContainer getBlipStore() {
        // Walks three nested containers: 1035, then 61440, then 61441.
        MContainer micr = (MContainer) findChild(1035);
        micr = (MContainer) micr.findChild(61440);
        micr = (MContainer) micr.findChild(61441);
        return micr;
    }

    public final int getSlideCount() {
        // Zero when the document has no slide list.
        return m_slideList != null ? m_slideList._slideList.size() : 0;
    }

    /** @return BinaryTagData for storing the extended image bullet information */
    public final BinaryTagData getExBulletData() {
        // if _exBulletData is not null, just return _exBulletData
        if (_exBulletData != null) {
            return _exBulletData;
        }

        MContainer micr1 = (MContainer) findChild(2000);
        if (micr1 == null) {
            return null;
        }
        MContainer micr2 = (MContainer) micr1.findChild(5000);
        if (micr2 == null) { // if their is no bullet information, then micr2
                             // would be null.
            return null;
        }

        MRecord[] childrenArr = micr2.getChildren();
        for (int i = 0; i < micr2.getChildCount(); i++) {
            // The first ProgBinaryTag whose data has image bullets or bullet info is taken. Tags
            // with neither are passed over.
            if (childrenArr[i].getType() == 5002) { // if child is ProgBinaryTag
                                                    // record.
                ProgBinaryTag progBinaryTag = (ProgBinaryTag) childrenArr[i];
                BinaryTagData tempExBulletData = progBinaryTag.getTagData();

                // check whether to veirfy this data has image or not.
                boolean hasImgData = (tempExBulletData.getImageBullets() != null
                        || tempExBulletData.getBulletInfo() != null) ? true : false;

                if (hasImgData) {
                    _exBulletData = progBinaryTag.getTagData();
                    return _exBulletData;
                }
            }
        }

        return null;
    }

    /** @return imageBulletCollection MContainer for the image bullet */
    public final MContainer getImageBulletCollection() {
        if (m_imageBulletCollection != null) {
            return m_imageBulletCollection;
        }

        // Besides the null check, this call fills _exBulletData, which the next line reads.
        if (getExBulletData() == null) {
            return null;
        }
        m_imageBulletCollection = _exBulletData.getImageBullets();
        return m_imageBulletCollection;
    }
}

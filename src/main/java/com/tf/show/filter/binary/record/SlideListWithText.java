package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.show.filter.binary.util.RecordFactory;

import java.util.ArrayList;

/** List of slides, masters or notes with their text records. */
public class SlideListWithText extends MContainer {

    /** array list for a collection of SlidePersistAtom. */
    public ArrayList _slideList = new ArrayList();

    public SlideListWithText(MHeader inHeader) {
        super(inHeader);
    }

    /** splits the records of a slide into groups, each starting with a text header. */
    private static ArrayList splitIntoSlides(MContainer inRecord) {
        ArrayList list = new ArrayList();

        MRecord[] childRecords = inRecord.getChildren();
        int count = 0;
        for (int i = 0; i < inRecord.getChildCount(); i++) {
            // Counts the 3999 text headers first. Each header starts one group.
            if (childRecords[i].getType() == 3999) {
                count++;
            }
        }

        // With no children there are no groups, so the list is empty.
        if (inRecord.getChildCount() == 0) {
            return list;
        }

        int temp[] = new int[inRecord.getChildCount()];
        int record = -1;
        int index = -1;
        // Records before the first text header only advance record, so the copy loop skips them.
        // Example: [A, T1, B, C, T2, D] leaves record at 0 and temp as {2, 1}, giving the groups
        // [T1, B, C] and [T2, D].
        for (int i = 0; i < inRecord.getChildCount(); i++) {
            if (childRecords[i].getType() == 3999) {
                index++;
                temp[index] = 0;
            } else if (index < 0) {
                // records before the first text header are skipped.
                record++;
            } else {
                temp[index]++;
            }
        }

        MContainer container = null;
        for (int i = 0; i < count; i++) {
            record++;

            MHeader header = new MHeader();
            container = new MContainer(header);
            // The text header is the first child of each group.
            container.addChild(childRecords[record]);

            for (int j = 0; j < temp[i]; j++) {
                record++;
                container.addChild(childRecords[record]);
            }

            list.add(container);
        }

        return list;
    }

    public final ArrayList getSlide(int n) {
        // Returns the text groups of the n-th SlidePersistAtom. An out-of-range n throws
        // IndexOutOfBoundsException.
        return (ArrayList) _slideList.get(n);
    }

    /**
     * returns the SlidePersistAtom for requested slide.
     * 
     * @param inIndex index of requested slide. 0 base.
     */
    public final SlidePersistAtom getSlidePersistAtom(int inIndex) {
        // Counts only type 1011 children, 0-based. Returns null when there are fewer than inIndex
        // + 1.
        for (int count2 = 0, count = 0, countPA = getChildCount(); count < countPA; count++) {

            // if records are SlidePersistAtom
            if (children[count].getType() == 1011) {

                if (count2 == inIndex) {
                    return (SlidePersistAtom) children[count];
                }
                count2++;
            }
        }

        return null;
    }

    /**
     * checks SlidePersistAtoms and make groups of slides holding its position
     * holder information. called after reading records to list up the groups of
     * records designated for every slide.
     */
    @Override
    public final void processChildren() {

        // 1. find the number of SlidePersistAtom.
        int count;
        int numberPA = 0;
        // loop through all child records
        for (count = 0; count < getChildCount(); count++) {
            if (children[count].getType() == 1011)
                numberPA++;
        }

        // 2. count how many records for a slide.
        int[] temp = new int[numberPA];
        int record = -1;
        int index = -1;
        // Example: [X, P1, T1, S1, P2, T2] leaves record at 0 and temp as {2, 1}.
        for (count = 0; count < getChildCount(); count++) {
            if (children[count].getType() == 1011) {
                index++;
                temp[index] = 0;
            } else if (index < 0) {
                // records before the first SlidePersistAtom are skipped.
                record++;
            } else {
                temp[index]++;
            }
        }

        // 3. return groups while making records for containers.
        ArrayList slideContainers = new ArrayList();

        MContainer container = null;
        for (count = 0; count < numberPA; count++) {
            // populate Slide Container
            MHeader header = new MHeader();
            container = new MContainer(header);
            // This skips the SlidePersistAtom itself, so a container holds only the records after
            // it. In the example above that gives [T1, S1] and [T2].
            record++;

            // make each record a child.
            int count2 = 0;
            while (count2 < temp[count]) {
                record++;
                container.addChild(children[record]);
                count2++;
            }
            slideContainers.add(container);
        }

        // divide them into slides.
        for (count = 0; count < slideContainers.size(); count++) {
            // _slideList gets one entry per SlidePersistAtom: a list of text groups, which may be
            // empty. It is appended to and not cleared here.
            ArrayList slideArr = splitIntoSlides((MContainer) slideContainers
                    .get(count));
            _slideList.add(slideArr);
        }
    }

    /**
     * clone this object.
     */
    @Override
    public Object clone() {

        SlideListWithText slwt = (SlideListWithText) RecordFactory
                .createRecord(4080);

        // Only children of types 1011, 3999 and 4001 are copied. All other records are left out of
        // the clone.
        for (int i = 0; i < this.getChildCount(); i++) {
            MAtom newChild = null;

            switch (children[i].getType()) {

            case 1011:
                newChild = (SlidePersistAtom) ((SlidePersistAtom) children[i]).clone();
                break;
            case 3999:
                newChild = (TextHeaderAtom) ((TextHeaderAtom) children[i]).clone();
                break;
            case 4001:
                newChild = (StyleTextPropAtom) ((StyleTextPropAtom) children[i]).clone();
                break;
            }

            if (newChild != null) {
                slwt.addChild(newChild);
            }
        }

        // Rebuilds _slideList on the copy from the copied children.
        slwt.processChildren();

        return slwt;
    }
}

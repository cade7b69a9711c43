package com.tf.show.doc;

import java.io.Serializable;
import java.util.ArrayList;

public final class SlideList <T extends Slide> implements Serializable {
    
	private static final long serialVersionUID = 2412619413675516939L;

	public ArrayList<T> slideList = new ArrayList<T>();
	
	/**
	 * Starts at 1, so the first slide added with id 0 gets id 2.
	 */
	private int nLastSlideId = 1;
	
	public SlideList() {};
	
	/**
	 * Returns the slide at the specified position in this list.
	 * 
	 * @param index - index of the slide to return
	 * @return Slide at the specified position in this list
	 */
	public final Slide getSlide(int index) {
		// A negative index reads as 0. An index past the end, or any index on an empty list,
		// returns null.
		if (index <= 0) index = 0;
		int size = slideList.size();
		if (size > 0 && size > index) {
			return (Slide) slideList.get(index);
		}
		return null ;
	}
	
	/**
	 * Disposes the SlideList.
	 *
	 */
	public final void dispose() {
		for (int i = 0; i < slideList.size(); i++) {
			Slide slide = getSlide(i);
			slide.dispose2();
		}
		
		slideList.clear();
		// The list cannot be used after this, since every method would hit the null list.
		slideList = null;
	}
    
	/**
	 * add a new slide and set the slide Id
	 * 
	 * @param slide - the Slide to add
	 */
	public final void addSlide(T slide){
		// Id 0 gets the next automatic id. A larger id raises the counter: after adding id 10, the
		// next automatic id is 11. Ids already in the list are not checked for duplicates.
		int nId = slide.slideId;
		if (nId == 0) {
		    slide.slideId = ++nLastSlideId;
		} else if (nId >= nLastSlideId) {
			nLastSlideId = nId;
		} else if (nId < 0) {
			if (nLastSlideId > 0) {
				nLastSlideId = nId;
			}
		}

		slideList.add(slide);
	}

	/**
	 * insert a new slide and set the slide Id
	 * 
	 * @param slide - the Slide to add
     * @param index - index of the slide to add
	 */
    public final void insertSlide(T slide, int index) {
        // An index at or past the end appends through addSlide. A negative index throws
        // IndexOutOfBoundsException from ArrayList.
        if (index < slideList.size()) {
            int nId = slide.slideId;
            if (nId == 0) {
                slide.slideId = ++nLastSlideId;
            } else if (nId >= nLastSlideId) {
                nLastSlideId = nId;
            } else if (nId < 0) {
                if (nLastSlideId > 0) {
                    nLastSlideId = nId;
                }
            }

            slideList.add(index, slide);
        } else {
            addSlide(slide);
        }
    }

    public final Slide findSlideById(int nId) {
        int size = slideList.size();
        for (int i = 0; i < size; i++) {

            Slide slide = getSlide(i);
            if (slide.slideId == nId)
                return slide;
        }

        return null;
    }

	/**
	 * remove a slide
	 * 
	 * @param slide - the Slide to remove
	 */
	public final void removeSlide(T slide){
		// Matches with equals and removes only the first occurrence. A slide not in the list is
		// ignored.
		int nIndex = slideList.indexOf(slide);
		if (nIndex >= 0 && nIndex < slideList.size()) {
			slideList.remove(nIndex);
		}		
	}
	
	public final int indexOfSlide(Slide slide) {
		return slideList.indexOf(slide);
	}

}

/*
 * Declares three click callbacks, each given the item's position and document; option clicks also
 * pass the anchor view.
 */
package com.fendatec.wordoffice.listener;

import android.view.View;

import com.fendatec.wordoffice.model.data.MyDocument;

public interface DocumentEventListener {
  void onItemClick(int position, Object document);
  void onOptionClick(View anchor, int position, Object document);
  void onFavouriteClick(int position, MyDocument document);
}

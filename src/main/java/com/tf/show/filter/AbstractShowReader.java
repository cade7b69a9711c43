package com.tf.show.filter;

import app.shared.core.ByteSource;
import lib.common.core.Session;

import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentInfo;
import com.tf.show.doc.SummaryProperties;

import com.tf.show.filter.event.ShowEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractShowReader implements ShowEventSource {
   public List<ShowEvent> listeners = new ArrayList(4);
   public Session context;
   /** The page settings (slide size) of the document that the reader read. */
   public ShowDocumentInfo documentInfo;

   public AbstractShowReader(Session argContext) {
      this.context = argContext;
   }

   /** Reads the presentation in the bytes into the document. */
   public abstract void loadDocument(ByteSource rb, ShowDoc doc) throws ShowFilterException;

   public ShowDocumentInfo getDocumentInfo() {
      return this.documentInfo;
   }

   /** What the file's summary information says of it, once it is read. */
   public abstract SummaryProperties getDocumentProperties();

   @Override
   public final void addListener(ShowEvent argListener) {
      // There is no duplicate check, so a listener added twice stays listed until it is removed
      // twice.
      this.listeners.add(argListener);
   }

   @Override
   public final void removeListener(ShowEvent argListener) {
      // Only the first equal entry is removed.
      this.listeners.remove(argListener);
   }
}

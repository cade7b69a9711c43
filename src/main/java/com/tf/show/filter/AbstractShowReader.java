package com.tf.show.filter;

import lib.common.core.Session;

import com.tf.show.filter.event.ShowEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractShowReader implements ShowEventSource {
   public List<ShowEvent> listeners = new ArrayList(4);
   public Session context;

   public AbstractShowReader(Session argContext) {
      this.context = argContext;
   }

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

/*
 * Abstract base for ShowWriter implementations, holding the session given at construction and an
 * initially empty item list.
 */
package com.tf.show.filter;

import lib.common.core.Session;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractShowWriter implements ShowWriter {
   /**
    * Only the reference is final; the public list's contents stay changeable.
    */
   public final List<Object> items = new ArrayList(1);
   public Session context;

   public AbstractShowWriter(Session argSession) {
      this.context = argSession;
   }
}

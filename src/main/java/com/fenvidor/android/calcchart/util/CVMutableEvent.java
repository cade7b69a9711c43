/*
 * A change event whose source, property name and values can be reset in place, so instances can be
 * reused through a small shared pool. obtain takes a pooled event or allocates a new one, then
 * fills it. recycle clears an event and pushes it onto the pool while fewer than 10 are held. A
 * recycled event throws IllegalStateException from initialize and setPropertyAndValue until obtain
 * hands it out again. The getters read this class's own fields, not the values given to the
 * superclass.
 */
package com.fenvidor.android.calcchart.util;

import com.tf.spreadsheet.doc.CVEvent;

public class CVMutableEvent extends CVEvent
{
  private static final long serialVersionUID = 7253472942200156618L;
  /**
   * Placeholder source for the superclass constructor, which gets no real values; the fields below
   * hold the live data.
   */
  private static final Object NO_SOURCE = new Object();

  /**
   * Guards pooledHead, pooledCount and the next links of pooled events.
   */
  private static final Object POOL_LOCK = new Object();

  // Head of a small free list of recycled events, capped at 10 entries
  private static CVMutableEvent pooledHead = null;

  private static int pooledCount = 0;
  private Object newValue;
  private Object oldValue;
  private Object source;
  private String propertyName;
  private CVMutableEvent next;
  /**
   * True while the event sits in the pool.
   */
  private boolean pooled;

  private CVMutableEvent()
  {
    super(NO_SOURCE, null, null, null);
  }

  public CVMutableEvent(Object source)
  {
    this();
    this.source = source;
  }

  public static CVMutableEvent obtain(Object source, String propertyName, Object oldValue, Object newValue)
  {
    CVMutableEvent event = acquireFromPool();
    event.initialize(source, propertyName, oldValue, newValue);
    return event;
  }

  /**
   * Pops the head of the free list under the lock. When the list is empty, a new event is created
   * outside the lock.
   */
  private static CVMutableEvent acquireFromPool()
  {
    synchronized (POOL_LOCK) {
      if (pooledHead != null) {
        CVMutableEvent event = pooledHead;
        pooledHead = event.next;
        event.next = null;
        event.pooled = false;
        pooledCount -= 1;

        return event;
      }
    }

    return new CVMutableEvent();
  }

  public final CVMutableEvent setPropertyAndValue(String propertyNameIn, Object oldValueIn, Object newValueIn)
  {
    if (this.pooled) {
      throw new IllegalStateException("this is a discarded event. please obtain or create a instance");
    }
    this.propertyName = propertyNameIn;
    this.oldValue = null;
    this.newValue = newValueIn;
    setPropagationId(null);
    return this;
  }

  /**
   * When 10 events are already pooled, this call leaves the event as it is and outside the pool.
   */
  public final void recycle()
  {
    synchronized (POOL_LOCK) {
      if (pooledCount < 10) {
        this.source = null;
        this.propertyName = null;
        this.oldValue = null;
        this.newValue = null;

        this.next = pooledHead;
        pooledHead = this;
        this.pooled = true;

        pooledCount += 1;
      }
    }
  }

  public final CVMutableEvent initialize(Object source, String propertyNameIn, Object oldValueIn, Object newValueIn)
  {
    if (this.pooled) {
      throw new IllegalStateException("this is a discarded event. please obtain or create a instance");
    }
    this.source = source;
    this.propertyName = propertyNameIn;
    this.oldValue = oldValueIn;
    this.newValue = newValueIn;
    // The propagation id is cleared on each refill, so a reused event carries none over from its
    // last use.
    setPropagationId(null);
    return this;
  }

  @Override
  public Object getNewValue()
  {
    return this.newValue;
  }

  @Override
  public Object getOldValue()
  {
    return this.oldValue;
  }

  @Override
  public String getPropertyName()
  {
    return this.propertyName;
  }

  @Override
  public Object getSource()
  {
    return this.source;
  }
}

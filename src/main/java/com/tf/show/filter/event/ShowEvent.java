package com.tf.show.filter.event;

/**
 * A listener that a ShowEventSource tells of its progress.
 */
public interface ShowEvent {
}

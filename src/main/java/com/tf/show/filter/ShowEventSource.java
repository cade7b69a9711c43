package com.tf.show.filter;

import com.tf.show.filter.event.ShowEvent;

/**
 * A reader or writer of presentations that tells its listeners of its progress.
 */
public interface ShowEventSource {

    void addListener(ShowEvent listener);

    void removeListener(ShowEvent listener);
}

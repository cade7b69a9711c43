/*
 * Adds up nanoseconds over start and stop pairs and reports the sum in whole milliseconds; each
 * stop adds the time since the last start.
 */
package com.tf.base.measure;

/**
 * Sums the time spent between start and stop under a name.
 */
public final class Stopwatch {

    private final String name;
    private long started;
    private long total;

    private Stopwatch(String name) {
        this.name = name;
    }

    public static Stopwatch create(String name) {
        return new Stopwatch(name);
    }

    public void start() {
        started = System.nanoTime();
    }

    public void stop() {
        total += System.nanoTime() - started;
    }

    @Override
    public String toString() {
        // The division truncates, so 1,999,999 ns shows as 0 ms.
        return name + ": " + (total / 1000000) + " ms";
    }
}

/*
 * Declares one lookup method, c, which takes a name string and returns a uh3.
 */
package com.dortalor.ikmAiSdk;

public interface ILoggerFactory {
    uh3 c(String name);
}

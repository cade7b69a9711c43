/*
 * Declares a public class with no members of its own; all of its behaviour comes from b0.
 */
package com.dortalor.ikmAiSdk;

public class ContentInfo extends b0 {
}

package app.base.support;

/**
 * A part that a host adds to a viewer activity; a viewer without one returns null.
 */
public interface ActivityExtension {
}

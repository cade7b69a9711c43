package lib.common.core;

/**
 * The context that a document is read in, handed through the readers to the records they make;
 * com.rensanor.io.DocumentSession is the session of an open document.
 */
public class Session {
}

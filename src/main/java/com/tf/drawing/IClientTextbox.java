package com.tf.drawing;

/**
 * The text that a shape holds, in the model of the document kind.
 */
public interface IClientTextbox {
}

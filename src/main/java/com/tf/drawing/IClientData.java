package com.tf.drawing;

/**
 * The client data that the application hosting a drawing keeps with a shape.
 */
public interface IClientData {
}

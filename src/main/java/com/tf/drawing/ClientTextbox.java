package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of a sheet's or a chart's shape: its paragraphs, each the text of its runs.
 */
public class ClientTextbox implements IClientTextbox {

    public final List<String> paragraphs = new ArrayList<String>();

    /** The paragraphs, one a line. */
    public String getText() {
        return String.join("\n", paragraphs);
    }
}

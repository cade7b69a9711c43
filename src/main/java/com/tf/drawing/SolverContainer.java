package com.tf.drawing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules (connectors glued to shapes) of a slide.
 */
public class SolverContainer implements Serializable {

    private final List<Rule> rules = new ArrayList<>();

    public List<Rule> getRules() {
        return rules;
    }
}

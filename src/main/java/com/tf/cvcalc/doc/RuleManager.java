package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.RuleContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditional formats of a sheet: the range lists they format and their rules.
 */
public class RuleManager {

    public final List<ConditionalRule> rules = new ArrayList<>();
    /** The highest priority among the rules. */
    public int maxPriority;
    private final List<RuleContext> regions = new ArrayList<>();

    /** Adds the rule; with keepPriority unset it takes the next priority after the others. */
    public void addRule(ConditionalRule rule, boolean keepPriority) {
        if (!keepPriority) {
            rule.priority = maxPriority + 1;
        }
        rules.add(rule);
        maxPriority = Math.max(maxPriority, rule.priority);
    }

    /** Works out the highest priority again, after the priorities changed. */
    public void refresh() {
        maxPriority = 0;
        for (ConditionalRule rule : rules) {
            maxPriority = Math.max(maxPriority, rule.priority);
        }
    }

    /** Adds the range list and returns its index. */
    public int addRegion(RuleContext region) {
        regions.add(region);
        return regions.size() - 1;
    }

    public RuleContext getRegion(int index) {
        return regions.get(index);
    }

    public int getRegionCount() {
        return regions.size();
    }
}

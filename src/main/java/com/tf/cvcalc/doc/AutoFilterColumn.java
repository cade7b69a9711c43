package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of an auto filter: its button and what it filters by (values, one or two custom
 * comparisons, or the top or bottom ranks).
 */
public class AutoFilterColumn implements AutoFilterGroup {

    public final int column;
    private boolean showButton = true;
    private Object button;
    private final List<FilterCriterion> filters = new ArrayList<>();
    private final List<Byte> operators = new ArrayList<>();
    private boolean andJoin;
    private boolean top10;
    private boolean top;
    private boolean percent;
    private int rank;
    private final List<AutoFilterGroup> group = new ArrayList<>();

    public AutoFilterColumn(int column) {
        this.column = column;
    }

    public boolean isFiltered() {
        return !filters.isEmpty() || top10;
    }

    /** The unfiltered columns that group with this one. */
    public List<AutoFilterGroup> getGroup() {
        return group;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    /** The drop-down button that the sheet draws for the column; null for none. */
    public void setButton(Object button) {
        this.button = button;
    }

    /** Keeps the cells that compare with the value by the operator; 2 is equal. */
    public void addFilter(FilterCriterion criterion, byte operator) {
        filters.add(criterion);
        operators.add(operator);
    }

    /** Keeps the cells that meet both comparisons (and) or either. */
    public void setCustomFilters(FilterCriterion first, byte firstOperator, boolean and, FilterCriterion second,
            byte secondOperator) {
        filters.clear();
        operators.clear();
        addFilter(first, firstOperator);
        addFilter(second, secondOperator);
        andJoin = and;
    }

    public void setTop10(boolean top, boolean percent, int rank) {
        this.top10 = true;
        this.top = top;
        this.percent = percent;
        this.rank = rank;
    }

    public List<FilterCriterion> getFilters() {
        return filters;
    }
}

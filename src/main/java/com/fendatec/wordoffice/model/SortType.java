package com.fendatec.wordoffice.model;

/**
 * DocumentUtils$WhenMappings assigns case numbers 1 to 4 by these constants' ordinals.
 */
public enum SortType {
  SORT_BY_DATE("sort_by_date"),
  SORT_BY_NAME("sort_by_name"),
  SORT_BY_SIZE("sort_by_size"),
  SORT_BY_TYPE("sort_by_type"),
  // set while the sort dialog's radio buttons change over
  NONE("none");

  private final String type;

  SortType(String value) {
    this.type = value;
  }

  public String getType() {
    return type;
  }
}

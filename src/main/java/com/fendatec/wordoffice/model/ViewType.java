/*
 * Layout kinds for a list (list, grid, ads), each with a string key from getType and an int code
 * from 1 to 3 from getTypeInt.
 */
package com.fendatec.wordoffice.model;

public enum ViewType {
  VIEW_TYPE_LIST("view_type_list", 1),
  VIEW_TYPE_GRID("view_type_grid", 2),
  VIEW_TYPE_ADS("view_type_ads", 3);

  private final String type;
  private final int typeInt;

  ViewType(String value, int valueInt) {
    this.type = value;
    this.typeInt = valueInt;
  }

  public String getType() {
    return type;
  }

  public int getTypeInt() {
    return typeInt;
  }
}

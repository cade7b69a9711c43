/*
 * Ascending or descending order, each carrying a string key from getType.
 */
package com.fendatec.wordoffice.model;

public enum OrderByType {
  ORDER_ASC("order_asc"),
  ORDER_DESC("order_desc");

  private final String type;

  OrderByType(String value) {
    this.type = value;
  }

  public String getType() {
    return type;
  }
}

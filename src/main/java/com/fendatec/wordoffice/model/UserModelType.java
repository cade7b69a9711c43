/*
 * Four user models (in-app purchase, sale, reward ads, free), each with a lowercase string key.
 */
package com.fendatec.wordoffice.model;

public enum UserModelType {
  IAP("iap"),
  IAP_SALE("iap_sale"),
  REWARD_ADS("reward_ads"),
  FREE("free");

  private final String value;

  UserModelType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}

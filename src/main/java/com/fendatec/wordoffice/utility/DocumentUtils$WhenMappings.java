/*
 * Builds a lookup from SortType ordinal to a case number from 1 to 4 for switching over sort
 * types; NONE's slot stays 0.
 */
package com.fendatec.wordoffice.utility;

import com.fendatec.wordoffice.model.SortType;

public abstract class DocumentUtils$WhenMappings {

  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[SortType.values().length];
    // Each store is guarded so that a constant missing at run time throws NoSuchFieldError, which
    // is skipped and leaves that slot 0.
    try {
      mapping[SortType.SORT_BY_DATE.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[SortType.SORT_BY_NAME.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[SortType.SORT_BY_SIZE.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[SortType.SORT_BY_TYPE.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    $EnumSwitchMapping$0 = mapping;
  }
}

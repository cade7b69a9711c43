package com.privenex.globaldefine.annotation;

import java.lang.annotation.Documented;

/** Marks code that only the build for China runs. */
@Documented
public @interface ChinaOnly {
}

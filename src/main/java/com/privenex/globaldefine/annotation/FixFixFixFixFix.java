package com.privenex.globaldefine.annotation;

import java.lang.annotation.Documented;

/** Marks code that is known to need another look. */
@Documented
public @interface FixFixFixFixFix {
}

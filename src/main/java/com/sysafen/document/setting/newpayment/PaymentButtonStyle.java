/*
 * Names three payment button style variants, A to C.
 */
package com.sysafen.document.setting.newpayment;

public enum PaymentButtonStyle {
    ButtonStyleA,
    ButtonStyleB,
    ButtonStyleC
}

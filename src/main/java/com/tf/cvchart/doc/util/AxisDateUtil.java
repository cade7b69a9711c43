package com.tf.cvchart.doc.util;

import com.tf.spreadsheet.doc.format.SerialNumberConversionException;

import java.time.LocalDate;

/** Turns a date axis' bound from a day's serial number into the axis' unit. */
public final class AxisDateUtil {

    private AxisDateUtil() {
    }

    /**
     * The serial number in the unit (0 days, 1 months, 2 years since the book's first date); the
     * 1904 date system counts from 1904-01-01, the other from 1899-12-31 (with its 29 February 1900).
     */
    public static double convert(double serial, short unit, boolean date1904) throws SerialNumberConversionException {
        if (serial < 0) {
            throw new SerialNumberConversionException(serial);
        }
        if (unit == 0) {
            return serial;
        }
        LocalDate base = date1904 ? LocalDate.of(1904, 1, 1) : LocalDate.of(1899, 12, 30);
        long days = (long) serial;
        if (!date1904 && days < 61) {
            days++;
        }
        LocalDate date = base.plusDays(days);
        int baseYear = base.getYear() + (date1904 ? 0 : 1);
        return unit == 1 ? (date.getYear() - baseYear) * 12 + date.getMonthValue() - 1 : date.getYear() - baseYear;
    }
}

/*
 * Formats a date as zero-padded day, month and four-digit year separated by dots, and a null date
 * as an empty string.
 */
package com.daldator.shikimori.utils.common;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * How dates are shown.
 */
public class DateFormatter {
    private final DateTimeFormatter date = DateTimeFormat.forPattern("dd.MM.yyyy");

    public String formatDate(DateTime dateTime) {
        return dateTime == null ? "" : date.print(dateTime);
    }
}

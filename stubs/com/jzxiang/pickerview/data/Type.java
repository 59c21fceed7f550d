package com.jzxiang.pickerview.data;

/**
 * Stand-in for the TimePickerDialog library's Type, which no registry serves: which wheels the
 * picker shows. YEAR_MONTH_DAY, the one the app uses, shows year, month and day.
 */
public enum Type {
    YEAR_MONTH_DAY
}

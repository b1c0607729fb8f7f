/*
 * Static helpers that pass leap-year and month-length questions to a fresh CalendarHelper on each
 * call, plus two integer helpers for dictionary codes.
 */
package com.prireno.common.utils;

import com.prireno.function.menu.checkin.util.CalendarHelper;

/**
 * 日期与字典编码工具
 */
public class CodeUtils {

    /** 是否闰年 */
    public static boolean isLeapYear(int year) {
        return new CalendarHelper().isLeapYear(year);
    }

    /** 某月的天数（月份 1 到 12） */
    public static int getDaysOfMonth(boolean leapYear, int month) {
        return new CalendarHelper().getDaysInMonth(leapYear, month);
    }

    /** 字典分类号：即分类 id */
    public static int getCategory(int categoryId) {
        return categoryId;
    }

    /** 字典编码：分类号加分类内的序号 */
    public static int getCode(int category, int flag) {
        // Plain addition: category 100 with flag 3 gives 103. Nothing checks that flag stays
        // inside the category's range.
        return category + flag;
    }
}

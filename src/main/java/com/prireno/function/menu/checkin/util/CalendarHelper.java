/*
 * Does the calendar arithmetic for a month grid: the weekday of the first day, the days in a
 * month, and the Gregorian leap-year rule.
 */
package com.prireno.function.menu.checkin.util;

import java.util.Calendar;

public class CalendarHelper
{
	private int daysInMonth = 0;
	private int firstWeekday = 0;

	// Weekday of the first day of the month, 0 = Sunday.
	public int getFirstWeekday(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// The caller's month is 1-based while Calendar months are 0-based, so March (3) becomes
		// index 2.
		calendar.set(year, month -1, 1);
		firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return firstWeekday;
	}

	public int getDaysInMonth(boolean leapyear, int month) {
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				daysInMonth = 31;
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				daysInMonth = 30;
				break;
			case 2:
				daysInMonth = leapyear? 29 : 28;
				break;
		}
		// A month outside 1 to 12 matches no case and returns whatever the last call stored, or 0
		// on a fresh helper.
		return daysInMonth;
	}

	public boolean isLeapYear(int year) {
		// For example, 2000 is a leap year, 1900 is not, and 2024 is.
		return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
	}
}

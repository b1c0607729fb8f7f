package com.prireno.common.model.entity;

/**
 * One amount of a month, grouped by year: the year is the group name, the month the sub text and
 * the amount the value.
 */
public class RecordItem {
    private String year = "";
    private String month = "";
    private String amount = "";

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGroupName() {
        return year;
    }

    public String getSubText() {
        return month;
    }

    public String getValue() {
        return amount;
    }
}

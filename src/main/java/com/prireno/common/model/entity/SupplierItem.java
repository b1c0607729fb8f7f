package com.prireno.common.model.entity;

/**
 * One labelled value of a SupplierGroup.
 */
public class SupplierItem {
    public String supplierName;
    public String detail;
}

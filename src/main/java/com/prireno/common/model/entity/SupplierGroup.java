package com.prireno.common.model.entity;

import java.util.List;

/**
 * A named group of SupplierItem entries; items may be null for a group without entries.
 */
public class SupplierGroup {
    public String name;
    public List items;
}

package com.solvavia.shoppinglover.item;

/**
 * One product as uploaded in ShoppingSyncItem; Gson writes the field names as the JSON keys.
 */
public class ProductSyncItem {
    private String name;
    private double number;
    private String unit;

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

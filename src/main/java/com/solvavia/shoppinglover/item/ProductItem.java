/*
 * Serializable record for one product in a shopping category. It holds its own id, its category's
 * id, name, quantity, unit text, cost, note and a status flag. A catID of 0 makes
 * ListProductList.addProduct insert the category before the product. The name and note setters
 * trim the text and collapse repeated whitespace.
 */
package com.solvavia.shoppinglover.item;

import java.io.Serializable;

import org.solvavia.fw.helper.TextUtils;

public class ProductItem implements Serializable {
    private static final long serialVersionUID = -6796133010595868002L;
    private long id;
    private long catID;
    /**
     * Defaults to "", and setName cannot store null, so callers call length() on it without a null
     * check.
     */
    private String name = "";
    private double num = 0;
    /**
     * Unit text shown in the edit dialog's unit field. Unlike the name, it can be set to null.
     */
    private String current = "";
    private double cost = 0;
    private String note;
    /**
     * Defaults to true. sortListItem puts items with true first, and isAllDone counts the items
     * with false.
     */
    private boolean status = true;
    private boolean isEditted = false;

    public boolean isEditted() {
        return isEditted;
    }

    public void setEditted(boolean isEditted) {
        this.isEditted = isEditted;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Trims the name, then collapses repeated whitespace. A null argument throws from trim().
        this.name = TextUtils.removeDuplicateWhitespace(name.trim());
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double caculatorTotal() {
        return 0;
    }

    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }

    public long getCatID() {
        return catID;
    }

    public void setCatID(long catID) {
        this.catID = catID;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        // null is kept as null; any other note is trimmed and has repeated whitespace collapsed,
        // like the name.
        this.note = note == null ? null : TextUtils.removeDuplicateWhitespace(note.trim());
    }
}

/*
 * Plain serializable holder for one list and its products, passed whole between components such as
 * the alarm intent extra. Getters return the stored objects themselves, so changing a returned
 * Date or product list changes this item.
 */
package com.solvavia.shoppinglover.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One shopping list, a row of the "categories" table. Id 0 means not stored yet, and the epoch
 * remind date means no reminder.
 */
public class ShoppingItem implements Serializable {
    /**
     * A fixed serial id lets serialized copies be read back with this class; changing it makes
     * items serialized earlier unreadable.
     */
    private static final long serialVersionUID = 4213659043716245185L;
    /**
     * Stays 0 until the row is stored; FindListItemInList matches lists by this value.
     */
    private long id;
    private String name = "";
    private double totalCost;
    private boolean done;
    /**
     * Because of this default, a freshly built item has no reminder.
     */
    private Date remindDate = new Date(0);
    /**
     * Defaults to the moment this object is constructed; setCreatedDate replaces it.
     */
    private Date createdDate = new Date();
    /**
     * There is no default, so it is null until set.
     */
    private String serverID;
    /**
     * A new item starts with an empty list, not null; setListProduct can replace it with any list,
     * null included.
     */
    private ArrayList<ProductItem> listProduct = new ArrayList<ProductItem>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public Date getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(Date remindDate) {
        this.remindDate = remindDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public ArrayList<ProductItem> getListProduct() {
        return listProduct;
    }

    public void setListProduct(ArrayList<ProductItem> listProduct) {
        this.listProduct = listProduct;
    }
}

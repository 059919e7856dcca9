package com.solvavia.shoppinglover.item;

/**
 * One billing SKU: its id, its price text and whether it is owned.
 */
public class PurchaseItem {
    private String name;
    private String price;
    private boolean purchased;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}

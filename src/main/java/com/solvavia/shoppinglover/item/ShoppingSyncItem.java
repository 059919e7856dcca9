/*
 * Sync payload for one shopping list: a name and its products, turned into JSON with Gson.
 */
package com.solvavia.shoppinglover.item;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ShoppingSyncItem {
    private String name;
    private ArrayList<ProductSyncItem> product;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ProductSyncItem> getListItem() {
        return product;
    }

    public void setListItem(ArrayList<ProductSyncItem> listItem) {
        this.product = listItem;
    }

    /**
     * Gson names keys after the fields, so the products appear under "product", not "listItem".
     * With a default Gson, null fields are left out.
     */
    public String toJSON() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

package com.solvavia.shoppinglover.utils;

import com.solvavia.shoppinglover.item.ShoppingItem;

import java.util.ArrayList;

public class FindListItemInList {

    /**
     * Index of the first list with this id, or -1 when there is none.
     */
    public static int findCategoryInList(ArrayList<ShoppingItem> list, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}

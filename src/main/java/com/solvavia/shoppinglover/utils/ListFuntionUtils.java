/*
 * Helpers that find and maintain a marker row, a ProductItem named "a", placed before the first
 * item whose status is false.
 */
package com.solvavia.shoppinglover.utils;

import com.solvavia.shoppinglover.item.ProductItem;

import java.util.ArrayList;

public class ListFuntionUtils {
    public static final String ITEM_NAME_SPECIAL = "a";

    /**
     * Index of the first item with status false, or the list size when none is false; an empty
     * list gives 0.
     */
    public static int findPosBoundary(ArrayList<ProductItem> lstProduct) {
        int count = lstProduct.size();
        for (int i = 0; i < count; i++) {
            if (!lstProduct.get(i).isStatus()) {
                return i;
            }
        }
        return count;
    }

    public static boolean isTitleItem(ProductItem item) {
        return item.getName().equals(ITEM_NAME_SPECIAL);
    }

    /**
     * Index of the first marker row, or -1 when there is none.
     */
    public static int findEmptyItem(ArrayList<ProductItem> lstProduct) {
        int count = lstProduct.size();
        for (int i = 0; i < count; i++) {
            if (isTitleItem(lstProduct.get(i))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Changes the given list in place and returns it. With no marker, one is inserted at the
     * boundary unless every item has status true or the list is empty; for statuses [true, false]
     * it goes at index 1. A marker found last has nothing after it and is removed. posSpecial
     * keeps the last match.
     */
    public static ArrayList<ProductItem> getListHaveTitleItem(ArrayList<ProductItem> listProduct){
        int count = listProduct.size();
        int posSpecial=-1;
        for (int i=0;i<count;i++){
            if(isTitleItem(listProduct.get(i))){
                posSpecial=i;
            }
        }
        if(posSpecial==-1){
            ProductItem productItem = new ProductItem();
            productItem.setName(ITEM_NAME_SPECIAL);
            int posBoud=findPosBoundary(listProduct);
            if(posBoud!=count){
                    listProduct.add(posBoud, productItem);
            }
        }
        else{
            if(posSpecial==count-1){
                listProduct.remove(count-1);
            }
        }
        return listProduct;
    }
}

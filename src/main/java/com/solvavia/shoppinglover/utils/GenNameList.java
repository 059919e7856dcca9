/*
 * Returns a shopping list's stored name, or, when that name is empty, a title built from the
 * list's creation date; the name must not be null.
 */
package com.solvavia.shoppinglover.utils;

import android.content.Context;

import com.solvavia.shoppinglover.item.ShoppingItem;

import java.util.Date;

public class GenNameList {
    public static String genNameList(ShoppingItem shoppingItem,Context c){
        String nameList=shoppingItem.getName();
        if(nameList.equals("")){
            Date d = shoppingItem.getCreatedDate();
            nameList =NameNewList.nameListFromCreateDate(d,c);
        }
        return nameList;
    }
}

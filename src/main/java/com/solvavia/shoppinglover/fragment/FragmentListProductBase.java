/*
 * Base fragment for showing one category's products. The category, its position in ListProductList
 * and the adapter are never assigned here, so they must be set before these methods are called.
 * sortListItem reorders the category's product list, refills the adapter and writes every product
 * back through the ListProductList singleton. isAllDone and the name methods read or change the
 * same category.
 */
package com.solvavia.shoppinglover.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.mobeta.android.dslv.DragSortListView;
import com.solvavia.shoppinglover.adapter.AdapterProductItem;
import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.utils.ListFuntionUtils;
import com.solvavia.shoppinglover.view.ViewSwitcherLayoutBottomBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FragmentListProductBase extends Fragment{
    private static String TAG = "FragmentBase";
    protected AdapterProductItem adapter;
    protected DragSortListView listItem;
    protected FragmentManager fm;
    protected ViewSwitcherLayoutBottomBar mViewSwitcher;
    protected int position;
    protected ShoppingItem category;

    /**
     * Renames the category in memory, then saves it through the singleton. The singleton also
     * replaces the entry at position when position is zero or more.
     */
    public void updateNameCategory(String text) {
        category.setName(text);
        ListProductList.getSingleton().updateCategory(category, position);
    }

    public String getNameCategory() {
        return category.getName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Items whose status is true go first, then the rest, each group sorted by name, and the
     * boundary placeholder between the two. Example: c(true), A(false), b(true) becomes b, c,
     * boundary, A.
     */
    public void sortListItem() {
        Log.e(TAG, "sort");
        ArrayList<ProductItem> listProducts = category.getListProduct();
        // listNotSelected collects the items whose status is true and listSelected the rest. The
        // first group is written back first.
        ArrayList<ProductItem> listNotSelected = new ArrayList<>();
        ArrayList<ProductItem> listSelected = new ArrayList<>();

        int length = listProducts.size();
        for (int i = 0; i < length; i++) {
            ProductItem p = listProducts.get(i);
            if (p.isStatus()) {
                listNotSelected.add(p);
            } else {
                listSelected.add(p);
            }
        }

        // Both groups use the same ordering, which pushes the boundary placeholder to the end of
        // whichever group holds it.
        Collections.sort(listNotSelected, new CustomCompare());
        Collections.sort(listSelected, new CustomCompare());

        // The list is emptied and refilled below, then set back on the category with
        // setListProduct.
        listProducts.clear();

        int lengthNotSelected = listNotSelected.size();
        int lengthSelected = listSelected.size();

        for (int i = 0; i < lengthNotSelected; i++) {
            listProducts.add(listNotSelected.get(i));
        }

        for (int i = 0; i < lengthSelected; i++) {
            listProducts.add(listSelected.get(i));
        }
        // The boundary is added before the first checked product, or dropped when none is left.
        ListFuntionUtils.getListHaveTitleItem(listProducts);
        category.setListProduct(listProducts);
        adapter.addAll(listProducts);
        adapter.notifyDataSetChanged();
        //update new DB product
        for (int i = 0; i < listProducts.size(); i++) {
            // Each item in the final list is saved again with one updateProduct call, and those
            // calls ignore their results.
            ProductItem p = listProducts.get(i);
            ListProductList.getSingleton().updateProduct(p);
        }
    }

    /**
     * Returns true when every item either has status false or is the boundary placeholder. An
     * empty list gives true, since 0 equals 0. Example: [A(false), boundary, B(true)] counts 2 of
     * 3, so the result is false.
     */
    public boolean isAllDone() {
        ArrayList<ProductItem> listItem = category.getListProduct();
        int size = listItem.size();
        int totalItemDone = 0;
        for (ProductItem productItem : listItem) {
            if (!productItem.isStatus()) {
                totalItemDone++;
            } else if (ListFuntionUtils.isTitleItem(productItem)) {
                totalItemDone ++;
            }
        }

        if (totalItemDone == size) {
            return true;
        } else {
            return false;
        }
    }


    class CustomCompare implements Comparator<ProductItem> {

        /**
         * Names are compared with String.compareTo, which is case-sensitive, so "B" sorts before
         * "a".
         */
        @Override
        public int compare(ProductItem lhs, ProductItem rhs) {
            // The boundary placeholder sorts after every product.
            if (ListFuntionUtils.isTitleItem(lhs) != ListFuntionUtils.isTitleItem(rhs)) {
                return ListFuntionUtils.isTitleItem(lhs) ? 1 : -1;
            }
            return lhs.getName().compareTo(rhs.getName());
        }
    }
}

/*
 * Holds the in-memory list of shopping categories as a lazily created singleton and mirrors
 * changes into the database through task objects. Each write method changes the list and then runs
 * one or more tasks. Their callbacks set generated ids and report through
 * OnUpdateListFinishListener or OnAddProductEmptyListListener. setContext and the listener setters
 * must be called first: every task is built with the context, and the callbacks call the listeners
 * without null checks. getListDB replaces the whole list with the stored one and inserts an
 * unnamed category when the query returns none.
 */
package com.solvavia.shoppinglover.item;

import android.content.Context;
import android.util.Log;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.OnQueryListener;
import com.solvavia.shoppinglover.db.task.AddListTask;
import com.solvavia.shoppinglover.db.task.AddProductTask;
import com.solvavia.shoppinglover.db.task.DeleteCategoryTask;
import com.solvavia.shoppinglover.db.task.DeleteProductByListIdTask;
import com.solvavia.shoppinglover.db.task.DeleteProductTask;
import com.solvavia.shoppinglover.db.task.EditListTask;
import com.solvavia.shoppinglover.db.task.EditProductTask;
import com.solvavia.shoppinglover.db.task.GetCategoryListTask;
import com.solvavia.shoppinglover.item.listener.OnAddProductEmptyListListener;
import com.solvavia.shoppinglover.item.listener.OnGetListProductList;
import com.solvavia.shoppinglover.item.listener.OnUpdateListFinishListener;
import com.solvavia.shoppinglover.utils.Constant;

import java.util.ArrayList;

public class ListProductList {
    /**
     * Categories in display order. getListDB replaces this list object as a whole, so a reference
     * taken earlier from getList will not see later loads.
     */
    private ArrayList<ShoppingItem> list;
    private static String TAG = "ListCategory";

    /**
     * Created on the first getSingleton call. Because the constructor is public, separate
     * instances can exist that share no state with this one.
     */
    private static ListProductList singleton;
    private Context context;
    private OnUpdateListFinishListener mOnUpdateListFinish;
    private OnAddProductEmptyListListener mOnAddProductEmptyList;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUpdateListListener(OnUpdateListFinishListener onUpFinishListener) {
        mOnUpdateListFinish = onUpFinishListener;
    }

    public void setAddProductListener(OnAddProductEmptyListListener listener) {
        mOnAddProductEmptyList = listener;

    }

    public ListProductList() {
        Log.e(TAG, "contructor");
        list = new ArrayList<ShoppingItem>();
    }

    public ArrayList<ShoppingItem> getList() {
        Log.e(TAG, "getList");
        return list;
    }

    /**
     * An empty list yields a new unsaved ShoppingItem instead of throwing. Otherwise pos must be a
     * valid index.
     */
    public ShoppingItem getCategory(int pos) {
        if (list.size() == 0) {
            return new ShoppingItem();
        }
        Log.e(TAG, "getcategory");
        return list.get(pos);
    }

    public void addCategory(ShoppingItem category) {
        // The category enters the list at once, but its id is set only when the insert callback
        // runs.
        list.add(category);
        addCategoryDB(category);
        Log.e(TAG, "addCategory");
    }

    public void addCategory(ShoppingItem category, int location) {
        list.add(location, category);
        addCategoryDB(category);
        Log.e(TAG, "addCategory index");
    }

    /**
     * Adds a category to the in-memory list only, without saving it to the database.
     *
     * @param shoppingItem the category to add
     */
    public void addVirtualCategory(ShoppingItem shoppingItem) {
        // The listener is called right away with the updated list, so it must be set before this
        // call.
        list.add(shoppingItem);
        mOnUpdateListFinish.onGetListAfterAutoNew(list);

    }

    public void updateCategory(ShoppingItem category, int index) {

        // The database write starts before the list slot is replaced. A negative index skips the
        // in-memory replacement and only saves.
        updateCategoryDB(category);
        if (index >= 0) {
            list.set(index, category);
        }
        Log.e(TAG, "updateCategory");
    }

    public int getSize() {
        return list.size();
    }

    public static ListProductList getSingleton() {
        if (singleton == null) {
            singleton = new ListProductList();
        }
        return singleton;
    }

    public void remove(int index) {
        ShoppingItem category = list.get(index);

        // Removes the entry from memory first, then deletes the category and its products in the
        // database.
        list.remove(index);

        removeCategoryDB(category);
    }

    public void remove(ShoppingItem listItem) {

        // Deletes from the database only. The in-memory list keeps the item, so the caller has to
        // remove it separately if needed.
        removeCategoryDB(listItem);
    }

    /******* database process *********/
    private void addCategoryDB(final ShoppingItem category) {
        AddListTask addCategoryTask = new AddListTask(context, category);
        addCategoryTask.setOnQueryFisnishListener(new OnQueryListener() {

            @Override
            public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {
                Long id = (Long) data;
                category.setId(id);
                mOnUpdateListFinish.onUpdateListFinish(Constant.FLAG_ADD_LISTITEM, list);
                Log.e(TAG, "add Category queryFinish " + data.getClass());
            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB action) {
                Log.e(TAG, "add Category queryError ");
            }
        });
        addCategoryTask.executeQuery();
    }

    private void updateCategoryDB(final ShoppingItem category) {
        EditListTask editCategoryTask = new EditListTask(context, category);
        Log.e(TAG, "update " + category.isDone());
        editCategoryTask.setOnQueryFisnishListener(new OnQueryListener() {
            @Override
            public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {
                mOnUpdateListFinish.onUpdateListFinish(0, list);
                Log.e(TAG, "update finish" + data);
            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB action) {
                Log.e(TAG, "update error");
            }
        });
        editCategoryTask.executeQuery();
    }

    /**
     * Deletes the category's products by its id first, then the category itself. The second task
     * starts without waiting for the first one's callback. Both use the category's stored id.
     */
    private void removeCategoryDB(final ShoppingItem category) {
        final ArrayList<ProductItem> listProducts = category.getListProduct();
        //delete product in list item

        DeleteProductByListIdTask deleteProductByListIdTask = new DeleteProductByListIdTask(context, category.getId());
        deleteProductByListIdTask.setOnQueryFisnishListener(new OnQueryListener() {
            @Override
            public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {

            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB action) {
            }
        });
        deleteProductByListIdTask.executeQuery();


        Log.e(TAG, "list size is, check empty list" + listProducts.size());
        DeleteCategoryTask deltCategoryTask = new DeleteCategoryTask(context, category.getId());
        deltCategoryTask.setOnQueryFisnishListener(new OnQueryListener() {

            @Override
            public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {
                // The task result is cast to Boolean. Either way, the listener receives flag 0
                // with the current list.
                boolean result = (Boolean) data;
                mOnUpdateListFinish.onUpdateListFinish(0, list);
                Log.e(TAG, "remove Category queryFinish " + result);
            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB action) {
                Log.e(TAG, "remove Category Error ");
            }
        });
        deltCategoryTask.executeQuery();
    }

    public void getListDB(final OnGetListProductList iGetResult) {
        GetCategoryListTask getCategoryListTask = new GetCategoryListTask(context, GetCategoryListTask.MODE_TIME);
        getCategoryListTask.setOnQueryFisnishListener(new OnQueryListener() {

            @Override
            public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {
                // The query result replaces the list object itself through an unchecked cast, so
                // the task must deliver an ArrayList of ShoppingItem.
                list = (ArrayList<ShoppingItem>) data;
                //get list
                int size = list.size();
                //add temperately new item item if size ==0
                if (size == 0) {
                    // The placeholder has an empty name and is added to the list before it is
                    // saved. The caller therefore gets a one-item list whether the insert succeeds
                    // or fails, and the item carries an id only on success.
                    final ShoppingItem listItem = createVirtualCategory();
                    list.add(listItem);

                    AddListTask addCategoryTask = new AddListTask(context, listItem);
                    addCategoryTask.setOnQueryFisnishListener(new OnQueryListener() {

                        @Override
                        public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {
                            long id = (Long) data;
                            listItem.setId(id);
                            iGetResult.getListOnFinish(list);
                            Log.e(TAG, "add Category success ");
                        }

                        @Override
                        public void onQueryError(MoneyAsyncTaskDB action) {
                            iGetResult.getListOnFinish(list);
                            Log.e(TAG, "add Category error ");
                        }
                    });
                    addCategoryTask.executeQuery();
                } else {
                    iGetResult.getListOnFinish(list);
                }
            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB action) {
                // On a failed query the caller still gets a callback, with whatever list was held
                // before, which may be empty.
                Log.e(TAG, "get Category queryError ");
                iGetResult.getListOnFinish(list);
            }
        });
        getCategoryListTask.executeQuery();

    }

    private ShoppingItem createVirtualCategory() {
        final ShoppingItem item = new ShoppingItem();
        item.setName("");
        return item;
    }

    public void addProduct(final ProductItem product, final ShoppingItem item) {
        // A catID of 0 means the category has no stored row yet. The category is inserted first,
        // its new id is put on both the category and the product, the empty-list listener is told,
        // and only then is the product inserted. For example, catID 0 leads to two inserts in that
        // order, while catID 5 leads to the product insert alone.
        if (product.getCatID() == 0) {
            Log.e(TAG, "id list is 0");
            //add other list for add product
            AddListTask addCategoryTask = new AddListTask(context, item);
            addCategoryTask.setOnQueryFisnishListener(new OnQueryListener() {

                @Override
                public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {
                    long id = (Long) data;
                    item.setId(id);
                    product.setCatID(id);
                    //update UI
                    mOnAddProductEmptyList.onAddProductEmptyList(item);
                    //then add product to database
                    AddProductTask addProductTask = new AddProductTask(context, product);
                    addProductTask.setOnQueryFisnishListener(new OnQueryListener() {
                        @Override
                        public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {
                            Log.e(TAG, "Addproduct onquery finish");
                            Long id = (Long) data;
                            product.setId(id);
                        }

                        @Override
                        public void onQueryError(MoneyAsyncTaskDB action) {

                        }
                    });
                    addProductTask.executeQuery();
                }

                @Override
                public void onQueryError(MoneyAsyncTaskDB action) {
                }
            });

            addCategoryTask.executeQuery();
        } else {
            //add product normal
            AddProductTask addProductTask = new AddProductTask(context, product);
            addProductTask.setOnQueryFisnishListener(new OnQueryListener() {
                @Override
                public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {
                    Log.e(TAG, "Addproduct onquery finish");
                    Long id = (Long) data;
                    product.setId(id);
                }

                @Override
                public void onQueryError(MoneyAsyncTaskDB action) {
                    Log.e(TAG, "add product onQueryError");
                }
            });
            addProductTask.executeQuery();

        }
    }

    /**
     * Saves the product's current fields. Completion and errors are both ignored, so callers get
     * no signal either way.
     */
    public void updateProduct(ProductItem product) {
        EditProductTask editProductTask = new EditProductTask(context, product);
        editProductTask.setOnQueryFisnishListener(new OnQueryListener() {

            @Override
            public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {

            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB action) {

            }
        });
        editProductTask.executeQuery();
    }

    public void deleteProduct(final ProductItem product, int posList, int posItem) {
        // Deletes only the database row, by product id; the in-memory category lists are not
        // changed here.
        DeleteProductTask deleteProductTask = new DeleteProductTask(context, product.getId());
        deleteProductTask.setOnQueryFisnishListener(new OnQueryListener() {
            @Override
            public void onQueryFinish(MoneyAsyncTaskDB action, Object data) {
                Log.e(TAG, "onQueryfinish delete " + product.getId() + product.getName());
            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB action) {
                Log.e(TAG, "onQueryfinish error");
            }
        });
        deleteProductTask.executeQuery();
    }
}

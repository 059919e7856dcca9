/*
 * Shares a shopping list as plain text through the system chooser: the list name becomes the
 * subject and each product becomes a line of text. genDataListItem joins the per-product lines and
 * then the header, content and footer parts, each of which returns an empty string here.
 */
package com.solvavia.shoppinglover.utils;

import android.app.Activity;
import android.content.Intent;

import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.ShoppingItem;

import org.solvavia.fw.helper.MoneyFormatter;

public class OnShareListItem {
    private final Activity mActivity;

    public OnShareListItem(Activity context) {
        mActivity = context;
    }

    public void setShareIntent(ShoppingItem item) {
        String title = item.getName();
        String content = genDataListItem(item);

        // ACTION_SEND with type text/plain lets any app that accepts shared text receive the
        // subject and body.
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);

        mActivity.startActivity(Intent.createChooser(emailIntent, "Share via"));
    }

    private String genDataListItem(ShoppingItem items) {
        StringBuffer sb = new StringBuffer();
        for (ProductItem item : items.getListProduct()) {
            // The "in the cart" boundary row is not a product.
            if (ListFuntionUtils.isTitleItem(item)) {
                continue;
            }
            sb.append(genDataProduct(item));
        }

        sb.append(getHeaderMoneyLover())
                .append(getContentMoneyLover())
                .append(getFooterMoneyLover());
        return sb.toString();
    }

    /**
     * Formats one line as the name, MoneyFormatter.clear of the quantity, and getCurrent,
     * separated by spaces and ended by a newline. A product Milk with unit l gives Milk, then the
     * cleared quantity, then l.
     */
    private String genDataProduct(ProductItem item) {
        StringBuffer sb = new StringBuffer();
        sb.append(item.getName())
                .append(" ").append(MoneyFormatter.clear(item.getNum())).append(" ")
                .append(item.getCurrent()).append("\n");
        return sb.toString();
    }

    private String getHeaderMoneyLover() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

    private String getContentMoneyLover() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

    private String getFooterMoneyLover() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }
}

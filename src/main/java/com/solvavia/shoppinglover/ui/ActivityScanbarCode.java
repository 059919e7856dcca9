package com.solvavia.shoppinglover.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.listener.OnResultScanbarListener;
import com.solvavia.shoppinglover.scanbarcode.ScannerStandIn;
import com.solvavia.shoppinglover.scanbarcode.SearchProduct;

/**
 * Takes a code from the scanner, looks it up with SearchProduct and returns the found product under
 * RESULT with RESULT_OK. No code, an unknown code or a failed lookup returns RESULT_CANCELED.
 */
public class ActivityScanbarCode extends Activity {
    public static final String RESULT = "RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = ScannerStandIn.nextCode(this);
        if (code == null) {
            finish();
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.searching_product));
        progressDialog.setCancelable(false);
        // SearchProduct dismisses the dialog when the lookup ends, after any result was set.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        progressDialog.show();
        SearchProduct searchProduct = new SearchProduct(code, this);
        searchProduct.setListener(new OnResultScanbarListener() {
            @Override
            public ProductItem returnItem(ProductItem item) {
                if (item != null) {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT, item));
                }
                return item;
            }
        });
        searchProduct.excuteSearchProduct(progressDialog);
    }
}

/*
 * Gives ActivityAdapter's icon grid its own listener type; the constructor passes context and
 * icons unchanged to the superclass.
 */
package com.zenvovan.Adapters;

import android.content.Context;

import com.zenvovan.Beans.Icons;

import java.util.ArrayList;

/**
 * The icon grid of ActivityAdapter, for product icons.
 */
public class ProductsAdapter extends ActivityAdapter {

    public interface ProductsItemClickListener extends ActivityItemClickListener {
    }

    public ProductsAdapter(Context context, ArrayList<Icons> icons) {
        super(context, icons);
    }
}

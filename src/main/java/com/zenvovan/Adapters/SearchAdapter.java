package com.zenvovan.Adapters;

import android.content.Context;

import com.zenvovan.Beans.Icons;

import java.util.ArrayList;

/**
 * The icon grid of ActivityAdapter, for search results.
 */
public class SearchAdapter extends ActivityAdapter {

    public interface SearchedItemClickListener extends ActivityItemClickListener {
    }

    public SearchAdapter(Context context, ArrayList<Icons> icons) {
        super(context, icons);
    }
}

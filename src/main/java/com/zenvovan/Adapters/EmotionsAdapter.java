/*
 * Gives ActivityAdapter's icon grid its own listener type; the constructor passes context and
 * icons unchanged to the superclass.
 */
package com.zenvovan.Adapters;

import android.content.Context;

import com.zenvovan.Beans.Icons;

import java.util.ArrayList;

/**
 * The icon grid of ActivityAdapter, for emotion icons.
 */
public class EmotionsAdapter extends ActivityAdapter {

    public interface EmotionsItemClickListener extends ActivityItemClickListener {
    }

    public EmotionsAdapter(Context context, ArrayList<Icons> icons) {
        super(context, icons);
    }
}

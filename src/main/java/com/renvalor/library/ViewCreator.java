/*
 * Factory contract that builds a ViewGroup from a LayoutInflater and a parent view group.
 */
package com.renvalor.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ViewCreator {
    ViewGroup create(LayoutInflater inflater, ViewGroup parent);
}

package com.zenvovan.Fragments;

import android.os.Bundle;

/**
 * The detail page that MainActivity puts on its back stack; its bundle arrives as arguments.
 */
public class DetailFragment extends HomeBaseFragment {

    public static DetailFragment newInstance(String instance) {
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.DETAIL_FRAGMENT;
    }
}

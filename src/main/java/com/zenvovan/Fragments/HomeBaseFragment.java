package com.zenvovan.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

/**
 * Base of the home pages. A page keeps its inflated root, so it is built and loaded once per
 * instance.
 */
public abstract class HomeBaseFragment extends Fragment {

    protected ViewGroup root;

    /**
     * The hosting activity, set on attach.
     */
    protected Activity activity;

    public enum FragmentId {
        BRANDS_FRAGMENT, EMOTIONS_FRAGMENT, PRODUCT_FRAGMENT, ACTIVITY_FRAGMENT, MUNCHIES_FRAGMENT,
        LOCATION_FRAGMENT, STASHTAG_FRAGMENT, DETAIL_FRAGMENT
    }

    /**
     * What the hosting activity offers its pages.
     */
    public interface FragmentInteractionListener {
        void launchBrandsFragment();

        void launchEmotionsFragment();

        void launchProductFragment();

        void launchActivityFragment();

        void launchMunchiesFragment();

        void launchLocationFragment();

        void launchStashtagFragment();

        void launchDetailFragment(Bundle bundle);
    }

    public abstract FragmentId getFragmentId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }
}

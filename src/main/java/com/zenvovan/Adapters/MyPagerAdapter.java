/*
 * Supplies the pages of a FragmentPagerAdapter. Each position maps to one HomeBaseFragment
 * subclass, built by its newInstance factory with a string argument. The page count comes from the
 * length of MainActivity.layouts, so that array decides how many positions are ever requested.
 * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment yet for a
 * position, so each page is normally created once and kept afterwards.
 */
package com.zenvovan.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;

import com.zenvovan.Fragments.ActivityFragment;
import com.zenvovan.Fragments.BrandsFragment;
import com.zenvovan.Fragments.EmotionFragment;
import com.zenvovan.Fragments.HomeBaseFragment;
import com.zenvovan.Fragments.LocationFragment;
import com.zenvovan.Fragments.MunchiesFragment;
import com.zenvovan.Fragments.ProductFragment;
import com.zenvovan.Fragments.StashtagFragment;
import com.zenvovan.MainActivity;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private LayoutInflater layoutInflater;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Typed as the common base so every branch can assign its own fragment subclass.
        HomeBaseFragment f = null;
        switch (position) {
            case 0:
                f = BrandsFragment.newInstance("FirstFragment, Instance 1");
                break;
            case 1:
                f = EmotionFragment.newInstance("SecondFragment, Instance 1");
                break;
            case 2:
                f = ProductFragment.newInstance("ThirdFragment, Instance 1");
                break;
            case 3:
                f = ActivityFragment.newInstance("ThirdFragment, Instance 1");
                break;
            case 4:
                f = MunchiesFragment.newInstance("ThirdFragment, Instance 1");
                break;
            case 5:
                f = LocationFragment.newInstance("ThirdFragment, Instance 1");
                break;
            case 6:
                f = StashtagFragment.newInstance("ThirdFragment, Instance 1");
                break;

            // Positions past 6 get a BrandsFragment; for example, a layouts array of length 8
            // makes position 7 a second brands page.
            default:
                f = BrandsFragment.newInstance("FirstFragment, Default");
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        // The count is tied to MainActivity.layouts rather than to the seven cases above.
        return MainActivity.layouts.length;
    }

}

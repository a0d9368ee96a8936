/*
 * Hosts a seven-page ViewPager with a header and a bottom bar of paired on/off icons, and serves
 * as the listener through which fragments swap new fragments into the pager's container. Setup
 * waits for WRITE_EXTERNAL_STORAGE: onCreate hands control to the dispatcher, which calls
 * InitInstances at once or after the user grants the request, while a refusal reaches
 * onStorageDenied and closes the activity. Swipes and bottom-bar taps both end in
 * setBottomButtonSelected, which shows the on icon for the current page and off icons for the
 * rest. Header buttons return to page 0 or open the settings and search activities.
 */
package com.zenvovan;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenvovan.Adapters.MyPagerAdapter;
import com.zenvovan.Fragments.ActivityFragment;
import com.zenvovan.Fragments.BrandsFragment;
import com.zenvovan.Fragments.DetailFragment;
import com.zenvovan.Fragments.EmotionFragment;
import com.zenvovan.Fragments.HomeBaseFragment;
import com.zenvovan.Fragments.LocationFragment;
import com.zenvovan.Fragments.MunchiesFragment;
import com.zenvovan.Fragments.ProductFragment;
import com.zenvovan.Fragments.SettingActivity;
import com.zenvovan.Fragments.StashtagFragment;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation pairs with MainActivityPermissionsDispatcher; InitInstances and onStorageDenied
 * are package-private so that class, in the same package, can call them.
 */
@RuntimePermissions
public class MainActivity extends AppCompatActivity implements View.OnClickListener, HomeBaseFragment.FragmentInteractionListener {

    /**
     * Seven pages, matching the seven entries of layouts, the seven icon pairs and cases 0 to 6 of
     * setBottomButtonSelected.
     */
    public static final int NUMBER_OF_PAGES = 7;
    /**
     * Static, so one array is shared by every instance and replaced each time InitInstances runs.
     * Entries follow page order, with munchies at 4 and location at 5.
     */
    public static int[] layouts;
    private ImageView mIvHeaderHome, mIvHeaderSetting;
    private RelativeLayout rlSearch;
    /**
     * The on icons mark the current page and get no click listener, so tapping the selected tab
     * does nothing.
     */
    private ImageView mIvBrandOn, mIvEmotionOn, mIvProductOn, mIvActivitiesOn, mIvLocationOn, mIvMunchiesOn, mIvStashtagOn;
    /**
     * The off icons are the tappable tabs; for a given page exactly one icon of each pair is
     * visible after setBottomButtonSelected runs.
     */
    private ImageView mIvBrandOff, mIvEmotionOff, mIvProductOff, mIvActivitiesOff, mIvLocationOff, mIvMunchiesOff, mIvStashtagOff;
    private ViewPager viewPager;
    private MyPagerAdapter myPagerAdapter;
    private FrameLayout mFlContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // No views are bound here. Every view field stays null until InitInstances runs, which may
        // happen later, when the permission result arrives, or never, if it is denied. Because
        // listeners are also set only there, no click can reach onClick before the fields exist.
        MainActivityPermissionsDispatcher.InitInstancesWithPermissionCheck(this);
    }

    /**
     * Runs only once the permission is held, either straight from onCreate or from the result
     * callback, and binds every view, listener, the adapter and the page listener in one pass.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void InitInstances() {
        //Initialize views of the header and the bottom bar
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);

        mIvHeaderHome = (ImageView) findViewById(R.id.iv_header_home);
        mIvHeaderSetting = (ImageView) findViewById(R.id.iv_header_setting);

        mIvBrandOn = (ImageView) findViewById(R.id.iv_bottom_brands_on);
        mIvEmotionOn = (ImageView) findViewById(R.id.iv_bottom_emotions_on);
        mIvProductOn = (ImageView) findViewById(R.id.iv_bottom_products_on);
        mIvActivitiesOn = (ImageView) findViewById(R.id.iv_bottom_activity_on);
        mIvLocationOn = (ImageView) findViewById(R.id.iv_bottom_location_on);
        mIvMunchiesOn = (ImageView) findViewById(R.id.iv_bottom_munchies_on);
        mIvStashtagOn = (ImageView) findViewById(R.id.iv_bottom_stashtagz_on);

        mIvBrandOff = (ImageView) findViewById(R.id.iv_bottom_brands_off);
        mIvEmotionOff = (ImageView) findViewById(R.id.iv_bottom_emotions_off);
        mIvProductOff = (ImageView) findViewById(R.id.iv_bottom_products_off);
        mIvActivitiesOff = (ImageView) findViewById(R.id.iv_bottom_activity_off);
        mIvLocationOff = (ImageView) findViewById(R.id.iv_bottom_location_off);
        mIvMunchiesOff = (ImageView) findViewById(R.id.iv_bottom_munchies_off);
        mIvStashtagOff = (ImageView) findViewById(R.id.iv_bottom_stashtagz_off);

        // The header home button shares the brands tab's behaviour in onClick: page 0.
        mIvHeaderHome.setOnClickListener(this);
        mIvHeaderSetting.setOnClickListener(this);
        rlSearch.setOnClickListener(this);

        // Listeners go only on the off icons; the matching on icon takes their place when a tab is
        // selected.
        mIvBrandOff.setOnClickListener(this);
        mIvEmotionOff.setOnClickListener(this);
        mIvProductOff.setOnClickListener(this);
        mIvActivitiesOff.setOnClickListener(this);
        mIvLocationOff.setOnClickListener(this);
        mIvMunchiesOff.setOnClickListener(this);
        mIvStashtagOff.setOnClickListener(this);

        //Initialize views object of ViewPager
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // layouts of all viewpager fragment pages
        layouts = new int[]{
                R.layout.fragment_brands,
                R.layout.fragment_emotion,
                R.layout.fragment_product,
                R.layout.fragment_activity,
                R.layout.fragment_munchies,
                R.layout.fragment_location,
                R.layout.fragment_stashtag};

        // Pass results to MyPagerAdapter Class
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Binds the Adapter to the ViewPager
        viewPager.setAdapter(myPagerAdapter);

        // Keeps the bottom bar buttons in sync with the selected page
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
    }

    /**
     * The result must be forwarded to the dispatcher; without it neither InitInstances nor
     * onStorageDenied would run after the user answers, and the screen would stay unbound.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Closes the activity, since none of its views are set up without the permission.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageDenied() {
        Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
        finish();
    }


    // Allows to set selected button image resource
    private void setBottomButtonSelected(int position) {
        // Each case sets all fourteen icons, so the result never depends on the previous state.
        // For example, position 4 shows the munchies on icon, hides the munchies off icon and
        // leaves the other six off icons visible. A position outside 0 to 6 changes nothing.
        // InitInstances never calls this, so until the first selection the bar shows whatever the
        // layout defines.
        switch (position) {
            case 0:
                mIvBrandOn.setVisibility(View.VISIBLE);
                mIvEmotionOn.setVisibility(View.GONE);
                mIvProductOn.setVisibility(View.GONE);
                mIvActivitiesOn.setVisibility(View.GONE);
                mIvMunchiesOn.setVisibility(View.GONE);
                mIvLocationOn.setVisibility(View.GONE);
                mIvStashtagOn.setVisibility(View.GONE);

                mIvBrandOff.setVisibility(View.GONE);
                mIvEmotionOff.setVisibility(View.VISIBLE);
                mIvProductOff.setVisibility(View.VISIBLE);
                mIvActivitiesOff.setVisibility(View.VISIBLE);
                mIvMunchiesOff.setVisibility(View.VISIBLE);
                mIvLocationOff.setVisibility(View.VISIBLE);
                mIvStashtagOff.setVisibility(View.VISIBLE);
                break;
            case 1:
                mIvBrandOn.setVisibility(View.GONE);
                mIvEmotionOn.setVisibility(View.VISIBLE);
                mIvProductOn.setVisibility(View.GONE);
                mIvActivitiesOn.setVisibility(View.GONE);
                mIvMunchiesOn.setVisibility(View.GONE);
                mIvLocationOn.setVisibility(View.GONE);
                mIvStashtagOn.setVisibility(View.GONE);

                mIvBrandOff.setVisibility(View.VISIBLE);
                mIvEmotionOff.setVisibility(View.GONE);
                mIvProductOff.setVisibility(View.VISIBLE);
                mIvActivitiesOff.setVisibility(View.VISIBLE);
                mIvMunchiesOff.setVisibility(View.VISIBLE);
                mIvLocationOff.setVisibility(View.VISIBLE);
                mIvStashtagOff.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIvBrandOn.setVisibility(View.GONE);
                mIvEmotionOn.setVisibility(View.GONE);
                mIvProductOn.setVisibility(View.VISIBLE);
                mIvActivitiesOn.setVisibility(View.GONE);
                mIvMunchiesOn.setVisibility(View.GONE);
                mIvLocationOn.setVisibility(View.GONE);
                mIvStashtagOn.setVisibility(View.GONE);

                mIvBrandOff.setVisibility(View.VISIBLE);
                mIvEmotionOff.setVisibility(View.VISIBLE);
                mIvProductOff.setVisibility(View.GONE);
                mIvActivitiesOff.setVisibility(View.VISIBLE);
                mIvMunchiesOff.setVisibility(View.VISIBLE);
                mIvLocationOff.setVisibility(View.VISIBLE);
                mIvStashtagOff.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIvBrandOn.setVisibility(View.GONE);
                mIvEmotionOn.setVisibility(View.GONE);
                mIvProductOn.setVisibility(View.GONE);
                mIvActivitiesOn.setVisibility(View.VISIBLE);
                mIvMunchiesOn.setVisibility(View.GONE);
                mIvLocationOn.setVisibility(View.GONE);
                mIvStashtagOn.setVisibility(View.GONE);

                mIvBrandOff.setVisibility(View.VISIBLE);
                mIvEmotionOff.setVisibility(View.VISIBLE);
                mIvProductOff.setVisibility(View.VISIBLE);
                mIvActivitiesOff.setVisibility(View.GONE);
                mIvMunchiesOff.setVisibility(View.VISIBLE);
                mIvLocationOff.setVisibility(View.VISIBLE);
                mIvStashtagOff.setVisibility(View.VISIBLE);
                break;
            case 4:
                mIvBrandOn.setVisibility(View.GONE);
                mIvEmotionOn.setVisibility(View.GONE);
                mIvProductOn.setVisibility(View.GONE);
                mIvActivitiesOn.setVisibility(View.GONE);
                mIvMunchiesOn.setVisibility(View.VISIBLE);
                mIvLocationOn.setVisibility(View.GONE);
                mIvStashtagOn.setVisibility(View.GONE);

                mIvBrandOff.setVisibility(View.VISIBLE);
                mIvEmotionOff.setVisibility(View.VISIBLE);
                mIvProductOff.setVisibility(View.VISIBLE);
                mIvActivitiesOff.setVisibility(View.VISIBLE);
                mIvMunchiesOff.setVisibility(View.GONE);
                mIvLocationOff.setVisibility(View.VISIBLE);
                mIvStashtagOff.setVisibility(View.VISIBLE);
                break;
            case 5:
                mIvBrandOn.setVisibility(View.GONE);
                mIvEmotionOn.setVisibility(View.GONE);
                mIvProductOn.setVisibility(View.GONE);
                mIvActivitiesOn.setVisibility(View.GONE);
                mIvMunchiesOn.setVisibility(View.GONE);
                mIvLocationOn.setVisibility(View.VISIBLE);
                mIvStashtagOn.setVisibility(View.GONE);

                mIvBrandOff.setVisibility(View.VISIBLE);
                mIvEmotionOff.setVisibility(View.VISIBLE);
                mIvProductOff.setVisibility(View.VISIBLE);
                mIvActivitiesOff.setVisibility(View.VISIBLE);
                mIvMunchiesOff.setVisibility(View.VISIBLE);
                mIvLocationOff.setVisibility(View.GONE);
                mIvStashtagOff.setVisibility(View.VISIBLE);
                break;
            case 6:
                mIvBrandOn.setVisibility(View.GONE);
                mIvEmotionOn.setVisibility(View.GONE);
                mIvProductOn.setVisibility(View.GONE);
                mIvActivitiesOn.setVisibility(View.GONE);
                mIvMunchiesOn.setVisibility(View.GONE);
                mIvLocationOn.setVisibility(View.GONE);
                mIvStashtagOn.setVisibility(View.VISIBLE);

                mIvBrandOff.setVisibility(View.VISIBLE);
                mIvEmotionOff.setVisibility(View.VISIBLE);
                mIvProductOff.setVisibility(View.VISIBLE);
                mIvActivitiesOff.setVisibility(View.VISIBLE);
                mIvMunchiesOff.setVisibility(View.VISIBLE);
                mIvLocationOff.setVisibility(View.VISIBLE);
                mIvStashtagOff.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab moves the pager and updates the bar directly. When the page actually changes,
        // onPageSelected runs setBottomButtonSelected again with the same position, which gives
        // the same icons.
        switch (view.getId()) {
            case R.id.iv_header_home:
                viewPager.setCurrentItem(0);
                setBottomButtonSelected(0);
                break;
            case R.id.iv_header_setting:
                launchSettingScreen();
                break;
            case R.id.iv_bottom_brands_off:
                viewPager.setCurrentItem(0);
                setBottomButtonSelected(0);
                break;
            case R.id.iv_bottom_emotions_off:
                viewPager.setCurrentItem(1);
                setBottomButtonSelected(1);
                break;
            case R.id.iv_bottom_products_off:
                viewPager.setCurrentItem(2);
                setBottomButtonSelected(2);
                break;
            case R.id.iv_bottom_activity_off:

                viewPager.setCurrentItem(3);
                setBottomButtonSelected(3);
                break;
            // Munchies is page 4 and location page 5, the same order as in layouts and
            // setBottomButtonSelected, not the order of the view lookups.
            case R.id.iv_bottom_munchies_off:
                viewPager.setCurrentItem(4);
                setBottomButtonSelected(4);
                break;
            case R.id.iv_bottom_location_off:
                viewPager.setCurrentItem(5);
                setBottomButtonSelected(5);
                break;
            case R.id.iv_bottom_stashtagz_off:
                viewPager.setCurrentItem(6);
                setBottomButtonSelected(6);
                break;
            case R.id.rl_search:
                launchSearchScreen();
                break;
        }
    }

    /**
     * Starts a separate activity on top; this one stays in the stack and keeps its current page.
     */
    private void launchSettingScreen() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Initialised with the object itself, so it already exists when InitInstances registers it.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Scroll progress and scroll state are ignored; only the final selection updates the bar.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Fires for swipes and for setCurrentItem calls that change the page, which keeps the bar
        // in step with both.
        @Override
        public void onPageSelected(int position) {

            // Change the current position intimation
            Log.e("OnPageChangeListener", "onPageSelected position :" + position);
            setBottomButtonSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Public, unlike launchSettingScreen, so it can be called from outside the activity as well as
     * from the search box.
     */
    public void launchSearchScreen() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Each launch method builds a new fragment and replaces the contents of the view_pager
     * container with it. The tag is the FragmentId enum name, not the string passed to
     * newInstance. No back stack entry is added, so Back does not undo the swap.
     */
    @Override
    public void launchBrandsFragment() {
        BrandsFragment brandsFragment = BrandsFragment.newInstance("Brands");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.view_pager, brandsFragment, HomeBaseFragment.FragmentId.BRANDS_FRAGMENT.name());
        transaction.commit();
    }

    /**
     * Same pattern as launchBrandsFragment, tagged EMOTIONS_FRAGMENT.
     */
    @Override
    public void launchEmotionsFragment() {
        EmotionFragment emotionFragment = EmotionFragment.newInstance("Emotion");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.view_pager, emotionFragment, HomeBaseFragment.FragmentId.EMOTIONS_FRAGMENT.name());
        transaction.commit();
    }

    /**
     * Same pattern, tagged PRODUCT_FRAGMENT.
     */
    @Override
    public void launchProductFragment() {
        ProductFragment productFragment = ProductFragment.newInstance("Product");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.view_pager, productFragment, HomeBaseFragment.FragmentId.PRODUCT_FRAGMENT.name());
        transaction.commit();
    }

    /**
     * Same pattern; the title is "activityF" and the tag is ACTIVITY_FRAGMENT.
     */
    @Override
    public void launchActivityFragment() {
        ActivityFragment activityFragment = ActivityFragment.newInstance("activityF");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.view_pager, activityFragment, HomeBaseFragment.FragmentId.ACTIVITY_FRAGMENT.name());
        transaction.commit();
    }

    /**
     * Same pattern, tagged MUNCHIES_FRAGMENT.
     */
    @Override
    public void launchMunchiesFragment() {
        MunchiesFragment munchiesFragment = MunchiesFragment.newInstance("Munchies");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.view_pager, munchiesFragment, HomeBaseFragment.FragmentId.MUNCHIES_FRAGMENT.name());
        transaction.commit();
    }

    /**
     * Same pattern, tagged LOCATION_FRAGMENT.
     */
    @Override
    public void launchLocationFragment() {
        LocationFragment locationFragment = LocationFragment.newInstance("Location");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.view_pager, locationFragment, HomeBaseFragment.FragmentId.LOCATION_FRAGMENT.name());
        transaction.commit();
    }

    /**
     * Same pattern, tagged STASHTAG_FRAGMENT.
     */
    @Override
    public void launchStashtagFragment() {
        StashtagFragment stashtagFragment = StashtagFragment.newInstance("Stashtag");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.view_pager, stashtagFragment, HomeBaseFragment.FragmentId.STASHTAG_FRAGMENT.name());
        transaction.commit();
    }

    /**
     * The only launch method that adds a back stack entry, so Back pops the detail view and
     * restores what the container held before.
     */
    @Override
    public void launchDetailFragment(Bundle bundle) {
        DetailFragment detailFragment = DetailFragment.newInstance("Detail");
        // setArguments after newInstance makes the caller's bundle the fragment's arguments,
        // replacing any bundle set inside newInstance.
        detailFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The back stack entry gets the same name as the tag, DETAIL_FRAGMENT.
        transaction.replace(R.id.view_pager, detailFragment, HomeBaseFragment.FragmentId.DETAIL_FRAGMENT.name()).addToBackStack(HomeBaseFragment.FragmentId.DETAIL_FRAGMENT.name());
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread,
        // not before this method returns.
        transaction.commit();
    }
}

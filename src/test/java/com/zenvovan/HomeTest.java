/*
 * Checks the age gate and the home screen under Robolectric. The welcome screen's switch stores
 * its answer in the app's shared preferences and starts home. Once storage permission is held,
 * home lets the bottom bar, swipes and header buttons choose among seven pages. ON and OFF list
 * their ids in the same tab order, so index i in each names the lit and unlit image of page i;
 * assertTabLit checks them against a page.
 */
package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.zenvovan.Fragments.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The age check and the home screen, behind the access-code gate.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Index i is the lit image of page i, so the order must match OFF and the pager's pages.
     */
    private static final int[] ON = {R.id.iv_bottom_brands_on, R.id.iv_bottom_emotions_on, R.id.iv_bottom_products_on,
            R.id.iv_bottom_activity_on, R.id.iv_bottom_munchies_on, R.id.iv_bottom_location_on, R.id.iv_bottom_stashtagz_on};
    private static final int[] OFF = {R.id.iv_bottom_brands_off, R.id.iv_bottom_emotions_off, R.id.iv_bottom_products_off,
            R.id.iv_bottom_activity_off, R.id.iv_bottom_munchies_off, R.id.iv_bottom_location_off, R.id.iv_bottom_stashtagz_off};

    @Before
    public void setUp() throws Exception {
        // The returned server is unused; the call sets the base URL and drops answers left over
        // from an earlier test.
        Host.server();
    }

    /**
     * Reads from the same preferences file the app writes; null when the key was never stored.
     */
    private static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("zenvovan", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void theAgeSwitchOpensHomeAndStoresTheAnswer() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        SwitchCompat age = welcome.findViewById(R.id.Switch);

        // Checking the switch both starts home and finishes the welcome screen at once, with no
        // looper run needed.
        age.setChecked(true);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals("true", stored("AGE_VERIFICATION"));

        // The stored answer still follows the switch after the screen has begun finishing.
        age.setChecked(false);
        assertEquals("false", stored("AGE_VERIFICATION"));
    }

    private static void assertTabLit(MainActivity home, int page) {
        for (int i = 0; i < ON.length; i++) {
            // For page 2, only index 2 shows its on image and hides its off image, and every other
            // index is the reverse, so exactly one tab is lit.
            assertEquals("on image of tab " + i, i == page ? View.VISIBLE : View.GONE, home.findViewById(ON[i]).getVisibility());
            assertEquals("off image of tab " + i, i == page ? View.GONE : View.VISIBLE, home.findViewById(OFF[i]).getVisibility());
        }
    }

    @Test
    public void withStorageHeldTheBarTheSwipesAndTheHeaderPickThePages() {
        // Granted before the screen is built, so home fills its pager straight away instead of
        // waiting for a permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(7, pager.getAdapter().getCount());

        for (int page = 0; page < OFF.length; page++) {
            home.findViewById(OFF[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertTabLit(home, page);
        }
        // A swipe is simulated by setting the page directly; the bar must follow it just as it
        // follows taps.
        pager.setCurrentItem(3);
        assertTabLit(home, 3);

        // The header's home button returns to page 0 from the last page the loop reached.
        home.findViewById(R.id.iv_header_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTabLit(home, 0);

        home.findViewById(R.id.iv_header_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedStoragePermissionClosesHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a grant, home asks for storage first and leaves the pager without an adapter
        // until it hears back.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull("no pages before the answer", ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter());

        // Request code 0 with a denial, in the shape the system reports it.
        home.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }
}

/*
 * Robolectric tests of MainActivity's seven pages and of the screens that a grid tap opens. setUp
 * starts the test server, grants storage write permission and starts MainActivity. page() clicks a
 * bottom tab and idles until that page's fragment exists and its grid holds the expected count.
 * tapped() clicks a tile's image and returns the intent that MainActivity started. OFF, KEYS and
 * FIRST_TITLES are indexed by pager position, so their orders must stay aligned with each other
 * and with the pager.
 */
package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovan.Adapters.ActivityAdapter;
import com.zenvovan.Adapters.BrandsAdapter;
import com.zenvovan.Adapters.LocationAdapter;
import com.zenvovan.Adapters.MoreDetailPageAdapter;
import com.zenvovan.Adapters.MunchiesAdapter;
import com.zenvovan.Adapters.StashtagAdapter;
import com.zenvovan.Beans.ClientsBrands;
import com.zenvovan.Beans.CombineBeans;
import com.zenvovan.Beans.Icons;
import com.zenvovan.Utils.Constants;
import com.zenvovan.Utils.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home pages, and the detail screen for the keys they send: each page's grid comes from the
 * service, and a tap opens the detail screen with what the page sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CataloguePagesTest {

    /**
     * Bottom tab ids for pager positions 0 to 6; page() clicks OFF[position] to switch pages.
     */
    private static final int[] OFF = {R.id.iv_bottom_brands_off, R.id.iv_bottom_emotions_off, R.id.iv_bottom_products_off,
            R.id.iv_bottom_activity_off, R.id.iv_bottom_munchies_off, R.id.iv_bottom_location_off, R.id.iv_bottom_stashtagz_off};
    /**
     * Expected "key" extra for each position. The category loop starts at 1, so "Brands" here only
     * keeps the length equal to OFF's.
     */
    private static final String[] KEYS = {"Brands", "Emotions", "Products", "Activity", "Munchies", "Location", "Stashtag"};
    /**
     * Title the detail screen shows for each page's first tile. Position 0 is null because the
     * Brands page opens DetailActivity instead and is never looked up here.
     */
    private static final String[] FIRST_TITLES = {null, "Giggles", "Vape Pen", "Yoga", "Pizza", "Beach", "420"};

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        Host.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView page(int position, int items) {
        home.findViewById(OFF[position]).performClick();
        // A tab click only starts the switch, so the wait covers both the page being created and
        // its service response filling the grid.
        Host.idleUntil(() -> pageFragment(position) != null && Host.items(grid(position)) == items);
        assertEquals(items, Host.items(grid(position)));
        return grid(position);
    }

    /**
     * Uses the tag that FragmentPagerAdapter gives each page, "android:switcher:" + pager id + ":"
     * + position; the lookup is null until the pager has created that page.
     */
    private Fragment pageFragment(int position) {
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private RecyclerView grid(int position) {
        return pageFragment(position).getView().findViewById(R.id.card_recycler_view);
    }

    /**
     * getNextStartedActivity consumes the intent, so each call sees only the activity its own tap
     * started.
     */
    private Intent tapped(RecyclerView grid, int position) {
        Host.tap(grid, position, R.id.iv_row);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static MoreDetailsActivity details(Intent intent) {
        return Robolectric.buildActivity(MoreDetailsActivity.class, intent).setup().get();
    }

    private static String shownName(MoreDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.tv_main_image_name)).getText().toString();
    }

    @Test
    public void theBrandsPageListsTheClientsAndOpensTheirDetail() {
        RecyclerView brands = page(0, 4);
        // findViewHolderForAdapterPosition returns null for positions not yet laid out, so the
        // test waits for the second tile.
        Host.idleUntil(() -> brands.findViewHolderForAdapterPosition(1) != null);
        FlowLayout withUpload = brands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_child_view);
        FlowLayout logoOnly = brands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_child_view);
        assertEquals("the upload image brings the client's icons along", 3, withUpload.getChildCount());
        assertEquals(0, logoOnly.getChildCount());
        BrandsAdapter adapter = (BrandsAdapter) brands.getAdapter();
        // Binds client 0 and then client 1 into one fresh holder, as recycling would, so the
        // second bind must clear the three icons the first one added.
        BrandsAdapter.ViewHolder reused = adapter.onCreateViewHolder(brands, 0);
        adapter.onBindViewHolder(reused, 0);
        adapter.onBindViewHolder(reused, 1);
        assertEquals("a reused tile keeps no icons of its earlier client", 0,
                ((FlowLayout) reused.itemView.findViewById(R.id.ll_child_view)).getChildCount());

        // Position 1 is the logo-only client; in grouped mode a tap opens DetailActivity carrying
        // the whole ClientsBrands bean.
        Intent detail = tapped(brands, 1);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Brands", detail.getStringExtra("key"));
        assertEquals("Blue Dream Labs", ((ClientsBrands) detail.getSerializableExtra("bean_name")).getName());
    }

    @Test
    public void showAllFlattensTheClientsWithTheirIconsAndOpensAnEntryAmongItsSiblings() throws Exception {
        RecyclerView brands = page(0, 4);
        ((SwitchCompat) pageFragment(0).getView().findViewById(R.id.Switch)).setChecked(true);
        // Turning on the switch rebuilds the list as 4 client tiles plus 7 icon tiles, which makes
        // 11.
        Host.idleUntil(() -> Host.items(brands) == 11);
        assertEquals("4 clients and their 7 icons", 11, Host.items(brands));

        // In the flat list, position 0 is Green Leaf Co and positions 1 to 3 are its icons, so
        // position 1 is Leaf Wave.
        Intent detail = tapped(brands, 1);
        assertEquals("AllBrands", detail.getStringExtra("key"));
        assertEquals("Leaf Wave", ((CombineBeans) detail.getSerializableExtra("bean_name")).getName());
        MoreDetailsActivity details = details(detail);
        assertEquals("Leaf Wave", shownName(details));
        RecyclerView siblings = details.findViewById(R.id.card_recycler_view);
        assertEquals("the client and its other two icons", 3, Host.items(siblings));

        // Tapping the client swaps it into the header, and the list stays at 3 because the entry
        // shown before takes its place.
        Host.tap(siblings, 0, R.id.iv_row);
        assertEquals("Green Leaf Co", shownName(details));
        assertEquals(3, Host.items(siblings));

        // Position 4 = 1 client + its 3 icons, so it is the second client, whose entry has no
        // upload image.
        CombineBeans logoOnly = (CombineBeans) tapped(brands, 4).getSerializableExtra("bean_name");
        assertEquals("Blue Dream Labs", logoOnly.getName());
        assertEquals("without an upload image the tile shows the logo",
                Host.server().baseUrl() + "images/bluedream_logo.png", logoOnly.getUpload_image());
        ImageView tile = brands.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_row);
        // The tile must end up with a drawable, so the logo URL that stands in for the upload
        // image has to load.
        assertTrue(Host.idleUntil(() -> tile.getDrawable() != null));

        ((SwitchCompat) pageFragment(0).getView().findViewById(R.id.Switch)).setChecked(false);
        // Turning off the switch goes back to one tile per client.
        Host.idleUntil(() -> Host.items(brands) == 4);
        assertEquals(4, Host.items(brands));
    }

    @Test
    public void withoutNetworkAPageSaysSoAndStaysEmpty() {
        // The network is cleared before a fresh MainActivity is built, so its pages load with no
        // connection from the start.
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles for a fixed amount, because no response arrives to wait on.
        Host.idleFor(300);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Only the pages at 0 and 1 are checked, with no tab clicked.
        assertEquals(0, Host.items(grid(0)));
        assertEquals(0, Host.items(grid(1)));
    }

    @Test
    public void eachCategoryPageShowsItsIconsAndOpensTheTappedOneWithTheCategory() {
        for (int page = 1; page < KEYS.length; page++) {
            // Every category page is expected to hold 3 icons from the service.
            RecyclerView icons = page(page, 3);
            Intent detail = tapped(icons, 0);
            assertEquals(MoreDetailsActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(KEYS[page], detail.getStringExtra("key"));

            MoreDetailsActivity details = details(detail);
            assertEquals(FIRST_TITLES[page], shownName(details));
            RecyclerView related = details.findViewById(R.id.card_recycler_view);
            assertEquals(KEYS[page], 3, Host.items(related));
            // the shown icon goes back into the grid, at its end, when another one is tapped
            Host.tap(related, 1, R.id.iv_row);
            // Tapping 1 appends the first shown entry at the end, so tapping 2 picks it again and
            // its title returns to the header.
            Host.tap(related, 2, R.id.iv_row);
            assertEquals(KEYS[page], FIRST_TITLES[page], shownName(details));
        }
    }

    @Test
    public void anErrorStatusLeavesEachPageEmpty() throws Exception {
        // BASE_URL is a static field, so the failing base applies to the MainActivity built on the
        // next line.
        Constants.BASE_URL = Host.server().baseUrl() + "gone/";
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> pageFragment(0) != null && pageFragment(0).getView() != null));
        SwitchCompat showAll = pageFragment(0).getView().findViewById(R.id.Switch);
        // Toggling show-all on and then off makes the Brands page request both of its lists
        // against the failing base.
        showAll.setChecked(true);
        showAll.setChecked(false);
        for (int page = 0; page < OFF.length; page++) {
            home.findViewById(OFF[page]).performClick();
            int shown = page;
            // Waits until the page exists and no dialog is still showing, so loading has ended
            // before the grid is counted.
            assertTrue(Host.idleUntil(() -> pageFragment(shown) != null
                    && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
            assertEquals(0, Host.items(grid(page)));
        }
    }

    @Test
    public void aReusedTileTakesTheTapsOfItsNewEntryOnly() {
        // Only this entry has an image URL. The bare Icons() beside it has none and is the entry
        // whose tap must be ignored.
        Icons withImage = new Icons("1", "http://127.0.0.1/images/pizza.png", "Pizza", "1", null, "", null, null, "");
        ArrayList<Icons> icons = new ArrayList<>(Arrays.asList(withImage, new Icons()));
        List<Icons> tapped = new ArrayList<>();
        LocationAdapter location = new LocationAdapter(home, icons);
        location.setListener(tapped::add);
        StashtagAdapter stashtag = new StashtagAdapter(home, icons);
        stashtag.setListener(tapped::add);
        MunchiesAdapter munchies = new MunchiesAdapter(home, icons);
        munchies.setListener(tapped::add);
        ActivityAdapter activity = new ActivityAdapter(home, icons);
        activity.setListener(tapped::add);
        // This adapter is given a null second entry instead of an empty Icons, and its listener
        // also receives the position.
        MoreDetailPageAdapter related = new MoreDetailPageAdapter(home, new ArrayList<>(Arrays.asList(withImage, null)));
        related.setListener((icon, position) -> tapped.add(icon));

        RecyclerView.Adapter<?>[] adapters = {location, stashtag, munchies, activity, related};
        for (int i = 0; i < adapters.length; i++) {
            // grid(0) serves only as the parent to inflate into.
            bindBothAndTap(adapters[i], grid(0));
            assertEquals("only the entry with the image takes taps", i + 1, tapped.size());
        }
    }

    private static <H extends RecyclerView.ViewHolder> void bindBothAndTap(RecyclerView.Adapter<H> adapter, RecyclerView parent) {
        // One holder serves both positions, so a click listener left over from the first bind
        // would fire on the second click.
        H holder = adapter.onCreateViewHolder(parent, 0);
        for (int position = 0; position < 2; position++) {
            adapter.onBindViewHolder(holder, position);
            holder.itemView.findViewById(R.id.iv_row).performClick();
        }
    }
}

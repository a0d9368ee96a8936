/*
 * Submits queries through the SearchView and checks the results grid after waiting on Host. A
 * match fills the grid, and a tap starts MoreDetailsActivity with the icon. One letter leaves the
 * grid with no adapter, no match empties a filled grid, and an unanswered path leaves it with no
 * adapter. Tests wait for a condition when a change is expected and for a fixed time when none is.
 */
package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;
import android.widget.TextView;

import com.zenvovan.Beans.Icons;
import com.zenvovan.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Search asks the service for two letters or more and opens a match.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity search;
    private RecyclerView results;

    @Before
    public void setUp() throws Exception {
        Host.server();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        results = search.findViewById(R.id.card_recycler_view);
    }

    /**
     * Passing true to setQuery submits at once, as if the user pressed search, so the activity's
     * query listener runs.
     */
    private void submit(String query) {
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(query, true);
    }

    @Test
    public void aQueryShowsTheMatchingIconsAndATapOpensOne() {
        submit("LEAF");
        Host.idleUntil(() -> Host.items(results) > 0);
        assertEquals("the three leaf icons of Green Leaf Co", 3, Host.items(results));

        Host.tap(results, 0, R.id.iv_row);
        // Robolectric records the intent instead of starting the activity, so the details screen
        // is built from it by hand below.
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals("Search", opened.getStringExtra("key"));
        MoreDetailsActivity details = Robolectric.buildActivity(MoreDetailsActivity.class, opened).setup().get();
        assertEquals(((Icons) opened.getSerializableExtra("bean_name")).getTitle(),
                ((TextView) details.findViewById(R.id.tv_main_image_name)).getText().toString());
    }

    @Test
    public void oneLetterSendsNothingAndNoMatchAfterAMatchLeavesAnEmptyGrid() {
        submit("l");
        Host.idleFor(300);
        // A null adapter means the grid was never filled.
        assertNull(results.getAdapter());

        submit("leaf");
        Host.idleUntil(() -> Host.items(results) == 3);
        submit("zebra");
        Host.idleUntil(() -> Host.items(results) == 0);
        assertEquals(0, Host.items(results));
    }

    @Test
    public void anErrorStatusLeavesTheGridAsItIs() throws Exception {
        // Points the service base URL at a path it does not serve, so the search call gets an
        // error status.
        Constants.BASE_URL = Host.server().baseUrl() + "gone/";
        submit("leaf");
        Host.idleFor(500);
        assertNull(results.getAdapter());
    }
}

/*
 * Runs a server search for submitted text and shows the matches in a four-column grid. A submitted
 * query of two or more characters is stored in strSearchedItem, and an asynchronous request is
 * started. Its response replaces mBeanSearch, and updateUI rebuilds the list adapter from it.
 * Tapping a result opens MoreDetailsActivity with the tapped item and the whole result set.
 */
package com.zenvovan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvovan.Adapters.SearchAdapter;
import com.zenvovan.Beans.BeanSearch;
import com.zenvovan.Beans.Icons;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener, SearchView.OnQueryTextListener {
    private EditText mEtSearch;
    private SearchView searchView;


    /**
     * Holds the latest results. It starts empty, is replaced by each response that has a body, and
     * is passed on when an item is opened.
     */
    private BeanSearch mBeanSearch;

    private RecyclerView recyclerView;
    private String strSearchedItem = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initInstances();
    }

    private void initInstances() {
        mBeanSearch = new BeanSearch();

        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);

    }


    /**
     * getSearched Item
     */
    public void getSearchedItem() {
        Log.e("tag", "getSubProductsApi");
        BaseApiService apiService = Connection.getBaseApiServiceInstance();
        // The query comes from the field rather than a parameter, so onQueryTextSubmit has to set
        // strSearchedItem before calling this.
        Call<JsonObject> call = apiService.getSearchedItem(strSearchedItem);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("tag", "onResponse getSearchedItem()");
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }

                // Only the message "Data Recieved", compared without case, is parsed into results.
                // Any other message swaps in an empty bean, so the grid is cleared.
                if (response.body().get("message").getAsString().equalsIgnoreCase("Data Recieved")) {
                    Gson gson = new Gson();
                    mBeanSearch = gson.fromJson(response.body().toString(), BeanSearch.class);
                } else {
                    mBeanSearch = new BeanSearch();
                }
                updateUI();
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    private void updateUI() {
        // A fresh adapter is built for every response, and the shared click listener is attached
        // to each one.
        SearchAdapter adapter = new SearchAdapter(this, mBeanSearch.getData());
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);
    }

    SearchAdapter.SearchedItemClickListener listener = new SearchAdapter.SearchedItemClickListener() {
        @Override
        public void onItemClicked(Icons iconsSearched) {
            Bundle bundle = new Bundle();
            // Packs the tapped item, the origin marker "Search" and the full result bean under
            // fixed keys for MoreDetailsActivity.
            bundle.putSerializable("bean_name", iconsSearched);
            bundle.putString("key", "Search");
            bundle.putSerializable("all_data", mBeanSearch);
            Intent intent = new Intent(SearchActivity.this, MoreDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public boolean onQueryTextSubmit(String searchText) {
        Log.e("onQueryTextSubmit", "onQueryTextSubmit" + searchText);
        strSearchedItem = searchText;
        // Example: "a" returns false and sends no request, while "ab" starts a search and returns
        // true. The text is stored even when it is too short.
        if (strSearchedItem.length() >= 2) {
            getSearchedItem();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.e("onQueryTextChange", "onQueryTextChange" + newText);
        // Returning false and sending nothing means typing alone never searches; only submitting
        // does.
        return false;
    }
}

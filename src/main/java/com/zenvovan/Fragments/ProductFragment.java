/*
 * Fetches the products list from the server, shows the icons of its first entry in a four-column
 * grid and opens MoreDetailsActivity for a tapped icon. onCreateView inflates the layout only
 * while root is unset and calls initInstances first. It then starts getProductsApi, but only when
 * a network is available. The response callback stores the parsed bean in beanProducts and calls
 * updateUI. The click listener later sends that same bean, so the field is the state shared
 * between fetching, drawing and navigating.
 */
package com.zenvovan.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvovan.Adapters.ProductsAdapter;
import com.zenvovan.Beans.BeanProducts;
import com.zenvovan.Beans.Icons;
import com.zenvovan.MoreDetailsActivity;
import com.zenvovan.R;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;
import com.zenvovan.Utils.NetworkConnectionHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductFragment extends HomeBaseFragment {


    RecyclerView recyclerView;
    private ProgressDialog dialog;
    /**
     * Set to an empty bean in initInstances and overwritten by every successful parse; the click
     * listener forwards whatever it holds at tap time.
     */
    private BeanProducts beanProducts;

    /**
     * The detail screen receives three extras: the tapped icon as "bean_name", the label
     * "Products" as "key" and the full bean as "all_data". Whatever reads them must use these
     * exact keys.
     */
    ProductsAdapter.ProductsItemClickListener listener = new ProductsAdapter.ProductsItemClickListener() {
        @Override
        public void onItemClicked(Icons iconsProducts) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean_name", iconsProducts);
            bundle.putString("key", "Products");
            bundle.putSerializable("all_data", beanProducts);
            // The "" prefix turns the title into a String, so a null title appears as the text
            // null.
            Toast.makeText(activity, "" + iconsProducts.getTitle(), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), MoreDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    public static ProductFragment newInstance(String instance) {
        Bundle args = new Bundle();
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once root is set, a recreated view reuses it and skips both the inflate and the network
        // request, so the list is fetched at most once per fragment instance.
        if (root == null) {
            root = (ViewGroup) inflater.inflate(R.layout.fragment_product, container, false);

            // The dialog and recycler view made here are used by getProductsApi and updateUI, so
            // this call has to run first.
            initInstances(root);

            // Offline, only a toast appears and the grid stays empty; no later retry happens
            // because root is already set next time.
            if (!NetworkConnectionHandler.checkNetwork(getActivity())) {
                Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
            } else {
                getProductsApi();
            }
        }
        return root;

    }

    private void getProductsApi() {
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        // Making it non-cancelable leaves dismissal to the two callbacks below; the user cannot
        // close it by hand.
        dialog.setCancelable(false);

        BaseApiService apiService =
                Connection.getBaseApiServiceInstance();

        Call<JsonObject> call = apiService.getProducts();

        // The call runs in the background, and Retrofit on Android posts onResponse and onFailure
        // to the main thread, so view updates there need no extra thread hop.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // a page that was left for good or rotated away has no screen to show it on
                if (getActivity() == null) {
                    return;
                }
                Log.d("tag", "onResponse");
                // The spinner goes away before the body check, so an error status still clears it.
                dialog.dismiss();
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                // The body is turned back into JSON text and read into BeanProducts by Gson; extra
                // JSON keys are skipped and missing ones leave fields at null.
                beanProducts = gson.fromJson(response.body().toString(), BeanProducts.class);
                updateUI();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // A failed call just hides the spinner; the user sees no error and the grid is
                // left unchanged.
                dialog.dismiss();

            }
        });

    }

    @Override
    public FragmentId getFragmentId() {
        return null;
    }

    private void initInstances(ViewGroup root) {
        // Init 'View' instance(s) with rootView.findViewById here

        beanProducts = new BeanProducts();

        dialog = new ProgressDialog(getActivity());
        recyclerView = (RecyclerView) root.findViewById(R.id.card_recycler_view);
        // Declaring a fixed size saves RecyclerView a re-layout of itself each time the adapter
        // content changes.
        recyclerView.setHasFixedSize(true);
        // Four icons per row: 9 icons, for example, give rows of 4, 4 and 1.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Only the first data entry's icons are shown; an answer without data leaves the grid as it
     * is.
     */
    private void updateUI() {
        if (beanProducts.getDataProducts() == null || beanProducts.getDataProducts().isEmpty()) {
            return;
        }
        // Each answer gets a fresh adapter that replaces any earlier one; its item clicks are
        // routed to listener.
        ProductsAdapter adapter = new ProductsAdapter(getActivity(), beanProducts.getDataProducts().get(0).getIconsProducts());
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);

    }


}

/*
 * Loads the stashtag list from the server and shows the icons of its first entry as a four-column
 * grid; tapping an icon opens MoreDetailsActivity. The view is inflated and set up once, in
 * onCreateView through initInstances. getStashtagApi is started only if a network is present. Its
 * callback parses the answer into beanStashtag and calls updateUI, which binds a new adapter to
 * listener. The listener passes the same beanStashtag to the detail screen, so that field links
 * the fetch, the grid and navigation.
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
import com.zenvovan.Adapters.StashtagAdapter;
import com.zenvovan.Beans.BeanStashtag;
import com.zenvovan.Beans.Icons;
import com.zenvovan.MoreDetailsActivity;
import com.zenvovan.R;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;
import com.zenvovan.Utils.NetworkConnectionHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StashtagFragment extends HomeBaseFragment {

    RecyclerView recyclerView;
    private ProgressDialog dialog;
    /**
     * Holds an empty bean from initInstances until the first parsed answer replaces it; later
     * answers replace it again.
     */
    private BeanStashtag beanStashtag;

    /**
     * Extras for the detail screen: the tapped icon under "bean_name", the label "Stashtag" under
     * "key" and the full bean under "all-data". The detail screen must read these same keys.
     */
    StashtagAdapter.StashtagItemClickListener listener = new StashtagAdapter.StashtagItemClickListener() {
        @Override
        public void onItemClicked(Icons iconsStashtag) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean_name", iconsStashtag);
            // The leading "" converts the title to a String, so a null title is displayed as null.
            Toast.makeText(activity, "" + iconsStashtag.getTitle(), Toast.LENGTH_SHORT).show();
            bundle.putString("key", "Stashtag");
            bundle.putSerializable("all-data", beanStashtag);
            Intent intent = new Intent(getActivity(), MoreDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
         }
    };

    public static StashtagFragment newInstance(String instance) {
        Bundle args = new Bundle();

        StashtagFragment fragment = new StashtagFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // While root is already set, the existing view is returned as is and no new request is
        // sent, so fetching happens once per fragment instance.
        if (root == null) {
            root = (ViewGroup) inflater.inflate(R.layout.fragment_stashtag, container, false);

            // The dialog and recycler view built here are needed by getStashtagApi and updateUI,
            // so this must run before them.
            initInstances(root);

            // When offline the user gets a toast and an empty grid; the root check means this
            // branch is not reached again to retry.
            if (!NetworkConnectionHandler.checkNetwork(getActivity())) {
                Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
            } else {
                getStashtagApi();
    }


        }
            return root;

    }

    private void getStashtagApi() {

        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        // As a non-cancelable dialog it stays until a callback below dismisses it; back presses
        // cannot close it.
        dialog.setCancelable(false);

        BaseApiService apiService =
           Connection.getBaseApiServiceInstance();

        Call<JsonObject> call = apiService.getStashtag();

        // Retrofit runs the request in the background and, on Android, calls back on the main
        // thread, so the callbacks can update the dialog and grid directly.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // a page that was left for good or rotated away has no screen to show it on
                if (getActivity() == null) {
                    return;
                }
                Log.d("tag", "onResponse");
                // Hidden before the body check, so the spinner also goes away for an error status.
                dialog.dismiss();
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                // Gson reads the JSON text of the body into BeanStashtag, skipping unknown keys
                // and leaving absent fields null.
                beanStashtag = gson.fromJson(response.body().toString(), BeanStashtag.class);
                updateUI();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // On failure only the spinner is removed; no error is shown and the grid is not
                // touched.
                dialog.dismiss();
            }
        });
    }

    private void initInstances(ViewGroup root) {

        beanStashtag = new BeanStashtag();

        dialog = new ProgressDialog(getActivity());
        recyclerView = (RecyclerView) root.findViewById(R.id.card_recycler_view);
        // A fixed size spares RecyclerView from measuring itself again whenever the adapter's
        // items change.
        recyclerView.setHasFixedSize(true);
        // Grid of four columns; 6 icons, for example, lay out as a row of 4 and a row of 2.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(),4);
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public FragmentId getFragmentId() {
        return null;
    }

    /**
     * Only the first data entry's icons are shown; an answer without data leaves the grid as it
     * is.
     */
    private void updateUI() {
        if (beanStashtag.getDataStashtag() == null || beanStashtag.getDataStashtag().isEmpty()) {
            return;
        }

        // A fresh adapter replaces any earlier one on each answer instead of being updated; clicks
        // on its items reach listener.
        StashtagAdapter adapter = new StashtagAdapter(getActivity(), beanStashtag.getDataStashtag().get(0).
                getIconsStashtag());
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);
    }

}

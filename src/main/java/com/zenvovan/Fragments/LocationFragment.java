/*
 * Shows a four-column grid of location icons fetched from the server and opens MoreDetailsActivity
 * on a tap. onCreateView builds the view once, prepares the dialog and grid in initInstances, then
 * calls getLocationApi if a network is present. The parsed answer lands in beanLocation, and
 * updateUI installs an adapter wired to the listener field, which reads beanLocation when an icon
 * is tapped.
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
import com.zenvovan.Adapters.LocationAdapter;
import com.zenvovan.Beans.BeanLocation;
import com.zenvovan.Beans.Icons;
import com.zenvovan.MoreDetailsActivity;
import com.zenvovan.R;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;
import com.zenvovan.Utils.NetworkConnectionHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationFragment extends HomeBaseFragment {
	RecyclerView recyclerView;
	/**
	 * Starts as an empty bean from initInstances and is replaced as a whole by each parsed answer.
	 */
	private BeanLocation beanLocation;
	private ProgressDialog dialog;

	/**
	 * Sends the tapped icon under "bean_name", "Location" under "key" and the whole response under
	 * the key "all-data"; any reader of these extras must use that exact key. Both objects must
	 * stay Serializable for putSerializable.
	 */
	LocationAdapter.LocationItemClickListener listener = new LocationAdapter.LocationItemClickListener() {
		@Override
		public void onItemClicked(Icons iconsLocation) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean_name", iconsLocation);
			bundle.putString("key", "Location");
			bundle.putSerializable("all-data", beanLocation);
			Toast.makeText(activity, "" + iconsLocation.getTitle(), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(getActivity(), MoreDetailsActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	public static LocationFragment newInstance(String instance) {
		Bundle args = new Bundle();
		LocationFragment fragment = new LocationFragment();
		fragment.setArguments(args);
		return fragment;
	}



	@Override public HomeBaseFragment.FragmentId getFragmentId() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated, wired and loaded only while root is unset; later calls return the
		// same view, so coming back here does not refetch.
		if (root == null) {
			root = (ViewGroup) inflater.inflate(R.layout.fragment_location, container, false);
			// Must run before getLocationApi, which shows the dialog created here.
			initInstances(root);
			if (!NetworkConnectionHandler.checkNetwork(getActivity())) {
				Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
			} else {
				getLocationApi();
			}
		}
		return root;
	}

	private void getLocationApi()
	{
		dialog.setMessage(getString(R.string.please_wait));
		dialog.show();
		// Not cancelable by the user; only the callbacks below dismiss it.
		dialog.setCancelable(false);
		BaseApiService apiService = Connection.getBaseApiServiceInstance();
		Call<JsonObject> call=apiService.getLocation();
		// Retrofit on Android runs the request off the main thread and delivers these callbacks on
		// it, so updateUI may touch views.
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				// a page that was left for good or rotated away has no screen to show it on
				if (getActivity() == null) {
					return;
				}
				Log.d("tag", "onResponse");
				dialog.dismiss();
				// error responses carry no body
				if (response.body() == null) {
					return;
				}
				Gson gson = new Gson();
				// The JsonObject is written back to text and then parsed.
				beanLocation = gson.fromJson(response.body().toString(), BeanLocation.class);
				updateUI();
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				if (getActivity() == null) {
					return;
				}
				// A failed request only closes the dialog; the grid keeps what it showed and no
				// message appears.
				dialog.dismiss();

			}
		});
	}

	private void initInstances(ViewGroup root) {
		beanLocation =new BeanLocation();
		dialog = new ProgressDialog(getActivity());
		recyclerView = (RecyclerView) root.findViewById(R.id.card_recycler_view);
		recyclerView.setHasFixedSize(true);
		// Four columns; setHasFixedSize tells RecyclerView that item changes do not alter its own
		// size.
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
		recyclerView.setLayoutManager(layoutManager);
	}

	private void updateUI()
	{
		// Only the first data entry's icons are shown; an answer without data leaves the grid as
		// it is.
		if (beanLocation.getDataLocation() == null || beanLocation.getDataLocation().isEmpty()) {
			return;
		}
		// Each answer gets a fresh adapter, which replaces the previous one along with its items.
		LocationAdapter adapter = new LocationAdapter(getActivity(), beanLocation.getDataLocation().get(0).getIconsLocation());
		adapter.setListener(listener);
		recyclerView.setAdapter(adapter);
	}
}

/*
 * Shows a four-column grid of activity icons fetched from the server and opens MoreDetailsActivity
 * when one is tapped. onCreateView builds the view once, prepares the dialog and grid in
 * initInstances, then calls getActivityApi if a network is present. The parsed answer lands in
 * beanAcitity, and updateUI installs an adapter wired to the listener field, which reads
 * beanAcitity at tap time.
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
import com.zenvovan.Adapters.ActivityAdapter;
import com.zenvovan.Beans.BeanAcitity;
import com.zenvovan.Beans.Icons;
import com.zenvovan.MoreDetailsActivity;
import com.zenvovan.R;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;
import com.zenvovan.Utils.NetworkConnectionHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFragment extends HomeBaseFragment {
	RecyclerView recyclerView;
	/**
	 * Starts as an empty bean from initInstances and is replaced as a whole by each parsed answer.
	 */
	private BeanAcitity beanAcitity;
	private ProgressDialog dialog;

	/**
	 * Sends the tapped icon under "bean_name", "Activity" under "key" and the whole response under
	 * "all_data"; putSerializable accepts these only because Icons and BeanAcitity are
	 * Serializable.
	 */
	ActivityAdapter.ActivityItemClickListener listener = new ActivityAdapter.ActivityItemClickListener() {
		@Override
		public void onItemClicked(Icons iconsActivity) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean_name", iconsActivity);
			bundle.putString("key", "Activity");
			bundle.putSerializable("all_data", beanAcitity);
			Toast.makeText(activity, "" + iconsActivity.getTitle(), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(getActivity(), MoreDetailsActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};


	public static ActivityFragment newInstance(String instance) {
		Bundle args = new Bundle();
		ActivityFragment fragment = new ActivityFragment();
		fragment.setArguments(args);
		return fragment;
	}



	@Override public HomeBaseFragment.FragmentId getFragmentId() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated, wired and loaded only while root is unset; later calls return the
		// same view, so coming back here does not refetch.
		if (root == null) {
			root = (ViewGroup) inflater.inflate(R.layout.fragment_activity, container, false);
			// Must run before getActivityApi, which shows the dialog created here.
			initInstances(root);
			if (!NetworkConnectionHandler.checkNetwork(getActivity())) {
				Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
			} else {
				getActivityApi();
			}
		}
		return root;
	}

	private void getActivityApi() {
		dialog.setMessage(getString(R.string.please_wait));
		// Not cancelable by the user; only the callbacks below dismiss it.
		dialog.show();
		dialog.setCancelable(false);
		BaseApiService apiService = Connection.getBaseApiServiceInstance();
		Call<JsonObject> call=apiService.getActivityA();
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
				// The JsonObject is written back to text and then parsed into the bean.
				beanAcitity = gson.fromJson(response.body().toString(), BeanAcitity.class);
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
		beanAcitity = new BeanAcitity();
		dialog = new ProgressDialog(getActivity());
		recyclerView = (RecyclerView) root.findViewById(R.id.card_recycler_view);
		recyclerView.setHasFixedSize(true);
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
		recyclerView.setLayoutManager(layoutManager);
	}

	private void updateUI() {
		// Only the first data entry's icons are shown; an answer without data leaves the grid as
		// it is. Each response builds a fresh adapter.
		if (beanAcitity.getDataActivity() == null || beanAcitity.getDataActivity().isEmpty()) {
			return;
		}
		ActivityAdapter adapter = new ActivityAdapter(getActivity(), beanAcitity.getDataActivity().get(0).getIconsActivity());
		adapter.setListener(listener);
		recyclerView.setAdapter(adapter);

	}
}

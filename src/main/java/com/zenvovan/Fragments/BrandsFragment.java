/*
 * Shows a four-column grid of brands, with a switch that picks between two server lists. When the
 * switch is off, getBrands shows the first data entry's clients through BrandsAdapter, and taps
 * open DetailActivity. When it is on, getAllBrand flattens those clients and their icons into the
 * static mCombineList for CombinesBrandAdapter, and taps open MoreDetailsActivity. Both requests
 * share one non-cancelable progress dialog and overwrite mBrands. onCreateView builds the view
 * once and makes the first request in the off mode.
 */
package com.zenvovan.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvovan.Adapters.BrandsAdapter;
import com.zenvovan.Adapters.CombinesBrandAdapter;
import com.zenvovan.Beans.BeanBrands;
import com.zenvovan.Beans.ClientsBrands;
import com.zenvovan.Beans.CombineBeans;
import com.zenvovan.DetailActivity;
import com.zenvovan.MoreDetailsActivity;
import com.zenvovan.R;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;
import com.zenvovan.Utils.NetworkConnectionHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandsFragment extends HomeBaseFragment implements CompoundButton.OnCheckedChangeListener {
	RecyclerView recyclerView;
	private SwitchCompat swt;
	/**
	 * Latest parsed answer from either request; the two modes overwrite each other's result.
	 */
	private BeanBrands mBrands;
	private ProgressDialog dialog;
	/**
	 * Scratch holder reused while flattening; after a flatten it points at the last entry added to
	 * mCombineList.
	 */
	private CombineBeans mCombineBeans;
	/**
	 * Static, so one list is shared by every instance of this fragment and outlives any of them;
	 * getAllBrand rebuilds it and updateUI hands it to the adapter.
	 */
	public static ArrayList<CombineBeans> mCombineList =new ArrayList<>();

	/**
	 * Used in the off mode: sends the tapped client under "bean_name", with "Brands" under "key",
	 * to DetailActivity.
	 */
	BrandsAdapter.BrandItemClickListener listener = new BrandsAdapter.BrandItemClickListener() {
		@Override
		public void onItemClicked(ClientsBrands clientsBrands) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean_name", clientsBrands);
			bundle.putString("key", "Brands");
			Toast.makeText(activity, "" + clientsBrands.getName(), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(getActivity(), DetailActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * Used in the on mode: the same entry goes under both "bean_name" and "current_icon", with
	 * "AllBrands" under "key" and the position the adapter reports, to MoreDetailsActivity.
	 */
	CombinesBrandAdapter.BrandItemClickListener combineListener = new CombinesBrandAdapter.BrandItemClickListener() {
		@Override
		public void onItemClicked(CombineBeans clientsBrands,int position) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean_name", clientsBrands);
			bundle.putString("key", "AllBrands");
			bundle.putSerializable("current_icon",clientsBrands);
			bundle.putInt("position",position);
			Toast.makeText(activity, "" + clientsBrands.getName(), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(getActivity(), MoreDetailsActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	public static BrandsFragment newInstance(String instance) {
		Bundle args = new Bundle();
		BrandsFragment fragment = new BrandsFragment();
		fragment.setArguments(args);
		return fragment;
	}



	@Override public HomeBaseFragment.FragmentId getFragmentId() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation, wiring and the first request happen only while root is unset; later calls
		// reuse the view.
		if (root == null) {
			root = (ViewGroup) inflater.inflate(R.layout.fragment_brands, container, false);
			// Must come before any request, since both requests show the dialog created in
			// initInstances.
			initInstances(root);
			if (!NetworkConnectionHandler.checkNetwork(getActivity())) {
				Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
			} else {
				getBrands();
			}
		}
		return root;
	}


	private void initInstances(ViewGroup root) {
		dialog = new ProgressDialog(getActivity());
		mBrands=new BeanBrands();
		swt=(SwitchCompat)root.findViewById(R.id.Switch);
		// The listener is attached before setChecked, so setChecked(false) calls getBrands only if
		// the layout had turned the switch on. From the off state it changes nothing and fires
		// nothing.
		swt.setOnCheckedChangeListener(this);
		swt.setChecked(false);
		recyclerView = (RecyclerView) root.findViewById(R.id.card_recycler_view);
		recyclerView.setHasFixedSize(true);
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
		recyclerView.setLayoutManager(layoutManager);
	}


	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

		// Only the switch with id Switch is handled. Each flip starts a fresh request, and
		// whichever answer sets its adapter last decides what the grid shows.
		switch (compoundButton.getId()) {

			case R.id.Switch:
				if (isChecked) {
					getAllBrand();
				} else {
					getBrands();
				}
	}

}

	/**
	 * Requests the combined list and, for an answer with data, rebuilds mCombineList from the
	 * first data entry's clients before showing it.
	 */
	public void getAllBrand() {
		dialog.setMessage(getString(R.string.please_wait));
		dialog.show();
		// Not cancelable by the user; only the callbacks below dismiss it.
		dialog.setCancelable(false);
		BaseApiService apiService = Connection.getBaseApiServiceInstance();
		Call<JsonObject> call = apiService.getAllBrands();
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
				mBrands = gson.fromJson(response.body().toString(), BeanBrands.class);
				// An answer without data leaves both mCombineList and the grid untouched, though
				// mBrands has already been replaced.
				if (mBrands.getData() == null || mBrands.getData().isEmpty()) {
					return;
				}
				// Cleared only when an answer with data arrives, so after a failure the list keeps
				// its previous entries.
				mCombineList.clear();
				// Each client comes first, then its icons. Example: client A with 3 icons and
				// client B with 1 give 6 entries: A, A1, A2, A3, B, B1.
				for (int i = 0; i < mBrands.getData().get(0).getClients().size(); i++) {
					// A client entry copies the id, name, description, URL and image but gets no
					// emoji id. The icon entries below carry the client's id plus their own emoji
					// id.
					mCombineBeans = new CombineBeans();
					mCombineBeans.setClientId(mBrands.getData().get(0).getClients().get(i).getClientId());
					mCombineBeans.setName(mBrands.getData().get(0).getClients().get(i).getName());
					mCombineBeans.setDescription(mBrands.getData().get(0).getClients().get(i).getDescription());
					mCombineBeans.setUrl(mBrands.getData().get(0).getClients().get(i).getUrl());
					// Without an upload image the client's logo is used, as the brands grid does.
					// Icon entries below copy theirs even when it is null.
					if (mBrands.getData().get(0).getClients().get(i).getUpload_image() != null) {
						mCombineBeans.setUpload_image(mBrands.getData().get(0).getClients().get(i).getUpload_image());
					} else {
						mCombineBeans.setUpload_image(mBrands.getData().get(0).getClients().get(i).getLogo());
					}
					mCombineList.add(mCombineBeans);
					for (int j = 0; j < mBrands.getData().get(0).getClients().get(i).getIconsList().size(); j++) {
						mCombineBeans = new CombineBeans();
						mCombineBeans.setClientId(mBrands.getData().get(0).getClients().get(i).getClientId());
						mCombineBeans.setEmojiId(mBrands.getData().get(0).getClients().get(i).getIconsList().get(j).getEmojiId());
						mCombineBeans.setName(mBrands.getData().get(0).getClients().get(i).getIconsList().get(j).getTitle());
						mCombineBeans.setUpload_image(mBrands.getData().get(0).getClients().get(i).getIconsList().get(j).getUpload_image());
						mCombineBeans.setDescription(mBrands.getData().get(0).getClients().get(i).getIconsList().get(j).getDescription());
						mCombineBeans.setUrl(mBrands.getData().get(0).getClients().get(i).getIconsList().get(j).getUrl());
						mCombineList.add(mCombineBeans);
					}
				}
				updateUI();
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				if (getActivity() == null) {
					return;
				}
				// A failed request only closes the dialog; the list and the grid keep their
				// previous contents.
				dialog.dismiss();
			}
		});
	}

	/**
	 * Requests the per-client list. The adapter gets the first data entry's clients directly, with
	 * no flattening, and mCombineList is left as it was.
	 */
	public void getBrands() {
		dialog.setMessage(getString(R.string.please_wait));
		dialog.show();
		dialog.setCancelable(false);
		BaseApiService apiService = Connection.getBaseApiServiceInstance();
		Call<JsonObject> call = apiService.getBrands();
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
				mBrands = gson.fromJson(response.body().toString(), BeanBrands.class);
				if (mBrands.getData() == null || mBrands.getData().isEmpty()) {
					return;
				}
				// A fresh adapter replaces whatever the grid held, including the combined one.
				BrandsAdapter adapter = new BrandsAdapter(getActivity(), mBrands.getData().get(0).getClients());
				adapter.setListener(listener);
				recyclerView.setAdapter(adapter);

			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				if (getActivity() == null) {
					return;
				}
				// On failure the dialog closes and the grid stays as it was, with no message.
				dialog.dismiss();
			}
		});
	}


	/**
	 * Builds a fresh adapter over the shared static list on every call and attaches the on-mode
	 * click listener.
	 */
	private void updateUI()
	{
		CombinesBrandAdapter adapter = new CombinesBrandAdapter(getActivity(),mCombineList);
		adapter.setListener(combineListener);
		recyclerView.setAdapter(adapter);
	}
}

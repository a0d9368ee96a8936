/*
 * Shows a four-column grid of emotion icons fetched from the server and opens MoreDetailsActivity
 * on a tap. onCreateView builds the view once, prepares the dialog and grid in initInstances, then
 * calls getEmotionsAPI if a network is present. The parsed answer lands in beanEmotions, and
 * updateUI installs an adapter wired to the listener field, which sends the tapped icon and the
 * whole bean onward.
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
import com.zenvovan.Adapters.EmotionsAdapter;
import com.zenvovan.Beans.BeanEmotions;
import com.zenvovan.Beans.Icons;
import com.zenvovan.MoreDetailsActivity;
import com.zenvovan.R;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;
import com.zenvovan.Utils.NetworkConnectionHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmotionFragment extends HomeBaseFragment {
	RecyclerView recyclerView;
	/**
	 * Starts as an empty bean from initInstances and is replaced as a whole by each parsed answer.
	 */
	private BeanEmotions beanEmotions;
	private ProgressDialog dialog;
	// Own root view, separate from the one held by HomeBaseFragment
	protected ViewGroup root;

	public static EmotionFragment newInstance(String instance) {
		Bundle args = new Bundle();
		EmotionFragment fragment = new EmotionFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override public HomeBaseFragment.FragmentId getFragmentId() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Tests this class's own root, so the view is inflated and loaded only on the first
		// onCreateView; later calls return it unchanged and do not refetch.
		if (root == null) {
			root = (ViewGroup) inflater.inflate(R.layout.fragment_emotion, container, false);
			// Must come first, because getEmotionsAPI shows the dialog created here.
			initInstances(root);
			if (!NetworkConnectionHandler.checkNetwork(getActivity())) {
				Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
			} else {
				getEmotionsAPI();
			}

		}
		return root;
	}

	private void getEmotionsAPI()
	{
		dialog.setMessage(getString(R.string.please_wait));
		dialog.show();
		// Not cancelable by the user; only the callbacks below dismiss it.
		dialog.setCancelable(false);
		BaseApiService apiService = Connection.getBaseApiServiceInstance();
		Call<JsonObject> call=apiService.getEmotions();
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
				beanEmotions = gson.fromJson(response.body().toString(), BeanEmotions.class);
				updateUI();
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
	private void initInstances(ViewGroup root) {
		beanEmotions=new BeanEmotions();
		dialog = new ProgressDialog(getActivity());
		recyclerView = (RecyclerView) root.findViewById(R.id.card_recycler_view);
		recyclerView.setHasFixedSize(true);
		// Four columns; setHasFixedSize tells RecyclerView that item changes do not alter its own
		// size.
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
		recyclerView.setLayoutManager(layoutManager);
	}


	/**
	 * Sends the tapped icon under "bean_name", "Emotions" under "key" and the whole response under
	 * "all_data"; both must stay Serializable for putSerializable. beanEmotions is read at tap
	 * time, so the latest answer goes along.
	 */
	EmotionsAdapter.EmotionsItemClickListener listener=new EmotionsAdapter.EmotionsItemClickListener() {
		@Override
		public void onItemClicked(Icons iconEmotions) {
			Bundle bundle=new Bundle();
			bundle.putSerializable("bean_name",iconEmotions);
			bundle.putString("key","Emotions");
			bundle.putSerializable("all_data",beanEmotions);
			Toast.makeText(activity, "" + iconEmotions.getTitle(), Toast.LENGTH_SHORT).show();
			Intent intent=new Intent(getActivity(),MoreDetailsActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};
	private void updateUI() {
		// Only the first data entry's icons are shown; an answer without data leaves the grid as
		// it is.
		if (beanEmotions.getDataEmotions() == null || beanEmotions.getDataEmotions().isEmpty()) {
			return;
		}
		// Each answer gets a fresh adapter, which replaces the previous one along with its items.
		EmotionsAdapter adapter = new EmotionsAdapter(getActivity(), beanEmotions.getDataEmotions().get(0).getIconEmotions());
		adapter.setListener(listener);
		recyclerView.setAdapter(adapter);

	}
}

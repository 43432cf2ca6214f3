/*
 * Shows the game choices as a three-column grid and opens the chosen game with the vocabulary held
 * by the host activity. loadItems builds five Session tiles, each keyed by the fragment's "ID"
 * argument plus a game suffix, then one native ad item that GameAdapter and the span lookup draw
 * across a full row. A click on a Session goes through the static startGame, which picks what to
 * open from session.type. While the view exists the fragment is registered on the default
 * EventBus, so score events can refresh the matching tile in place.
 */
package com.fendaria.ui.games;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.games.findImage.FgGameFindImage;
import com.fendaria.ui.games.khopTu.FgGameKhopTu;
import com.fendaria.ui.games.luyenNoi.FgGameLuyenNoi;
import com.fendaria.ui.games.ngheVaViet.FgGameNgheVaViet;
import com.fendaria.ui.objects.BaseObject;
import com.fendaria.ui.objects.Score;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;

import generalUtils.ads.nativeads.NativeAdItem;
import generalUtils.ads.nativeads.RowNativeAds;
import generalUtils.events.TaggedValue;
import generalUtils.ui.FgBaseRecyclerLoadBg;
import generalUtils.ui.adapters.ObjectListAdapter;
import generalUtils.ui.adapters.base.RowBinder;

import java.util.ArrayList;

public class FgListGame extends FgBaseRecyclerLoadBg<BaseObject> {

	/**
	 * The id goes into the arguments bundle so it is still there after the fragment is re-created,
	 * and loadItems reads it back to build each session key.
	 */
	public static FgListGame newInstance(String id) {
		Bundle bundle = new Bundle();
		bundle.putString("ID", id);
		FgListGame dao = new FgListGame();
		dao.setArguments(bundle);
		return dao;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Paired with the unregister in onDestroyView, so score events only arrive while the view
		// and adapter exist.
		EventBus.getDefault().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public ArrayList<BaseObject> loadItems() {
		String id = getArguments().getString("ID");
		ArrayList<BaseObject> items = new ArrayList<>();
		items.add(new Session(9, getString(R.string.Tim_hinh_anh), R.drawable.find_image, id+"game7"));
		items.add(new Session(1, getString(R.string.LuyenNghe), R.drawable.ic_play_audio1_normal, id+"game2"));
		items.add(new Session(5, getString(R.string.KhopTu), R.drawable.khop_tu, id+"game5"));
		items.add(new Session(7, getString(R.string.Nghe_va_viet), R.drawable.audio_and_write, id+"game6"));
		items.add(new Session(4, getString(R.string.LuyenNoi), R.drawable.micro, id+"game3"));

		// Added last, so the ad gets the final grid row to itself.
		items.add(new NativeAdItem(false, false, 1));
		return items;
	}

	@Override
	protected void onItemClick(View v, int position) {
		BaseObject o = adapter.getItem(position);
		// Ad items are ignored; only Session tiles start a game.
		if (o instanceof Session) {
			Session session = (Session) o;
			startGame(getActivity(), session, getVocabularies());
		}
	}

	/**
	 * Types 1, 4, 5, 7 and 9 each open one game: type 1 has its own activity, the others share
	 * ActivityGame with a game fragment class, and any other type does nothing.
	 */
	public static void startGame(Activity context, Session session, ArrayList<VocabularyObj> vocabularies) {
		switch (session.type) {
		case 1:
			GameLuyenTuActivity.start(context, vocabularies, session);
			break;
		case 4:
			ActivityGame.start(context, null, FgGameLuyenNoi.class, vocabularies, session);
			break;
		case 7:
			ActivityGame.start(context, null, FgGameNgheVaViet.class, vocabularies, session);
			break;
		case 5:
			ActivityGame.start(context, null, FgGameKhopTu.class, vocabularies, session);
			break;
		case 9:
			ActivityGame.start(context, null, FgGameFindImage.class, vocabularies, session);
			break;
		}
	}

	@Override
	public ObjectListAdapter<BaseObject> createAdapter() {
		return new FgListGame.GameAdapter(getActivity());
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
		// With 3 spans a game tile takes 1 column and the ad takes all 3, so the five tiles fill
		// one row and two columns of the next, and the ad, not fitting in the one column left,
		// starts a new row.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Native ads take the whole row
				return ((GameAdapter) adapter).isFullWidth(position) ? layoutManager.getSpanCount() : 1;
			}
		});
		return layoutManager;
	}

	/**
	 * Requires the host activity to be an ActivityListGame; any other host fails with a
	 * ClassCastException.
	 */
	private ArrayList<VocabularyObj> getVocabularies() {
		return ((ActivityListGame) getActivity()).vocabularies;
	}

	static class GameAdapter extends ObjectListAdapter<BaseObject> {

		public GameAdapter(Context context) {
			animate = true;
			init(context);
		}

		@Override
		public int getViewType(BaseObject object) {
			// View types index into the array from createRowBinders: 0 is RowGame, 1 is
			// RowNativeAds.
			return (object instanceof NativeAdItem) ? 1 : 0;
		}

		@Override
		protected RowBinder<?, ?>[] createRowBinders() {
			final Context c = getContext();
			return new RowBinder[] { new RowGame(c, 0), new RowNativeAds(c, 1) };
		}

		public boolean isFullWidth(int position) {
			return getItem(position) instanceof NativeAdItem;
		}
	}

	public void onEventMainThread(TaggedValue event) {
		// Score update for a session
		if (event.intValue == 27) {
			Score score = (Score) event.payload;
			int i = 0;
			// i counts every item, ads included, so it matches the adapter position passed to
			// notifyItemChanged; the loop stops at the first session whose key matches, and both
			// rating and score take the new value.
			for (BaseObject b : adapter.getItems()) {
				if (b instanceof Session) {
					Session s = (Session) b;
					if (s.key.equals(score.key)) {
						s.rating = s.score = score.score;
						adapter.notifyItemChanged(i);
						return;
					}
				}
				i++;
			}
		}
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
}

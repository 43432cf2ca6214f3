/*
 * Shows a list of words as swipeable flashcards, with one tab per word. start packs the list into
 * arguments under "DATA" and opens it in the container activity. onCreateView reads the list and a
 * start position, builds a pager adapter of FgVocaCard pages, links the tabs and shows a banner.
 * On each page selection it asks that card's info view to act as if tapped. The adapter tracks
 * live page fragments by position so this lookup can find them.
 */
package com.fendaria.ui.bhDetail.flashcard;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.ui.objects.VocabularyObj;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.banner.BannerAds;

import java.util.ArrayList;

public class FgFlashcard extends Fragment {
	@InjectView(R.id.tabs)
	TabLayout tabs;
	@InjectView(R.id.viewPager)
	ViewPager viewPager;
	@InjectView(R.id.adsLayout)
	FrameLayout adsLayout;
	private ArrayList<VocabularyObj> vocabularies;
	private FlashcardPagerAdapter pagerAdapter;
	private int startIndex = 0;

	/**
	 * No "INDEX" is stored here, so getInt in onCreateView reads 0 and the pager opens on the
	 * first card.
	 */
	public static void start(Activity context, ArrayList<VocabularyObj> vocabularies) {
		Bundle bdata = new Bundle();
		bdata.putParcelableArrayList("DATA", vocabularies);
		ActivityContainerWithLuyenNoiControl.start(context, bdata, FgFlashcard.class, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_flash_card, container, false);
		ButterKnife.inject(this, view);
		vocabularies = getArguments().getParcelableArrayList("DATA");
		startIndex = getArguments().getInt("INDEX");
		// getCount is the list size, so "DATA" must hold a non-null list.
		pagerAdapter = new FlashcardPagerAdapter(getChildFragmentManager(), vocabularies, startIndex);
		viewPager.setAdapter(pagerAdapter);
		tabs.setupWithViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				notifyCardSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Called after the listener is added, so moving to a non-zero start also reaches
		// onPageSelected. The adapter separately marks the start card to play when it is created.
		viewPager.setCurrentItem(startIndex);
		BannerAds.showBanner(getActivity(), adsLayout);
		return view;
	}

	/**
	 * getFragmentAt returns null for a page not yet instantiated, and then nothing happens. The
	 * cast relies on every page being an FgVocaCard, as getItem builds them.
	 */
	private void notifyCardSelected(int position) {
		Fragment fragment = pagerAdapter.getFragmentAt(position);
		if(fragment != null)
			((FgVocaCard)fragment).infoView.layoutVocaClick();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	public static class FlashcardPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<VocabularyObj> vocabularies;
		/**
		 * Makes only the first page created at startIndex autoplay. For example, with startIndex
		 * 2, page 2 gets true once; if it is destroyed and built again, it gets false.
		 */
		private boolean initialPageShown = false;
		private int startIndex = 0;
		SparseArray<Fragment> fragments = new SparseArray<>();

		public FlashcardPagerAdapter(FragmentManager fm, ArrayList<VocabularyObj> vocabularies, int startIndex) {
			super(fm);
			this.vocabularies = vocabularies;
			this.startIndex = startIndex;
		}

		@Override
		public int getCount() {
			return vocabularies.size();
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			if(!initialPageShown && position == startIndex){
				initialPageShown = true;
				fragment = FgVocaCard.newInstance(vocabularies.get(position), true);
			}else
				fragment = FgVocaCard.newInstance(vocabularies.get(position), false);

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return vocabularies.get(position).word;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The FragmentManager may return an existing fragment here rather than a new getItem
			// result, so the map records whatever is actually shown.
			Fragment item = (Fragment) super.instantiateItem(container, position);
			fragments.put(position, item);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removed so getFragmentAt does not return a fragment for a page that is gone.
			fragments.remove(position);
			super.destroyItem(container, position, object);
		}

		public Fragment getFragmentAt(int position) {
			return fragments.get(position);
		}
	}
}

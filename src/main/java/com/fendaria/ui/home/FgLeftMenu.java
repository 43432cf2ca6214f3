/*
 * Builds and runs the side menu list: fixed entries for picture-vocabulary categories, ads,
 * settings, privacy, sharing, free apps and rating, plus entries parsed from a JSON string saved
 * in Prefs. A click on an entry with a tag launches that package if it is installed, or else opens
 * its store page. Other entries dispatch on their value in onMenuAction, with
 * HomeActivity.openLessonType as the fallback. On activity creation it loads the saved entries
 * through onEvent with tag 6, then registers on EventBus for later tag-6 events.
 */
package com.fendaria.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.fendaria.ui.ActivitySetting;
import com.fendaria.ui.objects.BaseObject;
import com.fendaria.ui.objects.ItemRecord;
import com.fendaria.ui.objects.TextItem;
import com.fendaria.ui.rows.RowLoadingMore;
import com.fendaria.ui.rows.RowMenuCategory;
import com.fendaria.ui.rows.RowMenuItem;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;

import generalUtils.events.TaggedValue;
import generalUtils.util.AppUtils;
import generalUtils.util.Prefs;
import generalUtils.util.StringMatcher;
import generalUtils.ads.ActivityBill;
import generalUtils.ui.ActivityShareFbManager;
import generalUtils.ui.FgBaseListview;
import generalUtils.ui.MyApplication;
import generalUtils.ui.adapters.ItemListAdapter;
import generalUtils.ui.adapters.base.RowBinder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FgLeftMenu extends FgBaseListview<BaseObject> {

	/**
	 * Set by the first loadItems call; every later call, including those from later refresh
	 * events, is ignored.
	 */
	private boolean menuLoaded;

	/**
	 * Enables only the picture category whose value equals the given item's value and disables the
	 * rest. It needs pictureItems to have been built by buildMainItems first.
	 */
	public void selectItem(ItemRecord item) {
		for (ItemRecord record : pictureItems) {
			if (record.value == item.value)
				record.enabled = true;
			else
				record.enabled = false;
		}
		this.getAdapter().notifyDataSetChanged();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setDividerHeight(0);
		getListView().setDivider(
				getResources().getDrawable(R.drawable.bg_transparent));

		// Calling onEvent directly loads the saved entries right away; registering afterwards lets
		// later tag-6 events reach the same handler.
		onEvent(new TaggedValue(6, null));
		EventBus.getDefault().register(this);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		BaseObject object = adapter.getItem(position);
		if (object instanceof ItemRecord) {
			ItemRecord item = (ItemRecord) object;

			if (item.tag != null) {
				// An installed package is launched with an extra flag marking the launch as coming
				// from another app.
				if (AppUtils.isPackageInstalled(item.tag)) {
					Intent i = getActivity().getPackageManager()
							.getLaunchIntentForPackage(item.tag);
					i.putExtra("IS_FROM_OTHER_APP", true);
					startActivity(i);
				} else {
					// Saves true under the package name before sending the user to that package's
					// store page.
					Prefs.saveBoolean(item.tag, true);
					AppUtils.openStorePage(getActivity(), item.tag);
					Toast.makeText(MyApplication.getAppContext(),
							R.string.need_extend_module, Toast.LENGTH_LONG)
							.show();
				}
			} else
				onMenuAction(item);
		}
	}

	private void onMenuAction(ItemRecord item) {
		// Values 1, 7, 8, 10, 11 and 17 are handled here. Any other value, such as the category
		// values 13 to 16, goes to openLessonType, which requires the host activity to be a
		// HomeActivity.
		switch (item.value) {

		// share on Facebook
		case 1:
			String url = "https://play.google.com/store/apps/details?id="
					+ getActivity().getPackageName();
			String message = MyApplication.getStringById(R.string.app_name);
			ActivityShareFbManager.start(getActivity(), url, message);
			break;
		// free apps
		case 7:
			AppUtils.openMoreApps(getActivity());
			break;

		// rate this app
		case 8:
			AppUtils.openStorePage(getActivity(), MyApplication.getAppContext()
					.getPackageName());
			break;

		// remove ads
		case 11:
			ActivityBill.launch(getActivity(), "removeads");
			break;

		// settings
		case 10:
			ActivitySetting.launch(getActivity());
			break;

		// privacy policy
		case 17:
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
					"http://policy.example/privacy.html"));
			startActivity(intent);
			break;

		default:
			((HomeActivity) getActivity()).openLessonType(item);
			break;
		}

	}

	private ArrayList<ItemRecord> pictureItems;

	private ArrayList<BaseObject> buildMainItems() {
		ArrayList<BaseObject> items = new ArrayList<>();

		TextItem itemBoTuVung = new TextItem(getString(R.string.BoTuVung));
		itemBoTuVung.selected = true;
		items.add(itemBoTuVung);

		ItemRecord itemRemoveAds = new ItemRecord(
				getString(R.string.RemoveAds), R.drawable.no_entry,
				11);
		ItemRecord itemSetting = new ItemRecord(getString(R.string.setting),
				R.drawable.ic_seting, 10);

		// pictureItems is built once and reused, so the same records, with the enabled flags set
		// by selectItem, survive each rebuild; the other entries are created anew on each call.
		if (pictureItems == null) {
			pictureItems = new ArrayList<>();

			ItemRecord itemPicture = new ItemRecord(
					getString(R.string.tu_dien_bang_hinh_anh),
					R.drawable.education1,
					14);

			ItemRecord itemAnimal = new ItemRecord(getString(R.string.dong_vat),
					R.drawable.animal, 13);
			ItemRecord itemHousehold = new ItemRecord(
					getString(R.string.vat_dung_trong_nha), R.drawable.home,
					16);
			ItemRecord itemPictureVocabulary = new ItemRecord(
					getString(R.string.tu_vung_hinh_anh),
					R.drawable.educaion2,
					15);

			pictureItems.add(itemPicture);
			pictureItems.add(itemAnimal);
			pictureItems.add(itemHousehold);
			pictureItems.add(itemPictureVocabulary);

		}
		items.addAll(pictureItems);

		items.add(new TextItem(getString(R.string.Khac)));

		items.add(itemRemoveAds);

		items.add(itemSetting);

		items.add(new ItemRecord(getString(R.string.chinh_sach_bao_mat),
				R.drawable.security,
				17));

		return items;
	}

	private ArrayList<BaseObject> buildMoreItems() {
		ArrayList<BaseObject> items = new ArrayList<>();

		TextItem itemMore = new TextItem(getString(R.string.more));

		ItemRecord itemShareFace = new ItemRecord(
				getString(R.string.share_face), R.drawable.share_gray,
				1);
		ItemRecord itemFreeApp = new ItemRecord(getString(R.string.free_app),
				R.drawable.ic_huongdan, 7);

		ItemRecord itemRating = new ItemRecord(getString(R.string.rate_app),
				R.drawable.ic_rate, 8);

		items.add(itemMore);
		items.add(itemShareFace);
		items.add(itemFreeApp);

		items.add(itemRating);

		return items;
	}

	/**
	 * Default content before loadItems runs: the main section, then the more section, with no
	 * saved entries.
	 */
	@Override
	public ArrayList<BaseObject> getItems() {
		ArrayList<BaseObject> items = buildMainItems();

		items.addAll(buildMoreItems());

		return items;
	}

	private ArrayList<BaseObject> remoteItems;

	private ArrayList<BaseObject> extraItems;

	public void loadItems(ArrayList<BaseObject> remoteItems,
			ArrayList<BaseObject> extraItems) {
		if (!menuLoaded) {
			menuLoaded = true;
			// Null arguments leave the stored lists as they were; onEvent always passes null for
			// remoteItems.
			if (remoteItems != null)
				this.remoteItems = remoteItems;
			if (extraItems != null)
				this.extraItems = extraItems;

			// The order is the main entries, then the extra entries, then the remote entries, then
			// the more section.
			ArrayList<BaseObject> items = buildMainItems();

			if (this.extraItems != null)
				items.addAll(this.extraItems);

			if (this.remoteItems != null)
				items.addAll(this.remoteItems);

			items.addAll(buildMoreItems());

			adapter.setItems(items);
		}

	}

	@Override
	public ItemListAdapter<BaseObject> createAdapter() {
		return new MenuAdapter(getActivity());
	}

	static class MenuAdapter extends ItemListAdapter<BaseObject> {

		public MenuAdapter(Context context) {
			super(context);
		}

		@Override
		public int getViewType(BaseObject object) {
			// Expandable objects get type 1 and selectable ones type 2, ahead of the default 0;
			// these match the numbers passed to the binders in createRowBinders.
			return object.isExpandable() ? 1 : object.isSelectable() ? 2 : 0;
		}

		@Override
		protected RowBinder<?, ?>[] createRowBinders() {
			Context context = getContext();
			return new RowBinder<?, ?>[]{new RowMenuItem(context, 0),
					new RowMenuCategory(context, 2),
					new RowLoadingMore(context, 1)};
		}

	}

	public void onEvent(TaggedValue taggedValue) {
		switch (taggedValue.intValue) {
		// refresh the menu
		case 6:
			// A JSON error is only printed, so the menu keeps its current items and menuLoaded
			// stays false for a later refresh.
			try {
				ArrayList<BaseObject> extraItems = loadRemoteItems();
				if (extraItems != null) {
					loadItems(null, extraItems);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		}
	}

	/**
	 * Returns null when nothing is saved. Text outside the outermost brackets is dropped, so
	 * "x[...]y" parses "[...]"; text without them is not an array and throws JSONException.
	 * Entries for this app's own package are skipped, and the header is added only if an entry
	 * remains. An empty array gives an empty list, which still marks the menu as loaded.
	 */
	private ArrayList<BaseObject> loadRemoteItems() throws JSONException {
		ArrayList<BaseObject> items = null;
		String s = Prefs.getString("TIENG_ANH", null);
		if (s != null) {
			items = new ArrayList<>();
			s = StringMatcher.extractJsonArray(s);
			JSONArray jsonArray = new JSONArray(s);
			int l = jsonArray.length();
			for (int i = 0; i < l; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String packageName = jsonObject.getString("id");
				String name = jsonObject.getString("title");
				// The app's own package is left out of the list.
				if (!packageName.equals(MyApplication.getAppContext().getPackageName()))
					items.add(new ItemRecord(packageName, name));
			}
			if (items.size() > 0)
				items.add(0, new TextItem(MyApplication.getAppContext()
						.getString(R.string.hoc_tieng_anh)));
		}
		return items;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

}

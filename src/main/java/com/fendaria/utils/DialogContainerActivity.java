/*
 * Shows any fragment inside a dialog-styled activity with a title and a close button. A caller
 * starts it through launch or launchForResult, which pack the fragment class, the title and
 * optional arguments into the intent. onCreate reads them back, instantiates the fragment and
 * places it in the content layout.
 */
package com.fendaria.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.device.DeviceInfo;
import generalUtils.ui.GeneralActivity;

public class DialogContainerActivity extends GeneralActivity {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.btnClose)
	TextView btnClose;

	public static void launch(Activity act, String title, Bundle bundle, Class<?> clazz)
	{
		// Request code 0 still delivers a result to the calling activity's onActivityResult.
		launchForResult(act, title, bundle, clazz, 0);
	}

	public static void launchForResult(Activity act, String title, Bundle bundle, Class<?> clazz, int requestCode)
	{
		Intent intent = new Intent(act, DialogContainerActivity.class);
		intent.putExtra("CLAZZ", clazz);
		intent.putExtra("TITLE", title);
		if (bundle != null) {
			intent.putExtra("DATA", bundle);
		}
		act.startActivityForResult(intent, requestCode);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_container);
		ButterKnife.inject(this);

		tvTitle = (TextView) findViewById(R.id.tvTitle);

		String title = getIntent().getStringExtra("TITLE");
		tvTitle.setText(title);
		// clazz must be a support Fragment subclass with a public no-argument constructor; if it
		// cannot be instantiated, the trace is printed and the dialog opens with no content.
		Class<?> clazz = (Class<?>) getIntent().getExtras().get("CLAZZ");
		try {
			Fragment fragment = (Fragment) clazz.newInstance();
			Bundle bundle = getIntent().getBundleExtra("DATA");
			if (bundle != null) {
				fragment.setArguments(bundle);
			}
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.layoutContent, fragment).commit();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		bindCloseButton();

		// not cancelable
		if (DeviceInfo.isHoneycombOrLater()) {
			this.setFinishOnTouchOutside(false);
		}
	}

	private void bindCloseButton() {
		findViewById(R.id.btnClose).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing goes through the normal back handling, so it behaves like the back key.
				onBackPressed();
			}
		});
	}
}

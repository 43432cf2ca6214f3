/*
 * Shows one word's card through a ViewVocaInfo view. newInstance packs the word under "DATA" and
 * an autoplay flag under "BOOL", and onCreateView reads both back.
 */
package com.fendaria.ui.bhDetail.flashcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.views.ViewVocaInfo;
import com.tienganh.tu.vung.hinh.anh.R;

public class FgVocaCard extends Fragment {
	public ViewVocaInfo infoView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_voca_card, container, false);
		infoView=(ViewVocaInfo)view.findViewById(R.id.viewVocaInfo);
		VocabularyObj data = getArguments().getParcelable("DATA");
		infoView.setData(data);
		boolean autoPlay = getArguments().getBoolean("BOOL");
		// The flag is cleared after it is read, so when the view is created again from the same
		// arguments, the card does not call layoutVocaClick a second time.
		getArguments().putBoolean("BOOL", false);
		if(autoPlay)
			infoView.layoutVocaClick();
		return view;
	}

	public static FgVocaCard newInstance(VocabularyObj vocabularyObj, boolean autoPlay){
		Bundle bdata = new Bundle();
		bdata.putParcelable("DATA", vocabularyObj);
		bdata.putBoolean("BOOL", autoPlay);
		FgVocaCard fg = new FgVocaCard();
		fg.setArguments(bdata);
		return fg;
	}


}

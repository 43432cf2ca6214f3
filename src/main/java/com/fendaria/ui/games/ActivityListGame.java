/*
 * Shows the game list for one word set. The words arrive in the intent and stay in vocabularies,
 * and FgListGame is created from the id to fill the content area. The action bar title is the
 * Games string followed by the passed title in brackets.
 */
package com.fendaria.ui.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendaria.ui.objects.VocabularyObj;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.GeneralBackActionbar;

import java.util.ArrayList;

public class ActivityListGame extends GeneralBackActionbar {
    /**
     * Public so that fragments hosted here can read the word list from the activity.
     */
    public ArrayList<VocabularyObj> vocabularies;

    public static void start(Activity activity, ArrayList<VocabularyObj> vocs, String id, String title) {
        Intent intent = new Intent(activity, ActivityListGame.class);
        intent.putParcelableArrayListExtra("DATA", vocs);
        intent.putExtra("ID", id);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_game);

        vocabularies = getIntent().getParcelableArrayListExtra("DATA");
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent,
                FgListGame.newInstance(getIntent().getStringExtra("ID"))).commit();
        getSupportActionBar().setTitle(String.format("%s (%s)", getString(R.string.Games), getIntent().getStringExtra("TITLE")));
    }
}

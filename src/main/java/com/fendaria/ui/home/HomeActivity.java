package com.fendaria.ui.home;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.fendaria.alarm.TuvungService;
import com.fendaria.ui.bhDetail.FgListPartDetail;
import com.fendaria.ui.home.listBh.FgListBaiHocChild;
import com.fendaria.ui.objects.ItemRecord;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.utils.ProgressStore;
import com.fendaria.utils.ResourcePaths;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.nativeads.DialogConfirmExit;
import generalUtils.ui.GeneralMenuActionbar;
import generalUtils.util.Prefs;
import generalUtils.util.ResultCallback;

/**
 * Home screen: the lesson list of one picture category, the drawer menu that switches category,
 * and a header with the current and next lesson.
 */
public class HomeActivity extends GeneralMenuActionbar {
    // The picture categories of the drawer menu (ItemRecord.value) and their titles.
    private static final int[] CATEGORY_VALUES = {14, 13, 16, 15};
    private static final int[] CATEGORY_TITLES = {R.string.tu_dien_bang_hinh_anh, R.string.dong_vat,
            R.string.vat_dung_trong_nha, R.string.tu_vung_hinh_anh};

    private DrawerLayout drawerLayout;
    private FgLeftMenu leftMenu;
    private FgListBaiHocChild lessonList;
    private View layoutCurrentLesson;
    private View layoutNextLesson;
    private TextView tvCurrentLesson;
    private TextView tvNextLesson;
    private String rootPath;
    private PartSumary currentLesson;
    private PartSumary nextLesson;
    // Marked in the menu once its items exist (onStart).
    private ItemRecord pendingSelection;

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        // Started from the reminder notification the launcher's initialisation may not have run.
        AppInitializer.initApp(this, new ResultCallback<String>() {
        });
        setContentView(R.layout.activity_home);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        layoutCurrentLesson = findViewById(R.id.layoutCurrentLesson);
        layoutNextLesson = findViewById(R.id.layoutNextLesson);
        tvCurrentLesson = (TextView) findViewById(R.id.tvCurrentLesson);
        tvNextLesson = (TextView) findViewById(R.id.tvNextLesson);
        layoutCurrentLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLesson(currentLesson, nextLesson);
            }
        });
        layoutNextLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLesson(nextLesson, lessonList.findSummary(nextLesson.childId));
            }
        });

        leftMenu = new FgLeftMenu();
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutMenu, leftMenu).commit();

        // Opens the category chosen last time (the one the word notifications use), else the
        // picture dictionary.
        String path = Prefs.getString("CURRENT_BH_PATH_VOCA_ROOT", ResourcePaths.dictionaryImagesPath);
        int index = 0;
        for (int i = 0; i < CATEGORY_VALUES.length; i++) {
            if (getCategoryPath(CATEGORY_VALUES[i]).equals(path)) {
                index = i;
            }
        }
        pendingSelection = new ItemRecord(CATEGORY_VALUES[index]);
        showLessonList(getCategoryPath(CATEGORY_VALUES[index]));
        setTitle(CATEGORY_TITLES[index]);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // super.onStart has run the menu's onActivityCreated, which builds the items to mark.
        if (pendingSelection != null) {
            leftMenu.selectItem(pendingSelection);
            pendingSelection = null;
        }
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public void onBackPressed() {
        DialogConfirmExit.show(this);
    }

    private static String getCategoryPath(int value) {
        switch (value) {
            case 13:
                return ResourcePaths.animalsPath;
            case 15:
                return ResourcePaths.wordImagesPath;
            case 16:
                return ResourcePaths.householdItemsPath;
            default:
                return ResourcePaths.dictionaryImagesPath;
        }
    }

    private void showLessonList(String path) {
        rootPath = path;
        // The new list reports its own progress once loaded.
        setLessonProgress(null, null);
        lessonList = FgListBaiHocChild.newInstance(path);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, lessonList).commit();
    }

    /**
     * Called by the drawer menu for the picture categories (values 13 to 16).
     */
    public void openLessonType(ItemRecord item) {
        String path = getCategoryPath(item.value);
        showLessonList(path);
        leftMenu.selectItem(item);
        setTitle(item.label);
        drawerLayout.closeDrawers();
        // TuvungService reads the word notifications from this folder.
        Prefs.saveString("CURRENT_BH_PATH_VOCA_ROOT", path);
    }

    /**
     * Shows the current and next lesson in the header; either may be null, which hides it.
     */
    public void setLessonProgress(PartSumary current, PartSumary next) {
        currentLesson = current;
        nextLesson = next;
        showLesson(layoutCurrentLesson, tvCurrentLesson, current);
        showLesson(layoutNextLesson, tvNextLesson, next);
    }

    private void showLesson(View layout, TextView textView, PartSumary lesson) {
        if (lesson == null) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            textView.setText(lesson.title == null ? "" : Html.fromHtml(lesson.title));
        }
    }

    /**
     * Opens a lesson of the header as a tap on its row in the list does.
     */
    private void openLesson(PartSumary lesson, PartSumary next) {
        TuvungService.setCurrentBook(lesson.childId);
        FgListPartDetail.open(this, rootPath, lesson.childId, lesson.title);
        ProgressStore.saveLessonData(lessonList.getPathKey(), lesson, next);
        setLessonProgress(lesson, next);
    }
}

/*
 * Renders a vocabulary part summary as a header row with hide, read-all, flashcard,
 * btnOnTuThongMinh and game controls. bindData chooses the title and the buttons shown from the
 * summary's showHideButton and hidden flags and from the owning fragment's reading state.
 * bindButtons tags each control with an AC_ id. handleAction then acts on that id: it changes the
 * row, posts TaggedValue events on the default EventBus, toggles reading in the fragment, or opens
 * the flashcard or game screen with vocabulary parsed from the summary's path.
 */
package com.fendaria.ui.bhDetail;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.bhDetail.flashcard.FgFlashcard;
import com.fendaria.ui.games.ActivityListGame;
import com.fendaria.ui.objects.PartSumary;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;
import generalUtils.events.TaggedValue;
import generalUtils.ui.GeneralActionBarActivity;
import generalUtils.ui.adapters.BaseRow;
import generalUtils.ui.adapters.base.click.ClickTagHelper;
import generalUtils.util.Prefs;

public class RowPartSummaryTuVung extends BaseRow<PartSumary, RowPartSummaryTuVung.ViewHolder> {
    private FgListPartDetailBase.PartDetailAdapter translateListener;
    /**
     * Owning list fragment. Its isReading flag chooses the read-all label, and AC_READ_ALL calls
     * its toggleReading.
     */
    private FgListPartDetailBase fragment;

    public RowPartSummaryTuVung(Context context, int viewType, FgListPartDetailBase.PartDetailAdapter translateListener
            , FgListPartDetailBase fragment) {
        super(context, viewType);
        this.translateListener = translateListener;
        this.fragment = fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_part_summary_tuvung, parent, false);
    }

    static class ViewHolder {
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.btnReadAll)
        TextView btnReadAll;
        @InjectView(R.id.btnFlashCard)
        TextView btnFlashCard;
        @InjectView(R.id.btnHide)
        TextView btnHide;
        @InjectView(R.id.vSeparate)
        View vSeparate;
        @InjectView(R.id.btnOnTuThongMinh)
        View btnOnTuThongMinh;
        @InjectView(R.id.btnGame)
        View btnGame;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void bindData(PartSumary data, ViewHolder holder, int position) {
        // With an empty title only the title is hidden, and the buttons keep whatever visibility
        // and text the holder last had.
        if (TextUtils.isEmpty(data.title)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            if (data.showHideButton) {
                holder.btnHide.setVisibility(View.VISIBLE);
                holder.vSeparate.setVisibility(View.VISIBLE);
                boolean isHidden = data.isHidden();
                // A hidden summary gets the SHOW label and no read-all button, and a shown one
                // gets HIDE and read-all. This matches what AC_HIDE sets when the button is
                // pressed.
                if (isHidden) {
                    holder.btnHide.setText(R.string.SHOW);
                } else {
                    holder.btnHide.setText(R.string.HIDE);
                }

                if (isHidden) {
                    holder.btnReadAll.setVisibility(View.GONE);
                } else {
                    holder.btnReadAll.setVisibility(View.VISIBLE);
                }
            } else {
                holder.vSeparate.setVisibility(View.GONE);
                holder.btnHide.setVisibility(View.GONE);
                holder.btnReadAll.setVisibility(View.VISIBLE);
            }
            // The label is refreshed on every bind so that a rebound row matches the fragment's
            // current reading state.
            updateReadAllLabel(holder.btnReadAll);
            // The title is compared with the screen title only for the first row and only when the
            // hide button is gone; in every other case the title is shown.
            if (position == 0 && holder.btnHide.getVisibility() == View.GONE) {
                if (context instanceof GeneralActionBarActivity) {
                    // The first row's title is hidden when it repeats the screen title
                    String title = ((GeneralActionBarActivity) context).getSupportActionBar().getTitle().toString()
                            .toLowerCase().replace("\n", "").trim();
                    // Both titles are lower-cased, stripped of newlines and trimmed before
                    // comparing, so "Animals\n" and " animals" both become "animals" and match.
                    // The row title is compared as raw text, before HTML parsing.
                    String titleRow = data.title.toLowerCase().replace("\n", "").trim();
                    boolean sameTitle = title.equals(titleRow);
                    if (sameTitle) {
                        holder.tvTitle.setVisibility(View.GONE);
                    } else {
                        holder.tvTitle.setVisibility(View.VISIBLE);
                        holder.tvTitle.setText(Html.fromHtml(data.title));
                    }

                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(Html.fromHtml(data.title));
                }
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(Html.fromHtml(data.title));
            }


        }
    }

    @Override
    public void bindButtons(ViewHolder holder, ClickTagHelper clickEvent) {
        clickEvent.attachEventId(holder.btnHide, AC_HIDE);
        clickEvent.attachEventId(holder.btnFlashCard, AC_FLASH_CARD);

        clickEvent.attachEventId(holder.btnOnTuThongMinh, AC_ON_TU_THONG_MINH);
        clickEvent.attachEventId(holder.btnReadAll, AC_READ_ALL);
        clickEvent.attachEventId(holder.btnGame, AC_GAME);
    }

    public static final int AC_HIDE = 1;
    public static final int AC_ON_TU_THONG_MINH = 2;
    public static final int AC_TRANSLATE = 3;
    public static final int AC_FLASH_CARD = 4;
    public static final int AC_READ_ALL = 5;
    public static final int AC_GAME = 6;

    @Override
    public void handleAction(View view, PartSumary data, int eventId) {
        // This value is used only by AC_TRANSLATE, which recomputes it before use.
        boolean isTranslateMode = true;
        switch (eventId) {
            case AC_HIDE:
                // The hidden flag is flipped on the summary object itself, and the pressed
                // button's label switches to offer the opposite action.
                boolean hide = !data.isHidden();
                data.setHidden(hide);
                if (hide) {
                    ((TextView) view).setText(R.string.SHOW);
                } else {
                    ((TextView) view).setText(R.string.HIDE);
                }

                // If the holder cannot be reached through that nesting, the exception is printed
                // and ignored, and the event below is still posted.
                try {
                    // The row's holder is stored as the tag of the button's grandparent
                    ViewHolder holder = (ViewHolder) ((View) view.getParent().getParent()).getTag();
                    if (hide) {
                        holder.btnReadAll.setVisibility(View.GONE);
                    } else {
                        holder.btnReadAll.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posts the summary tagged 22 so that subscribers can react to the changed hidden
                // flag.
                EventBus.getDefault().post(new TaggedValue(22, data));
                break;
            case AC_ON_TU_THONG_MINH:
                EventBus.getDefault().post(new TaggedValue(26, data));
                break;
            case AC_TRANSLATE:
                // The new mode is the opposite of the IS_TRANSLATE preference, which defaults to
                // true when unset. The value only goes to the listener, because this code does not
                // write the preference.
                isTranslateMode = !Prefs.readBoolean("IS_TRANSLATE", true);
                if (isTranslateMode) {
                    ((TextView) view).setText(R.string.dont_translate);
                } else {
                    ((TextView) view).setText(R.string.translate);
                }
                translateListener.setTranslate(isTranslateMode);
                break;
            case AC_FLASH_CARD: {
                // The flashcard screen receives the vocabulary list parsed from the summary's
                // path, and the context must be an Activity.
                FgFlashcard.start((Activity) context,
                        VocabularyParser.parseVocabularies(data.path));
            }
            break;
            case AC_READ_ALL: {
                // Reading is toggled first so that the label refresh sees the fragment's new
                // isReading value.
                fragment.toggleReading();
                updateReadAllLabel((TextView) view);
            }
            break;
            case AC_GAME: {
                // The action bar title is passed along with the parsed vocabulary and the path
                // key, so this case needs a GeneralActionBarActivity context.
                String title = ((GeneralActionBarActivity) context).getSupportActionBar().getTitle().toString();
                ActivityListGame.start((Activity) context, VocabularyParser.parseVocabularies(data.path), data.getPathKey(), title);
            }
            break;
        }

    }

    /**
     * Shared by bindData and AC_READ_ALL so that both set the label the same way from the
     * fragment's state.
     */
    private void updateReadAllLabel(TextView btnReadAll) {
        if (fragment.isReading) {
            btnReadAll.setText(R.string.StopReading);
        } else {
            btnReadAll.setText(R.string.ReadAll);
        }
    }
}

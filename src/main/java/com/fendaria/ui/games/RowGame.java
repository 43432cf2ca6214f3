/*
 * A list row that shows a Session as an icon, title and rating. The BaseRow base inflates row_game
 * through createView, wraps the view in a ViewHolder whose fields ButterKnife fills, and sends
 * each item to bindData.
 */
package com.fendaria.ui.games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.Session;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

public class RowGame extends BaseRow {

    @Override
    public void bindData(Object item, Object holder, int position) {
        // Items given to this row must be Session objects and holders must be ViewHolder, or the
        // casts fail.
        bindSession((Session) item, (ViewHolder) holder, position);
    }

    protected Object createHolder(View view) {
        return createViewHolder(view);
    }

    public RowGame(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_game, parent, false);
    }

    /**
     * Field ids must match those in the generated injector, which casts each view to these types.
     */
    static class ViewHolder {

        @InjectView(R.id.imvIcon)
        ImageView imvIcon;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.ratingBar)
        RatingBar ratingBar;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Copies the session's icon resource, title and rating straight into the row's views.
     */
    public void bindSession(Session session, ViewHolder holder, int position) {
        holder.imvIcon.setImageResource(session.icon);
        holder.tvTitle.setText(session.title);
        holder.ratingBar.setRating(session.rating);
    }
}

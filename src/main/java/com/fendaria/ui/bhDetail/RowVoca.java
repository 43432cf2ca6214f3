/*
 * Renders one VocabularyObj as a row that holds a single ViewVocaInfo. The two flags given to the
 * constructor are public fields read on every bindData, so changing them affects rows bound
 * afterwards. Each bind passes the data and both flags to the view.
 */
package com.fendaria.ui.bhDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.views.ViewVocaInfo;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

public class RowVoca extends BaseRow<VocabularyObj, RowVoca.ViewHolder> {
    public boolean showTranslate;
    public boolean hideLuyenNoi;
    public RowVoca(Context context, int viewType, boolean showTranslate, boolean hideLuyenNoi) {
        super(context, viewType);
        this.showTranslate = showTranslate;
        this.hideLuyenNoi = hideLuyenNoi;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_voca, parent, false);
    }

    static class ViewHolder {
        @InjectView(R.id.viewVocaInfo)
        ViewVocaInfo viewVocaInfo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // The small style is applied once when the holder is created, not on each bind, so it
            // stays for every item the holder is later bound to.
            viewVocaInfo.setSmallStyle();
        }
    }

    @Override
    protected ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void bindData(VocabularyObj data, ViewHolder holder, int position) {
        holder.viewVocaInfo.setData(data);
        holder.viewVocaInfo.setShowTranslate(showTranslate);
        holder.viewVocaInfo.setHideLuyenNoi(hideLuyenNoi);
    }
}

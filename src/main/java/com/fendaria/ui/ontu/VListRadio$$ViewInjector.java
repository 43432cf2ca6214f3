/*
 * Binds VListRadio's five radio buttons, three separator views and five answer rows from its
 * inflated layout into its fields. reset clears every one of them.
 */
package com.fendaria.ui.ontu;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class VListRadio$$ViewInjector {
  /**
   * Every one of the thirteen ids is required, so v_list_radio must contain all five rows and
   * separators even when setData later hides some. Lookups go through the finder against the given
   * source, which for a custom view is the view itself. The order of lookups here does not affect
   * the result.
   */
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.ontu.VListRadio target, Object source) {
    target.answers01 = (android.widget.RadioButton) finder.findRequiredView(source, R.id.answers01, "field 'answers01'");
    target.answers02 = (android.widget.RadioButton) finder.findRequiredView(source, R.id.answers02, "field 'answers02'");
    target.v2 = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.answers03 = (android.widget.RadioButton) finder.findRequiredView(source, R.id.answers03, "field 'answers03'");
    target.v3 = finder.findRequiredView(source, R.id.v3, "field 'v3'");
    target.answers04 = (android.widget.RadioButton) finder.findRequiredView(source, R.id.answers04, "field 'answers04'");
    target.v4 = finder.findRequiredView(source, R.id.v4, "field 'v4'");
    target.answers05 = (android.widget.RadioButton) finder.findRequiredView(source, R.id.answers05, "field 'answers05'");
    target.layoutAnswer1 = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layoutAnswer1, "field 'layoutAnswer1'");
    target.layoutAnswer2 = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layoutAnswer2, "field 'layoutAnswer2'");
    target.layoutAnswer3 = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layoutAnswer3, "field 'layoutAnswer3'");
    target.layoutAnswer4 = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layoutAnswer4, "field 'layoutAnswer4'");
    target.layoutAnswer5 = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layoutAnswer5, "field 'layoutAnswer5'");
  }

  /**
   * Nulls all thirteen references. No listeners are set here, so nothing else needs undoing.
   */
  public static void reset(com.fendaria.ui.ontu.VListRadio target) {
    target.answers01 = null;
    target.answers02 = null;
    target.v2 = null;
    target.answers03 = null;
    target.v3 = null;
    target.answers04 = null;
    target.v4 = null;
    target.answers05 = null;
    target.layoutAnswer1 = null;
    target.layoutAnswer2 = null;
    target.layoutAnswer3 = null;
    target.layoutAnswer4 = null;
    target.layoutAnswer5 = null;
  }
}

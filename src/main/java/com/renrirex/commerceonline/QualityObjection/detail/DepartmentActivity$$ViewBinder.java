/*
 * Binds the detail screen's layout views to the fields of a DepartmentActivity and wires its click
 * handlers. bind looks up each view by resource id and casts it to the declared field type. For
 * seven views it also attaches a listener that forwards the click to a named method on the
 * activity; three of those views get a listener without being stored in a field. unbind clears
 * only the field references it assigned, so calls must pair as bind, then unbind.
 */
package com.renrirex.commerceonline.QualityObjection.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;

/**
 * ButterKnife.bind(this) in the activity reaches this binder, with the activity as both target and
 * source, so every lookup searches the activity's content view set just before binding.
 */
public class DepartmentActivity$$ViewBinder<T extends DepartmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Order of lookups does not matter for correctness, since each one is independent. The single
   * local view is reused for each id and only means something until the next assignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the description text when the id is absent
    // from the layout, and castView fails when the found view is not the field's type. Binding
    // therefore stops at the first missing or mistyped view.
    view = finder.findRequiredView(source, R.id.tv_dissentAbstracts, "field 'tv_dissentAbstracts'");
    target.tv_dissentAbstracts = finder.castView(view, R.id.tv_dissentAbstracts, "field 'tv_dissentAbstracts'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    // The description names both the field and the method because this one view supplies a field
    // and also a click handler. It only appears in the error message.
    view = finder.findRequiredView(source, R.id.ll_type_of_problem, "field 'll_type_of_problem' and method 'type'");
    target.ll_type_of_problem = finder.castView(view, R.id.ll_type_of_problem, "field 'll_type_of_problem'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a quick double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // target is final so the anonymous listener can capture it; the handler receives the
        // clicked view as p0.
        @Override public void doClick(View p0) {
          target.type(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type_of_problem, "field 'tv_type_of_problem'");
    target.tv_type_of_problem = finder.castView(view, R.id.tv_type_of_problem, "field 'tv_type_of_problem'");
    view = finder.findRequiredView(source, R.id.tv_customer_time, "field 'tv_customer_time'");
    target.tv_customer_time = finder.castView(view, R.id.tv_customer_time, "field 'tv_customer_time'");
    view = finder.findRequiredView(source, R.id.ed_designated_area, "field 'ed_designated_area'");
    target.ed_designated_area = finder.castView(view, R.id.ed_designated_area, "field 'ed_designated_area'");
    view = finder.findRequiredView(source, R.id.ed_weight, "field 'ed_weight'");
    target.ed_weight = finder.castView(view, R.id.ed_weight, "field 'ed_weight'");
    view = finder.findRequiredView(source, R.id.ed_claim, "field 'ed_claim'");
    target.ed_claim = finder.castView(view, R.id.ed_claim, "field 'ed_claim'");
    // The back button is both stored and wired to finMessage, which closes the screen.
    view = finder.findRequiredView(source, R.id.title_left_button, "field 'title_left_button' and method 'finMessage'");
    target.title_left_button = finder.castView(view, R.id.title_left_button, "field 'title_left_button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.finMessage(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lv_content'");
    target.lv_content = finder.castView(view, R.id.lv_content, "field 'lv_content'");
    view = finder.findRequiredView(source, R.id.rl_discuss_complementary, "field 'rl_discuss_complementary'");
    target.rl_discuss_complementary = finder.castView(view, R.id.rl_discuss_complementary, "field 'rl_discuss_complementary'");
    view = finder.findRequiredView(source, R.id.lv_discuss_complementary, "field 'lv_discuss_complementary'");
    target.lv_discuss_complementary = finder.castView(view, R.id.lv_discuss_complementary, "field 'lv_discuss_complementary'");
    view = finder.findRequiredView(source, R.id.tv_dissentAbstract, "field 'tv_dissentAbstract'");
    target.tv_dissentAbstract = finder.castView(view, R.id.tv_dissentAbstract, "field 'tv_dissentAbstract'");
    view = finder.findRequiredView(source, R.id.lv_content_message, "field 'lv_content_message'");
    target.lv_content_message = finder.castView(view, R.id.lv_content_message, "field 'lv_content_message'");
    view = finder.findRequiredView(source, R.id.tv_message_arrow, "field 'tv_message_arrow'");
    target.tv_message_arrow = finder.castView(view, R.id.tv_message_arrow, "field 'tv_message_arrow'");
    view = finder.findRequiredView(source, R.id.ll_note_message, "field 'll_note_message'");
    target.ll_note_message = finder.castView(view, R.id.ll_note_message, "field 'll_note_message'");
    // Tapping this row toggles the company and department confirmation rows through showArea.
    view = finder.findRequiredView(source, R.id.ll_area_company, "field 'll_area_company' and method 'showArea'");
    target.ll_area_company = finder.castView(view, R.id.ll_area_company, "field 'll_area_company'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showArea(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sentence, "field 'll_sentence'");
    target.ll_sentence = finder.castView(view, R.id.ll_sentence, "field 'll_sentence'");
    view = finder.findRequiredView(source, R.id.tv_area_company, "field 'tv_area_company'");
    target.tv_area_company = finder.castView(view, R.id.tv_area_company, "field 'tv_area_company'");
    // The submit text view starts the save-then-confirm request chain in the activity through
    // commitDetail.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commitDetail'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.commitDetail(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_area_company, "field 'rl_area_company'");
    target.rl_area_company = finder.castView(view, R.id.rl_area_company, "field 'rl_area_company'");
    view = finder.findRequiredView(source, R.id.rl_area_departmen, "field 'rl_area_departmen'");
    target.rl_area_departmen = finder.castView(view, R.id.rl_area_departmen, "field 'rl_area_departmen'");
    view = finder.findRequiredView(source, R.id.tv_area_company_person, "field 'tv_area_company_person'");
    target.tv_area_company_person = finder.castView(view, R.id.tv_area_company_person, "field 'tv_area_company_person'");
    view = finder.findRequiredView(source, R.id.tv_area_departmen_person, "field 'tv_area_departmen_person'");
    target.tv_area_departmen_person = finder.castView(view, R.id.tv_area_departmen_person, "field 'tv_area_departmen_person'");
    // This row, tv_go_image and rl_message are looked up only to attach listeners; the activity
    // declares no fields for them, so nothing is stored and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.ll_customer_time, "method 'time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.time(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_image, "method 'goImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goImage(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_message, "method 'showMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showMessage(p0);
        }
      });
  }

  /**
   * Sets each of the 25 bound fields back to null so the activity no longer holds the views. The
   * listeners attached in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.tv_dissentAbstracts = null;
    target.ll = null;
    target.ll_type_of_problem = null;
    target.tv_type_of_problem = null;
    target.tv_customer_time = null;
    target.ed_designated_area = null;
    target.ed_weight = null;
    target.ed_claim = null;
    target.title_left_button = null;
    target.title_name = null;
    target.lv_content = null;
    target.rl_discuss_complementary = null;
    target.lv_discuss_complementary = null;
    target.tv_dissentAbstract = null;
    target.lv_content_message = null;
    target.tv_message_arrow = null;
    target.ll_note_message = null;
    target.ll_area_company = null;
    target.ll_sentence = null;
    target.tv_area_company = null;
    target.tv_commit = null;
    target.rl_area_company = null;
    target.rl_area_departmen = null;
    target.tv_area_company_person = null;
    target.tv_area_departmen_person = null;
  }
}

/*
 * Attaches the detail screen's views and click handlers to a QualityDetailAc instance through
 * ButterKnife's Finder. bind looks up each view by id in the source, casts it to the type of the
 * matching target field and stores it. For six views it also adds a debounced click listener that
 * calls a method on the target, and three of those views are used only for clicks and never
 * stored. unbind sets the twenty stored view fields back to null and leaves the listeners in
 * place.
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
 * The target's fields and handler methods are set and called directly, so in QualityDetailAc they
 * must be visible to this package rather than private.
 */
public class QualityDetailAc$$ViewBinder<T extends QualityDetailAc> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One working variable is reused for every lookup, so each listener has to be attached before
    // the next lookup overwrites it.
    View view;
    
    // findRequiredView raises an error that quotes the description when the id is not found in the
    // source, so every view listed here must exist in the layout. The quoted text is used only for
    // that message.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    // castView converts the view to the field's declared type, here LinearLayout, and reports the
    // same description if the view is of another class.
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    
    view = finder.findRequiredView(source, R.id.tv_dissentAbstracts, "field 'tv_dissentAbstracts'");
    target.tv_dissentAbstracts = finder.castView(view, R.id.tv_dissentAbstracts, "field 'tv_dissentAbstracts'");
    
    // The description names both a field and a method because this single view is stored and also
    // receives the click handler below.
    view = finder.findRequiredView(source, R.id.ll_type_of_problem, "field 'll_type_of_problem' and method 'type'");
    target.ll_type_of_problem = finder.castView(view, R.id.ll_type_of_problem, "field 'll_type_of_problem'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the problem-type dialog only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override 
        public void doClick(
          View p0
        ) {
          // target is final and captured by the listener, so the listener holds the activity for
          // as long as the view holds the listener.
          target.type(p0);
        }
      });
    
    view = finder.findRequiredView(source, R.id.tv_type_of_problem, "field 'tv_type_of_problem'");
    target.tv_type_of_problem = finder.castView(view, R.id.tv_type_of_problem, "field 'tv_type_of_problem'");
    
    view = finder.findRequiredView(source, R.id.tv_customer_time, "field 'tv_customer_time'");
    target.tv_customer_time = finder.castView(view, R.id.tv_customer_time, "field 'tv_customer_time'");
    
    view = finder.findRequiredView(source, R.id.ed_designated_area, "field 'ed_designated_area'");
    // The cast goes to TextView, the declared type of this field in the activity.
    target.ed_designated_area = finder.castView(view, R.id.ed_designated_area, "field 'ed_designated_area'");
    
    view = finder.findRequiredView(source, R.id.ed_weight, "field 'ed_weight'");
    target.ed_weight = finder.castView(view, R.id.ed_weight, "field 'ed_weight'");
    
    view = finder.findRequiredView(source, R.id.ed_claim, "field 'ed_claim'");
    target.ed_claim = finder.castView(view, R.id.ed_claim, "field 'ed_claim'");
    
    view = finder.findRequiredView(source, R.id.title_left_button, "field 'title_left_button' and method 'finMessage'");
    target.title_left_button = finder.castView(view, R.id.title_left_button, "field 'title_left_button'");
    // This is the back button. Debouncing means rapid taps reach finMessage once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override 
        public void doClick(
          View p0
        ) {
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
    
    view = finder.findRequiredView(source, R.id.ll_area_company, "field 'll_area_company'");
    target.ll_area_company = finder.castView(view, R.id.ll_area_company, "field 'll_area_company'");
    
    view = finder.findRequiredView(source, R.id.ll_sentence, "field 'll_sentence'");
    target.ll_sentence = finder.castView(view, R.id.ll_sentence, "field 'll_sentence'");
    
    // tv_commit is stored and also gets a handler. Each commitDetail call starts a network save,
    // so debouncing here keeps a double tap from sending two saves.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commitDetail'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override 
        public void doClick(
          View p0
        ) {
          target.commitDetail(p0);
        }
      });
    
    // This view is bound only for its click. No field receives it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ll_customer_time, "method 'time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override 
        public void doClick(
          View p0
        ) {
          target.time(p0);
        }
      });
    
    // This view is also bound only for its click. goImage starts the image viewer.
    view = finder.findRequiredView(source, R.id.tv_go_image, "method 'goImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override 
        public void doClick(
          View p0
        ) {
          target.goImage(p0);
        }
      });
    
    // This view is click-only. showMessage toggles the contact list open or closed.
    view = finder.findRequiredView(source, R.id.rl_message, "method 'showMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override 
        public void doClick(
          View p0
        ) {
          target.showMessage(p0);
        }
      });
  }

  /**
   * unbind sets each stored view field to null so the target no longer points at the view tree.
   * Listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ll = null;
    target.tv_dissentAbstracts = null;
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
    target.tv_commit = null;
  }
}

/*
 * Looks up each view that MainActivity needs in the inflated layout, casts it, and stores it in
 * the matching package-private field of the target activity. It also wires the layout's click and
 * item-click events to the activity's handler methods. bind runs once, from ButterKnife.bind(this)
 * in MainActivity.onCreate after setContentView, so the layout must already be inflated. unbind
 * nulls the same fields afterwards but leaves the listeners attached to the views. Some ids are
 * bound as a field only, some as a field plus a handler, and some as a handler only.
 */
package com.renrirex.commerceonline.QualityObjection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrirex.commerceonline.R;

/**
 * The type parameter is bounded by MainActivity, so one binder serves that activity and any
 * subclass. Every field and method it touches must stay non-private and in this package for the
 * direct assignments and calls to compile.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the finder searches, and target receives the views. The handlers are
   * anonymous classes that capture target, which is why it is declared final.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id.
    // castView reports a wrong view type using the same description, so a layout change shows up
    // at bind time rather than later as a null field.
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = (TextView) finder.castView(view, R.id.title_name, "field 'title_name'");
    view = (View) finder.findRequiredView(source, R.id.title_left_button, "field 'title_left_button'");
    target.title_left_button = (ImageButton) finder.castView(view, R.id.title_left_button, "field 'title_left_button'");
    view = (View) finder.findRequiredView(source, R.id.ed_detail_info, "field 'ed_detail_info'");
    target.ed_detail_info = (EditText) finder.castView(view, R.id.ed_detail_info, "field 'ed_detail_info'");
    view = (View) finder.findRequiredView(source, R.id.ed_remark, "field 'ed_remark'");
    target.ed_remark = (EditText) finder.castView(view, R.id.ed_remark, "field 'ed_remark'");
    // This one view is both stored in gv_image and used as an AdapterView for item clicks. The
    // description names both uses so an error message covers either one.
    view = (View) finder.findRequiredView(source, R.id.gv_image, "field 'gv_image' and method 'image'");
    target.gv_image = (HorizontalListView) finder.castView(view, R.id.gv_image, "field 'gv_image'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the position p2 is forwarded. MainActivity.image uses it as an index into either
        // imageList or mBitmapList, depending on which adapter the gallery is showing.
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {
          target.image(
            p2
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_objection_number, "field 'tv_objection_number'");
    target.tv_objection_number = (TextView) finder.castView(view, R.id.tv_objection_number, "field 'tv_objection_number'");
    view = (View) finder.findRequiredView(source, R.id.ed_dhyhdm_name, "field 'ed_dhyhdm_name'");
    target.ed_dhyhdm_name = (EditText) finder.castView(view, R.id.ed_dhyhdm_name, "field 'ed_dhyhdm_name'");
    view = (View) finder.findRequiredView(source, R.id.ed_dhyhdm_number, "field 'ed_dhyhdm_number'");
    target.ed_dhyhdm_number = (EditText) finder.castView(view, R.id.ed_dhyhdm_number, "field 'ed_dhyhdm_number'");
    view = (View) finder.findRequiredView(source, R.id.ed_contract_number, "field 'ed_contract_number'");
    target.ed_contract_number = (EditText) finder.castView(view, R.id.ed_contract_number, "field 'ed_contract_number'");
    view = (View) finder.findRequiredView(source, R.id.tv_contract_number, "field 'tv_contract_number'");
    target.tv_contract_number = (TextView) finder.castView(view, R.id.tv_contract_number, "field 'tv_contract_number'");
    view = (View) finder.findRequiredView(source, R.id.tv_last_user, "field 'tv_last_user'");
    target.tv_last_user = (TextView) finder.castView(view, R.id.tv_last_user, "field 'tv_last_user'");
    view = (View) finder.findRequiredView(source, R.id.ed_last_user, "field 'ed_last_user'");
    target.ed_last_user = (EditText) finder.castView(view, R.id.ed_last_user, "field 'ed_last_user'");
    view = (View) finder.findRequiredView(source, R.id.ll_type_of_problem, "field 'll_type_of_problem' and method 'type'");
    target.ll_type_of_problem = (LinearLayout) finder.castView(view, R.id.ll_type_of_problem, "field 'll_type_of_problem'");
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick. A double
    // tap on a picker row therefore opens one dialog rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.type(
            p0
          );
        }
      });
    // The resource id is spelled ll_ifModel_, but the field is ll_ifmodel. Keep this binding, the
    // @Bind annotation and the unbind line in step if either name changes.
    view = (View) finder.findRequiredView(source, R.id.ll_ifModel_, "field 'll_ifmodel' and method 'ifmodel'");
    target.ll_ifmodel = (LinearLayout) finder.castView(view, R.id.ll_ifModel_, "field 'll_ifmodel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ifmodel(
            p0
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_defect_classification, "field 'll_defect_classification' and method 'classification'");
    target.ll_defect_classification = (LinearLayout) finder.castView(view, R.id.ll_defect_classification, "field 'll_defect_classification'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.classification(
            p0
          );
        }
      });
    // The id ll_defect_location fills the field ll_defect_position, while the label view below
    // keeps the id's own name tv_defect_location.
    view = (View) finder.findRequiredView(source, R.id.ll_defect_location, "field 'll_defect_position' and method 'location'");
    target.ll_defect_position = (LinearLayout) finder.castView(view, R.id.ll_defect_location, "field 'll_defect_position'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.location(
            p0
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ed_designated_area, "field 'ed_designated_area'");
    target.ed_designated_area = (EditText) finder.castView(view, R.id.ed_designated_area, "field 'ed_designated_area'");
    // The ScrollView is stored as mScroller. MainActivity.init attaches its horizontal-swipe touch
    // listener to this field, so the field must be bound before init runs.
    view = (View) finder.findRequiredView(source, R.id.scrollView_main, "field 'mScroller'");
    target.mScroller = (ScrollView) finder.castView(view, R.id.scrollView_main, "field 'mScroller'");
    view = (View) finder.findRequiredView(source, R.id.ed_weight, "field 'ed_weight'");
    target.ed_weight = (EditText) finder.castView(view, R.id.ed_weight, "field 'ed_weight'");
    view = (View) finder.findRequiredView(source, R.id.ed_claim, "field 'ed_claim'");
    target.ed_claim = (EditText) finder.castView(view, R.id.ed_claim, "field 'ed_claim'");
    view = (View) finder.findRequiredView(source, R.id.ed_customer_contact, "field 'ed_customer_contact'");
    target.ed_customer_contact = (EditText) finder.castView(view, R.id.ed_customer_contact, "field 'ed_customer_contact'");
    view = (View) finder.findRequiredView(source, R.id.ed_customer_phone, "field 'ed_customer_phone'");
    target.ed_customer_phone = (EditText) finder.castView(view, R.id.ed_customer_phone, "field 'ed_customer_phone'");
    view = (View) finder.findRequiredView(source, R.id.ed_contact_unit, "field 'ed_contact_unit'");
    target.ed_contact_unit = (EditText) finder.castView(view, R.id.ed_contact_unit, "field 'ed_contact_unit'");
    view = (View) finder.findRequiredView(source, R.id.ed_contact_unit_phone, "field 'ed_contact_unit_phone'");
    target.ed_contact_unit_phone = (EditText) finder.castView(view, R.id.ed_contact_unit_phone, "field 'ed_contact_unit_phone'");
    view = (View) finder.findRequiredView(source, R.id.tv_arrow, "field 'tv_arrow'");
    target.tv_arrow = (TextView) finder.castView(view, R.id.tv_arrow, "field 'tv_arrow'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'delete'");
    target.tv_delete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.delete(
            p0
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_show_customer_data, "field 'll_show_customer_data'");
    target.ll_show_customer_data = (LinearLayout) finder.castView(view, R.id.ll_show_customer_data, "field 'll_show_customer_data'");
    view = (View) finder.findRequiredView(source, R.id.tv_type_of_problem, "field 'tv_type_of_problem'");
    target.tv_type_of_problem = (TextView) finder.castView(view, R.id.tv_type_of_problem, "field 'tv_type_of_problem'");
    view = (View) finder.findRequiredView(source, R.id.tv_defect_classification, "field 'tv_defect_classification'");
    target.tv_defect_classification = (TextView) finder.castView(view, R.id.tv_defect_classification, "field 'tv_defect_classification'");
    view = (View) finder.findRequiredView(source, R.id.tv_ifModel_, "field 'tv_ifmodel'");
    target.tv_ifmodel = (TextView) finder.castView(view, R.id.tv_ifModel_, "field 'tv_ifmodel'");
    view = (View) finder.findRequiredView(source, R.id.tv_defect_location, "field 'tv_defect_location'");
    target.tv_defect_location = (TextView) finder.castView(view, R.id.tv_defect_location, "field 'tv_defect_location'");
    view = (View) finder.findRequiredView(source, R.id.tv_customer_time, "field 'tv_customer_time'");
    target.tv_customer_time = (TextView) finder.castView(view, R.id.tv_customer_time, "field 'tv_customer_time'");
    view = (View) finder.findRequiredView(source, R.id.ed_designated_packid, "field 'ed_designated_packid'");
    target.ed_designated_packid = (EditText) finder.castView(view, R.id.ed_designated_packid, "field 'ed_designated_packid'");
    // This id and the four ids after it are bound for their click handler only. No field holds
    // them, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ll_customer_time, "method 'time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.time(
            p0
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_contact_information, "method 'isShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.isShow(
            p0
          );
        }
      });
    // commit and save both run MainActivity.checkAll first, so a click with an empty required
    // field only shows a toast.
    view = (View) finder.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commit(
            p0
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_save, "method 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.save(
            p0
          );
        }
      });
    // This view starts the multi-image picker through upPhone, which itself enforces the
    // nine-image limit.
    view = (View) finder.findRequiredView(source, R.id.ll_upload, "method 'upPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.upPhone(
            p0
          );
        }
      });
  }

  /**
   * Sets every field that bind assigned back to null so the views can be released. The click
   * listeners stay on the views, so a handler that reads these fields after unbind would find them
   * null.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.title_left_button = null;
    target.ed_detail_info = null;
    target.ed_remark = null;
    target.gv_image = null;
    target.tv_objection_number = null;
    target.ed_dhyhdm_name = null;
    target.ed_dhyhdm_number = null;
    target.ed_contract_number = null;
    target.tv_contract_number = null;
    target.tv_last_user = null;
    target.ed_last_user = null;
    target.ll_type_of_problem = null;
    target.ll_ifmodel = null;
    target.ll_defect_classification = null;
    target.ll_defect_position = null;
    target.ed_designated_area = null;
    target.mScroller = null;
    target.ed_weight = null;
    target.ed_claim = null;
    target.ed_customer_contact = null;
    target.ed_customer_phone = null;
    target.ed_contact_unit = null;
    target.ed_contact_unit_phone = null;
    target.tv_arrow = null;
    target.tv_delete = null;
    target.ll_show_customer_data = null;
    target.tv_type_of_problem = null;
    target.tv_defect_classification = null;
    target.tv_ifmodel = null;
    target.tv_defect_location = null;
    target.tv_customer_time = null;
    target.ed_designated_packid = null;
  }
}

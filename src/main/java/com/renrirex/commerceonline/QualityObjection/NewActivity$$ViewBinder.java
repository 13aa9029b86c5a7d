/*
 * Binds the quality-objection form layout to NewActivity. bind looks up each view in source, casts
 * it into the matching target field, and attaches click listeners that forward to the activity's
 * handler methods. unbind clears the fields again. The generic bound lets the same binder serve
 * NewActivity or a subclass of it. Every lookup is required, so bind must run after the layout is
 * set; the activity does this right after setContentView, and its handlers then read these fields.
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

public class NewActivity$$ViewBinder<T extends com.renrirex.commerceonline.QualityObjection.NewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which throws with the quoted description when the
   * ID is absent. castView then converts it to the field's declared type. A layout missing any of
   * these IDs therefore stops binding at the first missing one, and later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup, so each listener must be attached
    // before the next findRequiredView call overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.ed_detail_info, "field 'ed_detail_info'");
    target.ed_detail_info = finder.castView(view, R.id.ed_detail_info, "field 'ed_detail_info'");
    view = finder.findRequiredView(source, R.id.ed_remark, "field 'ed_remark'");
    target.ed_remark = finder.castView(view, R.id.ed_remark, "field 'ed_remark'");
    // gv_image serves both as a field and as the item-click source. The description names both, so
    // a missing-view error points at either binding.
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gv_image' and method 'image'");
    target.gv_image = finder.castView(view, R.id.gv_image, "field 'gv_image'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position p2 is forwarded. The parent, clicked view and row id are
          // dropped, so image(int) must index the activity's own bitmap list by that position.
          target.image(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_objection_number, "field 'tv_objection_number'");
    target.tv_objection_number = finder.castView(view, R.id.tv_objection_number, "field 'tv_objection_number'");
    view = finder.findRequiredView(source, R.id.ed_dhyhdm_name, "field 'ed_dhyhdm_name'");
    target.ed_dhyhdm_name = finder.castView(view, R.id.ed_dhyhdm_name, "field 'ed_dhyhdm_name'");
    view = finder.findRequiredView(source, R.id.ed_dhyhdm_number, "field 'ed_dhyhdm_number'");
    target.ed_dhyhdm_number = finder.castView(view, R.id.ed_dhyhdm_number, "field 'ed_dhyhdm_number'");
    view = finder.findRequiredView(source, R.id.ed_contract_number, "field 'ed_contract_number'");
    target.ed_contract_number = finder.castView(view, R.id.ed_contract_number, "field 'ed_contract_number'");
    view = finder.findRequiredView(source, R.id.tv_contract_number, "field 'tv_contract_number'");
    target.tv_contract_number = finder.castView(view, R.id.tv_contract_number, "field 'tv_contract_number'");
    view = finder.findRequiredView(source, R.id.tv_last_user, "field 'tv_last_user'");
    target.tv_last_user = finder.castView(view, R.id.tv_last_user, "field 'tv_last_user'");
    view = finder.findRequiredView(source, R.id.ed_last_user, "field 'ed_last_user'");
    target.ed_last_user = finder.castView(view, R.id.ed_last_user, "field 'ed_last_user'");
    view = finder.findRequiredView(source, R.id.ll_type_of_problem, "field 'll_type_of_problem' and method 'type'");
    target.ll_type_of_problem = finder.castView(view, R.id.ll_type_of_problem, "field 'll_type_of_problem'");
    // A DebouncingOnClickListener drops a click that arrives before the re-enable step, posted by
    // the previous click, has run. The enable flag is shared by all such listeners, so two taps in
    // quick succession on different rows can still count as one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.type(p0);
        }
      });
    // Same pattern as the problem-type row: the LinearLayout is stored in its field and its clicks
    // call the classification handler.
    view = finder.findRequiredView(source, R.id.ll_defect_classification, "field 'll_defect_classification' and method 'classification'");
    target.ll_defect_classification = finder.castView(view, R.id.ll_defect_classification, "field 'll_defect_classification'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.classification(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ifmodel, "field 'll_ifmodel' and method 'ifmodel'");
    target.ll_ifmodel = finder.castView(view, R.id.ll_ifmodel, "field 'll_ifmodel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ifmodel(p0);
        }
      });
    // The layout ID is ll_defect_location, but the field is ll_defect_position and the handler is
    // location. The description strings use the field name, so an error message will mention
    // ll_defect_position.
    view = finder.findRequiredView(source, R.id.ll_defect_location, "field 'll_defect_position' and method 'location'");
    target.ll_defect_position = finder.castView(view, R.id.ll_defect_location, "field 'll_defect_position'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.location(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_customer_time, "field 'll_customer_time' and method 'time'");
    target.ll_customer_time = finder.castView(view, R.id.ll_customer_time, "field 'll_customer_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.time(p0);
        }
      });
    // The plain field bindings below only store references. The activity reads their text in its
    // validation and request-building code.
    view = finder.findRequiredView(source, R.id.ed_designated_area, "field 'ed_designated_area'");
    target.ed_designated_area = finder.castView(view, R.id.ed_designated_area, "field 'ed_designated_area'");
    view = finder.findRequiredView(source, R.id.ed_designated_packid, "field 'ed_designated_packid'");
    target.ed_designated_packid = finder.castView(view, R.id.ed_designated_packid, "field 'ed_designated_packid'");
    view = finder.findRequiredView(source, R.id.title_left_button, "field 'title_left_button'");
    target.title_left_button = finder.castView(view, R.id.title_left_button, "field 'title_left_button'");
    view = finder.findRequiredView(source, R.id.ed_weight, "field 'ed_weight'");
    target.ed_weight = finder.castView(view, R.id.ed_weight, "field 'ed_weight'");
    view = finder.findRequiredView(source, R.id.ed_claim, "field 'ed_claim'");
    target.ed_claim = finder.castView(view, R.id.ed_claim, "field 'ed_claim'");
    view = finder.findRequiredView(source, R.id.ed_customer_contact, "field 'ed_customer_contact'");
    target.ed_customer_contact = finder.castView(view, R.id.ed_customer_contact, "field 'ed_customer_contact'");
    view = finder.findRequiredView(source, R.id.ed_customer_phone, "field 'ed_customer_phone'");
    target.ed_customer_phone = finder.castView(view, R.id.ed_customer_phone, "field 'ed_customer_phone'");
    view = finder.findRequiredView(source, R.id.ed_contact_unit, "field 'ed_contact_unit'");
    target.ed_contact_unit = finder.castView(view, R.id.ed_contact_unit, "field 'ed_contact_unit'");
    view = finder.findRequiredView(source, R.id.ed_contact_unit_phone, "field 'ed_contact_unit_phone'");
    target.ed_contact_unit_phone = finder.castView(view, R.id.ed_contact_unit_phone, "field 'ed_contact_unit_phone'");
    view = finder.findRequiredView(source, R.id.tv_arrow, "field 'tv_arrow'");
    target.tv_arrow = finder.castView(view, R.id.tv_arrow, "field 'tv_arrow'");
    // The layout ID scrollView_main is stored in mScroller, which the activity uses to attach its
    // touch filter.
    view = finder.findRequiredView(source, R.id.scrollView_main, "field 'mScroller'");
    target.mScroller = finder.castView(view, R.id.scrollView_main, "field 'mScroller'");
    // tv_delete is both stored and given a click handler. The activity later hides it for the
    // new-entry form, but the listener stays attached.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.delete(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_show_customer_data, "field 'll_show_customer_data'");
    target.ll_show_customer_data = finder.castView(view, R.id.ll_show_customer_data, "field 'll_show_customer_data'");
    view = finder.findRequiredView(source, R.id.tv_type_of_problem, "field 'tv_type_of_problem'");
    target.tv_type_of_problem = finder.castView(view, R.id.tv_type_of_problem, "field 'tv_type_of_problem'");
    view = finder.findRequiredView(source, R.id.tv_defect_classification, "field 'tv_defect_classification'");
    target.tv_defect_classification = finder.castView(view, R.id.tv_defect_classification, "field 'tv_defect_classification'");
    view = finder.findRequiredView(source, R.id.tv_ifmodel, "field 'tv_ifmodel'");
    target.tv_ifmodel = finder.castView(view, R.id.tv_ifmodel, "field 'tv_ifmodel'");
    view = finder.findRequiredView(source, R.id.tv_defect_location, "field 'tv_defect_location'");
    target.tv_defect_location = finder.castView(view, R.id.tv_defect_location, "field 'tv_defect_location'");
    view = finder.findRequiredView(source, R.id.rl_objection_number, "field 'rl_objection_number'");
    target.rl_objection_number = finder.castView(view, R.id.rl_objection_number, "field 'rl_objection_number'");
    view = finder.findRequiredView(source, R.id.tv_customer_time, "field 'tv_customer_time'");
    target.tv_customer_time = finder.castView(view, R.id.tv_customer_time, "field 'tv_customer_time'");
    // From here on, the four IDs get only a click handler and no field. unbind therefore has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_contact_information, "method 'isShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.isShow(p0);
        }
      });
    // The commit and save buttons call handlers that validate the whole form before sending
    // anything.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.commit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.save(p0);
        }
      });
    // ll_upload opens the image picker through the activity's upPhone handler.
    view = finder.findRequiredView(source, R.id.ll_upload, "method 'upPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.upPhone(p0);
        }
      });
  }

  /**
   * Sets every field assigned in bind back to null so the activity no longer holds the views. The
   * listeners set in bind remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title_name = null;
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
    target.ll_defect_classification = null;
    target.ll_ifmodel = null;
    target.ll_defect_position = null;
    target.ll_customer_time = null;
    target.ed_designated_area = null;
    target.ed_designated_packid = null;
    target.title_left_button = null;
    target.ed_weight = null;
    target.ed_claim = null;
    target.ed_customer_contact = null;
    target.ed_customer_phone = null;
    target.ed_contact_unit = null;
    target.ed_contact_unit_phone = null;
    target.tv_arrow = null;
    target.mScroller = null;
    target.tv_delete = null;
    target.ll_show_customer_data = null;
    target.tv_type_of_problem = null;
    target.tv_defect_classification = null;
    target.tv_ifmodel = null;
    target.tv_defect_location = null;
    target.rl_objection_number = null;
    target.tv_customer_time = null;
  }
}

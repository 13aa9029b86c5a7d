/*
 * Attaches an OtherDetailNextAc to the views of its layout. bind looks up each view by id in
 * source, casts it to the type of the matching field and stores it on the target. It also wraps
 * nine click handlers so that they call the target's methods, and unbind later clears the stored
 * view fields. bind needs a source whose view tree already holds every id, because each lookup is
 * required. Views that only have a handler are looked up to receive their listener and are never
 * stored.
 */
package com.renrirex.commerceonline.QualityObjection.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrirex.commerceonline.R;

/**
 * Writes the activity's fields and calls its handler methods directly, so those members must stay
 * visible to this package; the type parameter T lets the same binder serve subclasses of the
 * activity.
 */
public class OtherDetailNextAc$$ViewBinder<T extends com.renrirex.commerceonline.QualityObjection.detail.OtherDetailNextAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after its
    // own findRequiredView and before view is reassigned, or the handler would land on the next
    // view.
    View view;
    // findRequiredView throws, with this description in its message, when the id is missing from
    // source, so a layout lacking any of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.lv_basic, "field 'lv_basic'");
    // castView casts to the field's declared type; a view of a different class under this id fails
    // at this point, and the message names the field.
    target.lv_basic = finder.castView(view, R.id.lv_basic, "field 'lv_basic'");
    // Lookups run strictly in this order, so the first missing or mistyped view stops the bind and
    // every field after it stays unset.
    view = finder.findRequiredView(source, R.id.lv_add, "field 'lv_add'");
    target.lv_add = finder.castView(view, R.id.lv_add, "field 'lv_add'");
    view = finder.findRequiredView(source, R.id.ll_new_jichu, "field 'll_new_jichu'");
    target.ll_new_jichu = finder.castView(view, R.id.ll_new_jichu, "field 'll_new_jichu'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_dissentAbstracts, "field 'tv_dissentAbstracts'");
    target.tv_dissentAbstracts = finder.castView(view, R.id.tv_dissentAbstracts, "field 'tv_dissentAbstracts'");
    // This view is both stored and clicked, so the description names the field and the method;
    // ll_area_company and tv_commit follow the same pattern.
    view = finder.findRequiredView(source, R.id.title_left_button, "field 'title_left_button' and method 'finMessage'");
    target.title_left_button = finder.castView(view, R.id.title_left_button, "field 'title_left_button'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more, so
    // a quick double tap on the back button calls finMessage only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it; the clicked view is passed
          // on unchanged.
          target.finMessage(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lv_content'");
    target.lv_content = finder.castView(view, R.id.lv_content, "field 'lv_content'");
    view = finder.findRequiredView(source, R.id.rl_discuss_complementary, "field 'rl_discuss_complementary'");
    target.rl_discuss_complementary = finder.castView(view, R.id.rl_discuss_complementary, "field 'rl_discuss_complementary'");
    view = finder.findRequiredView(source, R.id.rl_discuss_complementary_flag, "field 'rl_discuss_complementary_flag'");
    target.rl_discuss_complementary_flag = finder.castView(view, R.id.rl_discuss_complementary_flag, "field 'rl_discuss_complementary_flag'");
    view = finder.findRequiredView(source, R.id.lv_discuss_complementary, "field 'lv_discuss_complementary'");
    target.lv_discuss_complementary = finder.castView(view, R.id.lv_discuss_complementary, "field 'lv_discuss_complementary'");
    view = finder.findRequiredView(source, R.id.lv_discuss_complementary_flag, "field 'lv_discuss_complementary_flag'");
    target.lv_discuss_complementary_flag = finder.castView(view, R.id.lv_discuss_complementary_flag, "field 'lv_discuss_complementary_flag'");
    view = finder.findRequiredView(source, R.id.tv_dissentAbstract, "field 'tv_dissentAbstract'");
    target.tv_dissentAbstract = finder.castView(view, R.id.tv_dissentAbstract, "field 'tv_dissentAbstract'");
    view = finder.findRequiredView(source, R.id.lv_content_message, "field 'lv_content_message'");
    target.lv_content_message = finder.castView(view, R.id.lv_content_message, "field 'lv_content_message'");
    view = finder.findRequiredView(source, R.id.tv_message_arrow, "field 'tv_message_arrow'");
    target.tv_message_arrow = finder.castView(view, R.id.tv_message_arrow, "field 'tv_message_arrow'");
    view = finder.findRequiredView(source, R.id.lv_basic_arrow, "field 'lv_basic_arrow'");
    target.lv_basic_arrow = finder.castView(view, R.id.lv_basic_arrow, "field 'lv_basic_arrow'");
    view = finder.findRequiredView(source, R.id.lv_add_arrow, "field 'lv_add_arrow'");
    target.lv_add_arrow = finder.castView(view, R.id.lv_add_arrow, "field 'lv_add_arrow'");
    view = finder.findRequiredView(source, R.id.ll_note_message, "field 'll_note_message'");
    target.ll_note_message = finder.castView(view, R.id.ll_note_message, "field 'll_note_message'");
    // Tapping ll_area_company calls showArea, which toggles the two area rows and the arrow on
    // tv_area_company.
    view = finder.findRequiredView(source, R.id.ll_area_company, "field 'll_area_company' and method 'showArea'");
    target.ll_area_company = finder.castView(view, R.id.ll_area_company, "field 'll_area_company'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.showArea(p0);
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
    view = finder.findRequiredView(source, R.id.tv_area_company, "field 'tv_area_company'");
    target.tv_area_company = finder.castView(view, R.id.tv_area_company, "field 'tv_area_company'");
    view = finder.findRequiredView(source, R.id.ll_sentence, "field 'll_sentence'");
    target.ll_sentence = finder.castView(view, R.id.ll_sentence, "field 'll_sentence'");
    // The commit button is stored as a field and its click reaches commitDetail, which sends the
    // confirmation request.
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
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
    target.ll_chat = finder.castView(view, R.id.ll_chat, "field 'll_chat'");
    view = finder.findRequiredView(source, R.id.ll_chat_flag, "field 'll_chat_flag'");
    target.ll_chat_flag = finder.castView(view, R.id.ll_chat_flag, "field 'll_chat_flag'");
    view = finder.findRequiredView(source, R.id.ed_push_message, "field 'ed_push_message'");
    target.ed_push_message = finder.castView(view, R.id.ed_push_message, "field 'ed_push_message'");
    view = finder.findRequiredView(source, R.id.ed_push_message_flag, "field 'ed_push_message_flag'");
    target.ed_push_message_flag = finder.castView(view, R.id.ed_push_message_flag, "field 'ed_push_message_flag'");
    // From here on the views are bound only to methods: they are found to receive a listener and
    // no field keeps them, which is why they are absent from unbind.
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
    // rl_message, rl_basic and rl_add are header rows whose clicks expand or collapse the message,
    // basic and additional lists.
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
    view = finder.findRequiredView(source, R.id.rl_basic, "method 'showBasic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.showBasic(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_add, "method 'showAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.showAdd(p0);
        }
      });
    // The two send buttons go to separate handlers, one per chat panel, and each handler reads its
    // own input field.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'sendMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.sendMessage(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_flag, "method 'sendMessage_flag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.sendMessage_flag(p0);
        }
      });
  }

  /**
   * Sets to null exactly the 30 fields that bind assigned, releasing the activity's hold on those
   * views; the click listeners attached in bind remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.lv_basic = null;
    target.lv_add = null;
    target.ll_new_jichu = null;
    target.ll = null;
    target.tv_dissentAbstracts = null;
    target.title_left_button = null;
    target.title_name = null;
    target.lv_content = null;
    target.rl_discuss_complementary = null;
    target.rl_discuss_complementary_flag = null;
    target.lv_discuss_complementary = null;
    target.lv_discuss_complementary_flag = null;
    target.tv_dissentAbstract = null;
    target.lv_content_message = null;
    target.tv_message_arrow = null;
    target.lv_basic_arrow = null;
    target.lv_add_arrow = null;
    target.ll_note_message = null;
    target.ll_area_company = null;
    target.rl_area_company = null;
    target.rl_area_departmen = null;
    target.tv_area_company_person = null;
    target.tv_area_departmen_person = null;
    target.tv_area_company = null;
    target.ll_sentence = null;
    target.tv_commit = null;
    target.ll_chat = null;
    target.ll_chat_flag = null;
    target.ed_push_message = null;
    target.ed_push_message_flag = null;
  }
}

/*
 * Connects the fields of a QualityEditAdapter.ViewHolder to the views tv_item_title_edit and
 * tv_item_content_edit in the source. castView gives the content field its EditText type.
 * findRequiredView fails if either view is missing, and unbind sets both fields back to null.
 */
package com.renrirex.commerceonline.QualityObjection.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrirex.commerceonline.R;

public class QualityEditAdapter$ViewHolder$$ViewBinder<T extends QualityEditAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_title_edit, "field 'tv_item_title'");
    // The quoted field names appear only in the error raised when a view cannot be found.
    target.tv_item_title = finder.castView(view, R.id.tv_item_title_edit, "field 'tv_item_title'");
    view = finder.findRequiredView(source, R.id.tv_item_content_edit, "field 'tv_item_content'");
    target.tv_item_content = finder.castView(view, R.id.tv_item_content_edit, "field 'tv_item_content'");
  }

  @Override public void unbind(T target) {
    target.tv_item_title = null;
    target.tv_item_content = null;
  }
}

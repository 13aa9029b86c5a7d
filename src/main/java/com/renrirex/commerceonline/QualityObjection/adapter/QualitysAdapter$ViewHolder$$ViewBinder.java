/*
 * Binds a QualitysAdapter row holder's title and content TextViews from its row view and clears
 * them on unbind, through ButterKnife.bind.
 */
package com.renrirex.commerceonline.QualityObjection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrirex.commerceonline.R;

public class QualitysAdapter$ViewHolder$$ViewBinder<T extends QualitysAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each view by id in the source, failing with the quoted description if it is absent, and
   * casts it to the TextView field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_item_title'");
    target.tv_item_title = finder.castView(view, R.id.tv_item_title, "field 'tv_item_title'");
    view = finder.findRequiredView(source, R.id.tv_item_content, "field 'tv_item_content'");
    target.tv_item_content = finder.castView(view, R.id.tv_item_content, "field 'tv_item_content'");
  }

  /**
   * Nulls both fields so the holder no longer keeps the row views.
   */
  @Override public void unbind(T target) {
    target.tv_item_title = null;
    target.tv_item_content = null;
  }
}

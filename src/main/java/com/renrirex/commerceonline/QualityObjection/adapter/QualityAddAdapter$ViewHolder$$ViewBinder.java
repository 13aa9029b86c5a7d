package com.renrirex.commerceonline.QualityObjection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrirex.commerceonline.R;

/**
 * Connects the two TextView fields of a QualityAddAdapter.ViewHolder to tv_item_title and
 * tv_item_content in the source. findRequiredView fails if either view is missing. unbind sets
 * both fields to null so the holder lets go of the row's views.
 */
public class QualityAddAdapter$ViewHolder$$ViewBinder<T extends QualityAddAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_item_title'");
    // castView converts the found view to the field's TextView type.
    target.tv_item_title = finder.castView(view, R.id.tv_item_title, "field 'tv_item_title'");
    view = finder.findRequiredView(source, R.id.tv_item_content, "field 'tv_item_content'");
    target.tv_item_content = finder.castView(view, R.id.tv_item_content, "field 'tv_item_content'");
  }

  @Override public void unbind(T target) {
    target.tv_item_title = null;
    target.tv_item_content = null;
  }
}

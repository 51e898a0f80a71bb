/*
 * Fills one TextImageViewHolder with the text and icon views found inside a list item, casting
 * each to the holder's field type and failing if either id is missing; unbind clears both fields.
 * The holder's constructor reaches it through ButterKnife.bind.
 */
package com.milalix.tinyapp.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.milalix.guoxuedaquan.R;

public class TabMineFragment$TextImageViewHolder$$ViewBinder<T extends TabMineFragment.TextImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
    target.icon = null;
  }
}

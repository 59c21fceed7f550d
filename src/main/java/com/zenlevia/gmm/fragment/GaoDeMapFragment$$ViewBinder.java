/*
 * ButterKnife binder for GaoDeMapFragment. bind finds the view with id gao_de_map_view in the
 * source, fails if it is absent, and stores it in gaoDeMapView; unbind sets that field back to
 * null.
 */
package com.zenlevia.gmm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.zenlevia.gmm.R;

public class GaoDeMapFragment$$ViewBinder<T extends GaoDeMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gao_de_map_view, "field 'gaoDeMapView'");
    target.gaoDeMapView = finder.castView(view, R.id.gao_de_map_view, "field 'gaoDeMapView'");
  }

  @Override
  public void unbind(T target) {
    target.gaoDeMapView = null;
  }
}

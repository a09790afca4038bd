/*
 * Wires BannerMenuHandler's five click methods to the shortcut views found by id in a source view,
 * and removes them again on unbind. Each found view is kept in its own field so unbind can reach
 * it later and clear its listener. Listeners are DebouncingOnClickListener instances, which pass a
 * tap on to doClick and ignore quick repeat taps. Unbind may run once; a second call throws before
 * any view field is touched.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.barcelona.R;

public class BannerMenuHandler_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the binding has been cleared.
   */
  private BannerMenuHandler target;

  private View busView;

  private View rodaliesView;

  private View metroView;

  private View tramView;

  private View bicingView;

  public BannerMenuHandler_ViewBinding(final BannerMenuHandler target, View source) {
    this.target = target;

    // One local is reused for all five lookups; findRequiredView fails if an id is absent and
    // names the quoted method in its error.
    View view;
    view = Utils.findRequiredView(source, R.id.bannerShortCutBus, "method 'onFabTMBClicked'");
    busView = view;
    // The listener calls the final target parameter, not the field, so unbind nulling the field
    // does not stop it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabTMBClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerShortCutRodalies, "method 'onFabRodaliesClicked'");
    rodaliesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabRodaliesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerShortCutMetro, "method 'onFabMetroClicked'");
    metroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMetroClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerShortCutTram, "method 'onFabTramClicked'");
    tramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabTramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerShortCutBicing, "method 'onFabBiciMADClicked'");
    bicingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabBiciMADClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BannerMenuHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the view's hold on the handler, and nulling the field then
    // leaves this binding holding no views.
    busView.setOnClickListener(null);
    busView = null;
    rodaliesView.setOnClickListener(null);
    rodaliesView = null;
    metroView.setOnClickListener(null);
    metroView = null;
    tramView.setOnClickListener(null);
    tramView = null;
    bicingView.setOnClickListener(null);
    bicingView = null;
  }
}

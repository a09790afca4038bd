/*
 * Binds the fragment_service_map layout: a RelativeLayout root with two ProgressBars, a TextView
 * and a SubsamplingScaleImageView from the subsampling-scale-image-view library. inflate creates
 * the view tree, and bind resolves the four children by id, in field order, before it constructs
 * the binding. The first absent child ends the lookups and is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.calrofen.barcelona.R;

public final class ServiceMapBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressBar imageLoadProgress;

  public final ProgressBar indeterminateProgress;

  public final SubsamplingScaleImageView mapImageView;

  public final TextView percentageText;

  private ServiceMapBinding(RelativeLayout rootView, ProgressBar imageLoadProgress,
      ProgressBar indeterminateProgress, SubsamplingScaleImageView mapImageView,
      TextView percentageText) {
    this.rootView = rootView;
    this.imageLoadProgress = imageLoadProgress;
    this.indeterminateProgress = indeterminateProgress;
    this.mapImageView = mapImageView;
    this.percentageText = percentageText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: passing null means the inflated root gets no layout params from a
   * container, and attachToParent false keeps the addView branch from running with a null parent.
   */
  public static ServiceMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ServiceMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ServiceMapBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageLoadProgress;
      ProgressBar imageLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadProgress == null) {
        break missingId;
      }

      id = R.id.indeterminateProgress;
      ProgressBar indeterminateProgress = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgress == null) {
        break missingId;
      }

      id = R.id.mapImageView;
      // The view under this id must be a SubsamplingScaleImageView or a subclass; any other class
      // makes this assignment throw ClassCastException.
      SubsamplingScaleImageView mapImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapImageView == null) {
        break missingId;
      }

      id = R.id.percentageText;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after the four lookups, so a root of another
      // type is reported as a ClassCastException and not as a missing id.
      return new ServiceMapBinding((RelativeLayout) rootView, imageLoadProgress,
          indeterminateProgress, mapImageView, percentageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_timetable layout, a FrameLayout with a loading ProgressBar and an ImageView.
 * Either inflate overload passes the new root to bind, which finds the ProgressBar and then the
 * ImageView and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class TimetableFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar loadingProgress;

  public final ImageView timetableImage;

  private TimetableFragmentBinding(FrameLayout rootView, ProgressBar loadingProgress,
      ImageView timetableImage) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.timetableImage = timetableImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TimetableFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TimetableFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimetableFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The id constant is R.id.timtableImage while the field is timetableImage, so an error for
      // this view prints the id's spelling, and renaming either one does not rename the other.
      id = R.id.timtableImage;
      ImageView timetableImage = ViewBindings.findChildViewById(rootView, id);
      if (timetableImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the FrameLayout cast is the last check on the
      // root.
      return new TimetableFragmentBinding((FrameLayout) rootView, loadingProgress, timetableImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

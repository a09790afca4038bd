/*
 * Binds the item_route_transfer layout to final non-null fields: a RelativeLayout root holding a
 * LinearLayout, a TextView and three FrameLayout children. Only the three-argument inflate exists,
 * so every inflation names a parent, which may be null. inflate ends in bind, which resolves all
 * five children or throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.barcelona.R;

public final class ItemRouteTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final TextView originStopNameTextView;

  /**
   * transferIndicator1 to transferIndicator3 are separate fields with separate IDs, and bind
   * requires all three to be present.
   */
  @NonNull
  public final FrameLayout transferIndicator1;

  @NonNull
  public final FrameLayout transferIndicator2;

  @NonNull
  public final FrameLayout transferIndicator3;

  /**
   * Private; reached only from bind once all five children are found.
   */
  private ItemRouteTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout iconsContainer, @NonNull TextView originStopNameTextView,
      @NonNull FrameLayout transferIndicator1, @NonNull FrameLayout transferIndicator2,
      @NonNull FrameLayout transferIndicator3) {
    this.rootView = rootView;
    this.iconsContainer = iconsContainer;
    this.originStopNameTextView = originStopNameTextView;
    this.transferIndicator1 = transferIndicator1;
    this.transferIndicator2 = transferIndicator2;
    this.transferIndicator3 = transferIndicator3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the item's own root; when attachToParent is
    // true, addView is called on parent, which then must not be null.
    View root = inflater.inflate(R.layout.item_route_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteTransferBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break exits here with id still holding the ID just looked up, so the throw below reports
    // exactly that view; for example, a layout without transferIndicator2 fails on the fourth
    // check and names it.
    missingId: {
      id = R.id.iconsContainer;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.originStopNameTextView;
      TextView originStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (originStopNameTextView == null) {
        break missingId;
      }

      id = R.id.transferIndicator1;
      FrameLayout transferIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (transferIndicator1 == null) {
        break missingId;
      }

      id = R.id.transferIndicator2;
      FrameLayout transferIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (transferIndicator2 == null) {
        break missingId;
      }

      id = R.id.transferIndicator3;
      FrameLayout transferIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (transferIndicator3 == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast requires a RelativeLayout root.
      return new ItemRouteTransferBinding((RelativeLayout) rootView, iconsContainer,
          originStopNameTextView, transferIndicator1, transferIndicator2, transferIndicator3);
    }
    // The ID is converted to its full resource name before it goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

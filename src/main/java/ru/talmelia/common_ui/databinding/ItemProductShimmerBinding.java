/*
 * Gives typed access to the views of the item_product_shimmer layout, whose root is a
 * ShimmerFrameLayout from the Facebook shimmer library. inflate builds the layout and passes its
 * root to bind, and bind can also wrap a root inflated elsewhere. The four children are typed as
 * plain View, so any widget carrying their ids passes the lookup. Their ids, compensation,
 * description, logo and title, are among the ids ItemProductBinding also binds.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.talmelia.common_ui.R;

public final class ItemProductShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View compensation;

  @NonNull
  public final View description;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ShimmerFrameLayout itemShimmer;

  @NonNull
  public final View logo;

  @NonNull
  public final View title;

  private ItemProductShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View compensation, @NonNull View description,
      @NonNull ShimmerFrameLayout itemShimmer, @NonNull View logo, @NonNull View title) {
    this.rootView = rootView;
    this.compensation = compensation;
    this.description = description;
    this.itemShimmer = itemShimmer;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductShimmerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id is set before each search, so the exception after the block can name the view that was
    // missing.
    missingId: {
      id = R.id.compensation;
      View compensation = ViewBindings.findChildViewById(rootView, id);
      if (compensation == null) {
        break missingId;
      }

      id = R.id.description;
      View description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child search skips the root; a root
      // that is not a ShimmerFrameLayout throws ClassCastException.
      ShimmerFrameLayout itemShimmer = (ShimmerFrameLayout) rootView;

      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemProductShimmerBinding((ShimmerFrameLayout) rootView, compensation,
          description, itemShimmer, logo, title);
    }
    // Reached only on a failed lookup; for example, if logo is absent the message ends in the
    // resource name of R.id.logo, in package:id/logo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

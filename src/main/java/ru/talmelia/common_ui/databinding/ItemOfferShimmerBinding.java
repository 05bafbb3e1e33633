/*
 * Gives typed access to the placeholder children of the item_offer_shimmer layout, whose root is a
 * ShimmerFrameLayout. The four children are typed as plain View, so each lookup only needs some
 * view with that id to exist. The inflate overloads inflate the layout detached, attach it on
 * request, and call bind. bind then checks compensation, description, logo and title in that
 * order, casting the root between the second and third lookups.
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

public final class ItemOfferShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Typed as View, so any view class under R.id.compensation satisfies bind. Only its absence
   * fails.
   */
  @NonNull
  public final View compensation;

  @NonNull
  public final View description;

  /**
   * The same object as rootView, obtained in bind by casting the root to ShimmerFrameLayout.
   */
  @NonNull
  public final ShimmerFrameLayout itemShimmer;

  @NonNull
  public final View logo;

  @NonNull
  public final View title;

  private ItemOfferShimmerBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ItemOfferShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root. If it returned the
    // parent, the cast to ShimmerFrameLayout in bind would fail.
    View root = inflater.inflate(R.layout.item_offer_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferShimmerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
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

      // A root that is not a ShimmerFrameLayout throws ClassCastException here, even though id
      // still holds R.id.description.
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

      return new ItemOfferShimmerBinding((ShimmerFrameLayout) rootView, compensation, description,
          itemShimmer, logo, title);
    }
    // For example, if logo is missing, compensation and description were found, so id is R.id.logo
    // and the message names id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

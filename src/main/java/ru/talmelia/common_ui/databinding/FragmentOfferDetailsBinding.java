/*
 * Collects typed references to the views of the fragment_offer_details layout for the code that
 * drives that screen. inflate builds the layout and hands its root to bind. bind finds thirteen
 * children by id in a fixed order, and it reuses the root itself for one further field. If any
 * lookup fails, binding stops with a NullPointerException naming the first missing resource.
 * Otherwise a holder is built in which all fourteen public fields and the root are non-null.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentOfferDetailsBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, cast to FrameLayout. It is the same object as
   * offerDetailsFragment.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final LinearLayout bar;

  /**
   * buyKey, plainPromocode, sellPromocode, share and webSite all share the PrimaryButton type.
   */
  @NonNull
  public final PrimaryButton buyKey;

  @NonNull
  public final TextView details;

  @NonNull
  public final ShapeableImageView logo;

  /**
   * This is not a child view. It points at the root, so it and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout offerDetailsFragment;

  @NonNull
  public final PrimaryButton plainPromocode;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final TextView qrcodeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PrimaryButton sellPromocode;

  @NonNull
  public final PrimaryButton share;

  @NonNull
  public final TextView title;

  @NonNull
  public final PrimaryButton webSite;

  private FragmentOfferDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull LinearLayout bar, @NonNull PrimaryButton buyKey,
      @NonNull TextView details, @NonNull ShapeableImageView logo,
      @NonNull FrameLayout offerDetailsFragment, @NonNull PrimaryButton plainPromocode,
      @NonNull AppCompatImageView qrCode, @NonNull TextView qrcodeTitle,
      @NonNull RecyclerView recyclerView, @NonNull PrimaryButton sellPromocode,
      @NonNull PrimaryButton share, @NonNull TextView title, @NonNull PrimaryButton webSite) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bar = bar;
    this.buyKey = buyKey;
    this.details = details;
    this.logo = logo;
    this.offerDetailsFragment = offerDetailsFragment;
    this.plainPromocode = plainPromocode;
    this.qrCode = qrCode;
    this.qrcodeTitle = qrcodeTitle;
    this.recyclerView = recyclerView;
    this.sellPromocode = sellPromocode;
    this.share = share;
    this.title = title;
    this.webSite = webSite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the FrameLayout root rather than the parent, and
    // parent still provides matching layout params. The root is attached by hand only when
    // attachToParent is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The lookups follow the order of the constructor's parameters. With qrCode and title both
    // missing, for instance, the error names qrCode.
    missingId: {
      id = R.id.backBtn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bar;
      LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.buyKey;
      PrimaryButton buyKey = ViewBindings.findChildViewById(rootView, id);
      if (buyKey == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast without an id lookup, so this step can never break to the error path. A
      // root that is not a FrameLayout throws ClassCastException here, after five children have
      // already been found.
      FrameLayout offerDetailsFragment = (FrameLayout) rootView;

      id = R.id.plainPromocode;
      PrimaryButton plainPromocode = ViewBindings.findChildViewById(rootView, id);
      if (plainPromocode == null) {
        break missingId;
      }

      id = R.id.qrCode;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrcodeTitle;
      TextView qrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sellPromocode;
      PrimaryButton sellPromocode = ViewBindings.findChildViewById(rootView, id);
      if (sellPromocode == null) {
        break missingId;
      }

      id = R.id.share;
      PrimaryButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webSite;
      PrimaryButton webSite = ViewBindings.findChildViewById(rootView, id);
      if (webSite == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and
      // offerDetailsFragment refer to the same view. Five PrimaryButtons and three TextViews
      // appear in this list. Because these share types, their positions must match the constructor
      // exactly, since a swap would compile without error.
      return new FragmentOfferDetailsBinding((FrameLayout) rootView, backBtn, bar, buyKey, details,
          logo, offerDetailsFragment, plainPromocode, qrCode, qrcodeTitle, recyclerView,
          sellPromocode, share, title, webSite);
    }
    // id still holds the last value set before the break, and the root's resources turn it into a
    // name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

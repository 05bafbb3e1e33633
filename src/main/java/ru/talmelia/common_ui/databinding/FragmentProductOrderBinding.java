/*
 * Binds the views of the fragment_product_order layout to seven typed fields. Inflation through
 * either inflate method ends in bind, which finds each required child by ID in order and passes
 * them with the root to the private constructor. A missing view makes bind throw, so any instance
 * that exists holds all seven views.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

@SuppressWarnings({"unused","UNUSED_VARIABLE"})
public final class FragmentProductOrderBinding implements ViewBinding {
  // Root of the layout, returned by getRoot; bind casts the root it receives to ConstraintLayout.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView checkPayment;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final AppCompatImageView navClose;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final AppCompatButton share;

  // Private, so instances only come from bind after every lookup has returned a view.
  private FragmentProductOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView checkPayment, @NonNull AppCompatButton close,
      @NonNull LinearLayout navBar, @NonNull AppCompatImageView navClose,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView qrCode,
      @NonNull AppCompatButton share) {
    this.rootView = rootView;
    this.checkPayment = checkPayment;
    this.close = close;
    this.navBar = navBar;
    this.navClose = navClose;
    this.progress = progress;
    this.qrCode = qrCode;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Inflates with a null parent and no attachment, so the root gets no layout params from a
  // container.
  @NonNull
  public static FragmentProductOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_product_order, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id keeps the last ID tried, so the error below names only the first missing view; for
    // instance, with navBar and share both absent, only navBar is reported.
    missingId: {
      id = R.id.checkPayment;
      AppCompatTextView checkPayment = ViewBindings.findChildViewById(rootView, id);
      if (checkPayment == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.navClose;
      AppCompatImageView navClose = ViewBindings.findChildViewById(rootView, id);
      if (navClose == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qrCode;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order; close and share are both
      // AppCompatButton, and navClose and qrCode are both AppCompatImageView, so a swap would
      // compile and bind the wrong views.
      return new FragmentProductOrderBinding((ConstraintLayout) rootView, checkPayment, close,
          navBar, navClose, progress, qrCode, share);
    }
    // Only reached after a break, with id naming the view whose lookup returned null; the name is
    // resolved through the root's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_sell_promocode layout, so callers can reach them
 * without looking each one up again. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up every required child by id in a fixed order. If any child is missing, it
 * throws right away, naming the first id that failed. After construction the object only holds the
 * views, and the root ConstraintLayout is exposed twice: through getRoot and as
 * sellPromocodeFragment.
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

public final class FragmentSellPromocodeBinding implements ViewBinding {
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

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout sellPromocodeFragment;

  @NonNull
  public final AppCompatButton share;

  private FragmentSellPromocodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView checkPayment, @NonNull AppCompatButton close,
      @NonNull LinearLayout navBar, @NonNull AppCompatImageView navClose,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView qrCode,
      @NonNull ConstraintLayout sellPromocodeFragment, @NonNull AppCompatButton share) {
    this.rootView = rootView;
    this.checkPayment = checkPayment;
    this.close = close;
    this.navBar = navBar;
    this.navClose = navClose;
    this.progress = progress;
    this.qrCode = qrCode;
    this.sellPromocodeFragment = sellPromocodeFragment;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without parent layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind would then
    // search and cast the wrong view. The parent is still passed so its layout params apply to the
    // root.
    View root = inflater.inflate(R.layout.fragment_sell_promocode, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. Callers passing true must supply a non-null parent,
      // because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellPromocodeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    // Any failed lookup breaks out of this block to the throw below. Reaching the return means all
    // seven child lookups succeeded.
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

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout sellPromocodeFragment = (ConstraintLayout) rootView;

      id = R.id.share;
      AppCompatButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new FragmentSellPromocodeBinding((ConstraintLayout) rootView, checkPayment, close,
          navBar, navClose, progress, qrCode, sellPromocodeFragment, share);
    }
    // Reached only through a break, while id still holds the failed lookup. For example, if share
    // is absent, the first six lookups passed and id is R.id.share. getResourceName turns that id
    // into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

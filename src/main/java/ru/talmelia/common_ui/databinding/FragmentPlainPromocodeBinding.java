/*
 * Binds the fragment_plain_promocode layout, whose ConstraintLayout root is exposed both through
 * getRoot and through the plainPromocodeFragment field. inflate reads the layout and calls bind.
 * bind resolves five children by id in order and throws for the first absent one.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class FragmentPlainPromocodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final AppCompatImageView navClose;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout plainPromocodeFragment;

  @NonNull
  public final TextView promocode;

  @NonNull
  public final AppCompatButton share;

  private FragmentPlainPromocodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton close, @NonNull LinearLayout navBar,
      @NonNull AppCompatImageView navClose, @NonNull ConstraintLayout plainPromocodeFragment,
      @NonNull TextView promocode, @NonNull AppCompatButton share) {
    this.rootView = rootView;
    this.close = close;
    this.navBar = navBar;
    this.navClose = navClose;
    this.plainPromocodeFragment = plainPromocodeFragment;
    this.promocode = promocode;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlainPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlainPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflated root gets layout params from it but is not yet added; the next
    // step adds it only on request.
    View root = inflater.inflate(R.layout.fragment_plain_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlainPromocodeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // close is checked first, so if both close and share are missing the exception names close.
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

      // The cast throws ClassCastException if the root has another type, and that happens before
      // promocode or share are looked up.
      ConstraintLayout plainPromocodeFragment = (ConstraintLayout) rootView;

      id = R.id.promocode;
      TextView promocode = ViewBindings.findChildViewById(rootView, id);
      if (promocode == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so both fields hold the same reference.
      return new FragmentPlainPromocodeBinding((ConstraintLayout) rootView, close, navBar, navClose,
          plainPromocodeFragment, promocode, share);
    }
    // Reached only by a break, when id holds the last attempted id, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

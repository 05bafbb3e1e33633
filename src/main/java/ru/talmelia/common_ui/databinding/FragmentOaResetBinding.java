/*
 * Gives typed access to the four required children of the fragment_oa_reset layout. Either inflate
 * that layout through inflate, or pass an existing root to bind. bind resolves backIcon, email,
 * next and privacyPolicy in that order, and it returns a holder only if none is missing. If one is
 * missing, it throws a NullPointerException carrying the missing view's resource name. The fields
 * are final and set once in the private constructor.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentOaResetBinding implements ViewBinding {
  /**
   * This holds the view given to bind. The cast to LinearLayoutCompat happens only after every
   * child is found.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final PrimaryButton next;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  private FragmentOaResetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatEditText email,
      @NonNull PrimaryButton next, @NonNull AppCompatTextView privacyPolicy) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.email = email;
    this.next = next;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOaResetBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOaResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. When attachToParent
    // is true the root is attached by addView instead, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_oa_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOaResetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If both next and privacyPolicy are absent, the loop exits at next, and the error reports
    // that id.
    missingId: {
      id = R.id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.next;
      PrimaryButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      return new FragmentOaResetBinding((LinearLayoutCompat) rootView, backIcon, email, next,
          privacyPolicy);
    }
    // The resource name comes from the inflated view's own resources, using the id set just before
    // the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

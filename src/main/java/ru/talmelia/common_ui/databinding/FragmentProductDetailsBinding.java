/*
 * Binds the views of the fragment_product_details layout to typed fields so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and callers holding an already
 * inflated root can call bind directly. bind finds eighteen child views by ID and passes them,
 * with the root, to the private constructor. If any of those views is absent, bind throws before
 * an instance exists, so every instance holds all of its views and none of them is null.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

/**
 * Unused-member warnings are suppressed for the whole class, so a public view field that nothing
 * reads raises no warning.
 */
@SuppressWarnings({"unused","UNUSED_VARIABLE"})
public final class FragmentProductDetailsBinding implements ViewBinding {
  // Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
  // given root to ConstraintLayout, so any other root type fails there with ClassCastException.
  @NonNull
  private final ConstraintLayout rootView;

  // Each public view field is final and set once by the constructor from a lookup that bind has
  // already checked for null, so callers can use it without null checks for the life of the
  // binding.
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView backInBar;

  @NonNull
  public final PrimaryButton buyKey;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarProfile;

  @NonNull
  public final TextView compensation;

  @NonNull
  public final TextView details;

  @NonNull
  public final PrimaryButton getReferral;

  @NonNull
  public final CoordinatorLayout infoContainer;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView logoBg;

  @NonNull
  public final AppCompatImageView logoLarge;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final AppCompatImageView showCompensation;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView titleBar;

  @NonNull
  public final Toolbar toolbar;

  // Private, so an instance can only come from bind, which has checked every argument first; the
  // constructor itself only stores the references.
  private FragmentProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView backInBar, @NonNull PrimaryButton buyKey,
      @NonNull CollapsingToolbarLayout collapsingToolbarProfile, @NonNull TextView compensation,
      @NonNull TextView details, @NonNull PrimaryButton getReferral,
      @NonNull CoordinatorLayout infoContainer, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView logoBg, @NonNull AppCompatImageView logoLarge,
      @NonNull AppCompatTextView price, @NonNull FrameLayout progressContainer,
      @NonNull AppCompatImageView showCompensation, @NonNull TextView title,
      @NonNull AppCompatTextView titleBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.backInBar = backInBar;
    this.buyKey = buyKey;
    this.collapsingToolbarProfile = collapsingToolbarProfile;
    this.compensation = compensation;
    this.details = details;
    this.getReferral = getReferral;
    this.infoContainer = infoContainer;
    this.logo = logo;
    this.logoBg = logoBg;
    this.logoLarge = logoLarge;
    this.price = price;
    this.progressContainer = progressContainer;
    this.showCompensation = showCompensation;
    this.title = title;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Inflates with no parent and no attachment, so the new root gets no layout params from a
  // container; use the three-argument form when the container is known.
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot
    // stays false because with true the inflater would return the parent instead of the new root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    // Attachment is done here by hand after inflation, so attachToParent true requires a non-null
    // parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so a layout missing a required view fails the same way as
    // a direct bind call.
    return bind(root);
  }

  // Binds an existing root by finding each required child in a fixed order; the root must be a
  // ConstraintLayout, otherwise the cast at the end throws ClassCastException.
  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the shared error code,
    // with id still holding the ID that failed; for example, if both back and toolbar are absent,
    // the search stops at back and only back is reported.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's descendants but not the root itself, and gives null
      // when no view carries the ID.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backInBar;
      AppCompatImageView backInBar = ViewBindings.findChildViewById(rootView, id);
      if (backInBar == null) {
        break missingId;
      }

      id = R.id.buyKey;
      PrimaryButton buyKey = ViewBindings.findChildViewById(rootView, id);
      if (buyKey == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarProfile;
      CollapsingToolbarLayout collapsingToolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarProfile == null) {
        break missingId;
      }

      id = R.id.compensation;
      TextView compensation = ViewBindings.findChildViewById(rootView, id);
      if (compensation == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.getReferral;
      PrimaryButton getReferral = ViewBindings.findChildViewById(rootView, id);
      if (getReferral == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      CoordinatorLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoBg;
      AppCompatImageView logoBg = ViewBindings.findChildViewById(rootView, id);
      if (logoBg == null) {
        break missingId;
      }

      id = R.id.logoLarge;
      AppCompatImageView logoLarge = ViewBindings.findChildViewById(rootView, id);
      if (logoLarge == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.showCompensation;
      AppCompatImageView showCompensation = ViewBindings.findChildViewById(rootView, id);
      if (showCompensation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      AppCompatTextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the argument order must match the
      // constructor's, because neighbours such as back and backInBar share a type, so a swap would
      // still compile and bind the wrong views.
      return new FragmentProductDetailsBinding((ConstraintLayout) rootView, appBar, back, backInBar,
          buyKey, collapsingToolbarProfile, compensation, details, getReferral, infoContainer,
          logo, logoBg, logoLarge, price, progressContainer, showCompensation, title, titleBar,
          toolbar);
    }
    // Turns the numeric ID of the failed lookup into its full resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that lacks a required view, before any binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

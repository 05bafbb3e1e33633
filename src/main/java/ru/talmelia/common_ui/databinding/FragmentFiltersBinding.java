/*
 * Holds typed references to nineteen views of the filters layout: a nav bar with a close icon,
 * item, title and count views for each of os, platforms, publishers and years, a promo switch, a
 * reset text, a show button, a scroll view and a bottom container. inflate builds the layout and
 * hands its root to bind. bind resolves every child in alphabetical field order before calling the
 * private constructor. A single missing child aborts the whole bind with a NullPointerException
 * naming it, so a caller never receives a partly filled binding.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class FragmentFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final FrameLayout navBar;

  /**
   * The count, item and title fields come in four sets; each view is looked up on its own, so a
   * layout that keeps an item but drops its count still fails bind.
   */
  @NonNull
  public final AppCompatTextView osCount;

  @NonNull
  public final ConstraintLayout osItem;

  @NonNull
  public final AppCompatTextView osTitle;

  @NonNull
  public final AppCompatTextView platformsCount;

  @NonNull
  public final ConstraintLayout platformsItem;

  @NonNull
  public final AppCompatTextView platformsTitle;

  @NonNull
  public final AppCompatTextView publishersCount;

  @NonNull
  public final ConstraintLayout publishersItem;

  @NonNull
  public final AppCompatTextView publishersTitle;

  @NonNull
  public final AppCompatTextView reset;

  @NonNull
  public final ScrollView rvFilters;

  @NonNull
  public final Button show;

  /**
   * A SwitchCompat, so its on or off state is read through isChecked rather than through its text.
   */
  @NonNull
  public final SwitchCompat switchPromo;

  @NonNull
  public final AppCompatTextView yearsCount;

  @NonNull
  public final ConstraintLayout yearsItem;

  @NonNull
  public final AppCompatTextView yearsTitle;

  /**
   * Private, so instances come only from bind after every view was found; many parameters share
   * the types AppCompatTextView and ConstraintLayout, so swapping two arguments in the call from
   * bind would still compile yet bind the wrong views.
   */
  private FragmentFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull AppCompatImageView closeIcon,
      @NonNull FrameLayout navBar, @NonNull AppCompatTextView osCount,
      @NonNull ConstraintLayout osItem, @NonNull AppCompatTextView osTitle,
      @NonNull AppCompatTextView platformsCount, @NonNull ConstraintLayout platformsItem,
      @NonNull AppCompatTextView platformsTitle, @NonNull AppCompatTextView publishersCount,
      @NonNull ConstraintLayout publishersItem, @NonNull AppCompatTextView publishersTitle,
      @NonNull AppCompatTextView reset, @NonNull ScrollView rvFilters, @NonNull Button show,
      @NonNull SwitchCompat switchPromo, @NonNull AppCompatTextView yearsCount,
      @NonNull ConstraintLayout yearsItem, @NonNull AppCompatTextView yearsTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.closeIcon = closeIcon;
    this.navBar = navBar;
    this.osCount = osCount;
    this.osItem = osItem;
    this.osTitle = osTitle;
    this.platformsCount = platformsCount;
    this.platformsItem = platformsItem;
    this.platformsTitle = platformsTitle;
    this.publishersCount = publishersCount;
    this.publishersItem = publishersItem;
    this.publishersTitle = publishersTitle;
    this.reset = reset;
    this.rvFilters = rvFilters;
    this.show = show;
    this.switchPromo = switchPromo;
    this.yearsCount = yearsCount;
    this.yearsItem = yearsItem;
    this.yearsTitle = yearsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the binding is created for a root already in the
      // parent's hierarchy when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Each step first stores the id, then looks it up, so after a break id names the view that
    // failed rather than the last one that succeeded.
    missingId: {
      id = R.id.bottomView;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.navBar;
      FrameLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The os set is checked as count, item, title; platforms, publishers and years repeat the
      // same pattern below.
      id = R.id.osCount;
      AppCompatTextView osCount = ViewBindings.findChildViewById(rootView, id);
      if (osCount == null) {
        break missingId;
      }

      id = R.id.osItem;
      ConstraintLayout osItem = ViewBindings.findChildViewById(rootView, id);
      if (osItem == null) {
        break missingId;
      }

      id = R.id.osTitle;
      AppCompatTextView osTitle = ViewBindings.findChildViewById(rootView, id);
      if (osTitle == null) {
        break missingId;
      }

      id = R.id.platformsCount;
      AppCompatTextView platformsCount = ViewBindings.findChildViewById(rootView, id);
      if (platformsCount == null) {
        break missingId;
      }

      id = R.id.platformsItem;
      ConstraintLayout platformsItem = ViewBindings.findChildViewById(rootView, id);
      if (platformsItem == null) {
        break missingId;
      }

      id = R.id.platformsTitle;
      AppCompatTextView platformsTitle = ViewBindings.findChildViewById(rootView, id);
      if (platformsTitle == null) {
        break missingId;
      }

      id = R.id.publishersCount;
      AppCompatTextView publishersCount = ViewBindings.findChildViewById(rootView, id);
      if (publishersCount == null) {
        break missingId;
      }

      id = R.id.publishersItem;
      ConstraintLayout publishersItem = ViewBindings.findChildViewById(rootView, id);
      if (publishersItem == null) {
        break missingId;
      }

      id = R.id.publishersTitle;
      AppCompatTextView publishersTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishersTitle == null) {
        break missingId;
      }

      id = R.id.reset;
      AppCompatTextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // Looked up as a ScrollView; the assignment throws ClassCastException if the view with this
      // id has another type.
      id = R.id.rvFilters;
      ScrollView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.show;
      Button show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.switchPromo;
      SwitchCompat switchPromo = ViewBindings.findChildViewById(rootView, id);
      if (switchPromo == null) {
        break missingId;
      }

      id = R.id.yearsCount;
      AppCompatTextView yearsCount = ViewBindings.findChildViewById(rootView, id);
      if (yearsCount == null) {
        break missingId;
      }

      id = R.id.yearsItem;
      ConstraintLayout yearsItem = ViewBindings.findChildViewById(rootView, id);
      if (yearsItem == null) {
        break missingId;
      }

      id = R.id.yearsTitle;
      AppCompatTextView yearsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearsTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, with the root cast to
      // ConstraintLayout first and the nineteen children after it.
      return new FragmentFiltersBinding((ConstraintLayout) rootView, bottomView, closeIcon, navBar,
          osCount, osItem, osTitle, platformsCount, platformsItem, platformsTitle, publishersCount,
          publishersItem, publishersTitle, reset, rvFilters, show, switchPromo, yearsCount,
          yearsItem, yearsTitle);
    }
    // If yearsTitle alone is absent, every earlier lookup succeeds, id ends as R.id.yearsTitle and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

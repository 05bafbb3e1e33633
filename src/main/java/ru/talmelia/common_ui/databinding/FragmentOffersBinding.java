/*
 * Binds the fragment_offers layout to typed references. inflate builds the view tree, optionally
 * attaches it to a parent and hands the root to bind. bind finds nine required children by id in a
 * fixed order and throws on the first absent one; otherwise it passes all of them to the private
 * constructor. The root must be a ConstraintLayout, and it fills both rootView and
 * offersListFragment.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class FragmentOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyOffers;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final RecyclerView offers;

  /**
   * Filled by casting the root view itself, not by an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout offersListFragment;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tags;

  /**
   * Only bind calls this, after every lookup has succeeded; the final fields never point to other
   * views afterwards.
   */
  private FragmentOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyOffers, @NonNull LinearLayout errorContainer,
      @NonNull AppCompatImageView errorIcon, @NonNull AppCompatTextView errorText,
      @NonNull RecyclerView offers, @NonNull ConstraintLayout offersListFragment,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatEditText searchView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView tags) {
    this.rootView = rootView;
    this.emptyOffers = emptyOffers;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.offers = offers;
    this.offersListFragment = offersListFragment;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root rather than the parent. A
    // given parent only supplies layout params. Attaching is done below, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and yields null when the id is
      // absent. id is set before each lookup so the failure path can name it.
      id = R.id.emptyOffers;
      LinearLayout emptyOffers = ViewBindings.findChildViewById(rootView, id);
      if (emptyOffers == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.offers;
      RecyclerView offers = ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      // No lookup or null check is needed here, but a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException rather than the missing-view error.
      ConstraintLayout offersListFragment = (ConstraintLayout) rootView;

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchView;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      return new FragmentOffersBinding((ConstraintLayout) rootView, emptyOffers, errorContainer,
          errorIcon, errorText, offers, offersListFragment, searchIcon, searchView, swipeRefresh,
          tags);
    }
    // Example: if errorText is found but offers is not, id still holds R.id.offers and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

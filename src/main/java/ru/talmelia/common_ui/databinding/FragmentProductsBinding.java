/*
 * Binds the views of the fragment_products layout to eighteen typed fields. Either inflate method
 * inflates the layout and passes the new root to bind; callers holding an already inflated root
 * call bind directly. bind finds each required child by ID in a fixed order and hands all of them,
 * with the root, to the private constructor. If any lookup fails, bind throws with the name of the
 * first missing ID, so every instance holds all of its views.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

/**
 * Unused-member warnings are suppressed for the whole class, so a view field that nothing reads
 * raises no warning.
 */
@SuppressWarnings({"unused","UNUSED_VARIABLE"})
public final class FragmentProductsBinding implements ViewBinding {
  // Root of the layout, kept private and exposed through getRoot; it must be a ConstraintLayout,
  // because bind casts to that type.
  @NonNull
  private final ConstraintLayout rootView;

  // The public fields are final and are filled only from lookups that bind has already checked for
  // null, so callers need no null checks.
  @NonNull
  public final LinearLayout emptyOffers;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final AppCompatTextView filterCounter;

  @NonNull
  public final LinearLayout hideCompensation;

  @NonNull
  public final AppCompatImageView hideIcon;

  @NonNull
  public final TextView hideType;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final LinearLayout sort;

  @NonNull
  public final FrameLayout sortContainer;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final TextView sortType;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tags;

  // Private, so bind is the only way to build an instance and every argument has already been
  // found.
  private FragmentProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyOffers, @NonNull LinearLayout errorContainer,
      @NonNull AppCompatImageView errorIcon, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatImageView filterBtn, @NonNull AppCompatTextView filterCounter,
      @NonNull LinearLayout hideCompensation, @NonNull AppCompatImageView hideIcon,
      @NonNull TextView hideType, @NonNull RecyclerView products,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatEditText searchView,
      @NonNull LinearLayout sort, @NonNull FrameLayout sortContainer,
      @NonNull AppCompatImageView sortIcon, @NonNull TextView sortType,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView tags) {
    this.rootView = rootView;
    this.emptyOffers = emptyOffers;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.filterBtn = filterBtn;
    this.filterCounter = filterCounter;
    this.hideCompensation = hideCompensation;
    this.hideIcon = hideIcon;
    this.hideType = hideType;
    this.products = products;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.sort = sort;
    this.sortContainer = sortContainer;
    this.sortIcon = sortIcon;
    this.sortType = sortType;
    this.swipeRefresh = swipeRefresh;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Shortcut that inflates with no parent and no attachment, so the root's layout params are not
  // derived from a container.
  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater would return the parent rather than the
    // inflated root, and bind would then look inside the wrong view.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    // The root is attached by hand, so a true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Binds an already inflated root; each lookup below searches only the root's descendants, never
  // the root itself, and gives null when no view has the ID.
  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // On any failed lookup the block is left with id holding that ID; for example, if sortIcon and
    // tags are both missing, the search stops at sortIcon, and tags is never checked or reported.
    missingId: {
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

      id = R.id.filterBtn;
      AppCompatImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filterCounter;
      AppCompatTextView filterCounter = ViewBindings.findChildViewById(rootView, id);
      if (filterCounter == null) {
        break missingId;
      }

      id = R.id.hideCompensation;
      LinearLayout hideCompensation = ViewBindings.findChildViewById(rootView, id);
      if (hideCompensation == null) {
        break missingId;
      }

      id = R.id.hideIcon;
      AppCompatImageView hideIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideIcon == null) {
        break missingId;
      }

      id = R.id.hideType;
      TextView hideType = ViewBindings.findChildViewById(rootView, id);
      if (hideType == null) {
        break missingId;
      }

      id = R.id.products;
      // products and tags are both RecyclerView, so each must be looked up by its own ID; swapping
      // the two IDs would still compile.
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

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

      id = R.id.sort;
      LinearLayout sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sortContainer;
      FrameLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      AppCompatImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sortType;
      TextView sortType = ViewBindings.findChildViewById(rootView, id);
      if (sortType == null) {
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

      // Reached only when all eighteen lookups succeeded; the arguments must keep the
      // constructor's order, since several neighbours share a type, such as the four LinearLayout
      // fields or the two RecyclerView fields, and a swap would compile silently.
      return new FragmentProductsBinding((ConstraintLayout) rootView, emptyOffers, errorContainer,
          errorIcon, errorText, filterBtn, filterCounter, hideCompensation, hideIcon, hideType,
          products, searchIcon, searchView, sort, sortContainer, sortIcon, sortType, swipeRefresh,
          tags);
    }
    // Resolves the failed numeric ID to its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

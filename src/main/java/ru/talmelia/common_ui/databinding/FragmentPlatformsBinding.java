/*
 * Binds the fragment_platforms layout to a holder of eight required child views, among them a
 * RecyclerView, an AppCompatEditText and a Button, plus its ConstraintLayout root. Inflation and
 * binding are separate steps: inflate creates the tree and optionally attaches it. bind then
 * resolves the ids one by one and either constructs the holder or throws, naming the first missing
 * id. bind can also be called directly on any already built view tree.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class FragmentPlatformsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Button save;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentPlatformsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull AppCompatImageView closeIcon,
      @NonNull LinearLayout navBar, @NonNull RecyclerView rvList, @NonNull Button save,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatEditText searchView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.closeIcon = closeIcon;
    this.navBar = navBar;
    this.rvList = rvList;
    this.save = save;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlatformsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no parent is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlatformsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a supplied parent affects only the layout params
    // given to the root.
    View root = inflater.inflate(R.layout.fragment_platforms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlatformsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run bottomView, closeIcon, navBar, rvList, save, searchIcon, searchView, title, and
      // only the first missing id in this order is reported.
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
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.save;
      // save is typed as a plain Button, so any Button subclass with this id is accepted.
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast is the one step that can still
      // fail, with ClassCastException.
      return new FragmentPlatformsBinding((ConstraintLayout) rootView, bottomView, closeIcon,
          navBar, rvList, save, searchIcon, searchView, title);
    }
    // Example: with bottomView through rvList present and save absent, id is R.id.save and the
    // message reads the prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

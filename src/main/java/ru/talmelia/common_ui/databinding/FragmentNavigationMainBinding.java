/*
 * Binds the main navigation layout, a ConstraintLayout root with a BottomNavigationView and a
 * FrameLayout. bind looks up the two children by id, bottom navigation first. It throws a
 * NullPointerException naming the first one absent, or returns a binding holding both.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.talmelia.common_ui.R;

public final class FragmentNavigationMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Looked up by R.id.nav_app_main; the layout must keep that exact id for bind to succeed.
   */
  @NonNull
  public final FrameLayout navAppMain;

  private FragmentNavigationMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout navAppMain) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.navAppMain = navAppMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_navigation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationMainBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Checked only after bottomNavigationView was found, so when both are absent the message
      // names bottomNavigationView.
      id = R.id.nav_app_main;
      FrameLayout navAppMain = ViewBindings.findChildViewById(rootView, id);
      if (navAppMain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new FragmentNavigationMainBinding((ConstraintLayout) rootView, bottomNavigationView,
          navAppMain);
    }
    // Converts id to its full resource name, for example ending in id/nav_app_main when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

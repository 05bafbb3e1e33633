/*
 * Binds the intro layout: a ConstraintLayout root holding add-advert, login and register buttons,
 * a logo, a ViewPager2 and a TabLayout named dots. The inflate overloads pass the new root to
 * bind. bind resolves the six children by id in a fixed order and reuses the root as
 * introFragment. Any missing child stops bind with a NullPointerException naming that child's id.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addAdvert;

  @NonNull
  public final TabLayout dots;

  /**
   * Refers to the root ConstraintLayout itself, not to a child.
   */
  @NonNull
  public final ConstraintLayout introFragment;

  /**
   * The view with this id must be a PrimaryButton; otherwise assigning the result of
   * findChildViewById throws ClassCastException.
   */
  @NonNull
  public final PrimaryButton login;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final Button register;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Button addAdvert,
      @NonNull TabLayout dots, @NonNull ConstraintLayout introFragment,
      @NonNull PrimaryButton login, @NonNull AppCompatImageView logo, @NonNull Button register,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addAdvert = addAdvert;
    this.dots = dots;
    this.introFragment = introFragment;
    this.login = login;
    this.logo = logo;
    this.register = register;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params from parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Lookup order addAdvert, dots, login, logo, register, viewPager decides which id the
    // exception reports when several views are absent.
    missingId: {
      id = R.id.addAdvert;
      Button addAdvert = ViewBindings.findChildViewById(rootView, id);
      if (addAdvert == null) {
        break missingId;
      }

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // The cast leaves id unchanged, so it cannot affect which id a later failure reports; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout introFragment = (ConstraintLayout) rootView;

      id = R.id.login;
      PrimaryButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentIntroBinding((ConstraintLayout) rootView, addAdvert, dots, introFragment,
          login, logo, register, viewPager);
    }
    // For example, with only viewPager absent, id ends as R.id.viewPager and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

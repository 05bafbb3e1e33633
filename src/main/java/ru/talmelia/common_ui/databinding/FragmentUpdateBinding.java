/*
 * Gives typed access to the logo, three text views and root of the fragment_update layout. The
 * inflate overloads inflate the layout detached, attach it by hand if asked, and then call bind.
 * bind checks logo, not_now, title and update in that order, and fails on the first that is
 * absent. The fields are final and set only through the private constructor, so an instance always
 * holds all five views.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView notNow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView update;

  /**
   * The same object as rootView, obtained in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout updateFragment;

  private FragmentUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logo, @NonNull TextView notNow, @NonNull TextView title,
      @NonNull TextView update, @NonNull ConstraintLayout updateFragment) {
    this.rootView = rootView;
    this.logo = logo;
    this.notNow = notNow;
    this.title = title;
    this.update = update;
    this.updateFragment = updateFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, which bind needs for its cast.
    // Passing the parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The layout id is not_now while the field is notNow. Renaming the id in the layout changes
      // the R.id constant this line depends on.
      id = R.id.not_now;
      TextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Cast of the root itself. A root that is not a ConstraintLayout throws ClassCastException
      // before the constructor runs.
      ConstraintLayout updateFragment = (ConstraintLayout) rootView;

      return new FragmentUpdateBinding((ConstraintLayout) rootView, logo, notNow, title, update,
          updateFragment);
    }
    // For example, if title is missing, logo and not_now were found, so id is R.id.title and the
    // message names id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

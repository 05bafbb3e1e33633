/*
 * Gives typed access to the progress bar and refresh icon of the item_more layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout detached, attach it to the parent if
 * asked, and call bind. bind casts the root first, then finds progress and refresh by id. It
 * throws NullPointerException naming the first id it cannot find.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class ItemMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout itemMore;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView refresh;

  private ItemMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemMore,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView refresh) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.progress = progress;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind casts. The
    // parent is passed only for its layout params.
    View root = inflater.inflate(R.layout.item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      // This cast runs before id is assigned. A failing cast throws ClassCastException, so the
      // throw that reads id is never reached without id being set.
      ConstraintLayout itemMore = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      AppCompatImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new ItemMoreBinding((ConstraintLayout) rootView, itemMore, progress, refresh);
    }
    // For example, if refresh is missing, progress was found, so id is R.id.refresh and the
    // message names id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_target_action layout, a ConstraintLayout root with text views for counts, titles
 * and a sum, three image views and a LinearLayout container. inflate builds the layout and passes
 * the root to bind, and bind can also wrap a root inflated elsewhere. bind looks up all ten
 * children by id in a fixed order and stops at the first absent one, so a returned binding never
 * has an unset field. The root is taken by cast and must be a ConstraintLayout.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class ItemTargetActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionCount;

  @NonNull
  public final ImageView actionImg;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView planCount;

  @NonNull
  public final ImageView planImg;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView sum;

  /**
   * Same object as rootView, assigned in bind by cast rather than lookup.
   */
  @NonNull
  public final ConstraintLayout targetAction;

  @NonNull
  public final TextView title;

  /**
   * Private, so bindings exist only after bind has found every view.
   */
  private ItemTargetActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionCount, @NonNull ImageView actionImg, @NonNull LinearLayout container,
      @NonNull ImageView divider, @NonNull TextView planCount, @NonNull ImageView planImg,
      @NonNull TextView planTitle, @NonNull TextView subtitle, @NonNull TextView sum,
      @NonNull ConstraintLayout targetAction, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionCount = actionCount;
    this.actionImg = actionImg;
    this.container = container;
    this.divider = divider;
    this.planCount = planCount;
    this.planImg = planImg;
    this.planTitle = planTitle;
    this.subtitle = subtitle;
    this.sum = sum;
    this.targetAction = targetAction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.item_target_action, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetActionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups follow the alphabetical order of the id names; if both planImg and title are
    // missing, the message names planImg because it is searched first.
    missingId: {
      id = R.id.actionCount;
      // findChildViewById searches only below rootView and returns null when nothing matches,
      // which triggers the break.
      TextView actionCount = ViewBindings.findChildViewById(rootView, id);
      if (actionCount == null) {
        break missingId;
      }

      id = R.id.actionImg;
      ImageView actionImg = ViewBindings.findChildViewById(rootView, id);
      if (actionImg == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.planCount;
      TextView planCount = ViewBindings.findChildViewById(rootView, id);
      if (planCount == null) {
        break missingId;
      }

      id = R.id.planImg;
      ImageView planImg = ViewBindings.findChildViewById(rootView, id);
      if (planImg == null) {
        break missingId;
      }

      id = R.id.planTitle;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      // The cast comes late, after nine lookups; a root that is not a ConstraintLayout throws
      // ClassCastException only once those views have all been found.
      ConstraintLayout targetAction = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and targetAction receive the same object.
      return new ItemTargetActionBinding((ConstraintLayout) rootView, actionCount, actionImg,
          container, divider, planCount, planImg, planTitle, subtitle, sum, targetAction, title);
    }
    // id holds the last searched id, the one that failed; getResourceName renders it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

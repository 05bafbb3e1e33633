/*
 * Gives typed access to the checkbox and title of the item_filter_entity layout, whose root is a
 * FrameLayout. The inflate overloads inflate the layout detached, add it to the parent on request,
 * and delegate to bind. bind looks up checkBox, casts the root, then looks up title. It throws
 * NullPointerException with the resource name of the first missing child.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class ItemFilterEntityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.checkBox. A view of another class under that id would throw ClassCastException
   * in bind, since the generic lookup is cast at assignment.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final FrameLayout itemFilterEntity;

  @NonNull
  public final AppCompatTextView title;

  private ItemFilterEntityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull FrameLayout itemFilterEntity,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemFilterEntity = itemFilterEntity;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's root. Adding it
    // to the parent is a separate step.
    View root = inflater.inflate(R.layout.item_filter_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterEntityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This cast sits between the two lookups. id still holds R.id.checkBox here, but a wrong
      // root type throws ClassCastException, not the missing-view error.
      FrameLayout itemFilterEntity = (FrameLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFilterEntityBinding((FrameLayout) rootView, checkBox, itemFilterEntity, title);
    }
    // For example, if title is missing, checkBox was found and the cast passed, so id is
    // R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

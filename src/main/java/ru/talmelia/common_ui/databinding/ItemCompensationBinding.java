/*
 * Gives typed access to the name and price text views of the item_compensation layout, whose root
 * is a LinearLayout. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind casts the root first, then looks up name and price by
 * id, and throws NullPointerException naming the first one missing.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class ItemCompensationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout itemCompensation;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private ItemCompensationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCompensation, @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.itemCompensation = itemCompensation;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompensationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root. Attaching is done by the
    // next step when requested.
    View root = inflater.inflate(R.layout.item_compensation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompensationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      // This runs before id is assigned. A wrong root type throws ClassCastException here, so it
      // never reaches the throw that reads id. A break only occurs after id is set.
      LinearLayout itemCompensation = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ItemCompensationBinding((LinearLayout) rootView, itemCompensation, name, price);
    }
    // For example, if price is missing, name was found and id is R.id.price, so the message names
    // id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

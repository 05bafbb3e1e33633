/*
 * Gives typed access to the text views, container, logo image and root of the item_offer layout.
 * The inflate overloads inflate the layout detached, add it to the parent when requested, and pass
 * the root to bind. bind looks up five children by id in a fixed order and casts the root between
 * the second and third lookups. A missing child stops the lookups and throws NullPointerException
 * naming its resource. The logo must be a ShapeableImageView, because its field has that type.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.talmelia.common_ui.R;

public final class ItemOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Held as a LinearLayout. The view under R.id.infoContainer must be of that class, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Refers to the same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout itemOffer;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView title;

  private ItemOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull LinearLayout infoContainer,
      @NonNull ConstraintLayout itemOffer, @NonNull ShapeableImageView logo,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.infoContainer = infoContainer;
    this.itemOffer = itemOffer;
    this.logo = logo;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root rather than the
    // parent. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The cast comes after two lookups. A wrong root type throws ClassCastException even though
      // id still holds R.id.infoContainer.
      ConstraintLayout itemOffer = (ConstraintLayout) rootView;

      id = R.id.logo;
      // The generic lookup is cast to ShapeableImageView at this assignment. A plain image view
      // under this id fails with ClassCastException.
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemOfferBinding((ConstraintLayout) rootView, description, infoContainer,
          itemOffer, logo, price, title);
    }
    // For example, if price is missing, description, infoContainer and logo were found, so id is
    // R.id.price and the message names id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the item_product layout, so callers reach them without
 * repeated id lookups. Either call inflate, which builds the layout and hands the new root to
 * bind, or pass a root inflated elsewhere straight to bind. bind checks every required child id in
 * a fixed order and stops at the first one absent, so a returned binding has all its fields set.
 * The root must be a ConstraintLayout, since bind casts it to that type.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.talmelia.common_ui.R;

public final class ItemProductBinding implements ViewBinding {
  /**
   * The layout's root view; getRoot returns it, and itemProduct refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView compensation;

  @NonNull
  public final ConstraintLayout compensationBlock;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final AppCompatImageView iconDiscount;

  @NonNull
  public final AppCompatImageView iconMoney;

  @NonNull
  public final AppCompatImageView iconShowCompensation;

  @NonNull
  public final LinearLayout incomeGroup;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout itemProduct;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView compensation, @NonNull ConstraintLayout compensationBlock,
      @NonNull AppCompatTextView description, @NonNull ImageView divider,
      @NonNull AppCompatImageView iconDiscount, @NonNull AppCompatImageView iconMoney,
      @NonNull AppCompatImageView iconShowCompensation, @NonNull LinearLayout incomeGroup,
      @NonNull ConstraintLayout itemProduct, @NonNull ShapeableImageView logo,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.compensation = compensation;
    this.compensationBlock = compensationBlock;
    this.description = description;
    this.divider = divider;
    this.iconDiscount = iconDiscount;
    this.iconMoney = iconMoney;
    this.iconShowCompensation = iconShowCompensation;
    this.incomeGroup = incomeGroup;
    this.itemProduct = itemProduct;
    this.logo = logo;
    this.price = price;
    this.title = title;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; the root is added to parent
    // below only when attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails here with the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and returns the binding, or throws
   * NullPointerException naming the first id not found.
   */
  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each step stores its id before searching, so after a break the variable holds the id that
    // failed; with both price and title absent, the message names price because it is searched
    // first.
    missingId: {
      id = R.id.compensation;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing matches.
      AppCompatTextView compensation = ViewBindings.findChildViewById(rootView, id);
      if (compensation == null) {
        break missingId;
      }

      id = R.id.compensationBlock;
      ConstraintLayout compensationBlock = ViewBindings.findChildViewById(rootView, id);
      if (compensationBlock == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconDiscount;
      AppCompatImageView iconDiscount = ViewBindings.findChildViewById(rootView, id);
      if (iconDiscount == null) {
        break missingId;
      }

      id = R.id.iconMoney;
      AppCompatImageView iconMoney = ViewBindings.findChildViewById(rootView, id);
      if (iconMoney == null) {
        break missingId;
      }

      id = R.id.iconShowCompensation;
      AppCompatImageView iconShowCompensation = ViewBindings.findChildViewById(rootView, id);
      if (iconShowCompensation == null) {
        break missingId;
      }

      id = R.id.incomeGroup;
      LinearLayout incomeGroup = ViewBindings.findChildViewById(rootView, id);
      if (incomeGroup == null) {
        break missingId;
      }

      // The root's own view is taken by cast rather than by lookup, because the child search would
      // not match the root; a root of another type throws ClassCastException here.
      ConstraintLayout itemProduct = (ConstraintLayout) rootView;

      id = R.id.logo;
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

      // Passes the same root twice, once as rootView and once as itemProduct.
      return new ItemProductBinding((ConstraintLayout) rootView, compensation, compensationBlock,
          description, divider, iconDiscount, iconMoney, iconShowCompensation, incomeGroup,
          itemProduct, logo, price, title);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

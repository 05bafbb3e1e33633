/*
 * Binds the item_statistic_offer layout, a ConstraintLayout root holding installs and title text
 * views. inflate creates the layout and forwards its root to bind, which finds both text views by
 * id and throws NullPointerException naming the first one missing.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class ItemStatisticOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView installs;

  /**
   * The root itself, equal to rootView; bind fills it by cast.
   */
  @NonNull
  public final ConstraintLayout statisticOffer;

  @NonNull
  public final TextView title;

  private ItemStatisticOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView installs, @NonNull ConstraintLayout statisticOffer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.installs = installs;
    this.statisticOffer = statisticOffer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_statistic_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticOfferBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // installs is searched before title, so a layout lacking both reports installs.
    missingId: {
      id = R.id.installs;
      TextView installs = ViewBindings.findChildViewById(rootView, id);
      if (installs == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout statisticOffer = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemStatisticOfferBinding((ConstraintLayout) rootView, installs, statisticOffer,
          title);
    }
    // At this point id holds the failed lookup's id, and its resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

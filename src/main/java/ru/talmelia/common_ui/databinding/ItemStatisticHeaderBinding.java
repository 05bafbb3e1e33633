/*
 * Binds the item_statistic_header layout: a ConstraintLayout root with four text views for current
 * month, previous month, sum and title. inflate builds the layout and hands its root to bind,
 * which resolves the text views by id. bind either returns a binding with every field set or
 * throws, naming the first id it could not find. Callers can also call bind on a root inflated
 * elsewhere.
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

public final class ItemStatisticHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentMonth;

  @NonNull
  public final TextView prevMonth;

  /**
   * Same object as rootView; bind takes it from the root by cast.
   */
  @NonNull
  public final ConstraintLayout statisticHeader;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView title;

  private ItemStatisticHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentMonth, @NonNull TextView prevMonth,
      @NonNull ConstraintLayout statisticHeader, @NonNull TextView sum, @NonNull TextView title) {
    this.rootView = rootView;
    this.currentMonth = currentMonth;
    this.prevMonth = prevMonth;
    this.statisticHeader = statisticHeader;
    this.sum = sum;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attaching is done below on
    // request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statistic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Search order is currentMonth, prevMonth, sum, title; with both prevMonth and sum absent, the
    // error reports prevMonth.
    missingId: {
      id = R.id.currentMonth;
      TextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.prevMonth;
      TextView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      // Cast instead of lookup because the child search does not match the root itself; a
      // non-ConstraintLayout root throws ClassCastException here, after the two month views have
      // been found.
      ConstraintLayout statisticHeader = (ConstraintLayout) rootView;

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemStatisticHeaderBinding((ConstraintLayout) rootView, currentMonth, prevMonth,
          statisticHeader, sum, title);
    }
    // After a break, id is the failed one, and getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

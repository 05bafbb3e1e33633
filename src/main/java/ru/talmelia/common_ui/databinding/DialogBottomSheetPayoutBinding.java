/*
 * Gives typed access to the payout sheet's views. Both inflate overloads inflate the layout and
 * end in bind, which looks the close button up by id and either wraps the root with it or throws a
 * NullPointerException naming the id it could not find.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

/**
 * Holds the close button of the dialog_bottom_sheet_payout layout, shown after a payout request.
 */
public final class DialogBottomSheetPayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id under the root, so any descendant with that id counts, not only a direct
   * child.
   */
  @NonNull
  public final AppCompatButton close;

  private DialogBottomSheetPayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetPayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is still passed to inflate so the root's layout params are built for it; attaching with
   * addView keeps the returned root the inflated view rather than the parent.
   */
  @NonNull
  public static DialogBottomSheetPayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_payout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetPayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogBottomSheetPayoutBinding((LinearLayout) rootView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the button and progress bar of the inverted_button layout, whose views are inflated
 * straight into a parent the caller supplies. Only the two-argument inflate exists, and it
 * requires a parent. The object keeps whatever view bind received as its root.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class InvertedButtonBinding implements ViewBinding {
  /**
   * Kept as a plain View, since bind never casts it. Through inflate it is the parent the caller
   * passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar progress;

  private InvertedButtonBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InvertedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. The return value is not
    // needed because the lookups below run on parent.
    inflater.inflate(R.layout.inverted_button, parent);
    // bind receives the parent, so button and progress are searched for within it.
    return bind(parent);
  }

  @NonNull
  public static InvertedButtonBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No cast of the root is made here, unlike layouts with a typed root, so any View works as
      // the root.
      return new InvertedButtonBinding(rootView, button, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_order_info layout to a holder of eight typed child views plus its
 * ConstraintLayout root. Either inflate overload reads the layout and delegates to bind. bind
 * performs one lookup per required id in declaration order and either builds the holder or throws
 * a NullPointerException naming the first absent id. Callers keep the returned object and read its
 * final fields instead of looking views up themselves.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class FragmentOrderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final AppCompatImageView navClose;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatButton report;

  @NonNull
  public final AppCompatTextView sendAgain;

  @NonNull
  public final AppCompatButton share;

  /**
   * Called only from bind, once all eight lookups have returned non-null views.
   */
  private FragmentOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton close, @NonNull LinearLayout navBar,
      @NonNull AppCompatImageView navClose, @NonNull TextView orderNumber,
      @NonNull ProgressBar progress, @NonNull AppCompatButton report,
      @NonNull AppCompatTextView sendAgain, @NonNull AppCompatButton share) {
    this.rootView = rootView;
    this.close = close;
    this.navBar = navBar;
    this.navClose = navClose;
    this.orderNumber = orderNumber;
    this.progress = progress;
    this.report = report;
    this.sendAgain = sendAgain;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root, which
    // bind needs. Attaching to the parent is done separately below.
    View root = inflater.inflate(R.layout.fragment_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup; a null result jumps past the return with that id
      // still set.
      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.navClose;
      AppCompatImageView navClose = ViewBindings.findChildViewById(rootView, id);
      if (navClose == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup is typed by the local variable, so a view with this id that is not a
      // ProgressBar fails with ClassCastException instead of the missing-view error.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.report;
      AppCompatButton report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.sendAgain;
      AppCompatTextView sendAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendAgain == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // On the success path the root is cast to ConstraintLayout and stored alongside the eight
      // children.
      return new FragmentOrderInfoBinding((ConstraintLayout) rootView, close, navBar, navClose,
          orderNumber, progress, report, sendAgain, share);
    }
    // Example: if close, navBar, navClose and orderNumber are found but progress is not, id holds
    // R.id.progress and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the close icon, QR image, share button and title of the fragment_web_qr
 * layout. The inflate overloads inflate the layout without attaching it, add it to the parent when
 * asked, and pass the root to bind. bind looks up each child by id and stops at the first one
 * missing, reporting its resource name in a NullPointerException. The share field has the type
 * PrimaryButton, so the view under that id must be of that class.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentWebQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final PrimaryButton share;

  @NonNull
  public final TextView title;

  /**
   * Refers to the same ConstraintLayout as rootView, filled by casting the root.
   */
  @NonNull
  public final ConstraintLayout webQrFragment;

  private FragmentWebQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView qrCode,
      @NonNull PrimaryButton share, @NonNull TextView title,
      @NonNull ConstraintLayout webQrFragment) {
    this.rootView = rootView;
    this.close = close;
    this.qrCode = qrCode;
    this.share = share;
    this.title = title;
    this.webQrFragment = webQrFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout's root and not the parent.
    // Attachment happens in the next step only when requested.
    View root = inflater.inflate(R.layout.fragment_web_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebQrBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.qrCode;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.share;
      // findChildViewById is generic, so the cast to PrimaryButton happens at this assignment. A
      // view of another class under this id throws ClassCastException instead of the missing-view
      // error.
      PrimaryButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no id is recorded for it.
      ConstraintLayout webQrFragment = (ConstraintLayout) rootView;

      return new FragmentWebQrBinding((ConstraintLayout) rootView, close, qrCode, share, title,
          webQrFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the change-password layout's root LinearLayout and keeps direct references to its back
 * button, three password inputs, save button and scroll view. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and builds an instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * root view also serves as changePasswordFragment, so that field and getRoot return the same
 * object.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final LinearLayout changePasswordFragment;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputEditText oldPassword;

  @NonNull
  public final TextInputEditText repeatPassword;

  @NonNull
  public final PrimaryButton save;

  @NonNull
  public final ScrollView scrollView;

  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView backBtn,
      @NonNull LinearLayout changePasswordFragment, @NonNull TextInputEditText newPassword,
      @NonNull TextInputEditText oldPassword, @NonNull TextInputEditText repeatPassword,
      @NonNull PrimaryButton save, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.changePasswordFragment = changePasswordFragment;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.repeatPassword = repeatPassword;
    this.save = save;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while leaving attachment to the step below; when attachToParent is true, parent
    // must be non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.backBtn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The root carries this id itself, and findChildViewById only searches descendants, so the
      // root is cast instead of looked up; a root of another type throws ClassCastException here.
      LinearLayout changePasswordFragment = (LinearLayout) rootView;

      id = R.id.newPassword;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      TextInputEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.repeatPassword;
      TextInputEditText repeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatPassword == null) {
        break missingId;
      }

      id = R.id.save;
      PrimaryButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every public field of the new instance is
      // non-null.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, backBtn,
          changePasswordFragment, newPassword, oldPassword, repeatPassword, save, scrollView);
    }
    // id still holds the last id tried, so if only save is absent the message ends with save's
    // full resource name, of the form package:id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

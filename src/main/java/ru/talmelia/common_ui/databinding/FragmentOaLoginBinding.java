/*
 * Holds typed references to the views of the fragment_oa_login layout, so callers reach them
 * without repeated id lookups. Callers either call inflate, which builds the layout and passes its
 * root to bind, or call bind on a root inflated elsewhere. bind resolves six required children by
 * id and builds the holder only when all six are found, so every public field is non-null.
 * Otherwise it throws a NullPointerException naming the first missing id. The instance keeps no
 * other state, and its references never change after construction.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentOaLoginBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, narrowed to LinearLayoutCompat. A root of
   * another type fails at that cast with a ClassCastException, but only after all six lookups
   * succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final PrimaryButton login;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatImageView passwordToggle;

  @NonNull
  public final Button reset;

  private FragmentOaLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatEditText email,
      @NonNull PrimaryButton login, @NonNull AppCompatEditText password,
      @NonNull AppCompatImageView passwordToggle, @NonNull Button reset) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.email = email;
    this.login = login;
    this.password = password;
    this.passwordToggle = passwordToggle;
    this.reset = reset;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself rather than the parent,
    // while a non-null parent still supplies layout params. When attachToParent is true, the root
    // is added afterwards, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_oa_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOaLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.login;
      PrimaryButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordToggle;
      AppCompatImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      return new FragmentOaLoginBinding((LinearLayoutCompat) rootView, backIcon, email, login,
          password, passwordToggle, reset);
    }
    // For example, if email and password are both absent, id still holds R.id.email from the first
    // failed check, so the message ends with a name of the form package:id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_oa_reset_password layout's nine required child views to final fields, giving
 * callers direct, typed access. inflate builds the view tree and delegates to bind. bind checks
 * each id in turn, starting with backIcon and ending with reset. A single missing view aborts
 * binding with a NullPointerException that names its resource. Because construction happens only
 * after every lookup succeeds, all fields are non-null for the holder's whole life.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentOaResetPasswordBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayoutCompat once all nine children have been
   * resolved.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatEditText code;

  /**
   * errorText is typed as a plain TextView here. The other bindings use AppCompat text views.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatImageView passwordToggle;

  @NonNull
  public final AppCompatEditText rePassword;

  @NonNull
  public final AppCompatImageView rePasswordToggle;

  /**
   * rePasswordView is a LinearLayoutCompat. The rePassword field and rePasswordToggle are located
   * separately by their own ids.
   */
  @NonNull
  public final LinearLayoutCompat rePasswordView;

  @NonNull
  public final PrimaryButton reset;

  private FragmentOaResetPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatEditText code,
      @NonNull TextView errorText, @NonNull AppCompatEditText password,
      @NonNull AppCompatImageView passwordToggle, @NonNull AppCompatEditText rePassword,
      @NonNull AppCompatImageView rePasswordToggle, @NonNull LinearLayoutCompat rePasswordView,
      @NonNull PrimaryButton reset) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.code = code;
    this.errorText = errorText;
    this.password = password;
    this.passwordToggle = passwordToggle;
    this.rePassword = rePassword;
    this.rePasswordToggle = rePasswordToggle;
    this.rePasswordView = rePasswordView;
    this.reset = reset;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOaResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOaResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the layout root, which bind requires.
    // The parent still shapes the layout params. The manual addView below runs only when
    // attachToParent is true, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_oa_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOaResetPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The checks follow field order, so with errorText and rePassword both missing, the reported
    // id is errorText.
    missingId: {
      id = R.id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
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

      id = R.id.rePassword;
      AppCompatEditText rePassword = ViewBindings.findChildViewById(rootView, id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.rePasswordToggle;
      AppCompatImageView rePasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordToggle == null) {
        break missingId;
      }

      id = R.id.rePasswordView;
      LinearLayoutCompat rePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordView == null) {
        break missingId;
      }

      id = R.id.reset;
      PrimaryButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // Four arguments are AppCompatEditText or AppCompatImageView pairs, such as password and
      // rePassword. Because they share types, their order against the constructor matters and a
      // swap would go unnoticed by the compiler.
      return new FragmentOaResetPasswordBinding((LinearLayoutCompat) rootView, backIcon, code,
          errorText, password, passwordToggle, rePassword, rePasswordToggle, rePasswordView, reset);
    }
    // id still holds the last value assigned before the break, which is the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

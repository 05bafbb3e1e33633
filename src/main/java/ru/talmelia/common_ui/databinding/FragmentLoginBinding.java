/*
 * Binds the login layout's LinearLayout root to its back button, email and password inputs, login
 * and reset buttons and scroll view. inflate creates the layout and passes its root to bind. bind
 * looks up the six children in order and reuses the root as loginFragment. If any lookup returns
 * null, bind throws a NullPointerException naming the first missing id instead of returning a
 * binding.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final PrimaryButton login;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout loginFragment;

  @NonNull
  public final TextInputEditText password;

  /**
   * A plain Button, while login is a PrimaryButton; the layout must declare views of these types
   * under these ids.
   */
  @NonNull
  public final Button reset;

  @NonNull
  public final ScrollView scrollView;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView backBtn,
      @NonNull TextInputEditText email, @NonNull PrimaryButton login,
      @NonNull LinearLayout loginFragment, @NonNull TextInputEditText password,
      @NonNull Button reset, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.email = email;
    this.login = login;
    this.loginFragment = loginFragment;
    this.password = password;
    this.reset = reset;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the explicit step below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.backBtn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.login;
      PrimaryButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // The root holds this id itself and findChildViewById searches only descendants, so the root
      // is cast rather than looked up.
      LinearLayout loginFragment = (LinearLayout) rootView;

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, backBtn, email, login, loginFragment,
          password, reset, scrollView);
    }
    // If both password and reset are absent, the password lookup breaks first, so only password's
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

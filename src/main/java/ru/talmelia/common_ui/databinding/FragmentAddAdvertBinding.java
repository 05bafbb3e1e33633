/*
 * Gives typed access to the advertiser request form. The inflate overloads inflate the layout and
 * call bind, which looks up the back link, the two input fields and the submit button by id, in
 * that order. When all four are found it returns a binding; the first one missing ends the lookup
 * with a NullPointerException naming its id.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

/**
 * Holds the views of the fragment_add_advert layout: the back link, the email and phone fields and
 * the submit button.
 */
public final class FragmentAddAdvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatEditText phone;

  /**
   * A PrimaryButton, not a platform button, so the view with this id must be of that class, or the
   * implicit cast in the lookup throws ClassCastException.
   */
  @NonNull
  public final PrimaryButton submit;

  private FragmentAddAdvertBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView backBtn, @NonNull AppCompatEditText email,
      @NonNull AppCompatEditText phone, @NonNull PrimaryButton submit) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.email = email;
    this.phone = phone;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params while inflating; it is joined by addView
   * afterwards, so bind gets the inflated root, not the parent.
   */
  @NonNull
  public static FragmentAddAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAdvertBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The order matters for the message: with both phone and submit missing, id is R.id.phone when
    // the break fires, so phone is the one reported.
    missingId: {
      id = R.id.backBtn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.submit;
      PrimaryButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentAddAdvertBinding((LinearLayoutCompat) rootView, backBtn, email, phone,
          submit);
    }
    // The full package:type/entry name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

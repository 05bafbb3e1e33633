/*
 * Binds the views of the fragment_profile layout to typed fields. Both inflate methods pass the
 * new root to bind, which looks up eleven child views by ID in order and passes them, with the
 * root, to the private constructor. The root is also exposed as profileInfoFragment, so that field
 * and getRoot refer to the same view. A missing view makes bind throw before any instance is
 * built.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.InvertedButton;

@SuppressWarnings({"unused","UNUSED_VARIABLE"})
public final class FragmentProfileBinding implements ViewBinding {
  // Same view object as profileInfoFragment; bind casts the root to ConstraintLayout for both.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final Button balance;

  @NonNull
  public final TextView companyId;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView email;

  @NonNull
  public final Button logout;

  @NonNull
  public final LinearLayout password;

  // Holds the root itself rather than a child, because bind takes it straight from the root
  // instead of searching for it.
  @NonNull
  public final ConstraintLayout profileInfoFragment;

  @NonNull
  public final TextView title;

  @NonNull
  public final InvertedButton withdraw;

  // Private, so bind is the only way to build an instance and every argument has already been
  // checked.
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout amountContainer, @NonNull AppCompatImageView avatar,
      @NonNull Button balance, @NonNull TextView companyId, @NonNull TextView companyName,
      @NonNull TextView email, @NonNull Button logout, @NonNull LinearLayout password,
      @NonNull ConstraintLayout profileInfoFragment, @NonNull TextView title,
      @NonNull InvertedButton withdraw) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountContainer = amountContainer;
    this.avatar = avatar;
    this.balance = balance;
    this.companyId = companyId;
    this.companyName = companyName;
    this.email = email;
    this.logout = logout;
    this.password = password;
    this.profileInfoFragment = profileInfoFragment;
    this.title = title;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Inflates with a null parent and no attachment, so no layout params come from a container.
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id keeps the ID of the failed lookup, so the error below reports the first missing view
    // only; with email and withdraw both absent, only email is named.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountContainer;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.balance;
      Button balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.companyId;
      TextView companyId = ViewBindings.findChildViewById(rootView, id);
      if (companyId == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.password;
      LinearLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById never matches the
      // view it starts from; this cast runs after the first nine lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here before title and withdraw are checked.
      ConstraintLayout profileInfoFragment = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.withdraw;
      InvertedButton withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order; fields of the same type, such as the
      // TextView fields or the two Button fields, would compile if swapped and bind the wrong
      // views.
      return new FragmentProfileBinding((ConstraintLayout) rootView, amount, amountContainer,
          avatar, balance, companyId, companyName, email, logout, password, profileInfoFragment,
          title, withdraw);
    }
    // Only reached after a break; resolves the failed ID to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

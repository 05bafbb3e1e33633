/*
 * Wraps the fragment_oa_profile layout in an object whose public fields point straight at its
 * twelve required child views. inflate creates the view tree and hands its root to bind. bind
 * looks up each child by id in a fixed order and stops at the first one it cannot find. A holder
 * is constructed only when every lookup succeeds, so the fields can be read without null checks.
 * Nothing in the class is mutable: it just stores what bind resolved, with the root kept
 * separately for getRoot.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class FragmentOaProfileBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout only after all twelve children are
   * found. Binding a root of another type therefore fails with a ClassCastException rather than
   * the missing-view NullPointerException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final LinearLayoutCompat bottomContainer;

  @NonNull
  public final AppCompatTextView companyId;

  @NonNull
  public final AppCompatTextView companyName;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatImageView logout;

  /**
   * In this layout password is a LinearLayoutCompat container rather than an edit field, so
   * text-field calls do not apply to it.
   */
  @NonNull
  public final LinearLayoutCompat password;

  @NonNull
  public final LinearLayoutCompat payoutContainer;

  /**
   * setup and withdraw are plain Buttons, unlike the PrimaryButton type used by the login and
   * reset bindings.
   */
  @NonNull
  public final Button setup;

  @NonNull
  public final LinearLayoutCompat setupBlock;

  @NonNull
  public final AppCompatTextView version;

  @NonNull
  public final Button withdraw;

  private FragmentOaProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull LinearLayoutCompat bottomContainer,
      @NonNull AppCompatTextView companyId, @NonNull AppCompatTextView companyName,
      @NonNull AppCompatTextView email, @NonNull AppCompatImageView logout,
      @NonNull LinearLayoutCompat password, @NonNull LinearLayoutCompat payoutContainer,
      @NonNull Button setup, @NonNull LinearLayoutCompat setupBlock,
      @NonNull AppCompatTextView version, @NonNull Button withdraw) {
    this.rootView = rootView;
    this.amount = amount;
    this.bottomContainer = bottomContainer;
    this.companyId = companyId;
    this.companyName = companyName;
    this.email = email;
    this.logout = logout;
    this.password = password;
    this.payoutContainer = payoutContainer;
    this.setup = setup;
    this.setupBlock = setupBlock;
    this.version = version;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOaProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind needs,
    // instead of the parent. Passing parent still lets the inflater build matching layout params.
    // Attaching is done by hand afterwards, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_oa_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOaProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The checks run in field order, so when several views are missing, only the earliest in this
    // sequence is reported. For example, with logout and version both absent, the error names
    // logout.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayoutCompat bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.companyId;
      AppCompatTextView companyId = ViewBindings.findChildViewById(rootView, id);
      if (companyId == null) {
        break missingId;
      }

      id = R.id.companyName;
      AppCompatTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.logout;
      AppCompatImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.password;
      LinearLayoutCompat password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.payoutContainer;
      LinearLayoutCompat payoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (payoutContainer == null) {
        break missingId;
      }

      id = R.id.setup;
      Button setup = ViewBindings.findChildViewById(rootView, id);
      if (setup == null) {
        break missingId;
      }

      id = R.id.setupBlock;
      LinearLayoutCompat setupBlock = ViewBindings.findChildViewById(rootView, id);
      if (setupBlock == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.withdraw;
      Button withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share a
      // type, such as the five AppCompatTextViews, so swapped arguments would still compile but
      // bind the wrong views.
      return new FragmentOaProfileBinding((ConstraintLayout) rootView, amount, bottomContainer,
          companyId, companyName, email, logout, password, payoutContainer, setup, setupBlock,
          version, withdraw);
    }
    // id holds the value set just before the failed check, and the inflated view's resources turn
    // it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_register_solar layout: an email edit field, an
 * error text, a back icon, a PrimaryButton, two plain Buttons, a LinearLayout block and a
 * privacy-policy text. inflate creates the tree, and bind checks the eight required children in
 * declaration order before calling the private constructor. Any absent child stops binding with a
 * NullPointerException carrying its resource name. The root is cast to LinearLayoutCompat, and so
 * must be one.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentRegisterSolarBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatEditText email;

    @NonNull
    public final TextView errorText;

    /**
     * Typed as android.widget.Button, so anything stored under this id must be a Button or a
     * subclass.
     */
    @NonNull
    public final Button login;

    @NonNull
    public final LinearLayout loginBlock;

    @NonNull
    public final PrimaryButton next;

    @NonNull
    public final AppCompatTextView privacyPolicy;

    @NonNull
    public final Button reset;

    /**
     * Only bind calls this, after each lookup has returned a view, so every field is non-null.
     */
    private FragmentRegisterSolarBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView backIcon, @NonNull AppCompatEditText email,
            @NonNull TextView errorText, @NonNull Button login, @NonNull LinearLayout loginBlock,
            @NonNull PrimaryButton next, @NonNull AppCompatTextView privacyPolicy,
            @NonNull Button reset) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.email = email;
        this.errorText = errorText;
        this.login = login;
        this.loginBlock = loginBlock;
        this.next = next;
        this.privacyPolicy = privacyPolicy;
        this.reset = reset;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterSolarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterSolarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflated root as the returned view. A true attachToParent with
        // a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_register_solar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterSolarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null wins. For example, if login is missing,
        // the later views are never searched and the message names login, even if others are
        // missing too.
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

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.loginBlock;
            LinearLayout loginBlock = ViewBindings.findChildViewById(rootView, id);
            if (loginBlock == null) {
                break missingId;
            }

            id = R.id.next;
            PrimaryButton next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.privacyPolicy;
            AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.reset;
            Button reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            // The root is cast only here. It is not among the ids searched, so the cast alone
            // decides whether it fits.
            return new FragmentRegisterSolarBinding((LinearLayoutCompat) rootView, backIcon, email,
                    errorText, login, loginBlock, next, privacyPolicy, reset);
        }
        // Reached only through a break, when id holds the identifier that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the fragment_register_password_solar layout: two
 * AppCompatEditText fields, each with its own image view, plus a back icon, an error text, a
 * nested LinearLayoutCompat and a PrimaryButton. inflate builds the view tree and hands it to
 * bind. bind looks up each of the eight children in declaration order and calls the private
 * constructor only when all of them are present. The root must be a LinearLayoutCompat, and a
 * missing child ends binding with a NullPointerException that names its id.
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

public final class FragmentRegisterPasswordSolarBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView backIcon;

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

    @NonNull
    public final LinearLayoutCompat rePasswordView;

    @NonNull
    public final PrimaryButton register;

    /**
     * Reached only from bind, after every child has been found, so none of the stored references
     * is null.
     */
    private FragmentRegisterPasswordSolarBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView backIcon, @NonNull TextView errorText,
            @NonNull AppCompatEditText password, @NonNull AppCompatImageView passwordToggle,
            @NonNull AppCompatEditText rePassword, @NonNull AppCompatImageView rePasswordToggle,
            @NonNull LinearLayoutCompat rePasswordView, @NonNull PrimaryButton register) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.errorText = errorText;
        this.password = password;
        this.passwordToggle = passwordToggle;
        this.rePassword = rePassword;
        this.rePasswordToggle = rePasswordToggle;
        this.rePasswordView = rePasswordView;
        this.register = register;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout params from the XML are not applied against any
     * container.
     */
    @NonNull
    public static FragmentRegisterPasswordSolarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterPasswordSolarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root, which bind
        // casts. Attachment, when asked for, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_register_password_solar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterPasswordSolarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns any failed lookup into a jump past the return. For example, if
        // backIcon, errorText, password and passwordToggle are found but rePassword is not, id
        // still equals R.id.rePassword when control reaches the exception.
        missingId: {
            id = R.id.backIcon;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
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

            // Found by id like the other children, unlike the root. A view of another type under
            // this id throws ClassCastException at the assignment instead of reaching the null
            // check.
            id = R.id.rePasswordView;
            LinearLayoutCompat rePasswordView = ViewBindings.findChildViewById(rootView, id);
            if (rePasswordView == null) {
                break missingId;
            }

            id = R.id.register;
            PrimaryButton register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            // The root is cast only after all lookups. A root of another type throws
            // ClassCastException here rather than the missing-view error.
            return new FragmentRegisterPasswordSolarBinding((LinearLayoutCompat) rootView, backIcon,
                    errorText, password, passwordToggle, rePassword, rePasswordToggle,
                    rePasswordView, register);
        }
        // Converts the failing identifier into its resource name so the message shows which view
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

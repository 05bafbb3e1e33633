/*
 * Binds the views of the fragment_reset layout: three TextInputEditText fields, each with a
 * TextInputLayout field, one more edit field with its layout, a Button, a PrimaryButton, two
 * TextViews, a ScrollView and the LinearLayout root. The inflate overloads produce the view tree
 * and pass it to bind. bind searches the children in declaration order and constructs the binding
 * only when all are found. A LinearLayout root is required, and the first missing child throws a
 * NullPointerException that names it.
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
import com.google.android.material.textfield.TextInputLayout;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentResetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each edit field and its layout are found by separate lookups, so nothing here checks that
     * one sits inside the other.
     */
    @NonNull
    public final TextInputEditText againPassword;

    @NonNull
    public final TextInputLayout againPasswordLayout;

    @NonNull
    public final TextView backBtn;

    @NonNull
    public final Button changeEmail;

    @NonNull
    public final TextInputEditText code;

    @NonNull
    public final TextInputLayout codeLayout;

    @NonNull
    public final TextInputEditText email;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText newPassword;

    @NonNull
    public final TextInputLayout newPasswordLayout;

    @NonNull
    public final PrimaryButton reset;

    /**
     * The same object as the root, assigned by a cast in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout resetFragment;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView subtitle;

    /**
     * Private, so the only path to an instance is bind, which has already rejected any null view.
     */
    private FragmentResetBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText againPassword,
            @NonNull TextInputLayout againPasswordLayout, @NonNull TextView backBtn,
            @NonNull Button changeEmail, @NonNull TextInputEditText code,
            @NonNull TextInputLayout codeLayout, @NonNull TextInputEditText email,
            @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText newPassword,
            @NonNull TextInputLayout newPasswordLayout, @NonNull PrimaryButton reset,
            @NonNull LinearLayout resetFragment, @NonNull ScrollView scrollView,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.againPassword = againPassword;
        this.againPasswordLayout = againPasswordLayout;
        this.backBtn = backBtn;
        this.changeEmail = changeEmail;
        this.code = code;
        this.codeLayout = codeLayout;
        this.email = email;
        this.emailLayout = emailLayout;
        this.newPassword = newPassword;
        this.newPasswordLayout = newPasswordLayout;
        this.reset = reset;
        this.resetFragment = resetFragment;
        this.scrollView = scrollView;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment. The caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflated root is returned, not the parent. The parent, if given,
        // still shapes the root's layout params, and attachment follows by addView.
        View root = inflater.inflate(R.layout.fragment_reset, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetBinding bind(@NonNull View rootView) {
        // Holds the identifier of the current lookup, so it stays meaningful after a break.
        int id;
        // Any null lookup breaks out of this block and skips the return. For example, if
        // againPassword through email are found but emailLayout is not, id equals R.id.emailLayout
        // and the message names it.
        missingId: {
            id = R.id.againPassword;
            TextInputEditText againPassword = ViewBindings.findChildViewById(rootView, id);
            if (againPassword == null) {
                break missingId;
            }

            id = R.id.againPasswordLayout;
            TextInputLayout againPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (againPasswordLayout == null) {
                break missingId;
            }

            id = R.id.backBtn;
            TextView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.changeEmail;
            Button changeEmail = ViewBindings.findChildViewById(rootView, id);
            if (changeEmail == null) {
                break missingId;
            }

            id = R.id.code;
            TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.codeLayout;
            TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.email;
            TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.newPassword;
            TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
                break missingId;
            }

            id = R.id.newPasswordLayout;
            TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordLayout == null) {
                break missingId;
            }

            id = R.id.reset;
            PrimaryButton reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            // The root is cast here, after the first eleven lookups. A root that is not a
            // LinearLayout throws ClassCastException only if those views were all present.
            LinearLayout resetFragment = (LinearLayout) rootView;

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The root is passed twice, as the private root and as resetFragment, so getRoot and
            // resetFragment return the same view.
            return new FragmentResetBinding((LinearLayout) rootView, againPassword,
                    againPasswordLayout, backBtn, changeEmail, code, codeLayout, email, emailLayout,
                    newPassword, newPasswordLayout, reset, resetFragment, scrollView, subtitle);
        }
        // Reached only after a break. id is the lookup that returned null, and its resource name
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the fragment_register layout to typed public fields, so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind, which looks up every required
 * child by id in a fixed order and then calls the private constructor. Only bind calls that
 * constructor, and only after every lookup succeeds, so each field of a returned instance refers
 * to a real view. The root must be a LinearLayout. The first child that cannot be found stops
 * binding with a NullPointerException naming its id.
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
import com.google.android.material.textfield.TextInputLayout;

import ru.talmelia.common_ui.R;
import ru.talmelia.common_ui.utils.PrimaryButton;

public final class FragmentRegisterBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It holds the same object as registerFragment, because
     * bind passes the root view for both arguments.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView backBtn;

    @NonNull
    public final PrimaryButton btnAction;

    @NonNull
    public final TextInputEditText codeActivation;

    @NonNull
    public final TextInputLayout codeActivationLayout;

    @NonNull
    public final TextInputEditText codeEmail;

    @NonNull
    public final TextInputLayout codeEmailLayout;

    @NonNull
    public final TextInputEditText email;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextView legal;

    @NonNull
    public final TextInputEditText password;

    @NonNull
    public final TextInputLayout passwordLayout;

    /**
     * This is the root view itself, not a child found by id, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout registerFragment;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Private so that instances come only from bind, after every argument has passed its null
     * check. The constructor only stores the references.
     */
    private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView backBtn,
            @NonNull PrimaryButton btnAction, @NonNull TextInputEditText codeActivation,
            @NonNull TextInputLayout codeActivationLayout, @NonNull TextInputEditText codeEmail,
            @NonNull TextInputLayout codeEmailLayout, @NonNull TextInputEditText email,
            @NonNull TextInputLayout emailLayout, @NonNull TextView legal,
            @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
            @NonNull LinearLayout registerFragment, @NonNull ScrollView scrollView,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.btnAction = btnAction;
        this.codeActivation = codeActivation;
        this.codeActivationLayout = codeActivationLayout;
        this.codeEmail = codeEmail;
        this.codeEmailLayout = codeEmailLayout;
        this.email = email;
        this.emailLayout = emailLayout;
        this.legal = legal;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.registerFragment = registerFragment;
        this.scrollView = scrollView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below. With true,
        // LayoutInflater would return the parent instead of the inflated root, and bind needs the
        // root. Passing the parent still lets the root's layout params be built for that parent.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        // If attachToParent is true, parent must be non-null, or this call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the identifier
        // of the lookup that failed.
        int id;
        // Each step sets id first and breaks out on null. Leaving by break skips the return and
        // falls through to the exception below. For example, if backBtn through
        // codeActivationLayout are found but codeEmail is not, id equals R.id.codeEmail at the
        // break, and the later views are never searched.
        missingId: {
            id = R.id.backBtn;
            TextView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.btnAction;
            PrimaryButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.codeActivation;
            TextInputEditText codeActivation = ViewBindings.findChildViewById(rootView, id);
            if (codeActivation == null) {
                break missingId;
            }

            id = R.id.codeActivationLayout;
            TextInputLayout codeActivationLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeActivationLayout == null) {
                break missingId;
            }

            id = R.id.codeEmail;
            TextInputEditText codeEmail = ViewBindings.findChildViewById(rootView, id);
            if (codeEmail == null) {
                break missingId;
            }

            id = R.id.codeEmailLayout;
            TextInputLayout codeEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeEmailLayout == null) {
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

            id = R.id.legal;
            TextView legal = ViewBindings.findChildViewById(rootView, id);
            if (legal == null) {
                break missingId;
            }

            id = R.id.password;
            TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            // Cast, not looked up. A root that is not a LinearLayout throws ClassCastException
            // here, but only after the eleven earlier lookups succeed, so a missing earlier view
            // is reported first.
            LinearLayout registerFragment = (LinearLayout) rootView;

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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentRegisterBinding((LinearLayout) rootView, backBtn, btnAction,
                    codeActivation, codeActivationLayout, codeEmail, codeEmailLayout, email,
                    emailLayout, legal, password, passwordLayout, registerFragment, scrollView,
                    subtitle, title);
        }
        // getResourceName gives the full package:type/entry form, so a missing codeEmail yields a
        // message ending in id/codeEmail rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

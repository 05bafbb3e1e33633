/*
 * Wraps the fragment_register_success_solar layout, which has a single required Button, login,
 * under a LinearLayoutCompat root. inflate builds the tree, and bind confirms the button is
 * present before constructing the binding.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class FragmentRegisterSuccessSolarBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final Button login;

    private FragmentRegisterSuccessSolarBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull Button login) {
        this.rootView = rootView;
        this.login = login;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterSuccessSolarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterSuccessSolarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root, not the parent, comes back for bind
        // to cast.
        View root = inflater.inflate(R.layout.fragment_register_success_solar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterSuccessSolarBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only id that can reach the exception is R.id.login.
        missingId: {
            id = R.id.login;
            Button login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            return new FragmentRegisterSuccessSolarBinding((LinearLayoutCompat) rootView, login);
        }
        // The message carries the full resource name of login, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

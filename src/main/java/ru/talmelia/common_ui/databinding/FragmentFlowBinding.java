/*
 * Binds the flow layout, whose root FrameLayout is itself flowContainer, so bind does no child
 * lookups. inflate creates the layout, and bind wraps its root directly.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talmelia.common_ui.R;

public final class FragmentFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final FrameLayout flowContainer;

  private FragmentFlowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flowContainer) {
    this.rootView = rootView;
    this.flowContainer = flowContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView when
    // requested.
    View root = inflater.inflate(R.layout.fragment_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowBinding bind(@NonNull View rootView) {
    // With no child lookups this null check is bind's only validation; a non-null root of the
    // wrong type still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flowContainer = (FrameLayout) rootView;

    return new FragmentFlowBinding((FrameLayout) rootView, flowContainer);
  }
}

/*
 * Gives typed access to the progress bar and list of the fragment_statistic layout. Both inflate
 * overloads inflate the layout and hand its root to bind. bind finds progress and then
 * recyclerView by id. If either is missing, it throws NullPointerException naming that resource.
 * The root ConstraintLayout is kept both as rootView and as statisticInfoFragment.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.talmelia.common_ui.R;

public final class FragmentStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout statisticInfoFragment;

  private FragmentStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout statisticInfoFragment) {
    this.rootView = rootView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.statisticInfoFragment = statisticInfoFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and not the
    // parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, not the missing-view
      // message.
      ConstraintLayout statisticInfoFragment = (ConstraintLayout) rootView;

      return new FragmentStatisticBinding((ConstraintLayout) rootView, progress, recyclerView,
          statisticInfoFragment);
    }
    // id names the lookup that failed. For example, if recyclerView is missing, progress was
    // already found and id is R.id.recyclerView. The resulting message ends in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

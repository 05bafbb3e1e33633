/*
 * Gives typed access to the catalog screen: the help link, the offers and products tab titles and
 * the pager. The inflate overloads inflate the layout and call bind. bind finds the four views by
 * id below the root, in the order faq, offersTab, productsTab, viewPager, and wraps them with the
 * root, or throws naming the first id it could not find.
 */
package ru.talmelia.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.talmelia.common_ui.R;

/**
 * Holds the views of the fragment_catalog layout: the two tab titles, the help link and the pager
 * that shows the offers and products pages.
 */
public final class FragmentCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView faq;

  @NonNull
  public final AppCompatTextView offersTab;

  @NonNull
  public final AppCompatTextView productsTab;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView faq, @NonNull AppCompatTextView offersTab,
      @NonNull AppCompatTextView productsTab, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.faq = faq;
    this.offersTab = offersTab;
    this.productsTab = productsTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to inflate only so the root's layout params fit it; addView attaches it
   * separately, so the inflated root, not the parent, reaches bind.
   */
  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Worked case: a layout with faq present but no offersTab breaks at the second check with id
    // equal to R.id.offersTab, so productsTab and viewPager are never looked up.
    missingId: {
      id = R.id.faq;
      AppCompatTextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.offersTab;
      AppCompatTextView offersTab = ViewBindings.findChildViewById(rootView, id);
      if (offersTab == null) {
        break missingId;
      }

      id = R.id.productsTab;
      AppCompatTextView productsTab = ViewBindings.findChildViewById(rootView, id);
      if (productsTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Any descendant with this id satisfies the lookup, and its class must be a ViewPager2 or
      // the cast in the assignment throws.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCatalogBinding((ConstraintLayout) rootView, faq, offersTab, productsTab,
          viewPager);
    }
    // getResourceName turns the int id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

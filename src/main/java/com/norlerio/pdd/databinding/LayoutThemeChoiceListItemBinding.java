/*
 * Binds the theme choice list item layout to its two text views. inflate loads the layout and
 * passes its root to bind, which resolves both child IDs and throws a NullPointerException naming
 * the first one not found.
 */
package com.norlerio.pdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.pdd.R;

public final class LayoutThemeChoiceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdditionalText;

  @NonNull
  public final TextView tvText;

  private LayoutThemeChoiceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdditionalText, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvAdditionalText = tvAdditionalText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThemeChoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThemeChoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_theme_choice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThemeChoiceListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both views are absent the message names tvAdditionalText.
    missingId: {
      id = R.id.tvAdditionalText;
      TextView tvAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalText == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout or the cast throws.
      return new LayoutThemeChoiceListItemBinding((LinearLayout) rootView, tvAdditionalText, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

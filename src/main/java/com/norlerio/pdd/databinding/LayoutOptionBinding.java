/*
 * Binds a layout whose root is itself the option button, so no child lookup is needed. inflate
 * builds it and calls bind. bind casts the root to Button and stores it twice, as rootView and as
 * btnOption, which are the same object.
 */
package com.norlerio.pdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlerio.pdd.R;

public final class LayoutOptionBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnOption;

  private LayoutOptionBinding(@NonNull Button rootView, @NonNull Button btnOption) {
    this.rootView = rootView;
    this.btnOption = btnOption;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionBinding bind(@NonNull View rootView) {
    // With no id lookup, this explicit check is the only failure bind reports itself; a non-Button
    // root fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button btnOption = (Button) rootView;

    return new LayoutOptionBinding((Button) rootView, btnOption);
  }
}

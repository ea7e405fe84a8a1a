/*
 * Binds a layout whose root is a single Button, with rootView and btnQuestionNumber being the same
 * object. inflate builds it and hands it to bind, which checks for null and casts; there are no
 * child lookups.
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

public final class LayoutQuestionNumberBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnQuestionNumber;

  private LayoutQuestionNumberBinding(@NonNull Button rootView,
      @NonNull Button btnQuestionNumber) {
    this.rootView = rootView;
    this.btnQuestionNumber = btnQuestionNumber;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_question_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionNumberBinding bind(@NonNull View rootView) {
    // Without a child lookup, this is the one check bind makes itself; a root that is not a Button
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button btnQuestionNumber = (Button) rootView;

    return new LayoutQuestionNumberBinding((Button) rootView, btnQuestionNumber);
  }
}

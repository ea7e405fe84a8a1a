/*
 * Binds a small constraint layout with two image views. bind treats the root itself as the grade
 * field, then finds each image by id in order. If an image is absent, it throws naming the first
 * absent id. If both are found, the root, the same root again as grade, and the two images go to
 * the private constructor.
 */
package com.norlerio.pdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.pdd.R;

public final class LayoutProgressGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout grade;

  @NonNull
  public final ImageView ibCorrect;

  @NonNull
  public final ImageView ibIncorrect;

  private LayoutProgressGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout grade, @NonNull ImageView ibCorrect,
      @NonNull ImageView ibIncorrect) {
    this.rootView = rootView;
    this.grade = grade;
    this.ibCorrect = ibCorrect;
    this.ibIncorrect = ibIncorrect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressGradeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout grade = (ConstraintLayout) rootView;

      id = R.id.ibCorrect;
      // If both images are absent, only ibCorrect is reported because it is checked first.
      ImageView ibCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ibCorrect == null) {
        break missingId;
      }

      id = R.id.ibIncorrect;
      ImageView ibIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (ibIncorrect == null) {
        break missingId;
      }

      return new LayoutProgressGradeBinding((ConstraintLayout) rootView, grade, ibCorrect,
          ibIncorrect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

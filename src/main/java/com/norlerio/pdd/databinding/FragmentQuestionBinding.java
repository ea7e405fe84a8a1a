/*
 * Holds typed references to the views of the question screen so callers skip repeated id lookups.
 * Either inflate method builds the layout and hands the root to bind. bind looks up each required
 * child by id, stops with an exception naming the first absent one, and otherwise passes all of
 * them to the private constructor. The object keeps only these final references, and getRoot
 * returns the coordinator root that a caller attaches or uses as its content view.
 */
package com.norlerio.pdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norlerio.pdd.R;

public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the ViewBinding contract
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is non-null after construction, because bind throws rather than
   * building a binding with any lookup unmet.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivQuestionImage;

  @NonNull
  public final LinearLayout layoutNumbers;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final HorizontalScrollView scrollNumbers;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTimer;

  private FragmentQuestionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivQuestionImage,
      @NonNull LinearLayout layoutNumbers, @NonNull LinearLayout layoutOptions,
      @NonNull HorizontalScrollView scrollNumbers, @NonNull Toolbar toolbar,
      @NonNull TextView tvTask, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.fab = fab;
    this.ivQuestionImage = ivQuestionImage;
    this.layoutNumbers = layoutNumbers;
    this.layoutOptions = layoutOptions;
    this.scrollNumbers = scrollNumbers;
    this.toolbar = toolbar;
    this.tvTask = tvTask;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately below, so bind
    // always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.fab;
      // Lookups run in a fixed order, so if several views are absent only the first is named, for
      // example fab before tvTimer.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivQuestionImage;
      ImageView ivQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionImage == null) {
        break missingId;
      }

      id = R.id.layoutNumbers;
      LinearLayout layoutNumbers = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumbers == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.scrollNumbers;
      HorizontalScrollView scrollNumbers = ViewBindings.findChildViewById(rootView, id);
      if (scrollNumbers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout, or this cast fails with ClassCastException.
      return new FragmentQuestionBinding((CoordinatorLayout) rootView, fab, ivQuestionImage,
          layoutNumbers, layoutOptions, scrollNumbers, toolbar, tvTask, tvTimer);
    }
    // Reached only through a break, so id still holds the failed identifier, and its resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the results screen: a constraint root plus thirteen named children. These include three
 * buttons, a list, a toolbar, count and result text views, and layout helpers (a barrier and two
 * guidelines). Both inflate methods create the view tree and route through bind. bind resolves
 * each child by id in declaration order and throws on the first absent one; only when all thirteen
 * are found does it call the private constructor. Instances hold nothing but these final
 * references, with the constraint root exposed through getRoot.
 */
package com.norlerio.pdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.pdd.R;

public final class FragmentResultsBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier and guidelines draw nothing, but they carry ids, so they must still be present in
   * the layout for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final Button btnToList;

  @NonNull
  public final Button btnToStart;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCorrectCount;

  @NonNull
  public final TextView tvCorrectCountLabel;

  @NonNull
  public final TextView tvIncorrectCount;

  @NonNull
  public final TextView tvIncorrectCountLabel;

  @NonNull
  public final TextView tvResult;

  private FragmentResultsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button btnAgain, @NonNull Button btnToList, @NonNull Button btnToStart,
      @NonNull Guideline leftGuideline, @NonNull RecyclerView list,
      @NonNull Guideline rightGuideline, @NonNull Toolbar toolbar, @NonNull TextView tvCorrectCount,
      @NonNull TextView tvCorrectCountLabel, @NonNull TextView tvIncorrectCount,
      @NonNull TextView tvIncorrectCountLabel, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAgain = btnAgain;
    this.btnToList = btnToList;
    this.btnToStart = btnToStart;
    this.leftGuideline = leftGuideline;
    this.list = list;
    this.rightGuideline = rightGuideline;
    this.toolbar = toolbar;
    this.tvCorrectCount = tvCorrectCount;
    this.tvCorrectCountLabel = tvCorrectCountLabel;
    this.tvIncorrectCount = tvIncorrectCount;
    this.tvIncorrectCountLabel = tvIncorrectCountLabel;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own layout attributes are not
    // applied by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, which is what bind and
    // getRoot expect.
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Checked first: if both the barrier and tvResult are absent, the exception names the
      // barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnAgain;
      Button btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btnToList;
      Button btnToList = ViewBindings.findChildViewById(rootView, id);
      if (btnToList == null) {
        break missingId;
      }

      id = R.id.btnToStart;
      Button btnToStart = ViewBindings.findChildViewById(rootView, id);
      if (btnToStart == null) {
        break missingId;
      }

      // The id uses underscores (left_guideline) while the field is leftGuideline, so search the
      // layout by the id, not by the field name.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Same naming split as the left guideline: the id right_guideline maps to the field
      // rightGuideline.
      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCorrectCount;
      TextView tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tvCorrectCountLabel;
      TextView tvCorrectCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCountLabel == null) {
        break missingId;
      }

      id = R.id.tvIncorrectCount;
      TextView tvIncorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectCount == null) {
        break missingId;
      }

      id = R.id.tvIncorrectCountLabel;
      TextView tvIncorrectCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectCountLabel == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Every child was found by this point; the root must also be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentResultsBinding((ConstraintLayout) rootView, barrier, btnAgain, btnToList,
          btnToStart, leftGuideline, list, rightGuideline, toolbar, tvCorrectCount,
          tvCorrectCountLabel, tvIncorrectCount, tvIncorrectCountLabel, tvResult);
    }
    // Only reachable via a break, so id holds the first missing identifier. getResourceName turns
    // it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

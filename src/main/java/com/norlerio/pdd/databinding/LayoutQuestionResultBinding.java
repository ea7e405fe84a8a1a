/*
 * Binds one result entry layout: a relative root with an image, a content container and eight text
 * views. Three of those text views (comment, correct answer, your answer) have a matching label
 * view. inflate builds the tree and calls bind, which resolves the ten children by id in a fixed
 * order. bind throws naming the first absent one, and otherwise passes them with the root to the
 * private constructor. The instance keeps only these final references.
 */
package com.norlerio.pdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.pdd.R;

public final class LayoutQuestionResultBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The question screen binding uses the same id name, but lookups are scoped to this root, so
   * each binding finds only its own view.
   */
  @NonNull
  public final ImageView ivQuestionImage;

  /**
   * Every public field is non-null after construction, since bind throws before construction if
   * any is missing.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentLabel;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvCorrectAnswerLabel;

  @NonNull
  public final TextView tvQuestionNumber;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvYourAnswer;

  @NonNull
  public final TextView tvYourAnswerLabel;

  private LayoutQuestionResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQuestionImage, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvComment, @NonNull TextView tvCommentLabel,
      @NonNull TextView tvCorrectAnswer, @NonNull TextView tvCorrectAnswerLabel,
      @NonNull TextView tvQuestionNumber, @NonNull TextView tvTask, @NonNull TextView tvYourAnswer,
      @NonNull TextView tvYourAnswerLabel) {
    this.rootView = rootView;
    this.ivQuestionImage = ivQuestionImage;
    this.layoutContent = layoutContent;
    this.tvComment = tvComment;
    this.tvCommentLabel = tvCommentLabel;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvCorrectAnswerLabel = tvCorrectAnswerLabel;
    this.tvQuestionNumber = tvQuestionNumber;
    this.tvTask = tvTask;
    this.tvYourAnswer = tvYourAnswer;
    this.tvYourAnswerLabel = tvYourAnswerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is separate so bind gets the inflated
    // root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_question_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.ivQuestionImage;
      // First in the fixed order: if it and tvYourAnswerLabel are both absent, only
      // ivQuestionImage is named.
      ImageView ivQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionImage == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentLabel;
      TextView tvCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLabel == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswer;
      TextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswerLabel;
      TextView tvCorrectAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswerLabel == null) {
        break missingId;
      }

      id = R.id.tvQuestionNumber;
      TextView tvQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tvYourAnswer;
      TextView tvYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAnswer == null) {
        break missingId;
      }

      id = R.id.tvYourAnswerLabel;
      TextView tvYourAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAnswerLabel == null) {
        break missingId;
      }

      // All ten children were found; the root must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new LayoutQuestionResultBinding((RelativeLayout) rootView, ivQuestionImage,
          layoutContent, tvComment, tvCommentLabel, tvCorrectAnswer, tvCorrectAnswerLabel,
          tvQuestionNumber, tvTask, tvYourAnswer, tvYourAnswerLabel);
    }
    // Reached only via a break, so id is the failed lookup. For tvComment, the message would end
    // with a package:id/tvComment name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

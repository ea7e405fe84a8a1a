/*
 * Binds the home screen's layout: inflate builds R.layout.fragment_main under a ScrollView root,
 * and bind looks up twelve children: six buttons, plus three ProgressGradeLayout bars, each paired
 * with a status text for questions, cards and themes. Lookups run in alphabetical order of id and
 * stop at the first absent view, whose resource name goes into a NullPointerException. Nothing is
 * built until every lookup succeeds. The status texts are what the app tests read for counts such
 * as "0 / 40".
 */
package com.norlerio.pdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.pdd.R;
import com.norlerio.pdd.controls.ProgressGradeLayout;

/**
 * Holds the views of R.layout.fragment_main, the home screen.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bookmarks;

  @NonNull
  public final Button cards;

  /**
   * Paired with cardsStatus; questionsProgress with questionsStatus and themesProgress with
   * themesStatus follow the same pairing.
   */
  @NonNull
  public final ProgressGradeLayout cardsProgress;

  /**
   * Shows passed cards as "n / total"; after one card is passed, the home screen reads "1 / 40".
   */
  @NonNull
  public final TextView cardsStatus;

  @NonNull
  public final Button correction;

  @NonNull
  public final Button exam;

  @NonNull
  public final Button examRules;

  @NonNull
  public final ProgressGradeLayout questionsProgress;

  /**
   * Counts questions answered right, not questions answered: a card run with 19 right and 1 wrong
   * leaves "19 / 800".
   */
  @NonNull
  public final TextView questionsStatus;

  @NonNull
  public final Button themes;

  @NonNull
  public final ProgressGradeLayout themesProgress;

  /**
   * Counts themes against 50, reading "1 / 50" after one theme is answered fully right.
   */
  @NonNull
  public final TextView themesStatus;

  /**
   * Takes the twelve views in the same order bind finds them. Swapping two arguments of the same
   * type, such as two Buttons, would still compile, so this order and the call in bind must stay
   * matched.
   */
  private FragmentMainBinding(@NonNull ScrollView rootView, @NonNull Button bookmarks, @NonNull Button cards, @NonNull ProgressGradeLayout cardsProgress, @NonNull TextView cardsStatus, @NonNull Button correction, @NonNull Button exam, @NonNull Button examRules, @NonNull ProgressGradeLayout questionsProgress, @NonNull TextView questionsStatus, @NonNull Button themes, @NonNull ProgressGradeLayout themesProgress, @NonNull TextView themesStatus) {
    this.rootView = rootView;
    this.bookmarks = bookmarks;
    this.cards = cards;
    this.cardsProgress = cardsProgress;
    this.cardsStatus = cardsStatus;
    this.correction = correction;
    this.exam = exam;
    this.examRules = examRules;
    this.questionsProgress = questionsProgress;
    this.questionsStatus = questionsStatus;
    this.themes = themes;
    this.themesProgress = themesProgress;
    this.themesStatus = themesStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent works only while attachToParent is false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so when a step breaks out of missingId, the error
    // names exactly that view.
    int id;
    missingId: {
      id = R.id.bookmarks;
      Button bookmarks = ViewBindings.findChildViewById(rootView, id);
      if (bookmarks == null) {
        break missingId;
      }

      id = R.id.cards;
      Button cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.cardsProgress;
      ProgressGradeLayout cardsProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardsProgress == null) {
        break missingId;
      }

      id = R.id.cardsStatus;
      TextView cardsStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardsStatus == null) {
        break missingId;
      }

      id = R.id.correction;
      Button correction = ViewBindings.findChildViewById(rootView, id);
      if (correction == null) {
        break missingId;
      }

      id = R.id.exam;
      Button exam = ViewBindings.findChildViewById(rootView, id);
      if (exam == null) {
        break missingId;
      }

      id = R.id.examRules;
      Button examRules = ViewBindings.findChildViewById(rootView, id);
      if (examRules == null) {
        break missingId;
      }

      id = R.id.questionsProgress;
      ProgressGradeLayout questionsProgress = ViewBindings.findChildViewById(rootView, id);
      if (questionsProgress == null) {
        break missingId;
      }

      id = R.id.questionsStatus;
      TextView questionsStatus = ViewBindings.findChildViewById(rootView, id);
      if (questionsStatus == null) {
        break missingId;
      }

      id = R.id.themes;
      Button themes = ViewBindings.findChildViewById(rootView, id);
      if (themes == null) {
        break missingId;
      }

      id = R.id.themesProgress;
      ProgressGradeLayout themesProgress = ViewBindings.findChildViewById(rootView, id);
      if (themesProgress == null) {
        break missingId;
      }

      id = R.id.themesStatus;
      TextView themesStatus = ViewBindings.findChildViewById(rootView, id);
      if (themesStatus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast requires a ScrollView root.
      return new FragmentMainBinding((ScrollView) rootView, bookmarks, cards, cardsProgress, cardsStatus, correction, exam, examRules, questionsProgress, questionsStatus, themes, themesProgress, themesStatus);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cards screen layout to typed fields: inflate builds the view tree and hands it to
 * bind, which looks up each required child by id and wraps the toolbar child in its own binding.
 * The caller gets either a complete binding or an exception naming the first view that could not
 * be found.
 */
package com.norlerio.pdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.pdd.R;

/**
 * Holds the views of R.layout.fragment_cards. The toolbar is exposed as a nested ToolbarBinding
 * rather than a single widget.
 */
public final class FragmentCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentCardsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    // The list is checked before the toolbar, so if both are absent the list's id is the one
    // reported.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // If the layout's root is not a ConstraintLayout, this cast throws a ClassCastException
      // instead of the missing-view message.
      return new FragmentCardsBinding((ConstraintLayout) rootView, list, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the rate-us dialog layout to typed view fields. The inflate overloads load the layout
 * resource and hand its root to bind, which looks up seven child views by ID and builds the
 * binding only when every one is found. The first failed lookup ends the search and raises a
 * NullPointerException naming that resource. getRoot returns the ConstraintLayout root kept by
 * bind.
 */
package com.norlerio.pdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.pdd.R;

public final class LayoutRateUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button later;

  @NonNull
  public final Button no;

  @NonNull
  public final Button ok;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView validation;

  private LayoutRateUsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull Button later, @NonNull Button no, @NonNull Button ok, @NonNull RatingBar rating,
      @NonNull TextView text, @NonNull TextView validation) {
    this.rootView = rootView;
    this.header = header;
    this.later = later;
    this.no = no;
    this.ok = ok;
    this.rating = rating;
    this.text = text;
    this.validation = validation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent, if given, only supplies layout params.
    // Attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_rate_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateUsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the missing view, which the lines after the block resolve to a resource
    // name for the message.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.later;
      Button later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.validation;
      TextView validation = ViewBindings.findChildViewById(rootView, id);
      if (validation == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root passed to bind to
      // be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new LayoutRateUsDialogBinding((ConstraintLayout) rootView, header, later, no, ok,
          rating, text, validation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated activity_main layout, whose root is a LinearLayout, and exposes its Continue
 * button and Sally's image as fields. inflate inflates the layout with no parent and passes the
 * result to bind. bind looks up each required child in turn and builds the binding only when both
 * are found.
 */
package com.garrotix.sallywearable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrotix.sallywearable.R;

/**
 * Holds Sally's image and the Continue button of activity_main. bind fails at once if either is
 * absent.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView sally;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button continueBtn,
      @NonNull ImageView sally) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.sally = sally;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it
    // searched for, so the code after the block names exactly that view. The button is checked
    // first, so when both views are missing the message names continue_btn.
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.sally;
      ImageView sally = ViewBindings.findChildViewById(rootView, id);
      if (sally == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityMainBinding((LinearLayout) rootView, continueBtn, sally);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

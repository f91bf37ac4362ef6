/*
 * Opens CityActivity from the fragment's activity when clicked, asking for a result with request
 * code 78.
 */
package com.aldatra.imquestion.home;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.CityActivity;

class CityClickListener implements View.OnClickListener {
  final HomeFragment fragment;

  CityClickListener(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this.fragment.getActivity(), CityActivity.class);
    // Started through the fragment, so the result is delivered to the fragment's onActivityResult,
    // where code 78 identifies it.
    this.fragment.startActivityForResult(intent, 78);
  }
}

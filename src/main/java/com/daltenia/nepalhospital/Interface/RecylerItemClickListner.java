/*
 * Callback for a tapped list row, given its view and adapter position.
 */
package com.daltenia.nepalhospital.Interface;

import android.view.View;

public interface RecylerItemClickListner {
    void onClick(View view, int position);
}

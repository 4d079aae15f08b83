// Stands in for: Toaster's IToastStyle (com.github.getActivity:Toaster, not served); only the member the app calls.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

/** Builds the view a toast is shown in; its TextView with id android.R.id.message gets the text. */
public interface IToastStyle<V extends View> {
    V createView(Context context);
}

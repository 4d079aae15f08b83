package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import b.l0_2;
import b.n0_2;

import b1.c_2;

import com.dorraria.comm.R;

/**
 * The layout root is itself the RecyclerView, so rootView and recyclerView refer to the same
 * object.
 */
public final class RecyclerBinding implements c_2 {
  @l0_2
  private final RecyclerView rootView;

  @l0_2
  public final RecyclerView recyclerView;

  private RecyclerBinding(@l0_2 RecyclerView rootView, @l0_2 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @l0_2
  public RecyclerView a() {
    return rootView;
  }

  @l0_2
  public static RecyclerBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static RecyclerBinding inflate(@l0_2 LayoutInflater inflater, @n0_2 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static RecyclerBinding bind(@l0_2 View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RecyclerBinding((RecyclerView) rootView, recyclerView);
  }
}

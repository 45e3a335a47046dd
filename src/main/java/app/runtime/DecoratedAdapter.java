package app.runtime;

import androidx.recyclerview.widget.RecyclerView;

/** Adapter whose grid GridDecoration draws over. */
public abstract class DecoratedAdapter extends RecyclerView.Adapter {
}

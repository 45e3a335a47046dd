package app.runtime;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridDecoration extends RecyclerView.ItemDecoration {
    public final Config config;

    public GridDecoration(Config config) {
        this.config = config;
        RuntimeChecks.checkNotNull(config);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Any other adapter or layout manager makes onDraw a no-op.
        if ((recyclerView.getAdapter() instanceof DecoratedAdapter) && (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            DecoratedAdapter decoratedAdapter = (DecoratedAdapter) recyclerView.getAdapter();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            this.config.getClass();
            throw null;
        }
    }
}

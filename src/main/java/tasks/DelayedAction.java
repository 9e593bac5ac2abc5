package tasks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A call posted to run after the current layout pass; kind 2 scrolls a layout manager to the
 * position.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int position;
    public final int kind;

    public DelayedAction(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((RecyclerView.LayoutManager) target).scrollToPosition(position);
        }
    }
}

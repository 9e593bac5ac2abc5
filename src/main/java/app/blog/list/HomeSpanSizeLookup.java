/*
 * Gives every position one span, so each home row fills the single-column grid.
 */
package app.blog.list;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public int getSpanSize(int position){
        return 1;
    }
}

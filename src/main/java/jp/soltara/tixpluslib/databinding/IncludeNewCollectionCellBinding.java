/*
 * Abstract binding for the new-collection cell layout. It holds two variables: the
 * NewCollectionCell item from TicketListViewItem and the TicketListViewModel that handles its
 * taps. Each has an abstract setter so implementations can mark their own dirty bit. The getters
 * return whatever was last set.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.list.TicketListViewItem;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;

/**
 * Base for layout/include_new_collection_cell: the new-collection row under an order.
 */
public abstract class IncludeNewCollectionCellBinding extends ViewDataBinding {

  protected TicketListViewItem.NewCollectionCell mNewCollectionCell;

  protected TicketListViewModel mViewModel;

  public IncludeNewCollectionCellBinding(Object _bindingComponent, View _root) {
    // 0 observed local fields; both variables are plain values, not watched for changes.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setNewCollectionCell(TicketListViewItem.NewCollectionCell newCollectionCell);

  public TicketListViewItem.NewCollectionCell getNewCollectionCell() {
    return mNewCollectionCell;
  }

  public abstract void setViewModel(TicketListViewModel viewModel);

  public TicketListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates include_new_collection_cell with no DataBindingComponent and casts the result to this
   * type.
   */
  public static IncludeNewCollectionCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeNewCollectionCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_new_collection_cell, root,
        attachToRoot, null);
  }
}

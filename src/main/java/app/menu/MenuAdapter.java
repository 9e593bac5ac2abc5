/*
 * Binds menu rows into a RecyclerView on top of MovieListAdapter, with one layout per menu level.
 * getItemViewType maps each MenuEntry's own viewType through ResourceMapper.menuViewType, and
 * onCreateViewHolder turns that type back into a layout through menuLayoutFor, wrapping the
 * inflated view with a MenuItemLayout. onBindViewHolder then derives the level again from the
 * holder's gridSize to pick a binding branch. Each handled branch sizes the row from the shared
 * itemWidth and the entry's height ratio, and main, link and other rows also attach a click
 * listener when the entry has a positive itemId. onViewRecycled clears the image of main rows
 * before a holder is reused.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.blog.list.ResourceMapper;
import app.home.BaseListItem;
import app.home.MovieListAdapter;

import com.superbeaver.sp.R;

import app.util.IdRange;

import handlers.ItemClickHandler;

import app.model.MenuData;

public final class MenuAdapter extends MovieListAdapter {
    /**
     * Keeps a menu row view together with the GridSize it was built with, and onBindViewHolder and
     * onViewRecycled read that gridSize to learn the row's level.
     */
    public static final class MenuViewHolder extends MovieListAdapter.ItemViewHolder {
        public static final int viewType = 0;

        public MenuViewHolder(View view, GridSize gridSize) {
            super(view, gridSize);
        }
    }

    /**
     * Pairs a view type with the layout that menuLayoutFor resolves for it. It is an inner class,
     * so creating one needs an adapter instance, as in onCreateViewHolder.
     */
    public final class MenuItemLayout extends MovieListAdapter.GridSize {
        public MenuItemLayout(int viewType) {
            super(viewType, menuLayoutFor(viewType));
        }
    }

    // Finds the layout of the level whose view type matches, or the placeholder layout.
    private static int menuLayoutFor(int viewType) {
        // The first matching level wins, so if two levels share a view type the earlier one in
        // menuTypes decides the layout. A type that no level maps to, such as the -1 from
        // getItemViewType, gets the placeholder layout.
        for (int level : ResourceMapper.menuTypes()) {
            if (ResourceMapper.menuViewType(level) == viewType) {
                return ResourceMapper.menuLayout(level);
            }
        }
        return R.layout.dummy_content_layout;
    }

    public MenuAdapter(Context context, LayoutInflater layoutInflater) {
        super(context, layoutInflater);
    }

    /**
     * Height defaults to the item width, giving a square; a custom ratio scales it with
     * truncation, e.g. width 300 and ratio 0.555 give 166. A row without menu data counts as not
     * members-only.
     */
    public final void bindBase(MenuViewHolder menuViewHolder, MenuEntry menuItem) {
        int width = this.itemWidth;
        int height = width * 1;
        if (menuItem.hasCustomHeight()) {
            height = (int) (height * menuItem.heightRatio);
        }
        menuViewHolder.itemView.getLayoutParams().height = height;
        int itemId = menuItem.itemId;
        boolean membersOnly = menuItem.item != null && menuItem.item.membersOnly;
        // Rows with an itemId of zero or below get sizing only and no click listener.
        if (itemId <= 0) {
            return;
        }
        View clickView = menuViewHolder.itemView.findViewById(R.id.menu_list_item_view);
        if (clickView != null) {
            // The members-only flag computed above travels with the id into MenuItemClickListener,
            // so the click handling can tell those rows apart.
            clickView.setOnClickListener(new MenuItemClickListener(this, itemId, membersOnly));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return getSize();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // The size check comes first so getItem is never asked for a position in an empty list.
        // Non-MenuEntry rows return -1, which onCreateViewHolder still resolves to a layout
        // through menuLayoutFor.
        if (getSize() <= 0 || !(getItem(position) instanceof MenuEntry)) {
            return -1;
        }
        // The entry's viewType is a menu level rather than a RecyclerView view type, and
        // menuViewType converts it. onBindViewHolder later derives the level again from the
        // holder's gridSize through menuTypeOf.
        return ResourceMapper.menuViewType(((MenuEntry) getItem(position)).viewType);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MenuViewHolder) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
            // The branch follows the level taken from the holder rather than from the item, so the
            // binding follows the layout the holder was inflated with. Ordinals outside 0 to 9
            // leave the row unbound.
            switch (IdRange.ordinal(ResourceMapper.menuTypeOf(menuViewHolder.gridSize))) {
                case 0:
                case 3:
                case 6:
                    // These levels only size the row and get no click listener and no text. The
                    // height here is rounded rather than truncated, so width 300 and ratio 0.555
                    // give 167 instead of the 166 that bindBase would set.
                    BaseListItem item = getItem(position);
                    if (item instanceof MenuEntry) {
                        MenuEntry menuItem = (MenuEntry) item;
                        int width = this.itemWidth;
                        int height = width * 1;
                        if (menuItem.hasCustomHeight()) {
                            height = Math.round(height * menuItem.heightRatio);
                        }
                        menuViewHolder.itemView.getLayoutParams().height = height;
                        return;
                    }
                    return;
                case 1:
                case 2:
                    BaseListItem mainItem = getItem(position);
                    if (mainItem instanceof MenuEntry) {
                        MenuEntry mainMenuItem = (MenuEntry) mainItem;
                        // bindBase sets the size and the click listener first, and the rest of
                        // this branch only fills the content views.
                        bindBase(menuViewHolder, mainMenuItem);
                        View mainView = menuViewHolder.itemView;
                        MenuData.MenuDataItem menuDataItem = mainMenuItem.item;
                        // Without a MenuDataItem the row keeps only its size and click handling,
                        // and title, image and badges stay as they are.
                        if (menuDataItem != null) {
                            String category = menuDataItem.title;
                            String imageUrl = menuDataItem.imageUrl;
                            boolean newArrival = menuDataItem.newArrival;
                            boolean membersOnly = menuDataItem.membersOnly;
                            // Each lookup may return null and each missing view is skipped on its
                            // own, so a level 1 or 2 layout may leave out any of these four views.
                            TextView textView = (TextView) mainView.findViewById(R.id.menu_list_main_item_category);
                            ImageView imageView = (ImageView) mainView.findViewById(R.id.menu_list_main_item_image);
                            ImageView newArrivalsView = (ImageView) mainView.findViewById(R.id.menu_list_main_item_new_arrivals);
                            View membersOnlyView = mainView.findViewById(R.id.menu_list_main_item_members_only);
                            // An empty or null title leaves the text view unchanged instead of
                            // clearing it.
                            if (textView != null && !TextUtils.isEmpty(category)) {
                                textView.setText(category);
                            }
                            if (imageView != null) {
                                // With a URL, the square placeholder is passed to loadImage
                                // together with it. Without a URL, the placeholder is set as the
                                // background and no image is loaded.
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    loadImage(imageView, imageUrl, R.drawable.empty_dummy_thumbnail_image_square);
                                } else {
                                    imageView.setBackgroundResource(R.drawable.empty_dummy_thumbnail_image_square);
                                }
                            }
                            if (newArrivalsView != null) {
                                if (newArrival) {
                                    newArrivalsView.setVisibility(View.VISIBLE);
                                } else {
                                    newArrivalsView.setVisibility(View.GONE);
                                }
                            }
                            if (membersOnlyView != null) {
                                if (membersOnly) {
                                    membersOnlyView.setVisibility(View.VISIBLE);
                                    return;
                                } else {
                                    membersOnlyView.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case 4:
                case 5:
                    BaseListItem linkItem = getItem(position);
                    if (linkItem instanceof MenuEntry) {
                        MenuEntry linkMenuItem = (MenuEntry) linkItem;
                        bindBase(menuViewHolder, linkMenuItem);
                        View linkView = menuViewHolder.itemView;
                        MenuEntry.MenuItemLabel label = linkMenuItem.label;
                        // Link rows show nothing beyond size and click unless they have a label.
                        // The MenuDataItem is read only for its members-only flag, and a missing
                        // item counts as not members-only.
                        if (label != null) {
                            MenuData.MenuDataItem linkDataItem = linkMenuItem.item;
                            TextView linkTextView = (TextView) linkView.findViewById(R.id.menu_list_link_item_category);
                            boolean linkMembersOnly = linkDataItem != null && linkDataItem.membersOnly;
                            if (linkTextView != null) {
                                linkTextView.setText(label.text);
                                Resources resources;
                                int colorRes;
                                // Members-only links get the secondary text color and all other
                                // links the primary one, which is the only visual difference this
                                // branch makes between them.
                                if (linkMembersOnly) {
                                    resources = this.context.getResources();
                                    colorRes = R.color.menu_link_item_text_secondary_color;
                                } else {
                                    resources = this.context.getResources();
                                    colorRes = R.color.menu_link_item_text_primary_color;
                                }
                                linkTextView.setTextColor(resources.getColor(colorRes));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case 7:
                case 8:
                case 9:
                    BaseListItem otherItem = getItem(position);
                    if (otherItem instanceof MenuEntry) {
                        MenuEntry otherMenuItem = (MenuEntry) otherItem;
                        // These levels repeat bindBase's truncating size rule but attach an
                        // ItemClickHandler with 1 as its third argument instead of
                        // MenuItemClickListener, so no members-only flag reaches the click.
                        int otherWidth = this.itemWidth;
                        int otherHeight = otherWidth * 1;
                        if (otherMenuItem.hasCustomHeight()) {
                            otherHeight = (int) (otherHeight * otherMenuItem.heightRatio);
                        }
                        menuViewHolder.itemView.getLayoutParams().height = otherHeight;
                        int itemId = otherMenuItem.itemId;
                        if (itemId > 0) {
                            View clickView = menuViewHolder.itemView.findViewById(R.id.menu_list_item_view);
                            if (clickView != null) {
                                clickView.setOnClickListener(new ItemClickHandler(this, itemId, 1));
                            }
                        }
                        View otherView = menuViewHolder.itemView;
                        MenuEntry.MenuItemLabel otherLabel = otherMenuItem.label;
                        // The label text goes into the other-item category view, and a missing
                        // label or view leaves the row with size and click only.
                        if (otherLabel != null) {
                            TextView otherTextView = (TextView) otherView.findViewById(R.id.menu_list_other_item_category);
                            if (otherTextView != null) {
                                otherTextView.setText(otherLabel.text);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The holder returned by the parent is not used, and a new one is built around the menu
        // layout below.
        super.onCreateViewHolder(viewGroup, viewType);
        MenuItemLayout menuItemLayout = new MenuItemLayout(viewType);
        // The resource id to inflate is read from menuItemLayout.height. Attach is false because
        // RecyclerView adds the view itself, while passing the parent still lets the layout's root
        // parameters resolve.
        return new MenuViewHolder(inflater.inflate(menuItemLayout.height, viewGroup, false), menuItemLayout);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof MenuViewHolder) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
            int kind = IdRange.ordinal(ResourceMapper.menuTypeOf(menuViewHolder.gridSize));
            // Only levels 1 and 2 carry the main image that loadImage fills. The cast has no null
            // check, so those layouts need that view to be present.
            if (kind == 1 || kind == 2) {
                ((ImageView) menuViewHolder.itemView.findViewById(R.id.menu_list_main_item_image)).setImageDrawable(null);
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }
}

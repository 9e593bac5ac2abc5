/*
 * One blog list row: the entry, its position that clicks are matched against, a row type, and the
 * filter uid it was loaded under.
 */
package app.blog.list;

import app.home.BaseListItem;
import app.model.BlogListResponse;
import app.model.CategoryResponse;

public final class BlogEntryItem extends BaseListItem {
  public CategoryResponse.Category category;
  public BlogListResponse.BlogEntry entry;
  public String snsUid;
  public int position;
  public int type;

  public BlogEntryItem(BlogListResponse.BlogEntry blogEntry, int pos, int type, String snsUid) {
    this.entry = blogEntry;
    this.category = null;
    this.position = pos;
    this.type = type;
    this.snsUid = snsUid;
  }
}

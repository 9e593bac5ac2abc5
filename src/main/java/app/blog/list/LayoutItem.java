/*
 * One cell of the photo grid: an image url, a position, a span, a height weight multiplied by the
 * item width, and a view type. The second constructor builds a row of child cells with view type 2
 * and span 1.
 */
package app.blog.list;

import app.home.BaseListItem;

import java.util.ArrayList;

public final class LayoutItem extends BaseListItem {
  public ArrayList<? super BaseListItem> children;
  public int span;
  public int heightWeight;
  public int position;
  public int viewType;
  public String imageUrl;

  public LayoutItem(String url, int pos, int span, int weight, int type) {
    this.imageUrl = url;
    this.position = pos;
    this.viewType = type;
    this.span = span;
    this.heightWeight = weight;
    this.children = null;
  }

  public LayoutItem(String url, int pos, int weight, ArrayList items) {
    this.imageUrl = url;
    this.position = pos;
    this.viewType = 2;
    this.span = 1;
    this.heightWeight = weight;
    this.children = items;
  }
}

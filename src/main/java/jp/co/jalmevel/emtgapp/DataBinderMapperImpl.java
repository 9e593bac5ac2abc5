/*
 * Resolves Android layout resource ids and view tags to the data binding class that wraps each
 * inflated layout, and answers the reverse lookups that the data binding runtime asks a
 * DataBinderMapper for. Three static tables drive everything. INTERNAL_LAYOUT_ID_LOOKUP turns an
 * R.layout id into a dense local id from 1 to 66, InnerLayoutIdLookup turns a tag string such as
 * "layout/fragment_menu_0" back into its R.layout id, and InnerBrLookup turns a binding variable
 * id into its name. getDataBinder first maps the resource id to a local id, then checks the root
 * view's tag against the one tag that layout accepts before it constructs the binding. The tables
 * are filled in static initializers and the class has no instance fields, so any two instances
 * answer alike.
 */
package jp.co.jalmevel.emtgapp;

import app.util.StringUtils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityMainBinding;
import app.binding.BannerItemBindingImpl;
import app.binding.BlogItemBinding;
import app.binding.BlogSortBinding;
import app.binding.BlogSortCategoryItemBinding;
import app.binding.VideoHeaderSortCategoryListItemBinding;
import app.binding.ButtonBinding;
import app.binding.CloseButtonBindingImpl;
import app.binding.DualDummyContentBinding;
import app.binding.EventItemBinding;
import app.binding.FragmentMainContainerBinding;
import app.binding.FragmentMenuBinding;
import app.binding.FragmentModalTicketWebViewBinding;
import app.binding.FragmentMovieFullScreenBinding;
import app.binding.FrameBinding;
import app.binding.FrameLayoutBinding;
import app.binding.HomeHeaderLayoutImpl;
import app.binding.HomePagerBindingImpl;
import app.binding.HomeSampleContentLayoutBinding;
import app.binding.HomeShowIconContentLayoutBinding;
import app.binding.HomeVerticalContentLayoutBinding;
import app.binding.HomeVideoBinding;
import app.binding.LinearLayoutBinding;
import app.binding.MenuListBinding;
import app.binding.MenuListItemBinding;
import app.binding.MenuListLinkItemRightLayoutBinding;
import app.binding.MenuListOtherItemLeftLayoutBinding;
import app.binding.MenuListOtherItemRightLayoutBinding;
import app.binding.MenuListMainItemBinding;
import app.binding.MenuListOtherItemBinding;
import app.binding.MenuListScreenBinding;
import app.binding.FragmentWebViewBinding;
import app.binding.NewsItemBinding;
import app.binding.PhotoDetailBinding;
import app.binding.PhotoDetailFullscreenBinding;
import app.binding.PhotoDetailFullscreenContentBinding;
import app.binding.PhotoDetailFullscreenLayoutBinding;
import app.binding.PhotoDetailNormalContentLayoutBindingImpl;
import app.binding.PhotoDetailVerticalContentLayoutBindingImpl;
import app.binding.PhotoItemBindingImpl;
import app.binding.PhotoItemLandscapeBindingImpl;
import app.binding.PlayerItemBindingImpl;
import app.binding.ProgressBinding;
import app.binding.QrScannerBinding;
import app.binding.RecyclerPageBinding;
import app.binding.RadioContentLayoutBinding;
import app.binding.NewsContentLayoutBinding;
import app.binding.ShowsItemBinding;
import app.binding.SimpleRelativeBinding;
import app.binding.SnsPageBinding;
import app.binding.SortCategoryBinding;
import app.binding.SortCategoryListFrameBinding;
import app.binding.SplashBinding;
import app.binding.ThumbnailBinding;
import app.binding.ThumbnailLayoutHomeBinding;
import app.binding.ThumbnailItemBindingImpl;
import app.binding.ThumbnailOverlayBinding;
import app.binding.TitleIconItemBinding;
import app.binding.UserItemBinding;
import app.binding.VideoDetailBinding;
import app.binding.VideoSortBinding;
import app.binding.ViewWebFragmentToolBarBinding;
import app.binding.FragmentEmtgWebViewBinding;
import app.binding.FragmentRedirectWebViewBinding;
import app.binding.FragmentMyPageBinding;
import app.binding.WideOverLayerBinding;

import com.superbeaver.sp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every override is final and reads only the static tables below, while the runtime supplies the
 * component, view and layout id on each call. collectDependencies adds two more mappers for
 * bindings this class does not list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are numbered from 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder relies on that, treating any value not above 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMOVIEFULLSCREEN = 2;

  private static final int LAYOUT_ACTIVITYPHOTODETAILFULLSCREEN = 3;

  private static final int LAYOUT_ACTIVITYSHOWPUSHNOTIFICATION = 4;

  private static final int LAYOUT_ACTIVITYTICKETMODAL = 5;

  private static final int LAYOUT_BLOGCONTENTHEADERLAYOUT = 6;

  private static final int LAYOUT_BLOGCONTENTLAYOUT = 7;

  private static final int LAYOUT_BLOGHEADERLAYOUT = 8;

  private static final int LAYOUT_BLOGHEADERSORTCATEGORYLISTITEM = 9;

  private static final int LAYOUT_BLOGHEADERSORTCATEGORYLISTLAYOUT = 10;

  private static final int LAYOUT_DUMMYCONTENTLAYOUT = 11;

  /**
   * The numbering follows the alphabetical order of the layout names. A new layout can take any
   * unused positive value, provided its constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, its case in
   * the right 50-id block and its tag entry in InnerLayoutIdLookup all agree.
   */
  private static final int LAYOUT_FRAGMENTEMTGWEBVIEW = 12;

  private static final int LAYOUT_FRAGMENTLOOPVIEWPAGE = 13;

  private static final int LAYOUT_FRAGMENTMAINCONTAINER = 14;

  private static final int LAYOUT_FRAGMENTMENU = 15;

  private static final int LAYOUT_FRAGMENTMODALTICKETWEBVIEW = 16;

  private static final int LAYOUT_FRAGMENTMOVIEFULLSCREEN = 17;

  private static final int LAYOUT_FRAGMENTMYPAGE = 18;

  private static final int LAYOUT_FRAGMENTQRLAYOUT = 19;

  private static final int LAYOUT_FRAGMENTRECYCLERBASELAYOUT = 20;

  private static final int LAYOUT_FRAGMENTRECYCLERMENULIST = 21;

  private static final int LAYOUT_FRAGMENTREDIRECTWEBVIEW = 22;

  private static final int LAYOUT_FRAGMENTSPLASH = 23;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 24;

  private static final int LAYOUT_HOMECONTENTLAYOUT = 25;

  private static final int LAYOUT_HOMEDUMMYVERTICALCONTENTLAYOUT = 26;

  private static final int LAYOUT_HOMEHEADERLAYOUT = 27;

  private static final int LAYOUT_HOMEMEDIUMBANNERCONTENTLAYOUT = 28;

  private static final int LAYOUT_HOMEMOVIECONTENTLAYOUT = 29;

  private static final int LAYOUT_HOMENEXTLIVEBANNERCONTENTLAYOUT = 30;

  private static final int LAYOUT_HOMESAMPLECONTENTLAYOUT = 31;

  /**
   * 50 is the last id handled by the first switch, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_HOMESHOWICONCONTENTLAYOUT = 32;

  private static final int LAYOUT_HOMEVERTICALCONTENTLAYOUT = 33;

  private static final int LAYOUT_MEDIACONTENTLAYOUT = 34;

  private static final int LAYOUT_MENUHEADERITEMVIEW = 35;

  private static final int LAYOUT_MENULISTDIVIDERLAYOUT = 36;

  private static final int LAYOUT_MENULISTLINKITEMLEFTLAYOUT = 37;

  private static final int LAYOUT_MENULISTLINKITEMRIGHTLAYOUT = 38;

  private static final int LAYOUT_MENULISTMAINITEMLEFTLAYOUT = 39;

  private static final int LAYOUT_MENULISTMAINITEMRIGHTLAYOUT = 40;

  private static final int LAYOUT_MENULISTMAINITEMVIEW = 41;

  private static final int LAYOUT_MENULISTOTHERITEMLEFTLAYOUT = 42;

  private static final int LAYOUT_MENULISTOTHERITEMMIDDLELAYOUT = 43;

  private static final int LAYOUT_MENULISTOTHERITEMRIGHTLAYOUT = 44;

  private static final int LAYOUT_NEWSCONTENTLAYOUT = 45;

  private static final int LAYOUT_PHOTOCONTENTDETAILLAYOUT = 46;

  private static final int LAYOUT_PHOTOCONTENTPRIMARYLAYOUT = 47;

  private static final int LAYOUT_PHOTOCONTENTSECONDARYLAYOUT = 48;

  private static final int LAYOUT_PHOTODETAILFULLSCREENCONTENT = 49;

  private static final int LAYOUT_PHOTODETAILFULLSCREENLAYOUT = 50;

  /**
   * 51 is the first id of the second switch: (51 - 1) / 50 = 1, so its case sits under block == 1
   * and not beside the ids before it.
   */
  private static final int LAYOUT_PHOTODETAILNORMALCONTENTLAYOUT = 51;

  private static final int LAYOUT_PHOTODETAILVERTICALCONTENTLAYOUT = 52;

  private static final int LAYOUT_PHOTOTHUMBNAILLAYOUT = 53;

  private static final int LAYOUT_RADIOCONTENTLAYOUT = 54;

  private static final int LAYOUT_SHITSUMONSCONTENTLAYOUT = 55;

  private static final int LAYOUT_SHOWSCONTENTLAYOUT = 56;

  private static final int LAYOUT_THUMBNAILLAYOUT = 57;

  private static final int LAYOUT_THUMBNAILLAYOUTHOME = 58;

  private static final int LAYOUT_VIDEOHEADERLAYOUT = 59;

  private static final int LAYOUT_VIDEOHEADERSORTCATEGORYLISTITEM = 60;

  private static final int LAYOUT_VIDEOHEADERSORTCATEGORYLISTLAYOUT = 61;

  private static final int LAYOUT_VIDEOSCONTENTLAYOUT = 62;

  private static final int LAYOUT_VIEWCIRCLEPROGRESS = 63;

  private static final int LAYOUT_VIEWCUSTOMBUTTON = 64;

  private static final int LAYOUT_VIEWMOVIEFRAGMENTTOOLBAR = 65;

  /**
   * 66 is the highest local id and matches the starting capacity given to both lookup tables. With
   * (66 - 1) / 50 = 1 it still falls in the second block, and ids up to 100 would too.
   */
  private static final int LAYOUT_VIEWWEBFRAGMENTTOOLBAR = 66;

  /**
   * Keyed by R.layout resource id and valued by the local constants above. 66 is the starting
   * capacity and equals the number of entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Each R.layout id must appear once, because SparseIntArray keeps one value per key and a
    // second put with the same key replaces the earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    // Keys are resource ids, which are large integers and cannot index an array directly.
    // SparseIntArray keeps them sorted and finds them by binary search, so the order of these puts
    // does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_full_screen, LAYOUT_ACTIVITYMOVIEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_detail_fullscreen, LAYOUT_ACTIVITYPHOTODETAILFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_push_notification, LAYOUT_ACTIVITYSHOWPUSHNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_modal, LAYOUT_ACTIVITYTICKETMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_content_header_layout, LAYOUT_BLOGCONTENTHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_content_layout, LAYOUT_BLOGCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_header_layout, LAYOUT_BLOGHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_header_sort_category_list_item, LAYOUT_BLOGHEADERSORTCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_header_sort_category_list_layout, LAYOUT_BLOGHEADERSORTCATEGORYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dummy_content_layout, LAYOUT_DUMMYCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emtg_web_view, LAYOUT_FRAGMENTEMTGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loop_view_page, LAYOUT_FRAGMENTLOOPVIEWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_container, LAYOUT_FRAGMENTMAINCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modal_ticket_web_view, LAYOUT_FRAGMENTMODALTICKETWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie_full_screen, LAYOUT_FRAGMENTMOVIEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_page, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_layout, LAYOUT_FRAGMENTQRLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_base_layout, LAYOUT_FRAGMENTRECYCLERBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_menu_list, LAYOUT_FRAGMENTRECYCLERMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redirect_web_view, LAYOUT_FRAGMENTREDIRECTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_content_layout, LAYOUT_HOMECONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dummy_vertical_content_layout, LAYOUT_HOMEDUMMYVERTICALCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_header_layout, LAYOUT_HOMEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_medium_banner_content_layout, LAYOUT_HOMEMEDIUMBANNERCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_movie_content_layout, LAYOUT_HOMEMOVIECONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_next_live_banner_content_layout, LAYOUT_HOMENEXTLIVEBANNERCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_sample_content_layout, LAYOUT_HOMESAMPLECONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_show_icon_content_layout, LAYOUT_HOMESHOWICONCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_vertical_content_layout, LAYOUT_HOMEVERTICALCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_content_layout, LAYOUT_MEDIACONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_header_item_view, LAYOUT_MENUHEADERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_divider_layout, LAYOUT_MENULISTDIVIDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_link_item_left_layout, LAYOUT_MENULISTLINKITEMLEFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_link_item_right_layout, LAYOUT_MENULISTLINKITEMRIGHTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_main_item_left_layout, LAYOUT_MENULISTMAINITEMLEFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_main_item_right_layout, LAYOUT_MENULISTMAINITEMRIGHTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_main_item_view, LAYOUT_MENULISTMAINITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_other_item_left_layout, LAYOUT_MENULISTOTHERITEMLEFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_other_item_middle_layout, LAYOUT_MENULISTOTHERITEMMIDDLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_other_item_right_layout, LAYOUT_MENULISTOTHERITEMRIGHTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_content_layout, LAYOUT_NEWSCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_content_detail_layout, LAYOUT_PHOTOCONTENTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_content_primary_layout, LAYOUT_PHOTOCONTENTPRIMARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_content_secondary_layout, LAYOUT_PHOTOCONTENTSECONDARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_detail_fullscreen_content, LAYOUT_PHOTODETAILFULLSCREENCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_detail_fullscreen_layout, LAYOUT_PHOTODETAILFULLSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_detail_normal_content_layout, LAYOUT_PHOTODETAILNORMALCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_detail_vertical_content_layout, LAYOUT_PHOTODETAILVERTICALCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_thumbnail_layout, LAYOUT_PHOTOTHUMBNAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_content_layout, LAYOUT_RADIOCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shitsumons_content_layout, LAYOUT_SHITSUMONSCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shows_content_layout, LAYOUT_SHOWSCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thumbnail_layout, LAYOUT_THUMBNAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thumbnail_layout_home, LAYOUT_THUMBNAILLAYOUTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_header_layout, LAYOUT_VIDEOHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_header_sort_category_list_item, LAYOUT_VIDEOHEADERSORTCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_header_sort_category_list_layout, LAYOUT_VIDEOHEADERSORTCATEGORYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos_content_layout, LAYOUT_VIDEOSCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circle_progress, LAYOUT_VIEWCIRCLEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_button, LAYOUT_VIEWCUSTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_movie_fragment_tool_bar, LAYOUT_VIEWMOVIEFRAGMENTTOOLBAR);
    // This is the last entry. Its local id, 66, is the top of the range the two switch blocks in
    // getDataBinder must cover.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_web_fragment_tool_bar, LAYOUT_VIEWWEBFRAGMENTTOOLBAR);
  }

  /**
   * Finds the binding for a single-root layout in three steps: resource id to local id, local id
   * to a 50-id block, then a switch case that checks the root view's tag before constructing the
   * binding. For example, R.layout.fragment_menu maps to 15, (15 - 1) / 50 = 0, and case 15 builds
   * FragmentMenuBinding only if the tag is "layout/fragment_menu_0". An unknown layout id gives
   * null, and a known id with a missing or wrong tag throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table reads back as 0, which the next test treats as a layout
    // not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Values stored in the table run from 1 to 66, so this test excludes only misses.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so a view from an unrelated layout never has
      // its tag examined.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag fails here with a RuntimeException and
        // never reaches a case. The IllegalArgumentException messages below therefore only ever
        // report a non-null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in blocks of 50 ids.
      int block = (localizedLayoutId - 1) / 50;
      // Block 0 covers ids 1 to 50, and each of them has a case that either returns or throws.
      // Control therefore leaves this if only for block 1 ids.
      if(block == 0) {
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag: the layout path with the suffix _0. The literal's
        // equals is called with the tag, so a null tag or a tag of another type never matches. A
        // mismatch throws IllegalArgumentException, whose message names the layout and appends the
        // received tag.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        // The binding class is not always named after its layout. A view tagged for
        // activity_movie_full_screen yields WideOverLayerBinding, so callers casting the result
        // must use that type.
        case  LAYOUT_ACTIVITYMOVIEFULLSCREEN: {
          if ("layout/activity_movie_full_screen_0".equals(tag)) {
            return new WideOverLayerBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_movie_full_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPHOTODETAILFULLSCREEN: {
          if ("layout/activity_photo_detail_fullscreen_0".equals(tag)) {
            return new PhotoDetailFullscreenBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_photo_detail_fullscreen is invalid. Received: ", tag));
        }
        // activity_show_push_notification and activity_ticket_modal map to two different classes,
        // FrameLayoutBinding and FrameBinding. This pairing decides which binding wraps each view
        // tree, so the two must not be exchanged.
        case  LAYOUT_ACTIVITYSHOWPUSHNOTIFICATION: {
          if ("layout/activity_show_push_notification_0".equals(tag)) {
            return new FrameLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_show_push_notification is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTICKETMODAL: {
          if ("layout/activity_ticket_modal_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_ticket_modal is invalid. Received: ", tag));
        }
        // The two blog content layouts map to BlogItemBinding for the header and UserItemBinding
        // for the body. Callers must expect those types, not classes named after the layouts.
        case  LAYOUT_BLOGCONTENTHEADERLAYOUT: {
          if ("layout/blog_content_header_layout_0".equals(tag)) {
            return new BlogItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for blog_content_header_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGCONTENTLAYOUT: {
          if ("layout/blog_content_layout_0".equals(tag)) {
            return new UserItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for blog_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGHEADERLAYOUT: {
          if ("layout/blog_header_layout_0".equals(tag)) {
            return new BlogSortBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for blog_header_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGHEADERSORTCATEGORYLISTITEM: {
          if ("layout/blog_header_sort_category_list_item_0".equals(tag)) {
            return new BlogSortCategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for blog_header_sort_category_list_item is invalid. Received: ", tag));
        }
        // The blog sort list layout maps to SortCategoryBinding, while the matching video layout
        // further down maps to SortCategoryListFrameBinding. The two headers therefore produce
        // different binding types.
        case  LAYOUT_BLOGHEADERSORTCATEGORYLISTLAYOUT: {
          if ("layout/blog_header_sort_category_list_layout_0".equals(tag)) {
            return new SortCategoryBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for blog_header_sort_category_list_layout is invalid. Received: ", tag));
        }
        // dummy_content_layout yields SimpleRelativeBinding. The dummy vertical home layout below
        // yields DualDummyContentBinding.
        case  LAYOUT_DUMMYCONTENTLAYOUT: {
          if ("layout/dummy_content_layout_0".equals(tag)) {
            return new SimpleRelativeBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for dummy_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEMTGWEBVIEW: {
          if ("layout/fragment_emtg_web_view_0".equals(tag)) {
            return new FragmentEmtgWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_emtg_web_view is invalid. Received: ", tag));
        }
        // Some layouts, such as fragment_loop_view_page here, construct an Impl class directly;
        // the case names the concrete type that is built.
        case  LAYOUT_FRAGMENTLOOPVIEWPAGE: {
          if ("layout/fragment_loop_view_page_0".equals(tag)) {
            return new HomePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_loop_view_page is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAINCONTAINER: {
          if ("layout/fragment_main_container_0".equals(tag)) {
            return new FragmentMainContainerBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_main_container is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_menu is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMODALTICKETWEBVIEW: {
          if ("layout/fragment_modal_ticket_web_view_0".equals(tag)) {
            return new FragmentModalTicketWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_modal_ticket_web_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMOVIEFULLSCREEN: {
          if ("layout/fragment_movie_full_screen_0".equals(tag)) {
            return new FragmentMovieFullScreenBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_movie_full_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMYPAGE: {
          if ("layout/fragment_my_page_0".equals(tag)) {
            return new FragmentMyPageBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_my_page is invalid. Received: ", tag));
        }
        // fragment_qr_layout yields QrScannerBinding, and fragment_recycler_menu_list further on
        // yields SnsPageBinding. Search by binding class name, not layout name, when tracing where
        // these are used.
        case  LAYOUT_FRAGMENTQRLAYOUT: {
          if ("layout/fragment_qr_layout_0".equals(tag)) {
            return new QrScannerBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_qr_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRECYCLERBASELAYOUT: {
          if ("layout/fragment_recycler_base_layout_0".equals(tag)) {
            return new RecyclerPageBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_recycler_base_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRECYCLERMENULIST: {
          if ("layout/fragment_recycler_menu_list_0".equals(tag)) {
            return new SnsPageBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_recycler_menu_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREDIRECTWEBVIEW: {
          if ("layout/fragment_redirect_web_view_0".equals(tag)) {
            return new FragmentRedirectWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_redirect_web_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_splash is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_web_view is invalid. Received: ", tag));
        }
        // home_content_layout builds HomeVideoBinding, while home_movie_content_layout below
        // builds PlayerItemBindingImpl. Both are video-related names attached to different
        // layouts.
        case  LAYOUT_HOMECONTENTLAYOUT: {
          if ("layout/home_content_layout_0".equals(tag)) {
            return new HomeVideoBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for home_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEDUMMYVERTICALCONTENTLAYOUT: {
          if ("layout/home_dummy_vertical_content_layout_0".equals(tag)) {
            return new DualDummyContentBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for home_dummy_vertical_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEHEADERLAYOUT: {
          if ("layout/home_header_layout_0".equals(tag)) {
            return new HomeHeaderLayoutImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for home_header_layout is invalid. Received: ", tag));
        }
        // home_medium_banner_content_layout builds ThumbnailItemBindingImpl, and
        // home_next_live_banner_content_layout builds BannerItemBindingImpl. Only the second
        // carries a banner name.
        case  LAYOUT_HOMEMEDIUMBANNERCONTENTLAYOUT: {
          if ("layout/home_medium_banner_content_layout_0".equals(tag)) {
            return new ThumbnailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for home_medium_banner_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEMOVIECONTENTLAYOUT: {
          if ("layout/home_movie_content_layout_0".equals(tag)) {
            return new PlayerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for home_movie_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMENEXTLIVEBANNERCONTENTLAYOUT: {
          if ("layout/home_next_live_banner_content_layout_0".equals(tag)) {
            return new BannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for home_next_live_banner_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMESAMPLECONTENTLAYOUT: {
          if ("layout/home_sample_content_layout_0".equals(tag)) {
            return new HomeSampleContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for home_sample_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMESHOWICONCONTENTLAYOUT: {
          if ("layout/home_show_icon_content_layout_0".equals(tag)) {
            return new HomeShowIconContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for home_show_icon_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEVERTICALCONTENTLAYOUT: {
          if ("layout/home_vertical_content_layout_0".equals(tag)) {
            return new HomeVerticalContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for home_vertical_content_layout is invalid. Received: ", tag));
        }
        // media_content_layout builds EventItemBinding, and menu_header_item_view builds
        // TitleIconItemBinding.
        case  LAYOUT_MEDIACONTENTLAYOUT: {
          if ("layout/media_content_layout_0".equals(tag)) {
            return new EventItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for media_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENUHEADERITEMVIEW: {
          if ("layout/menu_header_item_view_0".equals(tag)) {
            return new TitleIconItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_header_item_view is invalid. Received: ", tag));
        }
        // The menu divider layout yields LinearLayoutBinding, which shares no name with the menu
        // bindings around it.
        case  LAYOUT_MENULISTDIVIDERLAYOUT: {
          if ("layout/menu_list_divider_layout_0".equals(tag)) {
            return new LinearLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_list_divider_layout is invalid. Received: ", tag));
        }
        // The left and right menu item layouts do not share a naming pattern. The link left layout
        // builds MenuListItemBinding, the main left builds MenuListBinding, the main right builds
        // MenuListScreenBinding, and the other-item layouts build MenuListOtherItem bindings.
        case  LAYOUT_MENULISTLINKITEMLEFTLAYOUT: {
          if ("layout/menu_list_link_item_left_layout_0".equals(tag)) {
            return new MenuListItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_list_link_item_left_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTLINKITEMRIGHTLAYOUT: {
          if ("layout/menu_list_link_item_right_layout_0".equals(tag)) {
            return new MenuListLinkItemRightLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_list_link_item_right_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTMAINITEMLEFTLAYOUT: {
          if ("layout/menu_list_main_item_left_layout_0".equals(tag)) {
            return new MenuListBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_list_main_item_left_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTMAINITEMRIGHTLAYOUT: {
          if ("layout/menu_list_main_item_right_layout_0".equals(tag)) {
            return new MenuListScreenBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_list_main_item_right_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTMAINITEMVIEW: {
          if ("layout/menu_list_main_item_view_0".equals(tag)) {
            return new MenuListMainItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_list_main_item_view is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTOTHERITEMLEFTLAYOUT: {
          if ("layout/menu_list_other_item_left_layout_0".equals(tag)) {
            return new MenuListOtherItemLeftLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_list_other_item_left_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTOTHERITEMMIDDLELAYOUT: {
          if ("layout/menu_list_other_item_middle_layout_0".equals(tag)) {
            return new MenuListOtherItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_list_other_item_middle_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTOTHERITEMRIGHTLAYOUT: {
          if ("layout/menu_list_other_item_right_layout_0".equals(tag)) {
            return new MenuListOtherItemRightLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for menu_list_other_item_right_layout is invalid. Received: ", tag));
        }
        // news_content_layout builds NewsContentLayoutBinding, whereas shitsumons_content_layout
        // in the second block builds NewsItemBinding. The news-named types come from two different
        // layouts.
        case  LAYOUT_NEWSCONTENTLAYOUT: {
          if ("layout/news_content_layout_0".equals(tag)) {
            return new NewsContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for news_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTOCONTENTDETAILLAYOUT: {
          if ("layout/photo_content_detail_layout_0".equals(tag)) {
            return new PhotoDetailBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for photo_content_detail_layout is invalid. Received: ", tag));
        }
        // photo_content_primary_layout builds PhotoItemLandscapeBindingImpl and
        // photo_content_secondary_layout builds PhotoItemBindingImpl. Only the primary layout
        // gives the landscape type.
        case  LAYOUT_PHOTOCONTENTPRIMARYLAYOUT: {
          if ("layout/photo_content_primary_layout_0".equals(tag)) {
            return new PhotoItemLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for photo_content_primary_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTOCONTENTSECONDARYLAYOUT: {
          if ("layout/photo_content_secondary_layout_0".equals(tag)) {
            return new PhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for photo_content_secondary_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTODETAILFULLSCREENCONTENT: {
          if ("layout/photo_detail_fullscreen_content_0".equals(tag)) {
            return new PhotoDetailFullscreenContentBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for photo_detail_fullscreen_content is invalid. Received: ", tag));
        }
        // This is the last case of the first block, at local id 50. The next id belongs to the
        // block == 1 switch below.
        case  LAYOUT_PHOTODETAILFULLSCREENLAYOUT: {
          if ("layout/photo_detail_fullscreen_layout_0".equals(tag)) {
            return new PhotoDetailFullscreenLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for photo_detail_fullscreen_layout is invalid. Received: ", tag));
        }
      }
      }
      // In practice this is reached only for ids 51 to 66. Because block is compared with ==, an
      // id above 100 (block 2) would match neither test and would fall through to return null
      // unless a further block test is added.
      if(block == 1) {
      switch(localizedLayoutId) {
        // The two photo detail content layouts build Impl classes directly, as several block 0
        // cases do.
        case  LAYOUT_PHOTODETAILNORMALCONTENTLAYOUT: {
          if ("layout/photo_detail_normal_content_layout_0".equals(tag)) {
            return new PhotoDetailNormalContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for photo_detail_normal_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTODETAILVERTICALCONTENTLAYOUT: {
          if ("layout/photo_detail_vertical_content_layout_0".equals(tag)) {
            return new PhotoDetailVerticalContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for photo_detail_vertical_content_layout is invalid. Received: ", tag));
        }
        // photo_thumbnail_layout builds ThumbnailBinding, while thumbnail_layout builds
        // ThumbnailOverlayBinding and thumbnail_layout_home builds ThumbnailLayoutHomeBinding.
        // Three thumbnail layouts give three distinct types.
        case  LAYOUT_PHOTOTHUMBNAILLAYOUT: {
          if ("layout/photo_thumbnail_layout_0".equals(tag)) {
            return new ThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for photo_thumbnail_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_RADIOCONTENTLAYOUT: {
          if ("layout/radio_content_layout_0".equals(tag)) {
            return new RadioContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for radio_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_SHITSUMONSCONTENTLAYOUT: {
          if ("layout/shitsumons_content_layout_0".equals(tag)) {
            return new NewsItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for shitsumons_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_SHOWSCONTENTLAYOUT: {
          if ("layout/shows_content_layout_0".equals(tag)) {
            return new ShowsItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for shows_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_THUMBNAILLAYOUT: {
          if ("layout/thumbnail_layout_0".equals(tag)) {
            return new ThumbnailOverlayBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for thumbnail_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_THUMBNAILLAYOUTHOME: {
          if ("layout/thumbnail_layout_home_0".equals(tag)) {
            return new ThumbnailLayoutHomeBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for thumbnail_layout_home is invalid. Received: ", tag));
        }
        // video_header_layout builds VideoSortBinding, and videos_content_layout builds
        // VideoDetailBinding.
        case  LAYOUT_VIDEOHEADERLAYOUT: {
          if ("layout/video_header_layout_0".equals(tag)) {
            return new VideoSortBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for video_header_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_VIDEOHEADERSORTCATEGORYLISTITEM: {
          if ("layout/video_header_sort_category_list_item_0".equals(tag)) {
            return new VideoHeaderSortCategoryListItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for video_header_sort_category_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_VIDEOHEADERSORTCATEGORYLISTLAYOUT: {
          if ("layout/video_header_sort_category_list_layout_0".equals(tag)) {
            return new SortCategoryListFrameBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for video_header_sort_category_list_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_VIDEOSCONTENTLAYOUT: {
          if ("layout/videos_content_layout_0".equals(tag)) {
            return new VideoDetailBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for videos_content_layout is invalid. Received: ", tag));
        }
        // view_circle_progress builds ProgressBinding and view_custom_button builds ButtonBinding.
        case  LAYOUT_VIEWCIRCLEPROGRESS: {
          if ("layout/view_circle_progress_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_circle_progress is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCUSTOMBUTTON: {
          if ("layout/view_custom_button_0".equals(tag)) {
            return new ButtonBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_custom_button is invalid. Received: ", tag));
        }
        // The two toolbar layouts differ: the movie toolbar builds CloseButtonBindingImpl and the
        // web toolbar builds ViewWebFragmentToolBarBinding.
        case  LAYOUT_VIEWMOVIEFRAGMENTTOOLBAR: {
          if ("layout/view_movie_fragment_tool_bar_0".equals(tag)) {
            return new CloseButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_movie_fragment_tool_bar is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWWEBFRAGMENTTOOLBAR: {
          if ("layout/view_web_fragment_tool_bar_0".equals(tag)) {
            return new ViewWebFragmentToolBarBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_web_fragment_tool_bar is invalid. Received: ", tag));
        }
      }
      }
    }
    // Reached when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a local id falls
    // in neither block. A null result tells the caller that this mapper has no binding for the
    // layout.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views. It returns null for a null or
   * empty array, reads the tag from the first view only and throws if that tag is missing. The
   * switch that follows has no cases, so every layout in the table still ends in null after the
   * tag check.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same resource-to-local translation as the single-view variant, with 0 meaning
    // a layout not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] exists here because null and empty arrays returned above. Only the first root's
      // tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so no local id produces a binding from this method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a tag such as "layout/fragment_menu_0"
   * into R.layout.fragment_menu. Null and unknown tags both give 0, so callers test for 0 rather
   * than catching an exception.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and unboxing that null straight into an int
    // would throw NullPointerException. The conditional on the next line turns it into 0 instead.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup; for example, 18 gives
   * "viewModel" and 0 gives "_all". Ids outside 0 to 18 are not in the table, SparseArray.get then
   * returns null, and this method passes that null straight back.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers whose layouts and variables this one does not hold. A new list holding
   * both is built on every call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper is added first, so a caller iterating the result sees it
    // before the library mapper added next.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper has the same simple class name as the current class but lives in another
    // package. It is written fully qualified because an import would clash with this class's own
    // name.
    result.add(new jp.soltara.tixpluslib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding variable ids to names, read by convertBrIdToString. Ids run from 0 to 18
   * without gaps.
   */
  public static final class InnerBrLookup {
    /**
     * 19 is the starting capacity and equals the number of entries put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is held by "_all", the data binding name that stands for every variable at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "blur");
      sKeys.put(2, "footer");
      sKeys.put(3, "fullscreen");
      sKeys.put(4, "gatePass");
      sKeys.put(5, "headerCell");
      sKeys.put(6, "mainCell");
      // Keys are case-sensitive strings, so "mainCell" at 6 and "maincell" at 7 are separate
      // variables with separate ids.
      sKeys.put(7, "maincell");
      sKeys.put(8, "navigationBar");
      sKeys.put(9, "newCollectionCell");
      sKeys.put(10, "qrCheck");
      sKeys.put(11, "smartTicketList");
      sKeys.put(12, "stampCheck");
      sKeys.put(13, "subCell");
      sKeys.put(14, "ticketCell");
      sKeys.put(15, "ticketPage");
      sKeys.put(16, "ticketSubCell");
      sKeys.put(17, "vaccineUnlock");
      // This is the last and highest id, so convertBrIdToString returns null for 19 and above.
      sKeys.put(18, "viewModel");
    }
  }

  /**
   * Tag-to-resource table behind getLayoutId. Its keys must match, character for character, the
   * tag strings that the switch cases compare against, or getLayoutId and getDataBinder would
   * disagree about a layout.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * 66 is the starting capacity and equals the entry count. HashMap resizes past its load
     * factor, so the number sizes the table rather than limiting it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Every tag ends in _0, the same suffix the switch cases test. A key without that suffix
      // would not be found for a view tagged the way those cases expect.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_movie_full_screen_0", R.layout.activity_movie_full_screen);
      sKeys.put("layout/activity_photo_detail_fullscreen_0", R.layout.activity_photo_detail_fullscreen);
      sKeys.put("layout/activity_show_push_notification_0", R.layout.activity_show_push_notification);
      sKeys.put("layout/activity_ticket_modal_0", R.layout.activity_ticket_modal);
      sKeys.put("layout/blog_content_header_layout_0", R.layout.blog_content_header_layout);
      sKeys.put("layout/blog_content_layout_0", R.layout.blog_content_layout);
      sKeys.put("layout/blog_header_layout_0", R.layout.blog_header_layout);
      sKeys.put("layout/blog_header_sort_category_list_item_0", R.layout.blog_header_sort_category_list_item);
      sKeys.put("layout/blog_header_sort_category_list_layout_0", R.layout.blog_header_sort_category_list_layout);
      sKeys.put("layout/dummy_content_layout_0", R.layout.dummy_content_layout);
      sKeys.put("layout/fragment_emtg_web_view_0", R.layout.fragment_emtg_web_view);
      sKeys.put("layout/fragment_loop_view_page_0", R.layout.fragment_loop_view_page);
      sKeys.put("layout/fragment_main_container_0", R.layout.fragment_main_container);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_modal_ticket_web_view_0", R.layout.fragment_modal_ticket_web_view);
      sKeys.put("layout/fragment_movie_full_screen_0", R.layout.fragment_movie_full_screen);
      sKeys.put("layout/fragment_my_page_0", R.layout.fragment_my_page);
      sKeys.put("layout/fragment_qr_layout_0", R.layout.fragment_qr_layout);
      sKeys.put("layout/fragment_recycler_base_layout_0", R.layout.fragment_recycler_base_layout);
      sKeys.put("layout/fragment_recycler_menu_list_0", R.layout.fragment_recycler_menu_list);
      sKeys.put("layout/fragment_redirect_web_view_0", R.layout.fragment_redirect_web_view);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/home_content_layout_0", R.layout.home_content_layout);
      sKeys.put("layout/home_dummy_vertical_content_layout_0", R.layout.home_dummy_vertical_content_layout);
      sKeys.put("layout/home_header_layout_0", R.layout.home_header_layout);
      sKeys.put("layout/home_medium_banner_content_layout_0", R.layout.home_medium_banner_content_layout);
      sKeys.put("layout/home_movie_content_layout_0", R.layout.home_movie_content_layout);
      sKeys.put("layout/home_next_live_banner_content_layout_0", R.layout.home_next_live_banner_content_layout);
      sKeys.put("layout/home_sample_content_layout_0", R.layout.home_sample_content_layout);
      sKeys.put("layout/home_show_icon_content_layout_0", R.layout.home_show_icon_content_layout);
      sKeys.put("layout/home_vertical_content_layout_0", R.layout.home_vertical_content_layout);
      sKeys.put("layout/media_content_layout_0", R.layout.media_content_layout);
      sKeys.put("layout/menu_header_item_view_0", R.layout.menu_header_item_view);
      sKeys.put("layout/menu_list_divider_layout_0", R.layout.menu_list_divider_layout);
      sKeys.put("layout/menu_list_link_item_left_layout_0", R.layout.menu_list_link_item_left_layout);
      sKeys.put("layout/menu_list_link_item_right_layout_0", R.layout.menu_list_link_item_right_layout);
      sKeys.put("layout/menu_list_main_item_left_layout_0", R.layout.menu_list_main_item_left_layout);
      sKeys.put("layout/menu_list_main_item_right_layout_0", R.layout.menu_list_main_item_right_layout);
      sKeys.put("layout/menu_list_main_item_view_0", R.layout.menu_list_main_item_view);
      sKeys.put("layout/menu_list_other_item_left_layout_0", R.layout.menu_list_other_item_left_layout);
      sKeys.put("layout/menu_list_other_item_middle_layout_0", R.layout.menu_list_other_item_middle_layout);
      sKeys.put("layout/menu_list_other_item_right_layout_0", R.layout.menu_list_other_item_right_layout);
      sKeys.put("layout/news_content_layout_0", R.layout.news_content_layout);
      sKeys.put("layout/photo_content_detail_layout_0", R.layout.photo_content_detail_layout);
      sKeys.put("layout/photo_content_primary_layout_0", R.layout.photo_content_primary_layout);
      sKeys.put("layout/photo_content_secondary_layout_0", R.layout.photo_content_secondary_layout);
      sKeys.put("layout/photo_detail_fullscreen_content_0", R.layout.photo_detail_fullscreen_content);
      sKeys.put("layout/photo_detail_fullscreen_layout_0", R.layout.photo_detail_fullscreen_layout);
      sKeys.put("layout/photo_detail_normal_content_layout_0", R.layout.photo_detail_normal_content_layout);
      sKeys.put("layout/photo_detail_vertical_content_layout_0", R.layout.photo_detail_vertical_content_layout);
      sKeys.put("layout/photo_thumbnail_layout_0", R.layout.photo_thumbnail_layout);
      sKeys.put("layout/radio_content_layout_0", R.layout.radio_content_layout);
      sKeys.put("layout/shitsumons_content_layout_0", R.layout.shitsumons_content_layout);
      sKeys.put("layout/shows_content_layout_0", R.layout.shows_content_layout);
      sKeys.put("layout/thumbnail_layout_0", R.layout.thumbnail_layout);
      sKeys.put("layout/thumbnail_layout_home_0", R.layout.thumbnail_layout_home);
      sKeys.put("layout/video_header_layout_0", R.layout.video_header_layout);
      sKeys.put("layout/video_header_sort_category_list_item_0", R.layout.video_header_sort_category_list_item);
      sKeys.put("layout/video_header_sort_category_list_layout_0", R.layout.video_header_sort_category_list_layout);
      sKeys.put("layout/videos_content_layout_0", R.layout.videos_content_layout);
      sKeys.put("layout/view_circle_progress_0", R.layout.view_circle_progress);
      sKeys.put("layout/view_custom_button_0", R.layout.view_custom_button);
      sKeys.put("layout/view_movie_fragment_tool_bar_0", R.layout.view_movie_fragment_tool_bar);
      // This is the last of 66 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, so each
      // layout resolves both from resource id to binding and from tag to resource id.
      sKeys.put("layout/view_web_fragment_tool_bar_0", R.layout.view_web_fragment_tool_bar);
    }
  }
}

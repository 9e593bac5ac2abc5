/*
 * Maps layout resource ids to their generated ViewDataBinding classes for the data binding
 * framework. A static SparseIntArray turns each of 27 layout resource ids into an internal
 * constant from 1 to 27. getDataBinder switches on that constant, checks the root view's tag
 * against the expected tag string, and constructs the matching binding. LayoutIdLookup runs the
 * other way, from tag string to resource id, for getLayoutId, and BrIdLookup turns numeric
 * binding-variable ids into their names for convertBrIdToString. Adding a layout means keeping its
 * constant, both tables and its switch arm in step.
 */
package jp.soltara.tixpluslib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.soltara.tixpluslib.databinding.FragmentGatepassBindingImpl;
import jp.soltara.tixpluslib.databinding.FragmentQrCheckBindingImpl;
import jp.soltara.tixpluslib.databinding.FragmentSmartticketBindingImpl;
import jp.soltara.tixpluslib.databinding.FragmentStampCheckBindingImpl;
import jp.soltara.tixpluslib.databinding.FragmentTicketListBindingImpl;
import jp.soltara.tixpluslib.databinding.FragmentTicketPageBindingImpl;
import jp.soltara.tixpluslib.databinding.FragmentVaccineUnlockBindingImpl;
import jp.soltara.tixpluslib.databinding.FragmentViewPagerTixBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeGatepassCellBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeGatepassFooterBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeGatepassHeaderBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeNavigationBarTixBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeNewCollectionCellBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeQrCheckBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeSmartticketHeaderCellBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeSmartticketMainCellBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeSmartticketSubCellBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeStampCheckBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeStampCheckFooterBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeTicketPageBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeTicketPageFooterBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeTicketPageFullScreenBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeTicketSubCellBindingImpl;
import jp.soltara.tixpluslib.databinding.IncludeVaccineUnlockBindingImpl;
import jp.soltara.tixpluslib.databinding.ViewSmartticketBlurBindingImpl;
import jp.soltara.tixpluslib.databinding.ViewTicketListCellBindingImpl;
import jp.soltara.tixpluslib.databinding.ViewTicketPageBlurBindingImpl;

/**
 * All state is static and built once in static initializers; instances hold no fields, so any
 * instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can stand
   * for an unknown layout in getDataBinder; each value is the label of one switch arm.
   */
  private static final int LAYOUT_FRAGMENTGATEPASS = 1;

  private static final int LAYOUT_FRAGMENTQRCHECK = 2;

  private static final int LAYOUT_FRAGMENTSMARTTICKET = 3;

  private static final int LAYOUT_FRAGMENTSTAMPCHECK = 4;

  private static final int LAYOUT_FRAGMENTTICKETLIST = 5;

  private static final int LAYOUT_FRAGMENTTICKETPAGE = 6;

  private static final int LAYOUT_FRAGMENTVACCINEUNLOCK = 7;

  private static final int LAYOUT_FRAGMENTVIEWPAGERTIX = 8;

  /**
   * Ids 9 to 24 are the include_ layouts and 25 to 27 the view_ layouts; numbering follows the
   * layout names alphabetically, and the values only need to be distinct and positive.
   */
  private static final int LAYOUT_INCLUDEGATEPASSCELL = 9;

  private static final int LAYOUT_INCLUDEGATEPASSFOOTER = 10;

  private static final int LAYOUT_INCLUDEGATEPASSHEADER = 11;

  private static final int LAYOUT_INCLUDENAVIGATIONBARTIX = 12;

  private static final int LAYOUT_INCLUDENEWCOLLECTIONCELL = 13;

  private static final int LAYOUT_INCLUDEQRCHECK = 14;

  private static final int LAYOUT_INCLUDESMARTTICKETHEADERCELL = 15;

  private static final int LAYOUT_INCLUDESMARTTICKETMAINCELL = 16;

  private static final int LAYOUT_INCLUDESMARTTICKETSUBCELL = 17;

  private static final int LAYOUT_INCLUDESTAMPCHECK = 18;

  private static final int LAYOUT_INCLUDESTAMPCHECKFOOTER = 19;

  private static final int LAYOUT_INCLUDETICKETPAGE = 20;

  private static final int LAYOUT_INCLUDETICKETPAGEFOOTER = 21;

  private static final int LAYOUT_INCLUDETICKETPAGEFULLSCREEN = 22;

  private static final int LAYOUT_INCLUDETICKETSUBCELL = 23;

  private static final int LAYOUT_INCLUDEVACCINEUNLOCK = 24;

  private static final int LAYOUT_VIEWSMARTTICKETBLUR = 25;

  private static final int LAYOUT_VIEWTICKETLISTCELL = 26;

  private static final int LAYOUT_VIEWTICKETPAGEBLUR = 27;

  /**
   * Keyed by R.layout resource id and valued by the internal constant; the capacity of 27 equals
   * the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // A layout left out of this table is never bound by this mapper even if it has a switch arm,
    // because its lookup would return 0 and skip the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.fragment_gatepass, LAYOUT_FRAGMENTGATEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.fragment_qr_check, LAYOUT_FRAGMENTQRCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.fragment_smartticket, LAYOUT_FRAGMENTSMARTTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.fragment_stamp_check, LAYOUT_FRAGMENTSTAMPCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.fragment_ticket_list, LAYOUT_FRAGMENTTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.fragment_ticket_page, LAYOUT_FRAGMENTTICKETPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.fragment_vaccine_unlock, LAYOUT_FRAGMENTVACCINEUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.fragment_view_pager_tix, LAYOUT_FRAGMENTVIEWPAGERTIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_gatepass_cell, LAYOUT_INCLUDEGATEPASSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_gatepass_footer, LAYOUT_INCLUDEGATEPASSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_gatepass_header, LAYOUT_INCLUDEGATEPASSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_navigation_bar_tix, LAYOUT_INCLUDENAVIGATIONBARTIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_new_collection_cell, LAYOUT_INCLUDENEWCOLLECTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_qr_check, LAYOUT_INCLUDEQRCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_smartticket_header_cell, LAYOUT_INCLUDESMARTTICKETHEADERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_smartticket_main_cell, LAYOUT_INCLUDESMARTTICKETMAINCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_smartticket_sub_cell, LAYOUT_INCLUDESMARTTICKETSUBCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_stamp_check, LAYOUT_INCLUDESTAMPCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_stamp_check_footer, LAYOUT_INCLUDESTAMPCHECKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_ticket_page, LAYOUT_INCLUDETICKETPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_ticket_page_footer, LAYOUT_INCLUDETICKETPAGEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_ticket_page_full_screen, LAYOUT_INCLUDETICKETPAGEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_ticket_sub_cell, LAYOUT_INCLUDETICKETSUBCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.include_vaccine_unlock, LAYOUT_INCLUDEVACCINEUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.view_smartticket_blur, LAYOUT_VIEWSMARTTICKETBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.view_ticket_list_cell, LAYOUT_VIEWTICKETLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.soltara.tixpluslib.R.layout.view_ticket_page_blur, LAYOUT_VIEWTICKETPAGEBLUR);
  }

  /**
   * Builds the binding for a single-root layout. Example: with layoutId equal to
   * R.layout.fragment_qr_check, the lookup gives 2, the switch reaches LAYOUT_FRAGMENTQRCHECK, and
   * if the view's tag is exactly "layout/fragment_qr_check_0" a FragmentQrCheckBindingImpl
   * wrapping that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 when layoutId is not one of the layouts registered above.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip every check and fall through to the null return, so a layout outside this
    // table raises no exception here.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and only for layouts this mapper knows.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to a binding, so this throws a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every internal constant from 1 to 27 has an arm, and each arm either returns a binding or
      // throws, so for a known id no path leaves the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTGATEPASS: {
          // equals is called on the literal, so any tag object is accepted without throwing; a tag
          // that is not a String with exactly this text fails the test.
          if ("layout/fragment_gatepass_0".equals(tag)) {
            // The component argument and the root view go straight to the binding constructor.
            return new FragmentGatepassBindingImpl(component, view);
          }
          // A tag with the wrong text is reported, with the received value in the message, instead
          // of being bound to this layout's class.
          throw new IllegalArgumentException("The tag for fragment_gatepass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCHECK: {
          if ("layout/fragment_qr_check_0".equals(tag)) {
            return new FragmentQrCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTICKET: {
          if ("layout/fragment_smartticket_0".equals(tag)) {
            return new FragmentSmartticketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smartticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAMPCHECK: {
          if ("layout/fragment_stamp_check_0".equals(tag)) {
            return new FragmentStampCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stamp_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKETLIST: {
          if ("layout/fragment_ticket_list_0".equals(tag)) {
            return new FragmentTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKETPAGE: {
          if ("layout/fragment_ticket_page_0".equals(tag)) {
            return new FragmentTicketPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVACCINEUNLOCK: {
          if ("layout/fragment_vaccine_unlock_0".equals(tag)) {
            return new FragmentVaccineUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vaccine_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPAGERTIX: {
          if ("layout/fragment_view_pager_tix_0".equals(tag)) {
            return new FragmentViewPagerTixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_pager_tix is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGATEPASSCELL: {
          if ("layout/include_gatepass_cell_0".equals(tag)) {
            return new IncludeGatepassCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_gatepass_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGATEPASSFOOTER: {
          if ("layout/include_gatepass_footer_0".equals(tag)) {
            return new IncludeGatepassFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_gatepass_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGATEPASSHEADER: {
          if ("layout/include_gatepass_header_0".equals(tag)) {
            return new IncludeGatepassHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_gatepass_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVIGATIONBARTIX: {
          if ("layout/include_navigation_bar_tix_0".equals(tag)) {
            return new IncludeNavigationBarTixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_navigation_bar_tix is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENEWCOLLECTIONCELL: {
          if ("layout/include_new_collection_cell_0".equals(tag)) {
            return new IncludeNewCollectionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_new_collection_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEQRCHECK: {
          if ("layout/include_qr_check_0".equals(tag)) {
            return new IncludeQrCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_qr_check is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESMARTTICKETHEADERCELL: {
          if ("layout/include_smartticket_header_cell_0".equals(tag)) {
            return new IncludeSmartticketHeaderCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_smartticket_header_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESMARTTICKETMAINCELL: {
          if ("layout/include_smartticket_main_cell_0".equals(tag)) {
            return new IncludeSmartticketMainCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_smartticket_main_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESMARTTICKETSUBCELL: {
          if ("layout/include_smartticket_sub_cell_0".equals(tag)) {
            return new IncludeSmartticketSubCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_smartticket_sub_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESTAMPCHECK: {
          if ("layout/include_stamp_check_0".equals(tag)) {
            return new IncludeStampCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_stamp_check is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESTAMPCHECKFOOTER: {
          if ("layout/include_stamp_check_footer_0".equals(tag)) {
            return new IncludeStampCheckFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_stamp_check_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETICKETPAGE: {
          if ("layout/include_ticket_page_0".equals(tag)) {
            return new IncludeTicketPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ticket_page is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETICKETPAGEFOOTER: {
          if ("layout/include_ticket_page_footer_0".equals(tag)) {
            return new IncludeTicketPageFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ticket_page_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETICKETPAGEFULLSCREEN: {
          if ("layout/include_ticket_page_full_screen_0".equals(tag)) {
            return new IncludeTicketPageFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ticket_page_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETICKETSUBCELL: {
          if ("layout/include_ticket_sub_cell_0".equals(tag)) {
            return new IncludeTicketSubCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ticket_sub_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVACCINEUNLOCK: {
          if ("layout/include_vaccine_unlock_0".equals(tag)) {
            return new IncludeVaccineUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_vaccine_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSMARTTICKETBLUR: {
          if ("layout/view_smartticket_blur_0".equals(tag)) {
            return new ViewSmartticketBlurBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_smartticket_blur is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTICKETLISTCELL: {
          if ("layout/view_ticket_list_cell_0".equals(tag)) {
            return new ViewTicketListCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ticket_list_cell is invalid. Received: " + tag);
        }
        // No default arm is needed: the lookup returns either 0, which never reaches the switch,
        // or a value from 1 to 27, each of which has an arm.
        case  LAYOUT_VIEWTICKETPAGEBLUR: {
          if ("layout/view_ticket_page_blur_0".equals(tag)) {
            return new ViewTicketPageBlurBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ticket_page_blur is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Lists the single mapper this one names as a dependency, a new androidx baseAdapters
   * DataBinderMapperImpl, in a fresh list of capacity 1 built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a numeric binding-variable id into its name through BrIdLookup; SparseArray.get
   * returns null for an id not in the table, so 18 gives "viewModel" while 19 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrId = BrIdLookup.brIds.get(localId);
    return tmpBrId;
  }

  /**
   * Multi-root form: a null or empty array returns null before any lookup. For a known layout it
   * still requires views[0] to carry a tag and throws otherwise; no layout here has a case in this
   * form, so every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form, with 0 meaning the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, the inverse of the strings checked in
   * getDataBinder; a null or unknown tag gives 0, so callers can treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key; the null test on the next line keeps it from
    // being unboxed into a NullPointerException.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Being a nested class, its map is built on first use of LayoutIdLookup, not when the outer
   * class loads.
   */
  public static final class LayoutIdLookup {
    /**
     * The capacity of 27 equals the entry count, and the keys are the same tag literals that
     * getDataBinder compares, so renaming a layout means changing both places.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(27);

    static {
      // Example: "layout/fragment_gatepass_0" maps to R.layout.fragment_gatepass, which
      // INTERNAL_LAYOUT_ID_LOOKUP then turns into 1.
      layoutIds.put("layout/fragment_gatepass_0", jp.soltara.tixpluslib.R.layout.fragment_gatepass);
      layoutIds.put("layout/fragment_qr_check_0", jp.soltara.tixpluslib.R.layout.fragment_qr_check);
      layoutIds.put("layout/fragment_smartticket_0", jp.soltara.tixpluslib.R.layout.fragment_smartticket);
      layoutIds.put("layout/fragment_stamp_check_0", jp.soltara.tixpluslib.R.layout.fragment_stamp_check);
      layoutIds.put("layout/fragment_ticket_list_0", jp.soltara.tixpluslib.R.layout.fragment_ticket_list);
      layoutIds.put("layout/fragment_ticket_page_0", jp.soltara.tixpluslib.R.layout.fragment_ticket_page);
      layoutIds.put("layout/fragment_vaccine_unlock_0", jp.soltara.tixpluslib.R.layout.fragment_vaccine_unlock);
      layoutIds.put("layout/fragment_view_pager_tix_0", jp.soltara.tixpluslib.R.layout.fragment_view_pager_tix);
      layoutIds.put("layout/include_gatepass_cell_0", jp.soltara.tixpluslib.R.layout.include_gatepass_cell);
      layoutIds.put("layout/include_gatepass_footer_0", jp.soltara.tixpluslib.R.layout.include_gatepass_footer);
      layoutIds.put("layout/include_gatepass_header_0", jp.soltara.tixpluslib.R.layout.include_gatepass_header);
      layoutIds.put("layout/include_navigation_bar_tix_0", jp.soltara.tixpluslib.R.layout.include_navigation_bar_tix);
      layoutIds.put("layout/include_new_collection_cell_0", jp.soltara.tixpluslib.R.layout.include_new_collection_cell);
      layoutIds.put("layout/include_qr_check_0", jp.soltara.tixpluslib.R.layout.include_qr_check);
      layoutIds.put("layout/include_smartticket_header_cell_0", jp.soltara.tixpluslib.R.layout.include_smartticket_header_cell);
      layoutIds.put("layout/include_smartticket_main_cell_0", jp.soltara.tixpluslib.R.layout.include_smartticket_main_cell);
      layoutIds.put("layout/include_smartticket_sub_cell_0", jp.soltara.tixpluslib.R.layout.include_smartticket_sub_cell);
      layoutIds.put("layout/include_stamp_check_0", jp.soltara.tixpluslib.R.layout.include_stamp_check);
      layoutIds.put("layout/include_stamp_check_footer_0", jp.soltara.tixpluslib.R.layout.include_stamp_check_footer);
      layoutIds.put("layout/include_ticket_page_0", jp.soltara.tixpluslib.R.layout.include_ticket_page);
      layoutIds.put("layout/include_ticket_page_footer_0", jp.soltara.tixpluslib.R.layout.include_ticket_page_footer);
      layoutIds.put("layout/include_ticket_page_full_screen_0", jp.soltara.tixpluslib.R.layout.include_ticket_page_full_screen);
      layoutIds.put("layout/include_ticket_sub_cell_0", jp.soltara.tixpluslib.R.layout.include_ticket_sub_cell);
      layoutIds.put("layout/include_vaccine_unlock_0", jp.soltara.tixpluslib.R.layout.include_vaccine_unlock);
      layoutIds.put("layout/view_smartticket_blur_0", jp.soltara.tixpluslib.R.layout.view_smartticket_blur);
      layoutIds.put("layout/view_ticket_list_cell_0", jp.soltara.tixpluslib.R.layout.view_ticket_list_cell);
      layoutIds.put("layout/view_ticket_page_blur_0", jp.soltara.tixpluslib.R.layout.view_ticket_page_blur);
    }
  }

  /**
   * Table behind convertBrIdToString, also built on first use of this nested class.
   */
  public static final class BrIdLookup {
    /**
     * Keys run from 0 to 18 without gaps, 19 entries, matching the capacity.
     */
    public static final SparseArray<String> brIds = new SparseArray<String>(19);

    static {
      brIds.put(0, "_all");
      brIds.put(1, "blur");
      brIds.put(2, "footer");
      brIds.put(3, "fullscreen");
      brIds.put(4, "gatePass");
      brIds.put(5, "headerCell");
      brIds.put(6, "mainCell");
      // "mainCell" at 6 and "maincell" at 7 differ only in case; they are separate names under
      // separate ids, and because lookup is by id each resolves to its own string.
      brIds.put(7, "maincell");
      brIds.put(8, "navigationBar");
      brIds.put(9, "newCollectionCell");
      brIds.put(10, "qrCheck");
      brIds.put(11, "smartTicketList");
      brIds.put(12, "stampCheck");
      brIds.put(13, "subCell");
      brIds.put(14, "ticketCell");
      brIds.put(15, "ticketPage");
      brIds.put(16, "ticketSubCell");
      brIds.put(17, "vaccineUnlock");
      // Highest id; convertBrIdToString returns null for any id above this or below 0.
      brIds.put(18, "viewModel");
    }
  }
}

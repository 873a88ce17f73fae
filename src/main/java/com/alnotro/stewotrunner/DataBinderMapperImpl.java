/*
 * Turns a layout resource id plus an inflated root view into the matching data-binding object for
 * seventeen layouts, and maps binding-variable ids and tag strings back to names and layout ids. A
 * static table first converts each R.layout id into a local constant from 1 to 17, which
 * getDataBinder switches on after checking that the root view carries the expected
 * "layout/<name>_0" tag. getLayoutId runs the other way, from a tag string to an R.layout id,
 * through a second table whose keys must equal the tag literals tested in the switch.
 * convertBrIdToString reads a third, id-to-name table, and collectDependencies returns one further
 * mapper from the androidx base-adapters library.
 */
package com.alnotro.stewotrunner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnotro.stewotrunner.databinding.AdapterHeaderBindingImpl;
import com.alnotro.stewotrunner.databinding.AdapterSessionRowBindingImpl;
import com.alnotro.stewotrunner.databinding.FooterLoadingBindingImpl;
import com.alnotro.stewotrunner.databinding.FooterViewBindingImpl;
import com.alnotro.stewotrunner.databinding.FragmentCollectionReportBindingImpl;
import com.alnotro.stewotrunner.databinding.FragmentServiceHistoryBindingImpl;
import com.alnotro.stewotrunner.databinding.FragmentSessionReportBindingImpl;
import com.alnotro.stewotrunner.databinding.FragmentTargetReportBindingImpl;
import com.alnotro.stewotrunner.databinding.FragmnetEarningReportBindingImpl;
import com.alnotro.stewotrunner.databinding.LayoutChartViewEarningBindingImpl;
import com.alnotro.stewotrunner.databinding.LayoutCollectionChartViewBindingImpl;
import com.alnotro.stewotrunner.databinding.LayoutCollectionGridViewBindingImpl;
import com.alnotro.stewotrunner.databinding.LayoutErrorPageBindingImpl;
import com.alnotro.stewotrunner.databinding.LayoutGridEarningReportBindingImpl;
import com.alnotro.stewotrunner.databinding.LayoutGridTargetReportBindingImpl;
import com.alnotro.stewotrunner.databinding.LayoutLoadingPageBindingImpl;
import com.alnotro.stewotrunner.databinding.LayoutPieChartTargetReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so
   * 0 can only mean "not a layout this mapper knows".
   */
  private static final int LAYOUT_ADAPTERHEADER = 1;

  private static final int LAYOUT_ADAPTERSESSIONROW = 2;

  private static final int LAYOUT_FOOTERLOADING = 3;

  private static final int LAYOUT_FOOTERVIEW = 4;

  private static final int LAYOUT_FRAGMENTCOLLECTIONREPORT = 5;

  private static final int LAYOUT_FRAGMENTSERVICEHISTORY = 6;

  private static final int LAYOUT_FRAGMENTSESSIONREPORT = 7;

  private static final int LAYOUT_FRAGMENTTARGETREPORT = 8;

  private static final int LAYOUT_FRAGMNETEARNINGREPORT = 9;

  private static final int LAYOUT_LAYOUTCHARTVIEWEARNING = 10;

  private static final int LAYOUT_LAYOUTCOLLECTIONCHARTVIEW = 11;

  private static final int LAYOUT_LAYOUTCOLLECTIONGRIDVIEW = 12;

  private static final int LAYOUT_LAYOUTERRORPAGE = 13;

  private static final int LAYOUT_LAYOUTGRIDEARNINGREPORT = 14;

  private static final int LAYOUT_LAYOUTGRIDTARGETREPORT = 15;

  private static final int LAYOUT_LAYOUTLOADINGPAGE = 16;

  private static final int LAYOUT_LAYOUTPIECHARTTARGETREPORT = 17;

  /**
   * Capacity 17 equals the number of entries put below, so the array is sized once; adding a
   * layout means adding an entry here, a case in the switch and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each entry pairs an R.layout id, whose value is assigned by the resource build, with a fixed
    // local constant used as the switch key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_header, LAYOUT_ADAPTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_session_row, LAYOUT_ADAPTERSESSIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_loading, LAYOUT_FOOTERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_view, LAYOUT_FOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_report, LAYOUT_FRAGMENTCOLLECTIONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_history, LAYOUT_FRAGMENTSERVICEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_report, LAYOUT_FRAGMENTSESSIONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_target_report, LAYOUT_FRAGMENTTARGETREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmnet_earning_report, LAYOUT_FRAGMNETEARNINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chart_view_earning, LAYOUT_LAYOUTCHARTVIEWEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collection_chart_view, LAYOUT_LAYOUTCOLLECTIONCHARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collection_grid_view, LAYOUT_LAYOUTCOLLECTIONGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error_page, LAYOUT_LAYOUTERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grid_earning_report, LAYOUT_LAYOUTGRIDEARNINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grid_target_report, LAYOUT_LAYOUTGRIDTARGETREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_page, LAYOUT_LAYOUTLOADINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pie_chart_target_report, LAYOUT_LAYOUTPIECHARTTARGETREPORT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0, skips the whole block and returns null at the end; for
    // example, passing any layout outside these seventeen gives null, not an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch, so any known layout whose root view has no tag
      // fails here with a RuntimeException rather than reaching a case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERHEADER: {
          // Calling equals on the literal means a non-String tag simply fails the match instead of
          // throwing a ClassCastException; a tag such as "layout/adapter_header_1" also fails and
          // falls through to the IllegalArgumentException below, which includes the tag that was
          // received.
          if ("layout/adapter_header_0".equals(tag)) {
            return new AdapterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSESSIONROW: {
          if ("layout/adapter_session_row_0".equals(tag)) {
            return new AdapterSessionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_session_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERLOADING: {
          if ("layout/footer_loading_0".equals(tag)) {
            return new FooterLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERVIEW: {
          if ("layout/footer_view_0".equals(tag)) {
            return new FooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONREPORT: {
          if ("layout/fragment_collection_report_0".equals(tag)) {
            return new FragmentCollectionReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEHISTORY: {
          if ("layout/fragment_service_history_0".equals(tag)) {
            return new FragmentServiceHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSESSIONREPORT: {
          if ("layout/fragment_session_report_0".equals(tag)) {
            return new FragmentSessionReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_session_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTARGETREPORT: {
          if ("layout/fragment_target_report_0".equals(tag)) {
            return new FragmentTargetReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_target_report is invalid. Received: " + tag);
        }
        // This literal must stay identical to the key for the same layout in InnerLayoutIdLookup,
        // or getLayoutId and getDataBinder stop agreeing on the same view.
        case  LAYOUT_FRAGMNETEARNINGREPORT: {
          if ("layout/fragmnet_earning_report_0".equals(tag)) {
            return new FragmnetEarningReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmnet_earning_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARTVIEWEARNING: {
          if ("layout/layout_chart_view_earning_0".equals(tag)) {
            return new LayoutChartViewEarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chart_view_earning is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLLECTIONCHARTVIEW: {
          if ("layout/layout_collection_chart_view_0".equals(tag)) {
            return new LayoutCollectionChartViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_collection_chart_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLLECTIONGRIDVIEW: {
          if ("layout/layout_collection_grid_view_0".equals(tag)) {
            return new LayoutCollectionGridViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_collection_grid_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERRORPAGE: {
          if ("layout/layout_error_page_0".equals(tag)) {
            return new LayoutErrorPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGRIDEARNINGREPORT: {
          if ("layout/layout_grid_earning_report_0".equals(tag)) {
            return new LayoutGridEarningReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_grid_earning_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGRIDTARGETREPORT: {
          if ("layout/layout_grid_target_report_0".equals(tag)) {
            return new LayoutGridTargetReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_grid_target_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGPAGE: {
          if ("layout/layout_loading_page_0".equals(tag)) {
            return new LayoutLoadingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPIECHARTTARGETREPORT: {
          if ("layout/layout_pie_chart_target_report_0".equals(tag)) {
            return new LayoutPieChartTargetReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pie_chart_target_report is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, since every case of the switch either returns a binding
    // or throws.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views; only the first view's tag is
   * consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on the first view throws just as in the single-view method, even though later
      // views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view control leaves it
      // and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/footer_view_0" yields R.layout.footer_view, while "layout/footer_view_1"
    // finds no key, gives null and is reported as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 44 gives null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the 45-entry table is built only when sKeys is first read,
   * under the JVM's class initialization rules, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 45 covers the ids 0 to 44 put below, one name per id with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(45);

    static {
      // Id 0 is the name "_all"; the remaining ids follow the alphabetical order of the variable
      // names.
      sKeys.put(0, "_all");
      sKeys.put(1, "activeSession");
      sKeys.put(2, "barChatCompletedOrderData");
      sKeys.put(3, "barChatExtraOrderData");
      sKeys.put(4, "codBarChartData");
      sKeys.put(5, "collectionPieChartData");
      sKeys.put(6, "collectionReportData");
      sKeys.put(7, "dataLoading");
      sKeys.put(8, "distanceBarChart");
      sKeys.put(9, "earningReportData");
      sKeys.put(10, "earningReportState");
      sKeys.put(11, "errorData");
      sKeys.put(12, "forMultipleDays");
      sKeys.put(13, "fromDate");
      sKeys.put(14, "hasData");
      sKeys.put(15, "hasResponseData");
      sKeys.put(16, "hasSessionData");
      sKeys.put(17, "headerName");
      sKeys.put(18, "index");
      sKeys.put(19, "loading");
      sKeys.put(20, "mEarningReportViewModel");
      sKeys.put(21, "mServiceHistoryViewModel");
      sKeys.put(22, "mTargetReportViewModel");
      sKeys.put(23, "msg");
      sKeys.put(24, "orderBarChart");
      sKeys.put(25, "oweBarChartData");
      sKeys.put(26, "peakChartViews");
      sKeys.put(27, "pendingCollectionBarChartData");
      sKeys.put(28, "periodicalList");
      sKeys.put(29, "pieChartData");
      sKeys.put(30, "requestLoading");
      sKeys.put(31, "response");
      sKeys.put(32, "sessionData");
      sKeys.put(33, "sessionErrorData");
      sKeys.put(34, "sessionLoading");
      sKeys.put(35, "settlementBarChartData");
      sKeys.put(36, "slotErrorData");
      sKeys.put(37, "slotsArray");
      sKeys.put(38, "swipeRefresh");
      sKeys.put(39, "timeBarChart");
      sKeys.put(40, "toDate");
      sKeys.put(41, "viewModel");
      sKeys.put(42, "vmCollectionReport");
      sKeys.put(43, "vmSessionReport");
      sKeys.put(44, "vmTargetReport");
    }
  }

  /**
   * Keys are exactly the tag strings matched in getDataBinder and values are the same R.layout ids
   * used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a tag can be taken to a layout id and then on to
   * its local constant.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 17 rounds up to a 32-slot table with a resize threshold of 24 at the
     * default 0.75 load factor, so the 17 entries go in without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/adapter_header_0", com.alnotro.stewotrunner.R.layout.adapter_header);
      sKeys.put("layout/adapter_session_row_0", com.alnotro.stewotrunner.R.layout.adapter_session_row);
      sKeys.put("layout/footer_loading_0", com.alnotro.stewotrunner.R.layout.footer_loading);
      sKeys.put("layout/footer_view_0", com.alnotro.stewotrunner.R.layout.footer_view);
      sKeys.put("layout/fragment_collection_report_0", com.alnotro.stewotrunner.R.layout.fragment_collection_report);
      sKeys.put("layout/fragment_service_history_0", com.alnotro.stewotrunner.R.layout.fragment_service_history);
      sKeys.put("layout/fragment_session_report_0", com.alnotro.stewotrunner.R.layout.fragment_session_report);
      sKeys.put("layout/fragment_target_report_0", com.alnotro.stewotrunner.R.layout.fragment_target_report);
      sKeys.put("layout/fragmnet_earning_report_0", com.alnotro.stewotrunner.R.layout.fragmnet_earning_report);
      sKeys.put("layout/layout_chart_view_earning_0", com.alnotro.stewotrunner.R.layout.layout_chart_view_earning);
      sKeys.put("layout/layout_collection_chart_view_0", com.alnotro.stewotrunner.R.layout.layout_collection_chart_view);
      sKeys.put("layout/layout_collection_grid_view_0", com.alnotro.stewotrunner.R.layout.layout_collection_grid_view);
      sKeys.put("layout/layout_error_page_0", com.alnotro.stewotrunner.R.layout.layout_error_page);
      sKeys.put("layout/layout_grid_earning_report_0", com.alnotro.stewotrunner.R.layout.layout_grid_earning_report);
      sKeys.put("layout/layout_grid_target_report_0", com.alnotro.stewotrunner.R.layout.layout_grid_target_report);
      sKeys.put("layout/layout_loading_page_0", com.alnotro.stewotrunner.R.layout.layout_loading_page);
      sKeys.put("layout/layout_pie_chart_target_report_0", com.alnotro.stewotrunner.R.layout.layout_pie_chart_target_report);
    }
  }
}

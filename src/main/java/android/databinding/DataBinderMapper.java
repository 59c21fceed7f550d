/*
 * Turns layout resource ids into binding objects for inflated views, turns root-view tag strings
 * back into layout ids, and turns numeric binding ids into their names. The usual path is that
 * getLayoutId reads a root view's tag string and returns a layout id, and getDataBinder then takes
 * that id with the same view and calls the matching binding class. The layout
 * activity_yuntai_vstart has a default and a land variant under one id, so getDataBinder reads the
 * view's tag a second time to choose between them. convertBrIdToString only indexes a fixed static
 * name array, and no mutable instance state is shared between calls.
 */
package android.databinding;

import android.view.View;

import com.jalrolio.yoju.databinding.ActivityAddDeviceManualBinding;
import com.jalrolio.yoju.databinding.ActivityAddSmartCenterBinding;
import com.jalrolio.yoju.databinding.ActivityConfirmWifiBinding;
import com.jalrolio.yoju.databinding.ActivityConfirmYuntaiBinding;
import com.jalrolio.yoju.databinding.ActivityInviteFamilyBinding;
import com.jalrolio.yoju.databinding.ActivityMediaBinding;
import com.jalrolio.yoju.databinding.ActivityMyFamilyBinding;
import com.jalrolio.yoju.databinding.ActivityResetSmartCenterBinding;
import com.jalrolio.yoju.databinding.ActivityResetYuntaiBinding;
import com.jalrolio.yoju.databinding.ActivitySmartHomeBinding;
import com.jalrolio.yoju.databinding.ActivitySmartStationListBinding;
import com.jalrolio.yoju.databinding.ActivityStationSettingsBinding;
import com.jalrolio.yoju.databinding.ActivityYuntaiVstartBindingImpl;
import com.jalrolio.yoju.databinding.ActivityYuntaiVstartBindingLandImpl;
import com.jalrolio.yoju.databinding.FragmentChatBinding;
import com.jalrolio.yoju.databinding.FragmentFamilyListBinding;
import com.jalrolio.yoju.databinding.FragmentFamilyMemberBinding;
import com.jalrolio.yoju.databinding.FragmentSmartHomeBinding;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.ActivityAboutBinding;
import com.zenlevia.gmm.databinding.ActivityApplyBinding;
import com.zenlevia.gmm.databinding.ActivityBindBinding;
import com.zenlevia.gmm.databinding.ActivityExampleBinding;
import com.zenlevia.gmm.databinding.ActivityFeedBackBinding;
import com.zenlevia.gmm.databinding.ActivityInfoStationBinding;
import com.zenlevia.gmm.databinding.ActivityLoginBinding;
import com.zenlevia.gmm.databinding.ActivityMainBinding;
import com.zenlevia.gmm.databinding.ActivityMessageBinding;
import com.zenlevia.gmm.databinding.ActivityMystationBinding;
import com.zenlevia.gmm.databinding.ActivityNearbyStationBinding;
import com.zenlevia.gmm.databinding.ActivitySearchBinding;
import com.zenlevia.gmm.databinding.ActivitySearchWaringBinding;
import com.zenlevia.gmm.databinding.ActivitySharedBinding;
import com.zenlevia.gmm.databinding.ActivityStationBinding;
import com.zenlevia.gmm.databinding.ActivityUserInfoBinding;
import com.zenlevia.gmm.databinding.ActivityWorkOrderBinding;
import com.zenlevia.gmm.databinding.FragmentBindStationBinding;
import com.zenlevia.gmm.databinding.FragmentFogerPweBinding;
import com.zenlevia.gmm.databinding.FragmentHomeBinding;
import com.zenlevia.gmm.databinding.FragmentLoginBinding;
import com.zenlevia.gmm.databinding.FragmentMonitorBinding;
import com.zenlevia.gmm.databinding.FragmentRegisterBinding;
import com.zenlevia.gmm.databinding.FragmentStationBinding;
import com.zenlevia.gmm.databinding.FragmentUserBinding;
import com.zenlevia.gmm.databinding.FragmentWaringBinding;
import com.zenlevia.gmm.databinding.ItemExampleBinding;
import com.zenlevia.gmm.databinding.ItemMyStationBinding;
import com.zenlevia.gmm.databinding.ItemSearchBinding;
import com.zenlevia.gmm.databinding.ItemWarningBinding;
import com.zenlevia.gmm.databinding.IvStationProfitBinding;
import com.zenlevia.gmm.databinding.LvStationBinding;
import com.zenlevia.gmm.databinding.RvHeaderBinding;
import com.zenlevia.gmm.databinding.RvItemBinding;
import com.zenlevia.gmm.databinding.ViewAllStationProfitBinding;
import com.zenlevia.gmm.databinding.ViewHistogramBinding;

/**
 * Holds no instance fields, so one instance can answer any number of calls from any caller. Each
 * method is a pure lookup over constant tables written into switch statements and one static
 * array.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a single root view of the layout named by layoutId. Each case hands
   * the view and component to the static bind method of the class for that layout, for example
   * R.layout.activity_about goes to ActivityAboutBinding.bind(view, bindingComponent). The one
   * exception is activity_yuntai_vstart, which builds its class directly after checking the tag.
   * An id with no case leaves the switch and returns null, so callers must handle a null result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Never assigned after this line, so it is the null returned for any layoutId that matches no
    // case.
    ViewDataBinding binding = null;
    switch (layoutId) {
        case R.layout.activity_about: {
          return ActivityAboutBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_add_device_manual: {
          return ActivityAddDeviceManualBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_add_smart_center: {
          return ActivityAddSmartCenterBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_apply: {
          return ActivityApplyBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_bind: {
          return ActivityBindBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_confirm_wifi: {
          return ActivityConfirmWifiBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_confirm_yuntai: {
          return ActivityConfirmYuntaiBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_example: {
          return ActivityExampleBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_feed_back: {
          return ActivityFeedBackBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_info_station: {
          return ActivityInfoStationBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_invite_family: {
          return ActivityInviteFamilyBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_login: {
          return ActivityLoginBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_main: {
          return ActivityMainBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_media: {
          return ActivityMediaBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_message: {
          return ActivityMessageBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_my_family: {
          return ActivityMyFamilyBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_mystation: {
          return ActivityMystationBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_nearby_station: {
          return ActivityNearbyStationBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_reset_smart_center: {
          return ActivityResetSmartCenterBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_reset_yuntai: {
          return ActivityResetYuntaiBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_search: {
          return ActivitySearchBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_search_waring: {
          return ActivitySearchWaringBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_shared: {
          return ActivitySharedBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_smart_home: {
          return ActivitySmartHomeBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_smart_station_list: {
          return ActivitySmartStationListBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_station: {
          return ActivityStationBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_station_settings: {
          return ActivityStationSettingsBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_user_info: {
          return ActivityUserInfoBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_work_order: {
          return ActivityWorkOrderBinding.bind(view, bindingComponent);
        }
        // Both layout variants share this single resource id, so the id cannot pick the class by
        // itself. The tag set on the root view records which variant was inflated and decides
        // between the default and land implementation.
        case R.layout.activity_yuntai_vstart: {
          final Object tag = view.getTag();
          // Without a tag the variant cannot be known, so this branch throws instead of returning
          // null the way unknown ids do.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The tag is matched by its hashCode first and then confirmed with equals, because two
          // different strings can share a hash. If the hash matches but the string does not, the
          // break leaves the switch and control reaches the exception below.
          switch(tag.hashCode()) {
            case 1699139463: {
              if(tag.equals("layout/activity_yuntai_vstart_0")) {
                // The default variant is built with its constructor, taking the component first
                // and the view second, which is the reverse of the argument order used by the bind
                // calls.
                return new ActivityYuntaiVstartBindingImpl(bindingComponent, view);
              }
              break;
            }
            case -1416076157: {
              if(tag.equals("layout-land/activity_yuntai_vstart_0")) {
                // The land variant gets its own implementation class, because its view hierarchy
                // can differ from the default one.
                return new ActivityYuntaiVstartBindingLandImpl(bindingComponent, view);
              }
              break;
            }
          }
          // Any tag other than the two accepted strings ends here, including a valid tag that
          // belongs to a different layout, for example layout/activity_about_0.
          throw new IllegalArgumentException("The tag for activity_yuntai_vstart is invalid. Received: " + tag);
        }
        case R.layout.fragment_bind_station: {
          return FragmentBindStationBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_chat: {
          return FragmentChatBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_family_list: {
          return FragmentFamilyListBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_family_member: {
          return FragmentFamilyMemberBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_foger_pwe: {
          return FragmentFogerPweBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_home: {
          return FragmentHomeBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_login: {
          return FragmentLoginBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_monitor: {
          return FragmentMonitorBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_register: {
          return FragmentRegisterBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_smart_home: {
          return FragmentSmartHomeBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_station: {
          return FragmentStationBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_user: {
          return FragmentUserBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_waring: {
          return FragmentWaringBinding.bind(view, bindingComponent);
        }
        case R.layout.item_example: {
          return ItemExampleBinding.bind(view, bindingComponent);
        }
        case R.layout.item_my_station: {
          return ItemMyStationBinding.bind(view, bindingComponent);
        }
        case R.layout.item_search: {
          return ItemSearchBinding.bind(view, bindingComponent);
        }
        case R.layout.item_warning: {
          return ItemWarningBinding.bind(view, bindingComponent);
        }
        case R.layout.iv_station_profit: {
          return IvStationProfitBinding.bind(view, bindingComponent);
        }
        case R.layout.lv_station: {
          return LvStationBinding.bind(view, bindingComponent);
        }
        case R.layout.rv_header: {
          return RvHeaderBinding.bind(view, bindingComponent);
        }
        case R.layout.rv_item: {
          return RvItemBinding.bind(view, bindingComponent);
        }
        case R.layout.view_all_station_profit: {
          return ViewAllStationProfitBinding.bind(view, bindingComponent);
        }
        case R.layout.view_histogram: {
          return ViewHistogramBinding.bind(view, bindingComponent);
        }
      }
    // Reached only when layoutId matched none of the cases above.
    return binding;
  }

  /**
   * Overload for layouts whose inflation yields several root views. It returns null for every
   * input, so no binding comes from this mapper for a multi-root layout.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Maps a root view's tag string to its layout resource id, and returns 0 when nothing matches. A
   * null tag returns 0 at once, and so does any string not listed. Because Android resource ids
   * are nonzero, callers can read 0 as meaning no known layout. Matching takes two steps: a switch
   * on the string's hashCode, then equals inside each case to reject a different string that has
   * the same hash.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash is computed once and used as the switch key. A full equals comparison runs only
    // inside the one case whose label matches, not against every known tag.
    final int code = tag.hashCode();
    switch(code) {
      case -1774265581: {
        // A miss on equals breaks out of the switch and falls to the final return of 0. It does
        // not try any other case.
        if (tag.equals("layout/activity_about_0")) {
          return R.layout.activity_about;
        }
        break;
      }
      case -1287471689: {
        if (tag.equals("layout/activity_add_device_manual_0")) {
          return R.layout.activity_add_device_manual;
        }
        break;
      }
      case -320865883: {
        if (tag.equals("layout/activity_add_smart_center_0")) {
          return R.layout.activity_add_smart_center;
        }
        break;
      }
      case -1372797260: {
        if (tag.equals("layout/activity_apply_0")) {
          return R.layout.activity_apply;
        }
        break;
      }
      case 116359929: {
        if (tag.equals("layout/activity_bind_0")) {
          return R.layout.activity_bind;
        }
        break;
      }
      case -1284359376: {
        if (tag.equals("layout/activity_confirm_wifi_0")) {
          return R.layout.activity_confirm_wifi;
        }
        break;
      }
      case -123674139: {
        if (tag.equals("layout/activity_confirm_yuntai_0")) {
          return R.layout.activity_confirm_yuntai;
        }
        break;
      }
      case 1307595888: {
        if (tag.equals("layout/activity_example_0")) {
          return R.layout.activity_example;
        }
        break;
      }
      case 473261358: {
        if (tag.equals("layout/activity_feed_back_0")) {
          return R.layout.activity_feed_back;
        }
        break;
      }
      case 1407148255: {
        if (tag.equals("layout/activity_info_station_0")) {
          return R.layout.activity_info_station;
        }
        break;
      }
      case -1274908512: {
        if (tag.equals("layout/activity_invite_family_0")) {
          return R.layout.activity_invite_family;
        }
        break;
      }
      case -237232145: {
        if (tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case 423753077: {
        if (tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 361196970: {
        if (tag.equals("layout/activity_media_0")) {
          return R.layout.activity_media;
        }
        break;
      }
      case -67825715: {
        if (tag.equals("layout/activity_message_0")) {
          return R.layout.activity_message;
        }
        break;
      }
      case 392276957: {
        if (tag.equals("layout/activity_my_family_0")) {
          return R.layout.activity_my_family;
        }
        break;
      }
      case 1727917134: {
        if (tag.equals("layout/activity_mystation_0")) {
          return R.layout.activity_mystation;
        }
        break;
      }
      case -751554896: {
        if (tag.equals("layout/activity_nearby_station_0")) {
          return R.layout.activity_nearby_station;
        }
        break;
      }
      case -1229628297: {
        if (tag.equals("layout/activity_reset_smart_center_0")) {
          return R.layout.activity_reset_smart_center;
        }
        break;
      }
      case 160318198: {
        if (tag.equals("layout/activity_reset_yuntai_0")) {
          return R.layout.activity_reset_yuntai;
        }
        break;
      }
      case -495904777: {
        if (tag.equals("layout/activity_search_waring_0")) {
          return R.layout.activity_search_waring;
        }
        break;
      }
      case 101625572: {
        if (tag.equals("layout/activity_search_0")) {
          return R.layout.activity_search;
        }
        break;
      }
      case -1530774943: {
        if (tag.equals("layout/activity_shared_0")) {
          return R.layout.activity_shared;
        }
        break;
      }
      case -1281584623: {
        if (tag.equals("layout/activity_smart_home_0")) {
          return R.layout.activity_smart_home;
        }
        break;
      }
      case -70286725: {
        if (tag.equals("layout/activity_smart_station_list_0")) {
          return R.layout.activity_smart_station_list;
        }
        break;
      }
      case -709199430: {
        if (tag.equals("layout/activity_station_0")) {
          return R.layout.activity_station;
        }
        break;
      }
      case 1633217738: {
        if (tag.equals("layout/activity_station_settings_0")) {
          return R.layout.activity_station_settings;
        }
        break;
      }
      // This tag and the layout-land tag below both return R.layout.activity_yuntai_vstart.
      // Because the id alone loses the variant, getDataBinder has to read the view's tag again to
      // pick the implementation class.
      case 1699139463: {
        if (tag.equals("layout/activity_yuntai_vstart_0")) {
          return R.layout.activity_yuntai_vstart;
        }
        break;
      }
      // A tag with the layout-land prefix is still accepted and mapped to the same id as its
      // default counterpart.
      case -1416076157: {
        if (tag.equals("layout-land/activity_yuntai_vstart_0")) {
          return R.layout.activity_yuntai_vstart;
        }
        break;
      }
      case -325383064: {
        if (tag.equals("layout/activity_user_info_0")) {
          return R.layout.activity_user_info;
        }
        break;
      }
      case 9113180: {
        if (tag.equals("layout/activity_work_order_0")) {
          return R.layout.activity_work_order;
        }
        break;
      }
      case 1393541197: {
        if (tag.equals("layout/fragment_bind_station_0")) {
          return R.layout.fragment_bind_station;
        }
        break;
      }
      case -1265947405: {
        if (tag.equals("layout/fragment_chat_0")) {
          return R.layout.fragment_chat;
        }
        break;
      }
      case 254768864: {
        if (tag.equals("layout/fragment_family_list_0")) {
          return R.layout.fragment_family_list;
        }
        break;
      }
      case -1975615076: {
        if (tag.equals("layout/fragment_family_member_0")) {
          return R.layout.fragment_family_member;
        }
        break;
      }
      case 838807153: {
        if (tag.equals("layout/fragment_foger_pwe_0")) {
          return R.layout.fragment_foger_pwe;
        }
        break;
      }
      case -1115993926: {
        if (tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -986431952: {
        if (tag.equals("layout/fragment_login_0")) {
          return R.layout.fragment_login;
        }
        break;
      }
      case 1342854753: {
        if (tag.equals("layout/fragment_monitor_0")) {
          return R.layout.fragment_monitor;
        }
        break;
      }
      case -748217218: {
        if (tag.equals("layout/fragment_register_0")) {
          return R.layout.fragment_register;
        }
        break;
      }
      case -678284176: {
        if (tag.equals("layout/fragment_smart_home_0")) {
          return R.layout.fragment_smart_home;
        }
        break;
      }
      case 864291771: {
        if (tag.equals("layout/fragment_station_0")) {
          return R.layout.fragment_station;
        }
        break;
      }
      case -740346714: {
        if (tag.equals("layout/fragment_user_0")) {
          return R.layout.fragment_user;
        }
        break;
      }
      case -2043762027: {
        if (tag.equals("layout/fragment_waring_0")) {
          return R.layout.fragment_waring;
        }
        break;
      }
      case -505744908: {
        if (tag.equals("layout/item_example_0")) {
          return R.layout.item_example;
        }
        break;
      }
      case -583008487: {
        if (tag.equals("layout/item_my_station_0")) {
          return R.layout.item_my_station;
        }
        break;
      }
      case 458772704: {
        if (tag.equals("layout/item_search_0")) {
          return R.layout.item_search;
        }
        break;
      }
      case 2114767782: {
        if (tag.equals("layout/item_warning_0")) {
          return R.layout.item_warning;
        }
        break;
      }
      case -283122163: {
        if (tag.equals("layout/iv_station_profit_0")) {
          return R.layout.iv_station_profit;
        }
        break;
      }
      case 1830018613: {
        if (tag.equals("layout/lv_station_0")) {
          return R.layout.lv_station;
        }
        break;
      }
      case 1945392948: {
        if (tag.equals("layout/rv_header_0")) {
          return R.layout.rv_header;
        }
        break;
      }
      case 2064743354: {
        if (tag.equals("layout/rv_item_0")) {
          return R.layout.rv_item;
        }
        break;
      }
      case 1371535667: {
        if (tag.equals("layout/view_all_station_profit_0")) {
          return R.layout.view_all_station_profit;
        }
        break;
      }
      case 899829184: {
        if (tag.equals("layout/view_histogram_0")) {
          return R.layout.view_histogram;
        }
        break;
      }
    }
    // Reached for any non-null tag with no matching case, or with a matching hash but different
    // text.
    return 0;
  }

  /**
   * Returns the name stored for a binding id, or null when the id is outside the table. Both
   * negative ids and ids equal to or above the array length are rejected before indexing, so no
   * ArrayIndexOutOfBoundsException can reach the caller. With the 18 names below, id 0 gives
   * "_all", id 17 gives "waring", and id 18 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder class for the name table. Java initializes it on first access, so the array is
   * built the first time convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position in the array is its numeric id, so inserting, removing or reordering
     * entries changes the name returned for every later id. Index 0 is "_all" and the remaining
     * names follow in alphabetical order.
     */
    static String[] sKeys = new String[]{
            "_all"
            ,"access_token"
            ,"example"
            ,"persener"
            ,"profit"
            ,"search"
            ,"station"
            ,"stationPosition"
            ,"stationProfit"
            ,"station_num"
            ,"total_cacity"
            ,"total_profit"
            ,"user"
            ,"user_avtar"
            ,"user_id"
            ,"user_name"
            ,"user_phone_number"
            ,"waring"};
  }
}

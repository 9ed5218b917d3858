/*
 * Maps layout resource ids and layout tag strings to data-binding objects for the com.lorremex
 * layouts. getDataBinder switches on a layout id and hands the view and binding component to that
 * layout's binding class, returning null for any id it does not list. getLayoutId works the other
 * way, turning a root-view tag of the form "layout/<name>_0" into a layout id. convertBrIdToString
 * turns a binding-variable id into its name through a one-entry table. The class keeps no instance
 * state, so the lookups are independent and can be called in any order.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Each case passes the same view and component to the static bind method of the binding class
   * for that layout, and returns whatever that method produces. An id with no case falls out of
   * the switch to the null at the end, so callers must handle null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
        case com.lorremex.R.layout.activity_about: {
          return com.lorremex.databinding.ActivityAboutBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.activity_detail: {
          return com.lorremex.databinding.ActivityDetailBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.activity_main: {
          return com.lorremex.databinding.ActivityMainBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.activity_song: {
          return com.lorremex.databinding.ActivitySongBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.activity_video: {
          return com.lorremex.databinding.ActivityVideoBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.alert_save: {
          return com.lorremex.databinding.AlertSaveBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.daidalos_file_chooser: {
          return com.lorremex.databinding.DaidalosFileChooserBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.daidalos_file_item: {
          return com.lorremex.databinding.DaidalosFileItemBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.fragment_video: {
          return com.lorremex.databinding.FragmentVideoBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.tab_layout: {
          return com.lorremex.databinding.TabLayoutBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.video_fragment: {
          return com.lorremex.databinding.VideoFragmentBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.video_trim: {
          return com.lorremex.databinding.VideoTrimBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.view_grid_bucket_item_media_chooser: {
          return com.lorremex.databinding.ViewGridBucketItemMediaChooserBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.view_grid_item_media_chooser: {
          return com.lorremex.databinding.ViewGridItemMediaChooserBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.view_grid_layout_chooser: {
          return com.lorremex.databinding.ViewGridLayoutChooserBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.view_grid_layout_media_chooser: {
          return com.lorremex.databinding.ViewGridLayoutMediaChooserBinding.bind(view, bindingComponent);
        }
        case com.lorremex.R.layout.view_loading_media_chooser: {
          return com.lorremex.databinding.ViewLoadingMediaChooserBinding.bind(view, bindingComponent);
        }
    }
    // Reached only for a layout id with no case above; null signals that this mapper has no
    // binding for it.
    return null;
  }
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Resolves a layout tag to its layout id. A null tag and an unrecognised tag both yield 0, which
   * callers of this method must treat as no match.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash picks a case cheaply, but distinct strings can share a hash, so every case still
    // confirms the exact tag with equals before returning. For example, "layout/activity_main_0"
    // returns R.layout.activity_main, while a tag with any other suffix, such as "_1", passes no
    // equals check and ends at 0.
    final int code = tag.hashCode();
    switch(code) {
      case -2059913078: {
        if(tag.equals("layout/tab_layout_0")) {
          return com.lorremex.R.layout.tab_layout;
        }
        // When the hash matches but the string differs, break leaves the switch for the final
        // return 0 rather than trying other cases.
        break;
      }
      case -1774265581: {
        if(tag.equals("layout/activity_about_0")) {
          return com.lorremex.R.layout.activity_about;
        }
        break;
      }
      case -1741707434: {
        if(tag.equals("layout/view_grid_bucket_item_media_chooser_0")) {
          return com.lorremex.R.layout.view_grid_bucket_item_media_chooser;
        }
        break;
      }
      case -1715670087: {
        if(tag.equals("layout/view_loading_media_chooser_0")) {
          return com.lorremex.R.layout.view_loading_media_chooser;
        }
        break;
      }
      case -1201739456: {
        if(tag.equals("layout/view_grid_layout_media_chooser_0")) {
          return com.lorremex.R.layout.view_grid_layout_media_chooser;
        }
        break;
      }
      case -875993406: {
        if(tag.equals("layout/fragment_video_0")) {
          return com.lorremex.R.layout.fragment_video;
        }
        break;
      }
      case -651183333: {
        if(tag.equals("layout/view_grid_layout_chooser_0")) {
          return com.lorremex.R.layout.view_grid_layout_chooser;
        }
        break;
      }
      case -126793599: {
        if(tag.equals("layout/activity_video_0")) {
          return com.lorremex.R.layout.activity_video;
        }
        break;
      }
      case -84289495: {
        if(tag.equals("layout/view_grid_item_media_chooser_0")) {
          return com.lorremex.R.layout.view_grid_item_media_chooser;
        }
        break;
      }
      case 17301750: {
        if(tag.equals("layout/alert_save_0")) {
          return com.lorremex.R.layout.alert_save;
        }
        break;
      }
      case 153161866: {
        if(tag.equals("layout/video_fragment_0")) {
          return com.lorremex.R.layout.video_fragment;
        }
        break;
      }
      case 257710925: {
        if(tag.equals("layout/activity_detail_0")) {
          return com.lorremex.R.layout.activity_detail;
        }
        break;
      }
      case 306749780: {
        if(tag.equals("layout/daidalos_file_item_0")) {
          return com.lorremex.R.layout.daidalos_file_item;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.lorremex.R.layout.activity_main;
        }
        break;
      }
      case 608599505: {
        if(tag.equals("layout/activity_song_0")) {
          return com.lorremex.R.layout.activity_song;
        }
        break;
      }
      case 1667375708: {
        if(tag.equals("layout/video_trim_0")) {
          return com.lorremex.R.layout.video_trim;
        }
        break;
      }
      case 1870717148: {
        if(tag.equals("layout/daidalos_file_chooser_0")) {
          return com.lorremex.R.layout.daidalos_file_chooser;
        }
        break;
      }
    }
    return 0;
  }
  /**
   * Looks up the name for a binding-variable id by indexing the key table. Ids outside 0 to
   * length-1 return null instead of throwing. With the single entry, id 0 gives "_all", while id 1
   * or -1 gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Keeps the id-to-name table in a nested class, so the array is only initialised when it is
   * first accessed. Index i holds the name of id i, which matches BR._all = 0.
   */
  private static class InnerBrLookup {
    static String[] sKeys = {
      "_all"};
  }
}

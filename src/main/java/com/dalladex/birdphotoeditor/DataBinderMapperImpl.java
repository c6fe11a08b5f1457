/*
 * Maps the sticker-text layout to its generated binding class for the data binding library, and
 * lists the base adapters mapper as its one dependency. The single-view lookup checks the view's
 * tag and builds a TextEditorBinding only when the tag matches that layout.
 */
package com.dalladex.birdphotoeditor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.editor.binding.TextEditorBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYSTICKERTEXT = 1;

  /**
   * Maps layout resource ids to the internal constants used in the switch below; the static block
   * fills it with one entry.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_sticker_text, LAYOUT_ACTIVITYSTICKERTEXT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view) {
    // The key is always the sticker-text layout, so the lookup gives 1 and the switch takes its
    // only case for whatever view is passed.
    int localizedLayoutId = layoutIds.get(R.layout.activity_sticker_text);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSTICKERTEXT: {
          if ("layout/activity_sticker_text_0".equals(tag)) {
            return new TextEditorBinding(view);
          }
          // A tagged view whose tag is anything other than the expected layout tag throws instead
          // of returning null.
          throw new IllegalArgumentException("The tag for activity_sticker_text is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(View[] views) {
    // An empty array gives null; otherwise a first view with no tag throws, and every other case
    // also returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(R.layout.activity_sticker_text);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * Stand-in for the androidx.databinding runtime (not served by any registry here): the base
 * adapters' mapper, which binds no layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View view) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(View[] views) {
        return null;
    }
}

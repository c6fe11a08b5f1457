package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the androidx.databinding runtime (not served by any registry here): maps an
 * inflated layout to its binding, from one root view or from several.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(View view);

    public abstract ViewDataBinding getDataBinder(View[] views);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the androidx.databinding runtime (not served by any registry here): maps an
 * inflated layout to its binding, b for one root view and c for several.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding b(View view);

    public abstract ViewDataBinding c(View[] views);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

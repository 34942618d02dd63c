/*
 * Stand-in for the data binding runtime (androidx.databinding), which no registry serves: maps a
 * layout id to the binding class made for it. The app supplies DataBinderMapperImpl in its own
 * package, as the generator would.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}

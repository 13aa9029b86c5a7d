// Stand-in for Android data binding (android.databinding, com.android.databinding:library),
// which no registry that the build reaches serves. Inflates a layout and binds it through the
// binding class that data binding names after the layout: layout activity_foo_bar in package P
// is bound by P.databinding.ActivityFooBarBinding, whose static bind(View, DataBindingComponent)
// is called.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class DataBindingUtil {

    private static DataBindingComponent defaultComponent;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int childCount = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = useChildren ? parent.getChildAt(childCount) : view;
        String layoutName = root.getResources().getResourceEntryName(layoutId);
        if (root.getTag() == null) {
            root.setTag("layout/" + layoutName + "_0");
        }
        StringBuilder className = new StringBuilder(root.getContext().getPackageName()).append(".databinding.");
        for (String word : layoutName.split("_")) {
            if (!word.isEmpty()) {
                className.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        className.append("Binding");
        try {
            Method bind = Class.forName(className.toString())
                    .getMethod("bind", View.class, DataBindingComponent.class);
            return (T) bind.invoke(null, root, bindingComponent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no binding class for layout " + layoutName, e);
        }
    }
}

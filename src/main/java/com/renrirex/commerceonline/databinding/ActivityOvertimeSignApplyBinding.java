/*
 * Ties the overtime sign-apply layout to typed view fields. A static table gives each of nine view
 * ids a fixed slot, 1 to 9, and slot 0 holds the root element. The constructor has the data
 * binding library walk the view tree into a ten-slot array, then casts each slot into a public
 * field. Each inflate and bind factory ends in that constructor, after a tag check or a library
 * inflate of this layout. No variable or observed field is accepted, so a rebind only clears the
 * dirty flag and never writes to a view.
 */
package com.renrirex.commerceonline.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

public class ActivityOvertimeSignApplyBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, which is why slot numbers in the
     * constructor must match the put calls below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View baseLine;
    @NonNull
    public final Button commitBtn;
    @NonNull
    public final TextView endTimeTag;
    @NonNull
    public final TextView endTimeTv;
    private final RelativeLayout mboundView0;
    @NonNull
    public final EditText reasonEt;
    @NonNull
    public final TextView reasonTag;
    @NonNull
    public final Button saveBtn;
    @NonNull
    public final TextView startTimeTag;
    @NonNull
    public final TextView startTimeTv;
    @NonNull
    public final View topTitle;
    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows it to a single bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // The slot numbers run 1 to 9 with no gaps, and the array size of 10 passed to mapBindings
        // is that count plus the root slot; adding a view means adding a put here and raising that
        // size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startTimeTag, 1);
        sViewsWithIds.put(R.id.startTimeTv, 2);
        sViewsWithIds.put(R.id.endTimeTag, 3);
        sViewsWithIds.put(R.id.endTimeTv, 4);
        sViewsWithIds.put(R.id.reasonTag, 5);
        sViewsWithIds.put(R.id.reasonEt, 6);
        sViewsWithIds.put(R.id.save_btn, 7);
        sViewsWithIds.put(R.id.baseLine, 8);
        sViewsWithIds.put(R.id.commit_btn, 9);
    }

    public ActivityOvertimeSignApplyBinding(
        DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root, and slots 1 to 9 hold the views whose ids appear in
        // sViewsWithIds, for example R.id.commit_btn lands in slot 9 and becomes commitBtn.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        baseLine = (View) bindings[8];
        commitBtn = (Button) bindings[9];
        endTimeTag = (TextView) bindings[3];
        endTimeTv = (TextView) bindings[4];
        mboundView0 = (RelativeLayout) bindings[0];
        // Clearing this tag removes the layout-name tag that bind compared, so the view no longer
        // carries it once bound.
        mboundView0.setTag(null);
        reasonEt = (EditText) bindings[6];
        reasonTag = (TextView) bindings[5];
        saveBtn = (Button) bindings[7];
        startTimeTag = (TextView) bindings[1];
        startTimeTv = (TextView) bindings[2];
        // Reads the same slot 0 as mboundView0, so both fields refer to the root element.
        topTitle = (View) bindings[0];
        topTitle.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, since it can schedule executeBindings on this
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0; any nonzero value makes hasPendingBindings report true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always false, meaning no variable id is recognised by this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock is the whole effect: afterwards
        // hasPendingBindings returns false, and no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityOvertimeSignApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOvertimeSignApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the library inflate R.layout.activity_overtime_sign_apply under root and return the
        // matching binding type.
        return (ActivityOvertimeSignApplyBinding)DataBindingUtil.<ActivityOvertimeSignApplyBinding>inflate(inflater, R.layout.activity_overtime_sign_apply, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOvertimeSignApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOvertimeSignApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_overtime_sign_apply, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOvertimeSignApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOvertimeSignApplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a null tag or one from another layout fails this check and throws instead of
        // returning a binding.
        if (!"layout/activity_overtime_sign_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOvertimeSignApplyBinding(bindingComponent, view);
    }
}

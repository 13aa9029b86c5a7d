/*
 * Ties the overtime sign-info layout, which pairs a label and a value view for each detail row, to
 * typed public fields. Twenty view ids are placed in slots 1 to 20 by a static table, and slot 0
 * is the root element. When the constructor runs, it has the data binding library collect the
 * views into a 21-slot array and casts each one into its field. It then tags the root with this
 * binding and requests a first rebind. The binding takes no variables and watches no fields, so
 * setting text on these views is left to whoever holds the instance.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

public class ActivityOvertimeSignInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each put pairs a view id with a slot; the constructor reads fields back by these slot
     * numbers, so the two lists must stay in step.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView applyTimeTag;
    @NonNull
    public final TextView applyTimeTv;
    @NonNull
    public final TextView endTimeTag;
    @NonNull
    public final TextView endTimeTv;
    @NonNull
    public final TextView hoursTag;
    @NonNull
    public final TextView hoursTv;
    /**
     * Private handle on the root element in slot 0; only the constructor uses it, to clear its
     * tag.
     */
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView reasonTag;
    @NonNull
    public final TextView reasonTv;
    @NonNull
    public final TextView seqIdTag;
    @NonNull
    public final TextView seqIdTv;
    @NonNull
    public final TextView signInTimeTag;
    @NonNull
    public final TextView signInTimeTv;
    @NonNull
    public final TextView signOutTimeTag;
    @NonNull
    public final TextView signOutTimeTv;
    @NonNull
    public final TextView startTimeTag;
    @NonNull
    public final TextView startTimeTv;
    @NonNull
    public final TextView statusTag;
    @NonNull
    public final TextView statusTv;
    @NonNull
    public final View topTitle;
    @NonNull
    public final TextView userNameTag;
    @NonNull
    public final TextView userNameTv;
    /**
     * All bits set at construction; invalidateAll later replaces this with just bit 0, and
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1L;

    static {
        // Rows come in tag/value pairs on consecutive slots, for example R.id.hoursTag at 13 and
        // R.id.hoursTv at 14, ending with the apply-time pair at 19 and 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seqIdTag, 1);
        sViewsWithIds.put(R.id.seqIdTv, 2);
        sViewsWithIds.put(R.id.statusTag, 3);
        sViewsWithIds.put(R.id.statusTv, 4);
        sViewsWithIds.put(R.id.startTimeTag, 5);
        sViewsWithIds.put(R.id.startTimeTv, 6);
        sViewsWithIds.put(R.id.endTimeTag, 7);
        sViewsWithIds.put(R.id.endTimeTv, 8);
        sViewsWithIds.put(R.id.signInTimeTag, 9);
        sViewsWithIds.put(R.id.signInTimeTv, 10);
        sViewsWithIds.put(R.id.signOutTimeTag, 11);
        sViewsWithIds.put(R.id.signOutTimeTv, 12);
        sViewsWithIds.put(R.id.hoursTag, 13);
        sViewsWithIds.put(R.id.hoursTv, 14);
        sViewsWithIds.put(R.id.reasonTag, 15);
        sViewsWithIds.put(R.id.reasonTv, 16);
        sViewsWithIds.put(R.id.userNameTag, 17);
        sViewsWithIds.put(R.id.userNameTv, 18);
        sViewsWithIds.put(R.id.applyTimeTag, 19);
        sViewsWithIds.put(R.id.applyTimeTv, 20);
    }

    public ActivityOvertimeSignInfoBinding(
        DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 21 is the twenty mapped ids plus slot 0 for the root; if it were smaller
        // than the highest slot plus one, slot 20 would not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);

        applyTimeTag = (TextView) bindings[19];
        applyTimeTv = (TextView) bindings[20];
        endTimeTag = (TextView) bindings[7];
        endTimeTv = (TextView) bindings[8];
        hoursTag = (TextView) bindings[13];
        hoursTv = (TextView) bindings[14];
        // Slot 0 is the root, so clearing its tag here drops the layout-name tag that bind
        // verified.
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        reasonTag = (TextView) bindings[15];
        reasonTv = (TextView) bindings[16];
        seqIdTag = (TextView) bindings[1];
        seqIdTv = (TextView) bindings[2];
        signInTimeTag = (TextView) bindings[9];
        signInTimeTv = (TextView) bindings[10];
        signOutTimeTag = (TextView) bindings[11];
        signOutTimeTv = (TextView) bindings[12];
        startTimeTag = (TextView) bindings[5];
        startTimeTv = (TextView) bindings[6];
        statusTag = (TextView) bindings[3];
        statusTv = (TextView) bindings[4];
        // Uses slot 0 as well, so topTitle and mboundView0 point at the same root element.
        topTitle = (View) bindings[0];
        topTitle.setTag(null);
        userNameTag = (TextView) bindings[17];
        userNameTv = (TextView) bindings[18];
        // Stores this binding on the root view, and then invalidateAll marks it dirty and asks for
        // executeBindings to be scheduled, so the binding starts with a pending rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from interleaving with the read and reset in
            // executeBindings or the check in hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings next runs; false once
            // it has.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled, so every call reports the variable as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copied flags decide nothing here; the effect is only that mDirtyFlags becomes zero.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityOvertimeSignInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOvertimeSignInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates R.layout.activity_overtime_sign_info into root, attaching it when
        // attachToRoot is true, and hands back this binding type.
        return (ActivityOvertimeSignInfoBinding)DataBindingUtil.<ActivityOvertimeSignInfoBinding>inflate(inflater, R.layout.activity_overtime_sign_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOvertimeSignInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOvertimeSignInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null as parent and false for attach yields a detached tree, which is still
        // checked by bind before use.
        return bind(inflater.inflate(R.layout.activity_overtime_sign_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOvertimeSignInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOvertimeSignInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals the layout-name string passes; a view from any other
        // layout, or one with no tag, throws with the tag in the message.
        if (!"layout/activity_overtime_sign_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each factory path ends here, so the field mapping above runs once per bound view.
        return new ActivityOvertimeSignInfoBinding(bindingComponent, view);
    }
}

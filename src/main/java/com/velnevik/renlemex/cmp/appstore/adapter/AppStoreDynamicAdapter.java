/*
 * Grid adapter over a list that the caller owns. loadData refills that list from AppInfoDBUtil's
 * concerned modules and appends an "add app" module as the last item. In edit state, every cell
 * except the last shows a " ×" suffix and, when tapped, passes its module to
 * OnItemOperate.onDelete. Outside edit state, cells have no click listener. columns is only stored
 * and handed back by getColumns.
 */
package com.velnevik.renlemex.cmp.appstore.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.appstore.model.ModuleVo;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppInfoDBUtil;

import java.util.List;

/**
 * 应用商店首页宫格：关注的应用模块，最后一格为“添加应用”；编辑状态下点一格为删除
 */
public class AppStoreDynamicAdapter extends BaseAdapter {

    public interface OnItemOperate {
        void onDelete(ModuleVo moduleVo);
    }

    private final Context context;
    private final List<ModuleVo> modules;
    private final int columns;
    private OnItemOperate onItemOperate;
    private boolean editState;

    public AppStoreDynamicAdapter(Context context, List<ModuleVo> modules, int columns) {
        this.context = context;
        this.modules = modules;
        this.columns = columns;
    }

    public void setOnItemOperate(OnItemOperate onItemOperate) {
        this.onItemOperate = onItemOperate;
    }

    /**
     * 从本地库读入关注的模块，末尾加“添加应用”
     */
    public void loadData() {
        // The list given to the constructor is cleared and refilled in place, so the caller's
        // reference sees the new content.
        modules.clear();
        modules.addAll(AppInfoDBUtil.getInstance().queryAllConcernedModules());
        ModuleVo add = new ModuleVo();
        add.setName("添加应用");
        add.setType("0");
        add.setIsDefaultAttion("true");
        // The add entry always goes last; getView treats position size()-1 as the one cell that is
        // never deletable.
        modules.add(add);
        notifyDataSetChanged();
    }

    public void setIsEditState(Boolean editState) {
        // A null argument counts as false.
        this.editState = Boolean.TRUE.equals(editState);
        notifyDataSetChanged();
    }

    public int getColumns() {
        return columns;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12dp of padding converted to pixels; at density 3.0 that is 36px on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        final ModuleVo module = modules.get(position);
        // With three modules plus the add entry (size 4), positions 0 to 2 are deletable and 3
        // never is. This holds only after loadData has added the add entry.
        boolean deletable = editState && position < modules.size() - 1;
        tv.setText(deletable ? module.getName() + " ×" : module.getName());
        tv.setOnClickListener(deletable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting only notifies the listener; the module stays in the list until the
                // caller removes it or calls loadData again.
                if (onItemOperate != null) {
                    onItemOperate.onDelete(module);
                }
            }
        } : null);
        // Set explicitly because setOnClickListener(null) leaves a recycled view clickable, and a
        // clickable cell would keep consuming the grid's own item clicks.
        tv.setClickable(deletable);
        return tv;
    }
}

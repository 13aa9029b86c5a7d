/*
 * A Spinner that opens a multi-choice dialog over rows from an EiInfo block instead of its usual
 * dropdown. updateFromData shows eLabel as the one spinner entry, loads the rows of the block
 * named eBlockName, and resets a parallel array of checked flags. A tap builds the dialog labels
 * from each row's eValuePath entry. Checkbox toggles write into that array through onClick. OK
 * collects the checked rows in order and hands them to the MultiSpinnerListener. The flag array is
 * created only in updateFromData, so checking boxes relies on that having run with a found block.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.EFBase.EFControlCore;
import com.renrirex.iplat4mandroid.ui.Controls.base.IUIView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EFMultiComboBox extends Spinner implements
        DialogInterface.OnMultiChoiceClickListener, IUIView {


    /**
     * Receives the checked rows, as the original row maps, each time the dialog is confirmed.
     */
    public interface MultiSpinnerListener {
        public void onItemsSelected(List selectedItems);
    }

    /**
     * Rebuilt from scratch on each OK press, holding the same map objects as items.
     */
    private List<Map> selectedItems;
    /**
     * Name of the EiInfo block whose rows become the choices; set from the eBlockName attribute.
     */
    private String eBlockName = "";
    /**
     * Key read from each row to produce its visible label in the dialog.
     */
    private String eValuePath = "";
    private EFControlCore core;

    private List<Map> items = new LinkedList<Map>();
    private MultiSpinnerListener listener;
    /**
     * Index i is the checked state of items.get(i), so the array must be resized whenever items is
     * replaced.
     */
    private boolean[] selected;
    private String defaultText;

    public EFMultiComboBox(Context context) {
        this(context, null);
    }

    public EFMultiComboBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFMultiComboBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        core = new EFControlCore();
        if (attrs != null) {
            // Each attribute is read with a null namespace and falls back to the current value
            // when absent. For the core fields this is the core's default; for the block name and
            // value path it is "".
            core.eName = ((attrs.getAttributeValue(null, "eName") == null ? core.eName : attrs
                    .getAttributeValue(null, "eName")));
            core.eBindName = ((attrs.getAttributeValue(null, "eBindName") == null ? core.eBindName : attrs
                    .getAttributeValue(null, "eBindName")));
            core.eLabel = ((attrs.getAttributeValue(null, "eLabel") == null ? core.eLabel : attrs
                    .getAttributeValue(null, "eLabel")));
            core.eValue = ((attrs.getAttributeValue(null, "eValue") == null ? core.eValue : attrs
                    .getAttributeValue(null, "eValue")));
            eBlockName = ((attrs.getAttributeValue(null, "eBlockName") == null ? eBlockName : attrs
                    .getAttributeValue(null, "eBlockName")));
            eValuePath = ((attrs.getAttributeValue(null, "eValuePath") == null ? eValuePath : attrs
                    .getAttributeValue(null, "eValuePath")));
        }
        core.control = this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The index is a position in the dialog list, which is built in the same order as items,
        // so it lines up with selected.
        if (isChecked)
            selected[which] = true;
        else
            selected[which] = false;
    }

    @Override
    public boolean performClick() {
        List<String> itemValueList = new LinkedList<String>();
        for (int i = 0; i < items.size(); i++) {
            Map m = items.get(i);
            // A row with no entry under eValuePath makes toString throw NullPointerException and
            // the dialog is not shown.
            itemValueList.add(m.get(eValuePath).toString());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog title is the bind name, not the label.
        builder.setTitle(core.eBindName);
        builder.setMultiChoiceItems(
                itemValueList
                        .toArray(new CharSequence[itemValueList.size()]),
                selected, this);
        // Only OK rebuilds and reports the selection. Closing the dialog any other way reports
        // nothing, but toggles already written into selected remain.
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        selectedItems = new LinkedList<Map>();
                        // Rows are kept in list order. For items [A, B, C] with selected [true,
                        // false, true], the listener receives [A, C].
                        for (int i = 0; i < items.size(); i++)
                            if (selected[i])
                                selectedItems.add(items.get(i));
                        listener.onItemsSelected(selectedItems);
                    }
                });
        builder.show();
        // Returning true without calling super.performClick keeps the standard spinner popup from
        // opening.
        return true;
    }

    public void setListener(MultiSpinnerListener listener) {
        this.listener = listener;
    }

    @Override
    public EiInfo getEiInfo() {
            return core.getEiInfo();
    }

    @Override
    public void updateFromData(EiInfo eiinfo) {
        core.updateFromData(eiinfo);

        String tip = core.eLabel;
        defaultText = tip;
        // A one-entry adapter makes the closed spinner show the label text as a prompt rather than
        // a chosen value.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, new String[] { tip });
        setAdapter(adapter);
        EiBlock block = eiinfo.getBlock(eBlockName);
        // When the block is missing, items and selected keep whatever they held before.
        if (block != null) {
            items = block.getRows();

            // A fresh array sized to the new rows discards earlier checks, so reloaded data always
            // starts with nothing checked.
            selected = new boolean[items.size()];
            for (int i = 0; i < selected.length; i++)
                selected[i] = false;
        }
     }

    /**
     * Selections are not written into the EiInfo here; they leave the control only through the
     * listener.
     */
    @Override
    public void updateToData(EiInfo eiinfo) {

    }
}

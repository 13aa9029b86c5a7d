/*
 * Demo screen that builds a one-row data set in code and hands it to a label control in the
 * container layout. A block named "result" gets the columns xName and DisplayName and a single row
 * whose keys match those column names. The EiInfo holding that block is then passed to the view
 * through updateFromData.
 */
package com.renrirex.iplat4mandroid.ui.view;

import android.app.Activity;
import android.os.Bundle;

import com.renrirex.iplat4mandroid.R;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiColumn;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.base.IUIView;

import java.util.HashMap;
import java.util.Map;

public class EFLabelDemoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.efcontainer);
        // The block is added to eiInfo only after its columns and row are in place, so the view
        // receives a complete block.
        EiInfo eiInfo=new EiInfo();
        EiBlock block=new EiBlock("result");
        EiColumn column = new EiColumn("xName");
        EiColumn column1= new EiColumn("DisplayName");
        block.addMeta(column);
        block.addMeta(column1);
        Map<String,String> row=new HashMap<String,String>();
        row.put("xName","2022-12-23");
        row.put("DisplayName","label11111");
        block.addRow(row);
        eiInfo.addBlock(block);
        // The cast needs the lable111s view in efcontainer to implement IUIView.
        IUIView labels =(IUIView)findViewById(R.id.lable111s);
        labels.updateFromData(eiInfo);
    }
}

/*
 * Shows the stored translation history as a plain text list, newest entry in the top row. It is
 * read once in onCreate, so entries added while this screen exists appear only after it is created
 * again.
 */
package com.lin.xhlcameraeng.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lin.xhlcameraeng.AD.MyApp;
import com.lin.xhlcameraeng.R;
import com.lin.xhlcameraeng.Util.DataUtil;

public class HistoryActivity extends BaseActivity {

    private ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        mIdListview = (ListView) findViewById(R.id.id_listview);

        mIdListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, DataUtil.getHistory(MyApp.getContext())));
    }
}

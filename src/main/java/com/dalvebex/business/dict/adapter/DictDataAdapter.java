/*
 * Turns each Dictionary entry in the adapter's list into a dict_item row showing its name, parent
 * name and value. Rows are recycled: on first inflation a DictListView holding the row's three
 * TextViews is stored as the view's tag, and on reuse it is read back instead of calling
 * findViewById again.
 */
package com.dalvebex.business.dict.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.dict.entity.Dictionary;
import com.dalvebex.business.dict.view.DictListView;
import com.dalvebex.sdk.base.BaseListAdapter;

public class DictDataAdapter extends BaseListAdapter {

    public DictDataAdapter(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getDataView(int position, View convertView) {
        Dictionary dict = (Dictionary) list.get(position);
        DictListView dictListView;
        // A recycled footerView is never treated as a data row, since this code never sets its tag
        // to a DictListView; a fresh dict_item layout is inflated in its place.
        if (convertView != null && convertView != footerView) {
            dictListView = (DictListView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.dict_item, null);
            dictListView = new DictListView();
            dictListView.setName((TextView) convertView.findViewById(R.id.item_name));
            dictListView.setParentName((TextView) convertView.findViewById(R.id.item_parent_name));
            dictListView.setValue((TextView) convertView.findViewById(R.id.item_value));
            convertView.setTag(dictListView);
        }
        dictListView.getName().setText(dict.getName());
        dictListView.getParentName().setText(dict.getpName());
        dictListView.getValue().setText(dict.getValue());
        dictListView.setId(dict.getId());
        return convertView;

    }

}

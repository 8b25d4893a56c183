/*
 * Caches the three TextViews of one dictionary row plus the id of the entry it last showed;
 * DictDataAdapter keeps one per row as the view's tag and overwrites the text and id on each bind.
 */
package com.dalvebex.business.dict.view;

import android.widget.TextView;

public class DictListView {

    private TextView parentName;
    private TextView name;
    private TextView value;
    private String id;

    public TextView getParentName() {
        return parentName;
    }

    public void setParentName(TextView parentName) {
        this.parentName = parentName;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getValue() {
        return value;
    }

    public void setValue(TextView value) {
        this.value = value;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

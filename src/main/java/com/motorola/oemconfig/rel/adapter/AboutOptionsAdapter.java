/*
 * Binds a list of about-screen options to rows and shows each option's title in the row's
 * TextView.
 */
package com.motorola.oemconfig.rel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.model.AboutOption;

import java.util.List;

public class AboutOptionsAdapter extends ArrayAdapter<AboutOption> {
    private static final String TAG = AboutOptionsAdapter.class.getSimpleName();

    public AboutOptionsAdapter(Context context, int resource, List<AboutOption> aboutViewsList) {
        super(context, resource, aboutViewsList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and a new one is inflated only when the list passes
        // none. attachToRoot is false because the list attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R_2.layout.list_view_about_option_item,
                    parent, false);
        }
        AboutOption aboutOption = getItem(position);
        // A null item leaves the text from the row's earlier use in place.
        if (aboutOption != null) {
            TextView title = convertView.findViewById(R_2.id.text_view_title);
            title.setText(aboutOption.getTitle());
        }
        return convertView;
    }
}

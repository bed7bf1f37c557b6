package com.tallebex.apk.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallebex.apk.R;
import com.tallebex.apk.model.Site;

import java.util.List;

/**
 * Grid of sites. A built-in site shows its icon, whose drawable id the site holds as text; a site
 * the user added shows the first letter of its title.
 */
public class SiteGridAdapter extends BaseAdapter {

    private final List<Site> sites;

    public SiteGridAdapter(List<Site> sites) {
        this.sites = sites;
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Site getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_site, parent, false);
        Site site = getItem(position);
        TextView icon = view.findViewById(R.id.site_icon);
        if (site.getImgsrc() != null) {
            icon.setBackgroundResource(Integer.parseInt(site.getImgsrc()));
            icon.setText("");
        } else {
            icon.setBackgroundResource(R.drawable.shape_circle_element);
            icon.setText(site.getTitle().substring(0, 1).toUpperCase());
        }
        ((TextView) view.findViewById(R.id.site_name)).setText(site.getTitle());
        return view;
    }
}

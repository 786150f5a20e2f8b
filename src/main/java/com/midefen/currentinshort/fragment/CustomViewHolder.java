/*
 * Keeps a row's text_description TextView so that a recycled RecyclerView row does not have to
 * look it up again.
 */
package com.midefen.currentinshort.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midefen.currentinshort.R;

public class CustomViewHolder extends RecyclerView.ViewHolder  {


  protected TextView text_description;

    public CustomViewHolder(View convertView) {
        super(convertView);

        text_description = convertView.findViewById(R.id.text_description );

    }
}

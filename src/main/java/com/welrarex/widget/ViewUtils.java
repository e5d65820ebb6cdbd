package com.welrarex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.sxln.R;

/**
 * Empty-state views: a picture over a line of text.
 */
public class ViewUtils {

    /** A detached empty view (the list it is given to places it). */
    public static View getNormalEmptyView(LayoutInflater inflater, int drawableRes, int stringRes) {
        return fill(inflater.inflate(R.layout.layout_normal_empty, null), drawableRes, stringRes);
    }

    /** An empty view laid out for the given parent, not attached to it. */
    public static View getEmptyView(LayoutInflater inflater, ViewGroup parent, int drawableRes, int stringRes) {
        return fill(inflater.inflate(R.layout.layout_normal_empty, parent, false), drawableRes, stringRes);
    }

    private static View fill(View view, int drawableRes, int stringRes) {
        ((ImageView) view.findViewById(R.id.empty_iv)).setImageResource(drawableRes);
        ((TextView) view.findViewById(R.id.empty_tv)).setText(stringRes);
        return view;
    }
}

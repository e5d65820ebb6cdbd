/*
 * Shows the no_msg layout as a platform Fragment's view, inflated with no parent view.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarex.sxln.R;

public class NoMsgFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.no_msg,null);
    }
}

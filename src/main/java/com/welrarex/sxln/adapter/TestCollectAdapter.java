/*
 * Backs a ListView of collected questions with a per-row selection map used for bulk deletion.
 * syncSelects keeps the map the size of the data, and it runs at construction and on every
 * notifyDataSetChanged. The bulk setters and setIsEdit only change state, so the caller must call
 * notifyDataSetChanged to redraw. getDeleteNums recounts the map, which callers can also edit
 * through getIsSelects.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welrarex.sxln.R;
import com.welrarex.sxln.bean.CollectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Collected test questions (title, 单选题/多选题, date). In edit mode each row shows a CheckBox whose
 * state lives in isSelects (one entry per row); checkbox changes go to the Checklistener with the
 * row's data index. checkNum changes only in the bulk setters and getDeleteNums.
 */
public class TestCollectAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<CollectBean.DataEntity.QuestionListEntity> mData;
    /**
     * Keyed by row position, not by question, so an entry stays with its index when rows are
     * removed or reordered.
     */
    private final HashMap<Integer, Boolean> isSelects = new HashMap<Integer, Boolean>();
    private boolean isEdit = false;
    /**
     * Can differ from the number of true entries after outside edits to isSelects, until
     * getDeleteNums runs.
     */
    private int checkNum = 0;
    private Checklistener checklistener;

    public interface Checklistener {
        void onCheckClick(CompoundButton buttonView, boolean isChecked, int position);
    }

    public TestCollectAdapter(Context context, ArrayList<CollectBean.DataEntity.QuestionListEntity> mData) {
        this.inflater = LayoutInflater.from(context);
        this.mData = mData;
        syncSelects();
    }

    public void setChecklistener(Checklistener checklistener) {
        this.checklistener = checklistener;
    }

    /** One selection entry per row: new rows start unchecked, entries past the end are dropped. */
    private void syncSelects() {
        // Example: with three rows and a map holding keys 0 and 1, key 2 is added as false and the
        // existing choices are kept.
        for (int i = 0; i < mData.size(); i++) {
            if (!isSelects.containsKey(i)) {
                isSelects.put(i, false);
            }
        }
        // Assumes the keys run from 0 to size-1 with no gaps, so with 5 rows and 7 entries it
        // removes key 6, then key 5.
        for (int i = isSelects.size() - 1; i >= mData.size(); i--) {
            isSelects.remove(i);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        syncSelects();
        // The map is resized before the ListView is told to redraw, so the rows bound in that
        // redraw find an entry for every new position.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_test_collect, parent, false);
        }
        // Only the type determine_choose is labelled 单选题, and every other value, null included,
        // shows 多选题.
        CollectBean.DataEntity.QuestionListEntity question = mData.get(position);
        ((TextView) convertView.findViewById(R.id.collect_title)).setText(question.getTitle());
        ((TextView) convertView.findViewById(R.id.collect_type)).setText("determine_choose".equals(question.getType()) ? "单选题" : "多选题");
        // Text longer than 10 characters is cut to its first 10, so 19 characters become 10, while
        // shorter text or null is shown as is.
        String time = question.getUpdated_time();
        ((TextView) convertView.findViewById(R.id.collect_time)).setText(time != null && time.length() > 10 ? time.substring(0, 10) : time);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.collect_check);
        // Set before setChecked, so a bulk (de)select reaches the Checklistener too.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checklistener != null) {
                    // position is the one this row was last bound with, because the listener is
                    // replaced on each bind, so on a recycled row it is the data index now shown.
                    checklistener.onCheckClick(buttonView, isChecked, position);
                }
            }
        });
        if (isEdit) {
            checkBox.setVisibility(View.VISIBLE);
            Boolean selected = isSelects.get(position);
            // A missing entry counts as unchecked.
            checkBox.setChecked(selected != null && selected);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    public HashMap<Integer, Boolean> getIsSelects() {
        return isSelects;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    /** Leaves edit mode and clears every selection. */
    public void setSelectNoEdit() {
        setIsEdit(false);
        setSelectNoThingState();
    }

    public void setSelectNoThingState() {
        for (int i = 0; i < isSelects.size(); i++) {
            isSelects.put(i, false);
        }
        checkNum = 0;
    }

    /**
     * checkNum becomes the map's size, which equals the row count after a sync.
     */
    public void setSelectAllState() {
        for (int i = 0; i < isSelects.size(); i++) {
            isSelects.put(i, true);
        }
        checkNum = isSelects.size();
    }

    public int getCheckNum() {
        return checkNum;
    }

    /** Counts the checked rows and syncs checkNum with it. */
    public int getDeleteNums() {
        int deleteNums = 0;
        for (Map.Entry<Integer, Boolean> entry : isSelects.entrySet()) {
            if (entry.getValue()) {
                deleteNums++;
            }
        }
        checkNum = deleteNums;
        return deleteNums;
    }
}

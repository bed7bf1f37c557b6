/*
 * Adds a selection mode to the video list, driven by a MultiSelectViewModel. In edit mode each
 * Video row shows a checkbox and hides its download and action controls; outside edit mode this is
 * reversed. Check marks come from the view model's set of checked ids, and checkbox taps go back
 * to the view model with the video's id.
 */
package com.tallebex.apk.view.adapter;

import android.view.View;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.ListAdapter;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.view.MultiSelectViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MultiSelectVideoAdapter<VM extends MultiSelectViewModel> extends VideoListAdapter<VM> {

    public MultiSelectVideoAdapter(BaseActivity activity, List list) {
        super(activity, list);
    }

    /**
     * Builds a list whose only item is an EmptyListItem carrying the given message.
     */
    public static MultiSelectVideoAdapter buildEmptyListAdapter(BaseActivity activity, String content) {
        List dataSet = new ArrayList();
        ListAdapter.ListItem emptyListItem = new EmptyListItem(activity, content);
        dataSet.add(emptyListItem);

        return new MultiSelectVideoAdapter(activity, dataSet);
    }

    @Override
    public VideoItemHolder bindItemViewHolder(BaseViewHolder viewHolder, int position) {
        // Items that are not Video, such as the empty-list item, get null from this method.
        if(items.get(position) instanceof Video) {
            Video video = (Video) items.get(position);

            VideoItemHolder videoItemHolder = super.bindItemViewHolder(viewHolder, position);
            videoItemHolder.checkBox.setVisibility(getEditMode() ? View.VISIBLE : View.GONE);
            videoItemHolder.videoDownload.setVisibility(getEditMode() ? View.GONE : View.VISIBLE);
            videoItemHolder.videoAction.setVisibility(getEditMode() ? View.GONE : View.VISIBLE);
            // Both states are set explicitly because holders are reused; otherwise a recycled row
            // could show another video's check mark.
            if(getCheckstates().contains(video.getId())) {
                videoItemHolder.checkBox.setChecked(true);
            } else {
                videoItemHolder.checkBox.setChecked(false);
            }
            videoItemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCheckboxClick(v, video.getId());
                }
            });

            return videoItemHolder;
        }
        return null;
    }

    public boolean getEditMode() {
        return viewModel.getEditMode();
    }

    public Set<Long> getCheckstates() {
        return viewModel.getCheckStates();
    }

    public void onCheckboxClick(View v, Long id) {
        viewModel.onCheckItem(v, id);
    }
}

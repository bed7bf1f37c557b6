/*
 * Fills the item_video_header views from a Video and a VideoViewModel. The constructor maps the
 * inflated tree into an array, hands the named views to the base class, keeps the other bound
 * views in private fields and calls invalidateAll. The setters and invalidateAll record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits in one synchronized step and updates only the views whose inputs changed: video
 * fields become text, view-model listeners go on buttons, and icon backgrounds are applied only on
 * the initial pass.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallebex.apk.BR;
import com.tallebex.apk.R;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.viewmodel.VideoViewModel;

public class ItemVideoHeaderBindingImpl extends ItemVideoHeaderBinding {

    /**
     * The layout includes no other layouts, so there is nothing to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views that have ids but no binding expressions get fixed slots here (13 and 14), so
     * mapBindings can place them in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.show_or_hide, 13);
        sViewsWithIds.put(R.id.video_description, 14);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * Inner layout that receives the view model's more listener as its click handler.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    /**
     * The four text views below show title, channel, formatted view count and the published line,
     * in that order.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    /**
     * Thumb-up button; it only gets an icon background, on the initial pass.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView6;

    /**
     * Thumb-down button; like mboundView6 it only gets an icon background.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView8;

    // dirty flags: 0x1 currentVideo, 0x2 videoVM, 0x4 initial binding
    private long mDirtyFlags = -1L;

    /**
     * The array has 15 slots (indices 0 to 14), which covers the tagged views 0 to 12 and the
     * id-only views 13 and 14.
     */
    public ItemVideoHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemVideoHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are watched; slots 7 and 9 are the like and
        // dislike counts, and 10 to 12 are share, download and action.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag that marked this view for mapBindings, so the tag no longer holds binding
        // data.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.thumbDownNumber.setTag(null);
        this.thumbUpNumber.setTag(null);
        this.videoAction.setTag(null);
        this.videoDownload.setTag(null);
        this.videoShare.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // Runs after every field is assigned, so the first executeBindings sees no null views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x4; because executeBindings tests the masks 0x5 and
                // 0x6, this one bit also drives the video and listener branches (0x4 & 0x5 = 0x4,
                // 0x4 & 0x6 = 0x4) as well as the icon pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True before the first executeBindings, since mDirtyFlags starts at -1 with all bits
            // set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a known id with a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.currentVideo == variableId) {
            setCurrentVideo((Video) variable);
        }
        else if (BR.videoVM == variableId) {
            setVideoVM((VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentVideo(@Nullable Video CurrentVideo) {
        // The field is written before the bit is set, so a rebind that sees bit 0x1 also reads the
        // new video.
        this.mCurrentVideo = CurrentVideo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentVideo);
        super.requestRebind();
    }
    @Override
    public void setVideoVM(@Nullable VideoViewModel VideoVM) {
        // The same order as in setCurrentVideo, using bit 0x2 for the view model.
        this.mVideoVM = VideoVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.videoVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // needs handling here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under one lock means that a setter running afterwards sets its
        // bit again and triggers another pass instead of having its change dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentVideo
        Video currentVideo = mCurrentVideo;
        // field videoVM
        VideoViewModel videoVM = mVideoVM;
        java.lang.String currentVideoDislikeCountToString = null;
        java.lang.String currentVideoChannelTitle = null;
        java.lang.Integer currentVideoLikeCount = null;
        android.view.View.OnClickListener videoVMShareListener = null;
        java.lang.String currentVideoFormatViewCount = null;
        android.view.View.OnClickListener videoVMMoreListener = null;
        java.lang.String currentVideoLikeCountToString = null;
        android.view.View.OnClickListener videoVMActionListener = null;
        java.lang.String currentVideoTitle = null;
        java.lang.Integer currentVideoDislikeCount = null;
        java.lang.String mboundView5AndroidStringPublishedOnJavaLangStringCurrentVideoPublishTime = null;
        android.view.View.OnClickListener videoVMDownloadListener = null;
        java.lang.String currentVideoPublishTime = null;

        // Mask 0x5 means either the video changed or this is the initial pass. For example, after
        // setCurrentVideo alone the flags are 0x1, so 0x1 & 0x5 = 1 refreshes the text, while 0x1
        // & 0x6 = 0 leaves the listeners untouched.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no video every local stays null, and the text views below are set from
                // those nulls.
                if (currentVideo != null) {
                    // read currentVideo.channelTitle
                    currentVideoChannelTitle = currentVideo.getChannelTitle();
                    // read currentVideo.likeCount
                    currentVideoLikeCount = currentVideo.getLikeCount();
                    // read currentVideo.formatViewCount
                    currentVideoFormatViewCount = currentVideo.getFormatViewCount();
                    // read currentVideo.title
                    currentVideoTitle = currentVideo.getTitle();
                    // read currentVideo.dislikeCount
                    currentVideoDislikeCount = currentVideo.getDislikeCount();
                    // read currentVideo.publishTime
                    currentVideoPublishTime = currentVideo.getPublishTime();
                }


                // The counts are Integer objects, so toString is called only when a count is
                // present; otherwise the text stays null.
                if (currentVideoLikeCount != null) {
                    // read currentVideo.likeCount.toString()
                    currentVideoLikeCountToString = currentVideoLikeCount.toString();
                }

                // The dislike count follows the same null check as the like count.
                if (currentVideoDislikeCount != null) {
                    // read currentVideo.dislikeCount.toString()
                    currentVideoDislikeCountToString = currentVideoDislikeCount.toString();
                }

                // read @string/published_on + " " + currentVideo.publishTime
                mboundView5AndroidStringPublishedOnJavaLangStringCurrentVideoPublishTime = mboundView5.getResources().getString(R.string.published_on) + " " + currentVideoPublishTime;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves all four listeners null, and setting a null listener
                // removes the previous one from the view.
                if (videoVM != null) {
                    // read videoVM.shareListener
                    videoVMShareListener = videoVM.shareListener;
                    // read videoVM.moreListener
                    videoVMMoreListener = videoVM.moreListener;
                    // read videoVM.actionListener
                    videoVMActionListener = videoVM.actionListener;
                    // read videoVM.downloadListener
                    videoVMDownloadListener = videoVM.downloadListener;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The inner layout gets the more listener, and each action button gets its own
            // listener.
            this.mboundView1.setOnClickListener(videoVMMoreListener);
            this.videoAction.setOnClickListener(videoVMActionListener);
            this.videoDownload.setOnClickListener(videoVMDownloadListener);
            this.videoShare.setOnClickListener(videoVMShareListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Text is applied in the same pass that read it, so the title, channel, count and date
            // always come from one video.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, currentVideoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, currentVideoChannelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, currentVideoFormatViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringPublishedOnJavaLangStringCurrentVideoPublishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thumbDownNumber, currentVideoDislikeCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thumbUpNumber, currentVideoLikeCountToString);
        }
        // Only the initial bit passes this test, so setCurrentVideo and setVideoVM never reload
        // the icons; the icons depend on neither variable.
        if ((dirtyFlags & 0x4L) != 0) {

            // Each drawable is loaded from resources through its own view and handed to
            // BindingUtil.setBackground.
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.mboundView6, getDrawableFromResource(this.mboundView6, R.drawable.ic_thumb_up_black_24dp));
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.mboundView8, getDrawableFromResource(this.mboundView8, R.drawable.ic_thumb_down_black_24dp));
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.videoAction, getDrawableFromResource(this.videoAction, R.drawable.ic_more_vert_black_24dp));
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.videoDownload, getDrawableFromResource(this.videoDownload, R.drawable.ic_move_to_inbox_black_24dp));
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.videoShare, getDrawableFromResource(this.videoShare, R.drawable.ic_share_black_24dp));
        }
    }
}

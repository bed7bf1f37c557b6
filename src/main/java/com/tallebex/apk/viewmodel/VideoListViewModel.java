/*
 * Builds the flat row lists (headers, videos, a trailing footer and native ads) for category,
 * recommended and search screens, and pages more results into them when a footer is clicked. Each
 * build method assembles rows through buildListItem, attaches a click listener to the last footer
 * and posts the whole list on refresh. The listener fetches the next page through
 * TallebexApiRepository, reports footer state through refreshFooter, inserts the new videos just
 * before the footer and reposts. Category mode accumulates every category in the shared
 * categoryItems list and keeps each category's footer index and next page token, and every insert
 * shifts the stored footer indexes. Recommend and search modes keep a single next-page token each,
 * which is cleared on every build.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.melsanor.opensource.base.BaseLoad;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.base.ListAdapter.FooterItem;
import com.melsanor.opensource.base.ListAdapter.HeaderItem;
import com.melsanor.opensource.base.ListAdapter.ListItem;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.Utils;
import com.tallebex.apk.constants.AdConstants;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.model.VideoGroup;
import com.tallebex.apk.model.list.AdAdMobNative;
import com.tallebex.apk.services.http.TallebexApiRepository;
import com.tallebex.apk.utils.AdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListViewModel extends VideoItemClickViewModel {

    /**
     * Next-page token per category id, stored after each successful "More+" load; while absent,
     * the group's own token is used instead.
     */
    private Map<Integer, String> categoryPageTokenMap;
    /**
     * Category id to the index of that category's footer in categoryItems; new videos are inserted
     * at this index, which pushes this footer and every later one down.
     */
    private Map<Integer, Integer> categoryLastIndexMap;
    private String recommendToken;
    private String searchToken;
    /**
     * Source of getCategorysData for the retry path; it must be set through setWelcomeViewModel
     * before retryToGetCategoryListItem runs.
     */
    private WelcomeViewModel welcomeViewModel;
    /**
     * Created on the first buildCategoryListItem call and then extended by each later call, so
     * categories stay in arrival order.
     */
    private List<ListItem> categoryItems;

    public MutableLiveData<List<ListItem>> refresh;
    public MutableLiveData<List<VideoGroup>> refreshFromTryAgain;
    public MutableLiveData<List<ListItem>> setItems;
    public MutableLiveData<Map<Integer, List>> insertItems;
    /**
     * Payload is read by position: footer index, isLoading, text, isOnLoading.
     */
    public MutableLiveData<List> refreshFooter;
    /**
     * Payload is read by position: header index, then title.
     */
    public MutableLiveData<List> refreshHeader;
    public MutableLiveData<Video> goVideoActivity;


    public VideoListViewModel(@NonNull Application application) {
        super(application);
        this.categoryPageTokenMap = new HashMap<>();
        this.categoryLastIndexMap = new HashMap<>();
        this.refresh = new MutableLiveData<>();
        this.refreshFromTryAgain = new MutableLiveData<>();
        this.setItems = new MutableLiveData<>();
        this.insertItems = new MutableLiveData<>();
        this.refreshFooter = new MutableLiveData<>();
        this.refreshHeader = new MutableLiveData<>();
        this.goVideoActivity = new MutableLiveData<>();
    }

    public void setWelcomeViewModel(WelcomeViewModel welcomeViewModel) {
        this.welcomeViewModel = welcomeViewModel;
    }

    public WelcomeViewModel getWelcomeViewModel() {
        return welcomeViewModel;
    }

    public void refreshHeader(Integer index, String title) {
        List list = new ArrayList();
        list.add(index);
        list.add(title);
        refreshHeader.postValue(list);
    }

    /**
     * The list order (index, isLoading, text, isOnLoading) differs from the parameter order, and
     * observers of refreshFooter must read it by position.
     */
    private void refreshFooter(Integer index, Boolean isOnLoading, Boolean isLoading, String text) {
        List list = new ArrayList();
        list.add(index);
        list.add(isLoading);
        list.add(text);
        list.add(isOnLoading);
        refreshFooter.postValue(list);
    }

    /**
     * Posts the reloaded groups on success and null on failure, so an observer of
     * refreshFromTryAgain has to treat null as a failed retry.
     */
    public void retryToGetCategoryListItem() {
        // 加载categorys
        welcomeViewModel.getCategorysData(false, new BaseLoad<List<VideoGroup>>(compositeDisposable) {
            @Override
            public void loadSuccess(List<VideoGroup> data) {
                super.loadSuccess(data);
                refreshFromTryAgain.postValue(data);
            }

            @Override
            public void loadFailure(String error) {
                super.loadFailure(error);
                refreshFromTryAgain.postValue(null);
            }
        });
    }

    // 获取list的itemView
    public void buildCategoryListItem(final VideoGroup videoGroup, final boolean isOnLoading) {
        if (null == categoryItems) {
            categoryItems = new ArrayList<>();
        }
        categoryItems.addAll(buildListItem(videoGroup.getTitle(), videoGroup, "More+", isOnLoading));
        // The footer is the last row just appended. For example, a first group with a title and 4
        // videos adds header, 4 videos and footer, which is 6 rows, so its footer index is 5.
        categoryLastIndexMap.put(videoGroup.getCategoryId(), categoryItems.size() - 1);

        // Ads are requested only when the list holds exactly 12 rows, such as two groups of 6 rows
        // each. They are inserted later, when each one loads, at 4, 17 and 24, and each only if
        // that index is still below the list size at that moment.
        if (categoryItems.size() == 12) {
            insertAdMobNativeAd(AdConstants.ID_NATIVE_ADMOB_1, 4, false, categoryItems);
            insertAdMobNativeAd(AdConstants.ID_NATIVE_ADMOB_2, 17, false, categoryItems);
            insertAdMobNativeAd(AdConstants.ID_NATIVE_ADMOB_3, 24, false, categoryItems);
        }

        // 最后一个
        View.OnClickListener moreListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastClick()) {
                    return;
                }
                String pageToken = categoryPageTokenMap.get(videoGroup.getCategoryId());
                // The footer index is looked up at click time rather than captured, because
                // inserts made since the build may have moved it.
                refreshFooter(categoryLastIndexMap.get(videoGroup.getCategoryId()), false, true, "Loading");
                // The first click in a category has no stored token, so it falls back to the token
                // that came with the group.
                TallebexApiRepository.getInstance().getCategoryVideos(videoGroup.getCategoryId(), StringUtil.isEmpty(pageToken) ? videoGroup.getPageToken() : pageToken,
                        new BaseLoad<VideoGroup>(compositeDisposable) {
                            @Override
                            public void loadSuccess(VideoGroup resultItem) {
                                super.loadSuccess(resultItem);
                                // The footer's current position is where the new videos go, which
                                // places them above the footer.
                                Integer startIndex = categoryLastIndexMap.get(resultItem.getCategoryId());
                                refreshFooter(categoryLastIndexMap.get(resultItem.getCategoryId()), false, false, "More+");
                                categoryPageTokenMap.put(resultItem.getCategoryId(), resultItem.getPageToken());

                                List<Video> data = resultItem.getVideos();
                                // For a nonzero category id with more than 4 results, the first 4
                                // are dropped; 10 results therefore add 6 rows.
                                if (data.size() > 4) {
                                    if (resultItem.getCategoryId() != 0) {
                                        data = data.subList(4, data.size());
                                    }
                                }

                                int dataSize = data.size();
                                if (!Utils.checkListIsEmpty(data)) {
                                    // Every footer at or after startIndex, this category's own
                                    // included, moves down by dataSize. For example, footers at 5
                                    // and 11 become 11 and 17 after 6 rows are inserted at 5.
                                    for (Map.Entry<Integer, Integer> entry : categoryLastIndexMap.entrySet()) {
                                        if (entry.getValue() >= startIndex) {
                                            entry.setValue(entry.getValue() + dataSize);
                                        }
                                    }

                                    categoryItems.addAll(startIndex, data);
                                }
                                refresh.postValue(categoryItems);
                            }

                            @Override
                            public void loadFailure(String error) {
                                super.loadFailure(error);
                                // On failure the token and rows are left unchanged, so the next
                                // click asks for the same page again.
                                refreshFooter(categoryLastIndexMap.get(videoGroup.getCategoryId()), false, false, "Try Again");
                            }
                        });
            }
        };

        // The footer appended above is still the last row here, since an ad is only inserted at an
        // index below the list size.
        if (categoryItems.get(categoryItems.size() - 1) instanceof ListAdapter.FooterItem) {
            ListAdapter.FooterItem footerItem = (ListAdapter.FooterItem) categoryItems.get(categoryItems.size() - 1);
            footerItem.setMoreListener(moreListener);
        }
        refresh.postValue(categoryItems);
    }


    /**
     * Synchronized on the view model. It shifts each stored footer index at or after startIndex by
     * dataSize, and ad inserts call it with a dataSize of 1.
     */
    private synchronized void updateCategoryLastIndexMap(int startIndex, int dataSize) {
        for (Map.Entry<Integer, Integer> entry : categoryLastIndexMap.entrySet()) {
            if (entry.getValue() >= startIndex) {
                entry.setValue(entry.getValue() + dataSize);
            }
        }
    }

    public void buildRecommendListItem(final String videoId, boolean isOnLoading) {
        // Starts from an empty list, so the built list holds only the footer.
        buildRecommendListItem(new ArrayList<>(), videoId, isOnLoading);
    }

    // 获取list的itemView
    public void buildRecommendListItem(final List<ListItem> items, final String videoId, boolean isOnLoading) {
        // Clearing the token makes the first click fetch the first page of recommendations.
        recommendToken = null;
        // A null title and a null group add only a footer row to the caller's items.
        items.addAll(buildListItem(null, null, "More+", isOnLoading));

        // 最后一个 footerItem
        View.OnClickListener moreListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastClick()) {
                    return;
                }
                // In this mode the footer is always the last row of items, so its index is size
                // minus one.
                refreshFooter(items.size() - 1, false, true, "Loading");
                TallebexApiRepository.getInstance().getRecommendVideos(videoId, recommendToken,
                        new BaseLoad<VideoGroup>(compositeDisposable) {
                            @Override
                            public void loadSuccess(VideoGroup resultItem) {
                                super.loadSuccess(resultItem);
                                int index = items.size() - 1;
                                // Unlike the other modes, this success path passes isOnLoading
                                // true to the footer.
                                refreshFooter(index, true, false, "More+");
                                List<Video> data = resultItem.getVideos();
                                recommendToken = resultItem.getPageToken();
                                if (!Utils.checkListIsEmpty(data)) {
                                    items.addAll(index, data);
                                    // The ad is requested only on a load where the footer sat at
                                    // index 3, for example the first load after the caller passed
                                    // in three rows.
                                    if (index == 3) {
                                        insertAdMobNativeAd(AdConstants.ID_NATIVE_ADMOB_RECOMMEND, 4, true, items);
                                    }
                                }
                                refresh.postValue(items);
                            }

                            @Override
                            public void loadFailure(String error) {
                                super.loadFailure(error);
                                refreshFooter(items.size() - 1, false, false, "Try Again");
                            }
                        });
            }
        };

        if (items.get(items.size() - 1) instanceof ListAdapter.FooterItem) {
            ListAdapter.FooterItem footerItem = (ListAdapter.FooterItem) items.get(items.size() - 1);
            footerItem.setMoreListener(moreListener);

        }
        refresh.postValue(items);
    }

    // 获取list的itemView
    public void buildSearchListItem(final String query, final Map filters, boolean isOnLoading) {
        searchToken = null;
        // 第一个是 header
        final List<ListItem> items = buildListItem("1", null, "More+", isOnLoading);

        // 最后一个 footerItem
        View.OnClickListener moreListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastClick()) {
                    return;
                }
                refreshFooter(items.size() - 1, false, true, "Searching");
                TallebexApiRepository.getInstance().searchYoutubeVideos(query, searchToken, filters, new BaseLoad<VideoGroup>(compositeDisposable) {
                    @Override
                    public void loadSuccess(VideoGroup resultItem) {
                        super.loadSuccess(resultItem);
                        int index = items.size() - 1;
                        refreshFooter(index, false, false, "More+");
                        searchToken = resultItem.getPageToken();
                        if (!Utils.checkListIsEmpty(resultItem.getVideos())) {
                            items.addAll(index, resultItem.getVideos());
                            // Index 1 means no videos have been added yet, so the search ad is
                            // requested only on the first load that returns results.
                            if (index == 1) {
                                insertAdMobNativeAd(AdConstants.ID_NATIVE_ADMOB_SEARCH, 4, true, items);
                            }
                        }
                        refresh.postValue(items);
                    }

                    @Override
                    public void loadFailure(String error) {
                        super.loadFailure(error);
                        // On failure the header at row 0 is rewritten to show that nothing was
                        // found, and the footer offers a retry.
                        refreshHeader(0, " No results found");
                        refreshFooter(items.size() - 1, false, false, "Try Again");
                    }
                });
            }
        };
        if (items.get(items.size() - 1) instanceof ListAdapter.FooterItem) {
            ListAdapter.FooterItem footerItem = (ListAdapter.FooterItem) items.get(items.size() - 1);
            footerItem.setMoreListener(moreListener);
        }
        refresh.postValue(items);
    }

    /**
     * Loads the ad asynchronously and inserts it only if index is still below the list size, so
     * the ad never lands after the footer. With isOnlyOne false, the list is treated as the
     * category list and its stored footer indexes are shifted by one. A failed ad load is ignored.
     */
    public void insertAdMobNativeAd(String adId, final int index, final boolean isOnlyOne, final List items) {
        AdUtil.loadAdModeNative(adId, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                AdAdMobNative adAdMobNative = new AdAdMobNative(unifiedNativeAd);
                try {
                    if (index < items.size()) {
                        items.add(index, adAdMobNative);
                        if (!isOnlyOne) {
                            updateCategoryLastIndexMap(index, 1);
                        }
                        refresh.postValue(items);
                    }
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        }, new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
    }

    /**
     * Rows come out in the order header (only when the title is non-empty), the group's videos
     * (when there is a group), then a footer, and the footer is always added.
     */
    private List<ListItem> buildListItem(String title, VideoGroup videoGroup, String footerText, boolean isOnLoading) {
        List<ListItem> items = new ArrayList<>();
        if (!StringUtil.isEmpty(title)) {
            items.add(new HeaderItem(title, null));

        }

        if (null != videoGroup) {
            List<Video> videosReally = videoGroup.getVideos();
            if (!Utils.checkListIsEmpty(videosReally)) {
                for (Video video : videosReally) {
                    items.add(video);
                }
            }
        }
        items.add(new FooterItem(footerText, isOnLoading));
        return items;
    }

}

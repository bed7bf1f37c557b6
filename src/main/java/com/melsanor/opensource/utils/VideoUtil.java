/*
 * Reads a video file with MediaMetadataRetriever and reports a frame bitmap, the duration in whole
 * seconds, or an m:ss duration string through a BaseLoadListener. Each method wraps the retrieval
 * in an Observable, composes it with SwitchSchedulersUtil.toMainThread, and subscribes a
 * ProgressObserver that forwards the value to loadSuccess or the exception message to loadFailure.
 * The retriever is created and released inside each subscription, so every call opens the file
 * afresh.
 */
package com.melsanor.opensource.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.melsanor.opensource.base.BaseLoadListener;
import com.melsanor.opensource.progress.ProgressObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class VideoUtil {

    /**
     * 获取视频主帧
     *
     * @param baseLoadListener 加载监听
     * @param fileName         文件名
     */
    public static void getMainFrame(final String fileName, BaseLoadListener<Bitmap> baseLoadListener) {
        // -1 is the sentinel that makes getFrameAtTime ask the retriever for its default frame
        // instead of one at a given time.
        getFrameAtTime(fileName, -1, baseLoadListener);
    }

    /**
     * 获取视频某个时间的帧
     *
     * @param baseLoadListener 加载监听
     * @param fileName         文件名
     * @param time             时间
     */
    public static void getFrameAtTime(final String fileName, final long time, BaseLoadListener<Bitmap> baseLoadListener) {
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            // Any failure, such as a missing file in setDataSource, is caught below and sent as
            // onError.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(fileName);
                Bitmap bitmap;
                if (time == -1) {
                    bitmap = mmr.getFrameAtTime();
                } else {
                    // The time is passed unchanged as the retriever's position in microseconds, so
                    // 2 seconds is 2000000.
                    bitmap = mmr.getFrameAtTime(time);
                }
                emitter.onNext(bitmap);
            } catch (Exception e) {
                emitter.onError(e);
            } finally {
                // Runs on success and failure alike so the retriever's native resources are always
                // freed.
                mmr.release();
                emitter.onComplete();
            }
        }).compose(SwitchSchedulersUtil.toMainThread())
                .subscribe(new ProgressObserver<Bitmap>(baseLoadListener) {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        super.onNext(bitmap);
                        baseLoadListener.loadSuccess(bitmap);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the throwable's message reaches the listener; a null message is
                        // passed on as null.
                        baseLoadListener.loadFailure(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取视频时长
     *
     * @param baseLoadListener 加载监听
     * @param fileName         文件名
     */
    public static void getVideoDuration(final String fileName, BaseLoadListener<Integer> baseLoadListener) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(fileName);
                // extractMetadata returns the duration in milliseconds as a string.
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Integer division truncates to whole seconds: "125999" ms gives 125. A null
                // duration makes parseInt throw, which lands in the catch and becomes onError.
                int second = Integer.parseInt(duration) / 1000;
                emitter.onNext(second);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            } finally {
                mmr.release();
                emitter.onComplete();
            }
        }).compose(SwitchSchedulersUtil.toMainThread())
                .subscribe(new ProgressObserver<Integer>(baseLoadListener) {
                    @Override
                    public void onNext(Integer second) {
                        super.onNext(second);
                        // The listener receives the seconds value after ProgressObserver's own
                        // onNext has run.
                        baseLoadListener.loadSuccess(second);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        baseLoadListener.loadFailure(throwable.getMessage());
                    }
                });

    }

    /**
     * 获取视频总时间
     *
     * @param baseLoadListener 加载监听
     * @param fileName         文件名
     */
    public static void getVideoTotalTime(final String fileName, BaseLoadListener<String> baseLoadListener) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(fileName);
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Same truncation to whole seconds as getVideoDuration before formatting.
                int second = Integer.parseInt(duration) / 1000;
                // Minutes are not wrapped into hours: 125 s gives "2:05" and 3725 s gives "62:05".
                String format = String.format("%d:%02d", second / 60, second % 60);
                emitter.onNext(format);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            } finally {
                mmr.release();
                emitter.onComplete();
            }
        }).compose(SwitchSchedulersUtil.toMainThread())
                .subscribe(new ProgressObserver<String>(baseLoadListener) {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        baseLoadListener.loadSuccess(string);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        baseLoadListener.loadFailure(throwable.getMessage());
                    }
                });

    }
}

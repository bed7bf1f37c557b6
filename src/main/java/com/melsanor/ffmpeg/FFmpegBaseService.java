/*
 * Runs FFmpeg jobs for clients in another process. A bound client gets the binder of a Messenger
 * wrapping FFmpegHandler and sends it a Message: what selects mux, MP3 conversion or stop, the
 * Bundle carries the paths, and replyTo holds the client's own Messenger. The handler starts the
 * job through FFmpegUtil and answers on replyTo with success, failure or progress codes from
 * ExecutorHandler; each reply carries the request's Bundle, so the client can tell jobs apart. A
 * stop request echoes a cancel code back and then kills this service's process.
 */
package com.melsanor.ffmpeg;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.ffmpeg.FFmpegExecutor.ExecutorHandler;
import com.melsanor.opensource.base.BaseLoad;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.LogUtil;
import com.melsanor.opensource.utils.Utils;
import com.melsanor.opensource.utils.VideoUtil;

public class FFmpegBaseService extends Service{
    private static String TAG=FFmpegBaseService.class.getSimpleName();
    /**
     * Set from the application context in onCreate, so it stays null until the service has been
     * created once in this process.
     */
    private static Context context;
    /**
     * Created in onCreate; the Messenger wraps it so each incoming Message lands in
     * FFmpegHandler.handleMessage.
     */
    private FFmpegHandler ffmpegHandler;
    private Messenger messenger;

    @Override
    public void onCreate() {
        Log.d(TAG,"onCreate");
        super.onCreate();
        context=this.getApplicationContext();
        // The application initialises Utils only in its main process, and this one runs apart.
        Utils.init(context);
        // Built with the no-argument Handler constructor, so it is bound to the looper of the
        // thread running onCreate, the main thread, and every request is handled there.
        ffmpegHandler=new FFmpegHandler();
        messenger=new Messenger(ffmpegHandler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG,"onStartCommand");
        return super.onStartCommand(intent,flags,startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG,"onBind");
        // Every bind gets the binder of the same Messenger, so all clients share one handler and
        // one message queue.
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG,"onUnbind");
        return super.onUnbind(intent);
    }


    /**
     * Static, so it holds no reference to the service instance; the three codes below are the what
     * values a client may send.
     */
    public static class FFmpegHandler extends Handler {
        static final int FFMPEG_HANDLE_MUX=0;
         static final int FFMPEG_HANDLE_TRANSFORM_TO_MP3=1;
         static final int FFMPEG_HANDLE_STOP=-1;

        public FFmpegHandler() {
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Any what value other than the three codes falls through and the message is ignored
            // without a reply.
            if (msg.what==FFMPEG_HANDLE_MUX){
                mux(msg);
            }else if (msg.what==FFMPEG_HANDLE_TRANSFORM_TO_MP3){
                transform2mp3(msg);
            }else if(msg.what==FFMPEG_HANDLE_STOP){
                stop(msg);
            }
        }

        /**
         * Handles a stop request by turning the incoming Message itself into a cancel reply and
         * sending it back to replyTo, which the client must set. The reply has to go out before
         * killProcess, because nothing in this process runs after the kill.
         */
        private void stop(Message msg){
            Messenger executorMessenger=msg.replyTo;
            msg.what=ExecutorHandler.EXCUTOR_HANDLE_CANCEL;
            try {
                executorMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            ProcessUtils.killProcess(android.os.Process.myPid());
        }


        /**
         * Muxes a video file and an audio file into outputPath. videoPath, audioPath and
         * outputPath must all be present in the Bundle; otherwise the request is dropped without
         * any reply.
         */
        private void mux(Message msg){
            LogUtil.d("开始合并音频和视频");
            Bundle data=msg.getData();
            String videoPath=data.getString("videoPath");
            String audioPath=data.getString("audioPath");
            // Bundle.getInt returns 0 when the key is absent, so a request without duration passes
            // 0 to FFmpegUtil.mux.
            int duration=data.getInt("duration");
            String muxPath=data.getString("outputPath");
            Messenger executorMessenger=msg.replyTo;
            if (videoPath!=null &&audioPath!=null && muxPath!=null){
                // A missing input file is only logged; the client gets no success or failure reply
                // for that request.
                if (!FileUtil.isFileExit(videoPath)){
                    LogUtil.e("找不到视频文件："+videoPath);
                    return;
                }
                if (!FileUtil.isFileExit(audioPath)){
                    LogUtil.e("找不到音频文件："+audioPath);
                    return;
                }
                // Each callback replies through the replyTo captured above and reuses the
                // request's Bundle as the reply's data.
                FFmpegUtil.mux(videoPath, audioPath, duration, muxPath, new FFmpegCmd.OnCmdExecListener() {
                    @Override
                    public void onSuccess() {
                        Message msg=Message.obtain();
                        msg.what=ExecutorHandler.EXCUTOR_HANDLE_SUCCESS;
                        msg.setData(data);
                        try {
                            executorMessenger.send(msg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG,"onSuccess");
                    }

                    @Override
                    public void onFailure(String erroeMsg) {
                        Message msg=Message.obtain();
                        msg.what=ExecutorHandler.EXCUTOR_HANDLE_FAILED;
                        msg.setData(data);
                        try {
                            executorMessenger.send(msg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG,"onFailure");
                    }

                    @Override
                    public void onProgress(final float progress) {
                        // Each progress event triggers a fresh duration lookup. The percentage is
                        // progress divided by that duration, times 100, so a progress of 30 with a
                        // duration of 120 gives 25. A duration of 0 gives Infinity or NaN in float
                        // division rather than an exception.
                        VideoUtil.getVideoDuration(videoPath, new BaseLoad<Integer>(null) {
                            @Override
                            public void loadSuccess(Integer duration) {
                                super.loadSuccess(duration);
                                final float finalProgress=progress/duration*100;
                                Message msg=Message.obtain();
                                msg.what=ExecutorHandler.EXCUTOR_HANDLE_PROGRESS;
                                // This writes into the shared request Bundle, so later progress
                                // replies and the final success or failure reply also carry the
                                // last progress value.
                                data.putFloat("progress",finalProgress);
                                msg.setData(data);
                                try {
                                    executorMessenger.send(msg);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                Log.d(TAG,finalProgress+"");
                            }

                            @Override
                            public void loadFailure(String message) {
                                super.loadFailure(message);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onExit() {

                    }
                });
            }
        }

        /**
         * Converts the video at videoPath to MP3 at outputPath with the given bitrate, and an
         * absent bitrate key reads as 0. Unlike mux, it does not check that the input file exists.
         * If either path is missing, the request is dropped without a reply.
         */
        private void transform2mp3(Message msg){
            Bundle data=msg.getData();
            final String videoFile=data.getString("videoPath");
            final String targetFile=data.getString("outputPath");
            final int bitrate=data.getInt("bitrate");
            final  Messenger executorMessenger=msg.replyTo;
            if (videoFile != null && targetFile!=null) {
                FFmpegUtil.transform2Mp3(videoFile, targetFile, bitrate, new FFmpegCmd.OnCmdExecListener() {
                    @Override
                    public void onSuccess() {
                        Message msg=Message.obtain();
                        msg.what=ExecutorHandler.EXCUTOR_HANDLE_SUCCESS;
                        msg.setData(data);
                        try {
                            executorMessenger.send(msg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG,"onSuccess");
                    }

                    @Override
                    public void onFailure(String erroeMsg) {
                        Message msg=Message.obtain();
                        msg.what=ExecutorHandler.EXCUTOR_HANDLE_FAILED;
                        // Like the success reply, this one carries the bundle, so the client sees
                        // which job failed.
                        msg.setData(data);
                        try {
                            executorMessenger.send(msg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG,"onFailure");
                    }

                    @Override
                    public void onProgress(final float progress) {
                        // Uses the same percentage as mux, again measured against the source
                        // video's duration, fetched anew on every progress event.
                        VideoUtil.getVideoDuration(videoFile, new BaseLoad<Integer>(null) {
                            @Override
                            public void loadSuccess(Integer duration) {
                                super.loadSuccess(duration);
                                final float finalProgress=progress/duration*100;
                                Message msg=Message.obtain();
                                msg.what=ExecutorHandler.EXCUTOR_HANDLE_PROGRESS;
                                // As in mux, the progress value stays in the shared Bundle and is
                                // carried along on the final reply.
                                data.putFloat("progress",finalProgress);
                                msg.setData(data);
                                try {
                                    executorMessenger.send(msg);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                Log.d(TAG,finalProgress+"");
                            }

                            @Override
                            public void loadFailure(String message) {
                                super.loadFailure(message);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onExit() {

                    }
                });
            }
        }
    }
}

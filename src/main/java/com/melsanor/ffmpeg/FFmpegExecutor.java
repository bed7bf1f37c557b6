/*
 * Runs mux and mp3-transform requests in separate services, up to FFMPEG_TASK_COUNT at once,
 * talking to them through Messenger. Each request gets its own thread, and that thread's id is
 * returned as the task id. The thread takes a place in taskQueue and waits. It then polls until
 * takeFreeProcessServiceName hands it a bound, idle service, records the pairing in taskIdMap, and
 * sends the request with excutorMessenger as replyTo. Replies land in ExecutorHandler; on success,
 * failure or cancel it marks the service idle, drops the task's entries and forwards the reply
 * bundle to the one shared Callback. Slot state lives in maps written both by task threads and by
 * the handler.
 */
package com.melsanor.ffmpeg;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.melsanor.ffmpeg.FFmpegBaseService.FFmpegHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

public class FFmpegExecutor {
    private final String TAG = FFmpegExecutor.class.getSimpleName();
    /**
     * Written under the "type" key of each request bundle, next to the distinct msg.what code of
     * each request kind.
     */
    public static final int TYPE_MUX = 10;
    public static final int TYPE_TRANSFORM_MP3 = 11;
    private Context context;
    private static FFmpegExecutor INSTANCE;
    /**
     * One callback serves every task, and setOnCmdExecListener replaces it; replies that arrive
     * while it is null are only logged. It is static so the static ExecutorHandler can reach it.
     */
    private static Callback ffmpegExecutorCallback;
    /**
     * Set as replyTo on every request and stop message, so services answer into executorHandler.
     */
    private Messenger excutorMessenger;
    private ExecutorHandler executorHandler;

    /**
     * Both the number of service slots the constructor binds and the capacity of taskQueue, so at
     * most this many tasks sit between queueing and their freeing reply.
     */
    public static final int FFMPEG_TASK_COUNT = 5; // 线程数
    /**
     * Set true in onServiceConnected and false on disconnect or unbind; takeFreeProcessServiceName
     * skips any slot that is not true here.
     */
    private Map<String, Boolean> isBindMap = new HashMap<>(); // 服务是否已绑定
    private final String SERVICE_NAME = "com.melsanor.ffmpeg.FFmpegService";
    /**
     * Keyed by service name; true while that service holds a task. Static because ExecutorHandler
     * is static and updates it from replies on the main thread while task threads take slots.
     */
    private static Map<String, Boolean> isFFmpegCmdRunningMap = new ConcurrentHashMap<>(); // 当前服务是否有任务在执行
    /**
     * One connection per service name, kept so unbindService can pass the same object back.
     */
    private Map<String, ServiceConnection> serviceConnectionMap = new HashMap<>();
    /**
     * Filled on connect and cleared on disconnect or unbind; requests and stop messages for a slot
     * go to its messenger here.
     */
    private Map<String, Messenger> messengerMap = new HashMap<>();
    /**
     * Maps a task's thread id, which is the id returned to callers, to the service running it; an
     * entry exists only after dispatch. Task threads add entries while replies remove them.
     */
    private static Map<Long,String> taskIdMap = new ConcurrentHashMap<>();
    /**
     * Each task thread puts its id here before looking for a service, and exitTask removes it. A
     * sixth concurrent task therefore blocks in put until some reply frees a place.
     */
    private static BlockingQueue<Long> taskQueue = new ArrayBlockingQueue<>(FFMPEG_TASK_COUNT);

    public FFmpegExecutor(Context context) {
        this.context = context;
        // The no-argument Handler constructor uses the calling thread's Looper. Replies are
        // handled on whichever thread first builds the executor, and that thread must have a
        // Looper.
        executorHandler = new ExecutorHandler();
        excutorMessenger = new Messenger(executorHandler);
        // Names are built as SERVICE_NAME plus 1..FFMPEG_TASK_COUNT, e.g.
        // "com.melsanor.ffmpeg.FFmpegService3"; each must be a loadable class or Class.forName fails
        // and that slot is never bound.
        for (int i = 1; i <= FFMPEG_TASK_COUNT; i++) {
            bindService(SERVICE_NAME+i);
        }
    }

    /**
     * Double-checked creation: only the context from the first call is kept, and later arguments
     * are ignored.
     */
    public static FFmpegExecutor getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FFmpegExecutor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FFmpegExecutor(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Expects a name set up by bindService. The running flag is left as it is, but
     * takeFreeProcessServiceName checks isBindMap first, so the slot is no longer offered.
     */
    public void unbindService(String serviceName){
        ServiceConnection serviceConnection = serviceConnectionMap.get(serviceName);
        context.unbindService(serviceConnection);
        // Unbinding brings no onServiceDisconnected, so the slot is dropped here.
        isBindMap.put(serviceName, false);
        messengerMap.remove(serviceName);
    }

    /**
     * If a service with this class name is already among the running services, nothing is bound
     * and no connection is stored, so this executor leaves that slot out of use.
     */
    private void bindService(String serviceName) {
        if (!isServicesExisted(context, serviceName)){
            ServiceConnection serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // A slot is marked idle only once connected; before that its running flag is
                    // null and it can't be taken. Its messenger is stored first, so a slot seen
                    // idle has one.
                    messengerMap.put(serviceName, new Messenger(service));
                    isBindMap.put(serviceName, true); // 服务已绑定
                    isFFmpegCmdRunningMap.put(serviceName, false); // 服务没有任务执行
                    Log.d(TAG, "onServiceConnected：" + serviceName);
                }
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    isBindMap.put(serviceName, false);
                    isFFmpegCmdRunningMap.put(serviceName, false);
                    messengerMap.remove(serviceName);
                    Log.d(TAG, "onServiceDisconnected：" + serviceName);
                }
            };
            // Stored before binding so unbindService can find it by name.
            serviceConnectionMap.put(serviceName, serviceConnection);
            try {
                // The name is loaded as a class to build an explicit Intent for that service.
                Class clazz = Class.forName(serviceName);
                Intent intent = new Intent(context, clazz);
                // BIND_AUTO_CREATE starts the service if needed. The connection callbacks arrive
                // later, so right after construction no slot can be taken yet.
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断Service是否存在
     */
    public boolean isServicesExisted(Context context, String serName){
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = runningService.get(i);
            ComponentName componentName = serviceInfo.service;
            if (componentName.getClassName().equals(serName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives replies for all tasks. Being static, it reaches only the static state: the running
     * map, taskIdMap, taskQueue and the callback.
     */
    public static class ExecutorHandler extends Handler {
        /**
         * Values of msg.what read here; replyFailed also posts FAILED locally when a request can't
         * be sent.
         */
        static final int EXCUTOR_HANDLE_SUCCESS = 0; // 成功
        static final int EXCUTOR_HANDLE_FAILED = 1; // 失败
        static final int EXCUTOR_HANDLE_PROGRESS = 2; // 进度
        static final int EXCUTOR_HANDLE_CANCEL = 3; // 停止执行

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // Names the service the reply concerns. Without it, slot and task state stay
            // unchanged, but the callback still runs.
            String key = data.getString("key");
            if (msg.what == EXCUTOR_HANDLE_SUCCESS) {
                if (key != null) {
                    exitTask(key);
                }
                if (ffmpegExecutorCallback != null) {
                    ffmpegExecutorCallback.onSuccess(data);
                }
                Log.d("FFmpegExecutor", "onSuccess");
            } else if (msg.what == EXCUTOR_HANDLE_FAILED) {
                if (key != null) {
                    exitTask(key);
                }
                if (ffmpegExecutorCallback != null) {
                    ffmpegExecutorCallback.onFailure(data);
                }
                Log.d("FFmpegExecutor", "onFailed");
            } else if (msg.what == EXCUTOR_HANDLE_PROGRESS) {
                // Progress marks the slot busy again, even if it had been flagged idle in the
                // meantime.
                if (key != null) {
                    isFFmpegCmdRunningMap.put(key, true);
                }
                float progress = data.getFloat("progress");
                if (ffmpegExecutorCallback != null) {
                    ffmpegExecutorCallback.onProgress(data);
                }
                Log.d("FFmpegExecutor", "onProgress:" + progress);
            } else if (msg.what == EXCUTOR_HANDLE_CANCEL) {
                if (key != null) {
                    exitTask(key);
                }
                if (ffmpegExecutorCallback != null) {
                    ffmpegExecutorCallback.onCancel(data);
                }
            }
        }

        /**
         * Marks the slot idle, then removes the first task found on that service from taskIdMap
         * and taskQueue, which lets a thread blocked in taskQueue.put continue. ConcurrentHashMap
         * iterators tolerate the removal during iteration. For example, with taskIdMap {42 →
         * "com.melsanor.ffmpeg.FFmpegService2"} and that key, slot 2 becomes idle and id 42 leaves
         * both, so isTaskRunning(42) turns false. If no entry matches, only the flag changes.
         */
        private void exitTask(String key) {
            isFFmpegCmdRunningMap.put(key, false);
            Iterator<Map.Entry<Long, String>> iterator = taskIdMap.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<Long, String> entry = iterator.next();
                if (entry.getValue().equals(key)){
                    taskIdMap.remove(entry.getKey());
                    taskQueue.remove(entry.getKey());
                    Log.d("ExecutorHandler", "停止mp3任务：" + key +"" +
                            "\ntaskQueue:" + taskQueue.size() +"" +
                                    "\ntaskIdMap:" + taskIdMap.size());
                    break;
                }
            }
        }
    }

    /**
     * 取出一个已绑定且空闲的服务进程, 并标记为执行中
     */
    private synchronized String takeFreeProcessServiceName(){
        for (int i = 1; i <= FFMPEG_TASK_COUNT; i++) {
            String key = SERVICE_NAME+i;
            Boolean isBind = isBindMap.get(key);
            if (isBind != null && isBind) {
                Boolean isRunning = isFFmpegCmdRunningMap.get(key);
                if (isRunning != null && !isRunning) {
                    isFFmpegCmdRunningMap.put(key, true);
                    return key;
                }
            } else {
                Log.d(TAG, key + "服务进程还未绑定成功, 请稍后尝试。");
            }
        }
        return null;
    }

    private String getKeyByTaskId(long taskId){
        String key = taskIdMap.get(taskId);
        return key;
    }

    /**
     * True only between dispatch and the reply that clears the entry; a task still waiting in
     * taskQueue or polling for a slot reports false.
     */
    public boolean isTaskRunning(long taskId){
        String key = taskIdMap.get(taskId);
        return key != null;
    }

    /**
     * Works only for a dispatched task; otherwise it logs and returns. It sends a stop message
     * carrying key and taskId and frees nothing itself: slot state changes only when a reply
     * reaches ExecutorHandler.
     */
    public void stop(long taskId) {
        String key = getKeyByTaskId(taskId);
        if (key == null) {
            Log.d(TAG, "找不到mp3任务：" + taskId);
            return;
        }
        Messenger messenger = messengerMap.get(key);
        if (messenger != null) {
            try {
                Message msg = Message.obtain();
                msg.what = FFmpegHandler.FFMPEG_HANDLE_STOP;
                msg.replyTo = excutorMessenger;
                Bundle data = new Bundle();
                data.putString("key", key);
                data.putLong("taskId", taskId);
                msg.setData(data);
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Though called on an instance, it writes the static field, so it replaces the callback for
     * every task.
     */
    public void setOnCmdExecListener(Callback ffmpegExecutorCallback) {
        this.ffmpegExecutorCallback = ffmpegExecutorCallback;
    }

    /**
     * Returns at once, and the request is sent later from the new thread. A thread's id is fixed
     * when it is constructed, so the id read before start is the one the thread later sends as
     * taskId.
     */
    public long mux(@NonNull String videoPath, @NonNull String audioPath, @NonNull String outputPath, int duration){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks while FFMPEG_TASK_COUNT ids are already held.
                    taskQueue.put(Thread.currentThread().getId());
                    // The first lookup waits three seconds, so dispatch is delayed even when a
                    // slot is free.
                    Thread.sleep(3000);
                    while (true) {
                        String key = takeFreeProcessServiceName();
                        // messengerMap is a HashMap, which accepts a null key, so a null key just
                        // gives a null messenger.
                        Messenger messenger = messengerMap.get(key);
                        if (key != null && messenger != null) {
                            // Recorded before sending, so that a quick reply finds the entry in
                            // exitTask.
                            taskIdMap.put(Thread.currentThread().getId(), key);
                            Bundle data = new Bundle();
                            data.putInt("type", TYPE_MUX);
                            data.putString("videoPath", videoPath);
                            data.putString("audioPath", audioPath);
                            data.putString("outputPath", outputPath);
                            data.putInt("duration", duration);
                            data.putString("key", key);
                            data.putLong("taskId", Thread.currentThread().getId());
                            Message msg = Message.obtain();
                            msg.what = FFmpegHandler.FFMPEG_HANDLE_MUX;
                            msg.setData(data);
                            msg.replyTo = excutorMessenger;
                            try {
                                messenger.send(msg);
                            } catch (RemoteException e) {
                                // The failure is posted to the handler with this same bundle, so
                                // exitTask frees the slot and queue place and onFailure runs. The
                                // rethrow only ends this thread through the outer catch.
                                replyFailed(data);
                                throw e;
                            }
                            return;
                        }
                        // With no slot free it retries every five seconds with no limit, and the
                        // log line is written for each failed pass.
                        Thread.sleep(5000);
                        Log.d(TAG, "开始" + Thread.currentThread().getId() + "任务失败：");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        long taskId = thread.getId();
        thread.start();
        return taskId;
    }

    /**
     * For a request whose service is gone and will not reply: the failure is replied here, which
     * frees the slots and tells the caller.
     */
    private void replyFailed(Bundle data) {
        Message failed = Message.obtain();
        failed.what = ExecutorHandler.EXCUTOR_HANDLE_FAILED;
        failed.setData(data);
        // Posted rather than handled directly, so the failure is processed on the handler's thread
        // like any service reply.
        executorHandler.sendMessage(failed);
    }

    /**
     * Same flow as mux; only the request code, the type and the bitrate field differ.
     */
    public long transform2Mp3(@NonNull String videoPath, @NonNull String outputPath, int bitrate){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    taskQueue.put(Thread.currentThread().getId());
                    Thread.sleep(3000);
                    while (true){
                        String key = takeFreeProcessServiceName();
                        Messenger messenger = messengerMap.get(key);
                        if (key != null && messenger != null){
                            taskIdMap.put(Thread.currentThread().getId(), key);
                            Bundle data = new Bundle();
                            data.putInt("type", TYPE_TRANSFORM_MP3);
                            data.putString("videoPath", videoPath);
                            data.putString("outputPath", outputPath);
                            data.putInt("bitrate", bitrate);
                            data.putString("key", key);
                            data.putLong("taskId", Thread.currentThread().getId());
                            Message msg = Message.obtain();
                            msg.what = FFmpegHandler.FFMPEG_HANDLE_TRANSFORM_TO_MP3;
                            msg.setData(data);
                            msg.replyTo = excutorMessenger;
                            try {
                                messenger.send(msg);
                            } catch (RemoteException e) {
                                replyFailed(data);
                                throw e;
                            }
                            Log.d(TAG, "开始mp3任务：" + Thread.currentThread().getId());
                            return;
                        }
                        Thread.sleep(5000);
                        Log.d(TAG, "开始" + Thread.currentThread().getId() + "任务失败：");
                    }
                }catch (InterruptedException e){
                    e.printStackTrace();
                }catch (RemoteException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        long taskId = thread.getId();
        thread.start();
        return taskId;
    }

    /**
     * Methods run on the handler's thread and receive the reply's bundle. For a failure from
     * replyFailed, that is the request bundle itself, including its "taskId".
     */
    public interface Callback {
        void onSuccess(Bundle data);

        void onFailure(Bundle data);

        void onProgress(Bundle data);

        void onCancel(Bundle data);
    }
}

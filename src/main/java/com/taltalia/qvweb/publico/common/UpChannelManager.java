/*
 * Tracks outgoing request tasks by id and fails them with a timeout result on the main thread if
 * they are not removed in time. addTask stores a task and posts a delayed empty message whose what
 * is the task id. removeTask drops the task and cancels that message. When the delay runs out, the
 * handler looks up the task and, if it has an orderListener, removes it and reports
 * FAIL_RESPOND_TIMEOUT. createTask draws ids from QvAuthManager, not from this class's
 * getRequestID.
 */
package com.taltalia.qvweb.publico.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 上行消息请求辅助类
 *
 */
public class UpChannelManager {

    /**
     * Counter behind getRequestID only; createTask does not read it.
     */
    private final AtomicInteger currentID = new AtomicInteger(0);
    /**
     * Keyed by task id, which is also the Message.what of that task's timeout message.
     */
    private final Map<Integer, Task> taskMap = new HashMap<>();
    private MyHandler myHandler;
    private long timeout = 25000L;
    private long loginTimeout = 15000L;

    /**
     * 添加任务
     */
    protected <T extends UserAuthComResp, V> void addTask(Task<T, V> task) {
        // The handler is created lazily, here or in getTask.
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        taskMap.put(task.id, task);
        String socketCmd = task.getRequestBody().getRequestBody().getHeader().getCommand();
        // The comparison is case-sensitive, so only the exact command "login" gets the shorter
        // timeout.
        boolean needLoginDelay = "login".equals(socketCmd);
        // Example: a "login" task with id 7 posts message 7, delivered after 15000 ms unless
        // removeTask cancels it first; any other command waits 25000 ms.
        myHandler.sendEmptyMessageDelayed(task.id, needLoginDelay ? loginTimeout : timeout);
    }

    /**
     * Defaults: needLogin true, result on the main thread, needUseCurrentGroup false, no
     * original-response listener.
     */
    public <T extends UserAuthComResp, V> Task<T, V> createTask(
            QvRequestBody requestBody, Class<T> clazz, LoadListener<V> orderListener, LoadListener<T> loadListener) {
        return new Task<>(
                QvAuthManager.getInstance().getRequestID(), requestBody, true, clazz, true, false, orderListener, loadListener, null
        );
    }

    public <T extends UserAuthComResp, V> Task<T, V> createTask(
            QvRequestBody requestBody, Class<T> clazz, boolean runInMainThread, LoadListener<V> orderListener, LoadListener<T> loadListener) {
        return new Task<>(
                QvAuthManager.getInstance().getRequestID(), requestBody, true, clazz, runInMainThread, false, orderListener, loadListener, null
        );
    }

    public <T extends UserAuthComResp, V> Task<T, V> createTask(
            QvRequestBody requestBody, boolean needLogin, boolean runInMainThread, boolean needUseCurrentGroup, Class<T> clazz, LoadListener<V> orderListener, LoadListener<T> loadListener) {
        return new Task<>(
                QvAuthManager.getInstance().getRequestID(), requestBody, needLogin, clazz, runInMainThread, needUseCurrentGroup, orderListener, loadListener, null
        );
    }

    public <T extends UserAuthComResp, V> Task<T, V> createTask(
            QvRequestBody requestBody, boolean needLogin, boolean runInMainThread, boolean needUseCurrentGroup, Class<T> clazz, LoadListener<V> orderListener, LoadListener<T> loadListener, LoadListener<String> originalResponseListener) {
        return new Task<>(
                QvAuthManager.getInstance().getRequestID(), requestBody, needLogin, clazz, runInMainThread, needUseCurrentGroup, orderListener, loadListener, originalResponseListener
        );
    }

    public int getRequestID() {
        int id = this.currentID.incrementAndGet();
        // Wraparound: when the counter holds 1000000, the increment gives 1000001, which is
        // returned once while the counter resets to 0, so the next call returns 1.
        if (id > 1000000) {
            this.currentID.set(0);
        }
        return id;
    }

    /**
     * 获取任务
     */
    protected <T extends UserAuthComResp, V> Task<T, V> getTask(int id) {
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        return taskMap.get(id);
    }

    /**
     * 移除任务
     */
    protected void removeTask(Task<?, ?> task) {
        taskMap.remove(task.id);
        // myHandler must already exist through addTask or getTask, or this line throws
        // NullPointerException.
        myHandler.removeMessages(task.id);
    }

    /**
     * 设置登录超时时间，默认15s
     * Sets the login timeout time, which is 15s by default
     *
     * @param loginTimeout 登录超时，单位毫秒
     */
    public void setLoginTimeout(long loginTimeout) {
        // The delay is fixed when a task is posted, so a new value only affects tasks added
        // afterwards.
        this.loginTimeout = loginTimeout;
    }

    /**
     * 设置超时时间，默认25s
     * Set the timeout period. The default timeout period is 25s.
     *
     * @param timeout 超时，单位毫秒
     */
    protected void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public static class Task<T extends UserAuthComResp, V> {
        private LoadListener<T> loadListener;
        private LoadListener<String> originalResponseListener;
        private LoadListener<V> orderListener;
        private QvRequestBody requestBody;
        private int id;
        private boolean needLogin;
        private boolean needUseCurrentGroup;
        private boolean isRunInMainThread;
        /**
         * Starts at 1 and is only read or changed through its accessors.
         */
        private int retryCount = 1;
        private Class<T> type;

        /**
         * Private, so tasks come only from createTask; retryCount is not a parameter and keeps its
         * default.
         */
        private Task(int id, QvRequestBody requestBody, boolean needLogin, Class<T> type, boolean isRunInMainThread, boolean needUseCurrentGroup, LoadListener<V> orderListener, LoadListener<T> loadListener, LoadListener<String> originalResponseListener) {
            this.id = id;
            this.loadListener = loadListener;
            this.requestBody = requestBody;
            this.needLogin = needLogin;
            this.needUseCurrentGroup = needUseCurrentGroup;
            this.type = type;
            this.isRunInMainThread = isRunInMainThread;
            this.orderListener = orderListener;
            this.originalResponseListener = originalResponseListener;
        }

        public int getId() {
            return id;
        }

        public LoadListener<T> getLoadListener() {
            return loadListener;
        }

        public LoadListener<V> getOrderListener() {
            return orderListener;
        }

        public QvRequestBody getRequestBody() {
            return requestBody;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public Class<T> getType() {
            return type;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public boolean isNeedUseCurrentGroup() {
            return needUseCurrentGroup;
        }

        public boolean isRunInMainThread() {
            return isRunInMainThread;
        }

        public LoadListener<String> getOriginalResponseListener() {
            return originalResponseListener;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoadListener(LoadListener<T> loadListener) {
            this.loadListener = loadListener;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }

        public void setNeedUseCurrentGroup(boolean needUseCurrentGroup) {
            this.needUseCurrentGroup = needUseCurrentGroup;
        }

        public void setOrderListener(LoadListener<V> orderListener) {
            this.orderListener = orderListener;
        }

        public void setOriginalResponseListener(LoadListener<String> originalResponseListener) {
            this.originalResponseListener = originalResponseListener;
        }

        public void setRequestBody(QvRequestBody requestBody) {
            this.requestBody = requestBody;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setRunInMainThread(boolean runInMainThread) {
            isRunInMainThread = runInMainThread;
        }

        public void setType(Class<T> type) {
            this.type = type;
        }
    }

    private static class MyHandler extends Handler {

        private final WeakReference<UpChannelManager> weakReference;

        private MyHandler(UpChannelManager upChannelManager) {
            // Bound to the main looper, so timeouts are handled on the main thread whatever thread
            // added the task.
            super(Looper.getMainLooper());
            // A weak reference lets the manager be garbage-collected while timeout messages are
            // still pending.
            weakReference = new WeakReference<>(upChannelManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpChannelManager upChannelManager = weakReference.get();
            // Once the manager is gone, or the task was already removed, a late timeout message
            // does nothing.
            if (upChannelManager == null) { return; }
            Task task = upChannelManager.taskMap.get(msg.what);
            if (task == null) { return; }

            // A task without an orderListener gets no callback on timeout and stays in taskMap.
            if (task.orderListener != null) {
                // Removed before the callback, so a later getTask for this id returns null and the
                // timeout fires only once.
                upChannelManager.removeTask(task);
                try {
                    task.orderListener.onResult(new QvResult(SDKStatus.FAIL_RESPOND_TIMEOUT));
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                }
            }
        }
    }

    protected interface RetryCallBack {
        void onCallBack();
    }
}

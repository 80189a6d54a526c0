/*
 * Holds one Paho Android MQTT client, remembers topic subscriptions and replays them each time a
 * connection completes, and forwards connection and message events to two optional listeners.
 * Callers set the server URL and client id, then call init, which builds the client and attaches
 * its callback. They then set credentials and the socket factory and call connect. Connection
 * results arrive asynchronously through that callback and ConnectStatusListener, while subscribe
 * and publish act on whatever client init last built. release tears the client down and forgets
 * all subscriptions.
 */
package com.taltalia.shadow.mqtt;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttException;

public class QvMqttClient {

    /**
     * Standard MQTT QoS levels; the two-argument publish also passes one of them as a message id.
     */
    public static final int QOS_AT_MOST_ONCE = 0;
    public static final int QOS_AT_LEAST_ONCE = 1;
    public static final int QOS_EXACTLY_ONCE = 2;

    /**
     * One remembered subscription; connectComplete replays these in insertion order.
     */
    private static final class SubscribeInfo {
        String topic;
        int qos;
        public SubscribeInfo(String topic, int qos) {
            this.topic = topic;
            this.qos = qos;
        }
    }

    /**
     * Null before init and after release; connect, disconnect, publish and isConnect check it and
     * do nothing, or report false, while it is null.
     */
    private MqttAndroidClient mClient;

    /**
     * Copy-on-write, so the replay loop in connectComplete iterates over a snapshot and is not
     * disturbed by subscribe adding entries meanwhile.
     */
    private final List<SubscribeInfo> subscribeList = new CopyOnWriteArrayList<>();

    private String serviceUrl;
    private String userName;
    private String password;
    private String clientId;
    private SSLSocketFactory sslSocketFactory;

    private ConnectStatusListener connectStatusListener;
    private MessageListener messageListener;

    /**
     * Sends a subscription only while connected. Otherwise it skips silently and relies on
     * connectComplete replaying subscribeList later; client errors are logged, not thrown.
     */
    private void realSubscribe(String topic, int qos) {
        if (mClient == null) return;
        if (!isConnect()) {
            LogUtil.i("not connect, wait");
            return;
        }
        try {
            LogUtil.i("real subscribe topic: " + topic + " ,qos: " + qos);
            mClient.subscribe(topic, qos);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public void connect() {
        // Drops any live connection first, so a repeated call starts from a disconnected client.
        disconnect();

        if (mClient == null) return;
        LogUtil.i("start connect u: " + serviceUrl + " ,un: " + userName);
        try {
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(userName);
            // A null password throws here; the catch below only logs it, and no connection attempt
            // is made.
            options.setPassword(password.toCharArray());
            // With automatic reconnect on, the client redials after a lost connection and
            // connectComplete fires again with reconnect true, which replays the subscriptions.
            options.setAutomaticReconnect(true);
            // The keep-alive interval is given in seconds.
            options.setKeepAliveInterval(30);
            options.setSocketFactory(sslSocketFactory);
            // Success is reported through connectComplete in the callback set by init, so
            // onSuccess here only logs.
            mClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtil.i("onSuccess");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.i("token: " + asyncActionToken + " ,exception: " + exception);
                    LogUtil.printStackTrace(exception);
                    exception.printStackTrace();
                    // Reason code 4 reports -10034 to the listener; any other MqttException code,
                    // or a cause that is not an MqttException, reports -1.
                    boolean isPasswordError = false;
                    if (exception instanceof MqttException) {
                        int errorCode = ((MqttException) exception).getReasonCode();
                        if (errorCode == 4) {
                            isPasswordError = true;
                        }
                    }
                    if (connectStatusListener != null) {
                        connectStatusListener.onConnectFail(isPasswordError ? -10034 : -1);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public void disconnect() {
        if (mClient == null) return;
        try {
            if (isConnect()) {
                LogUtil.i("disconnect");
                // A quiesce timeout of 0 disconnects without waiting for in-flight work to finish.
                mClient.disconnect(0L);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public String getClientId() {
        return clientId;
    }

    public ConnectStatusListener getConnectStatusListener() {
        return connectStatusListener;
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public String getPassword() {
        return password;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public String getUserName() {
        return userName;
    }

    public void init() {
        // Tears down any previous client first, which also clears subscribeList, so topics
        // subscribed before init are forgotten and must be subscribed again.
        release();

        LogUtil.i("init");
        // serviceUrl and clientId are read only here, so changing them takes effect on the next
        // init; SDKVariates.applicationContext must already be set.
        MqttAndroidClient mClient = new MqttAndroidClient(SDKVariates.applicationContext, serviceUrl, clientId);
        mClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverUri) {
                LogUtil.i("connectComplete, reconnect: " + reconnect + " ,uri: " + serverUri);
                // Re-issues each remembered subscription with the qos first stored for its topic,
                // since realSubscribe skipped them while disconnected.
                for (SubscribeInfo info : subscribeList) {
                    realSubscribe(info.topic, info.qos);
                }
                if (connectStatusListener != null) {
                    connectStatusListener.onConnectComplete();
                }
            }

            @Override
            public void connectionLost(Throwable throwable) {
                LogUtil.i("connectionLost, cause: " + throwable);
                if (connectStatusListener != null) {
                    connectStatusListener.onConnectLost();
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // A null message is passed on as the text "null".
                String topicMsg = message!=null?message.toString():"null";
                LogUtil.i("topic: " + topic + " ,payload: " + topicMsg);
                if (messageListener != null) {
                    messageListener.onMessageArrived(topic, topicMsg);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                // Any exception while reading the delivered message, including from a null
                // message, is only logged, and the listener is not called.
                try{
                    if (iMqttDeliveryToken != null) {
                        MqttMessage mqttMessage = iMqttDeliveryToken.getMessage();
                        LogUtil.i("deliveryComplete, id: " + mqttMessage.getId());
                        if (messageListener != null) {
                            messageListener.onMessageSend(mqttMessage.getId());
                        }
                    } else {
                        LogUtil.i("deliveryComplete");
                    }
                }catch (Exception e){
                    LogUtil.e(e.toString());
                }

            }
        });
        // The field is assigned only after the callback is attached, so other methods never see a
        // client without one.
        this.mClient = mClient;
    }

    public boolean isConnect() {
        boolean result = false;
        if (mClient == null) return result;
        try {
            // An exception from isConnected is treated as not connected.
            result = mClient.isConnected();
        }catch (Exception e){
            LogUtil.d(e.toString());
        }
        return result;
    }

    public void publish(String topic, String msg) {
        // Sends with delivery QoS 1 (QOS_AT_LEAST_ONCE) and QOS_AT_MOST_ONCE, which is 0, as the
        // message id, following the qos, deliveryQos order of the four-argument overload.
        publish(topic, msg, QOS_AT_MOST_ONCE, QOS_AT_LEAST_ONCE);
    }

    public void release() {
        disconnect();

        // Copies the field and nulls it before closing, so later calls see no client even if close
        // or unregisterResources throws.
        MqttAndroidClient mClient = this.mClient;
        if (mClient == null) return;
        this.mClient = null;
        LogUtil.i("release");
        subscribeList.clear();
        try {
            mClient.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        // A separate try lets the service resources be unregistered even when close has failed.
        try {
            mClient.unregisterResources();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setConnectStatusListener(ConnectStatusListener connectStatusListener) {
        this.connectStatusListener = connectStatusListener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void subscribe(String topic) {
        subscribe(topic, QOS_AT_LEAST_ONCE);
    }

    public void publish(String topic, String msg, int qos, int deliveryQos) {
        LogUtil.i("publish topic: " + topic + " ,qos: " + deliveryQos + " ,msg: " + msg);
        if (mClient == null) return;
        try {
            // getBytes uses the platform default charset; a null msg throws here and is only
            // logged.
            MqttMessage message = new MqttMessage(msg.getBytes());
            message.setQos(deliveryQos);
            // The qos argument becomes the message id, while deliveryQos sets the actual QoS;
            // deliveryComplete later passes the delivered message's id to onMessageSend.
            message.setId(qos);
            mClient.publish(topic, message);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public void subscribe(String topic, int qos) {

        LogUtil.i("subscribe topic: " + topic + " ,qos: " + qos);
        // Duplicates are found by topic alone. For example, subscribe("a", 1) then subscribe("a",
        // 2) keeps qos 1 in the list but subscribes now at 2, so a reconnect goes back to 1.
        boolean isExist = false;
        for (SubscribeInfo info : subscribeList) {
            if (info.topic.equals(topic)) {
                isExist = true;
                break;
            }
        }
        // Remembered topics are subscribed again on every (re)connect
        if (!isExist) {
            subscribeList.add(new SubscribeInfo(topic, qos));
        }
        realSubscribe(topic, qos);
    }

    /**
     * onConnectFail receives -10034 or -1 from connect; onConnectComplete fires after the
     * remembered topics have been resubscribed.
     */
    public static interface ConnectStatusListener {
        void onConnectComplete();

        void onConnectFail(int code);

        void onConnectLost();
    }

    /**
     * onMessageArrived gets the payload as text; onMessageSend gets the id of a delivered message.
     */
    public static interface MessageListener {
        void onMessageArrived(String topic, String msg);

        void onMessageSend(int messageId);
    }

}

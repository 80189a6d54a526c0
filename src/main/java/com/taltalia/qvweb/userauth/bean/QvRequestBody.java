package com.taltalia.qvweb.userauth.bean;

import com.taltalia.qvweb.userauth.bean.request.Envelope;

/** A request envelope and the protocol it goes out in: 1 JSON, anything else XML. */
public class QvRequestBody {
    private final Envelope requestBody;
    private final int jsonFlag;

    public QvRequestBody(Envelope requestBody, int jsonFlag) {
        this.requestBody = requestBody;
        this.jsonFlag = jsonFlag;
    }

    public Envelope getRequestBody() {
        return requestBody;
    }

    public boolean isJsonProtocol() {
        return jsonFlag == 1;
    }
}

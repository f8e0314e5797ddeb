// Stand-in for the Qiyu customer-service SDK's consultation source (the page a chat starts from).
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri, title, custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}

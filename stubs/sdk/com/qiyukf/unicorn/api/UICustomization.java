// Stand-in for the Qiyu customer-service SDK's chat-screen look.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
    public String rightAvatar;
}

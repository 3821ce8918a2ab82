package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng share SDK's single-sign-on handler under the minified name `ac`
 * (SetFragment names it so): the same handler as UMSsoHandler.
 */
public class ac extends UMSsoHandler {
}

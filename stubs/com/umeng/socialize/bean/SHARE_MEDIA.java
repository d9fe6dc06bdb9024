// Stand-in for the Umeng share SDK's SHARE_MEDIA (com.umeng.socialize.bean): the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    QZONE,
    SINA,
    SMS,
    EMAIL
}

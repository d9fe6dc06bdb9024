package com.jallalor.mds.sdk.model;

import java.io.Serializable;

/**
 * 诊断界面的标题导航信息：由界面创建后交给分析器，随每条显示数据原样带回。
 */
public class IntentTitleLeader implements Serializable {
}
